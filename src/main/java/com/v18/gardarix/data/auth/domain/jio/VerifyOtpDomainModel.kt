/*
 * Bundles identifiers, tokens and user details into one immutable value, and every field is
 * nullable.
 */
package com.v18.gardarix.data.auth.domain.jio

data class VerifyOtpDomainModel(
    val userId: String?,
    val profileId: String?,
    val deviceId: String?,
    val subscriberId: String?,
    val avatarId: String?,
    val authToken: String?,
    val refreshToken: String?,
    val newUser: Boolean?,
    val ip: String?,
    val name: String?,
    val otpInfo: OtpInfoDomainModel?,
    val mobile: String?
)
