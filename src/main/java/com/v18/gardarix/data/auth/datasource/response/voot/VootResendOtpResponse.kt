/*
 * Holds an OTP resend result: attempts against a maximum, existence and posted flags, and a
 * message.
 */
package com.v18.gardarix.data.auth.datasource.response.voot

data class VootResendOtpResponse(
    val attempts: Int? = null,
    val isExist: Boolean? = null,
    val isPosted: Boolean? = null,
    val maxAttempts: Int? = null,
    val message: String? = null
)
