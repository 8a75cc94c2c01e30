/*
 * Carries a single optional message that is null when not supplied.
 */
package com.v18.gardarix.data.auth.datasource.response.jio

data class JVSendOtpResponse(
    val message: String? = null
)
