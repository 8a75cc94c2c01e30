/*
 * Carries nullable attempt counts, existence and posted flags, and a message.
 */
package com.v18.gardarix.data.auth.domain.voot

data class VootResendOtpDomainModel(
    val attempts: Int?,
    val isExist: Boolean?,
    val isPosted: Boolean?,
    val maxAttempts: Int?,
    val message: String?
)
