/*
 * Holds an error reply's optional numeric code and message, both null unless supplied.
 */
package com.v18.gardarix.data.auth.datasource.response

data class JVGenericErrorResponse(
    val code: Int? = null,
    val message: String? = null
)
