/*
 * Maps a send-OTP response to its domain model, keeping only the message.
 */
package com.v18.gardarix.data.auth.repository.mapper.jio

import com.v18.gardarix.data.auth.datasource.response.jio.JVSendOtpResponse
import com.v18.gardarix.data.auth.domain.jio.JVSendOtpDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper

class JVSendOtpModelMapper : IJVDataMapper<JVSendOtpResponse, JVSendOtpDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVSendOtpResponse): JVSendOtpDomainModel {
        // No status or success flag is worked out here, and the message text passes through
        // unchanged.
        return JVSendOtpDomainModel(
            message = entity.message
        )
    }
}
