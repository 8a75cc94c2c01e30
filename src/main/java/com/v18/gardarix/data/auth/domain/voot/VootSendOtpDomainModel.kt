/*
 * Carries nullable attempt counts, an existence flag and a message.
 */
package com.v18.gardarix.data.auth.domain.voot

data class VootSendOtpDomainModel(
    val attempts: Int?,
    val isExist: Boolean?,
    val maxAttempts: Int?,
    val message: String?
)
