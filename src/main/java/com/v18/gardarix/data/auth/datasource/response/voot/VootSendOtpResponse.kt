/*
 * Same shape as the resend result minus isPosted; every field defaults to null.
 */
package com.v18.gardarix.data.auth.datasource.response.voot

data class VootSendOtpResponse(
    val attempts: Int? = null,
    val isExist: Boolean? = null,
    val maxAttempts: Int? = null,
    val message: String? = null
)
