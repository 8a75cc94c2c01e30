/*
 * Converts a send-OTP network response into its domain model by copying four fields one to one;
 * unlike the resend mapper, no posted flag is carried over.
 */
package com.v18.gardarix.data.auth.repository.mapper.voot

import com.v18.gardarix.data.auth.datasource.response.voot.VootSendOtpResponse
import com.v18.gardarix.data.auth.domain.voot.VootSendOtpDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper

class VootSendOtpDomainModelMapper :
    IJVDataMapper<VootSendOtpResponse, VootSendOtpDomainModel> {
    override fun mapNetworkToDomainModel(entity: VootSendOtpResponse): VootSendOtpDomainModel =
        with(entity) {
            // Fields are copied as received, without defaults.
            VootSendOtpDomainModel(
                attempts = attempts,
                isExist = isExist,
                maxAttempts = maxAttempts,
                message = message
            )
        }
}
