/*
 * Converts the network response of an OTP check into its domain model through the shared
 * data-mapper interface, carrying over only the verification flag.
 */
package com.v18.gardarix.data.auth.repository.mapper.voot

import com.v18.gardarix.data.auth.datasource.response.voot.VootVerifyOtpResponse
import com.v18.gardarix.data.auth.domain.voot.VootVerifyOtpDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper

class VerifyOtpDomainModelMapper : IJVDataMapper<VootVerifyOtpResponse, VootVerifyOtpDomainModel> {
    override fun mapNetworkToDomainModel(entity: VootVerifyOtpResponse): VootVerifyOtpDomainModel =
        with(entity) {
            // The flag is copied as received, with no default applied here.
            VootVerifyOtpDomainModel(isVerified = isVerified)
        }
}
