/*
 * Converts a resend-OTP network response into its domain model by copying five fields one to one,
 * with no checks or derived values of its own.
 */
package com.v18.gardarix.data.auth.repository.mapper.voot

import com.v18.gardarix.data.auth.datasource.response.voot.VootResendOtpResponse
import com.v18.gardarix.data.auth.domain.voot.VootResendOtpDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper

class VootResendOtpDomainModelMapper :
    IJVDataMapper<VootResendOtpResponse, VootResendOtpDomainModel> {
    override fun mapNetworkToDomainModel(entity: VootResendOtpResponse): VootResendOtpDomainModel =
        with(entity) {
            // Each field keeps the value the response holds; nothing is defaulted or trimmed.
            VootResendOtpDomainModel(
                attempts = attempts,
                isExist = isExist,
                isPosted = isPosted,
                maxAttempts = maxAttempts,
                message = message
            )
        }
}
