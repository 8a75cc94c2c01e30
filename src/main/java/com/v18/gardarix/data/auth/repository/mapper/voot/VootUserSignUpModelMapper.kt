/*
 * Converts a sign-up response into its domain model by passing the response's user data to the
 * sign-up user data mapper and wrapping the result.
 */
package com.v18.gardarix.data.auth.repository.mapper.voot

import com.v18.gardarix.data.auth.datasource.response.voot.VootUserSignUpResponse
import com.v18.gardarix.data.auth.domain.voot.VootUserSignUpRespDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper

class VootUserSignUpModelMapper :
    IJVDataMapper<VootUserSignUpResponse, VootUserSignUpRespDomainModel> {
    override fun mapNetworkToDomainModel(entity: VootUserSignUpResponse): VootUserSignUpRespDomainModel =
        with(entity) {
            // A new user data mapper is created on every call.
            VootUserSignUpRespDomainModel(
                data = VootSignUpUserDataModelMapper().mapNetworkToDomainModel(data)
            )
        }
}
