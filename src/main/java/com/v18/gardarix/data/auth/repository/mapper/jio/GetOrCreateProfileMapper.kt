/*
 * Converts a get-or-create profile network response into its domain model, copying the code and
 * handing any nested profile data to ProfileDataModelMapper.
 */
package com.v18.gardarix.data.auth.repository.mapper.jio

import com.v18.gardarix.data.auth.datasource.response.jio.GetOrCreateProfileResponse
import com.v18.gardarix.data.auth.domain.jio.GetOrCreateDefaultProfileDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper

class GetOrCreateProfileMapper : IJVDataMapper<GetOrCreateProfileResponse, GetOrCreateDefaultProfileDomainModel> {
    override fun mapNetworkToDomainModel(entity: GetOrCreateProfileResponse): GetOrCreateDefaultProfileDomainModel {
        // A null profileData stays null instead of becoming an empty domain object. A new
        // ProfileDataModelMapper is created on each call, and it has no fields.
        return GetOrCreateDefaultProfileDomainModel(
            code = entity.code,
            profileData = entity.profileData?.let { ProfileDataModelMapper().mapNetworkToDomainModel(it) }
        )
    }
}
