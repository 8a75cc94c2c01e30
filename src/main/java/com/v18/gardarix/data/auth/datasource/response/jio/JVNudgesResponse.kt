/*
 * Carries an optional numeric code and message, both null when omitted.
 */
package com.v18.gardarix.data.auth.datasource.response.jio

data class JVNudgesResponse(
    val code: Int? = null,
    val message: String? = null,
)
