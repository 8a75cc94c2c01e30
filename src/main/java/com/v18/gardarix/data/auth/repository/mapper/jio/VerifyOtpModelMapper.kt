/*
 * Builds the domain result of OTP verification from its network response. It copies the user,
 * profile, device, subscriber and avatar ids, the auth and refresh tokens, the new-user flag, ip,
 * name and mobile, and wraps the OTP provider in its own domain object.
 */
package com.v18.gardarix.data.auth.repository.mapper.jio

import com.v18.gardarix.data.auth.datasource.response.jio.VerifyOtpResponse
import com.v18.gardarix.data.auth.domain.jio.OtpInfoDomainModel
import com.v18.gardarix.data.auth.domain.jio.VerifyOtpDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper

class VerifyOtpModelMapper : IJVDataMapper<VerifyOtpResponse, VerifyOtpDomainModel> {
    override fun mapNetworkToDomainModel(entity: VerifyOtpResponse): VerifyOtpDomainModel {
        // otpInfo is never null in the result. When the response has no otpInfo, an
        // OtpInfoDomainModel with a null provider is built instead, so callers can read
        // otpInfo.provider without checking otpInfo first.
        return VerifyOtpDomainModel(
            userId = entity.userId,
            profileId = entity.profileId,
            deviceId = entity.deviceId,
            subscriberId = entity.subscriberId,
            avatarId = entity.avatarId,
            authToken = entity.authToken,
            refreshToken = entity.refreshToken,
            newUser = entity.newUser,
            ip = entity.ip,
            name = entity.name,
            otpInfo = OtpInfoDomainModel(provider = entity.otpInfo?.provider),
            mobile = entity.mobile
        )
    }
}
