/*
 * Carries user, device and subscriber identifiers, auth and refresh tokens, a new-user flag and
 * nested OtpInfo; every property is nullable, so any may be absent.
 */
package com.v18.gardarix.data.auth.datasource.response.jio

data class VerifyOtpResponse(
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
        val otpInfo: OtpInfo?,
        val mobile: String?,
)
