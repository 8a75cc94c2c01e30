/*
 * Turns a guest token network response into its domain model by copying ten fields by name, with
 * no conversion between them.
 */
package com.v18.gardarix.data.auth.repository.mapper.jio

import com.v18.gardarix.data.auth.datasource.response.jio.JVGuestTokenResponse
import com.v18.gardarix.data.auth.domain.jio.JVGuestTokenDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper

class JVGuestTokenDomainModelMapper : IJVDataMapper<JVGuestTokenResponse, JVGuestTokenDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVGuestTokenResponse): JVGuestTokenDomainModel {
        // Named arguments keep each value paired with its field, so reordering the domain
        // constructor cannot quietly swap userId and profileId. A field added to the response is
        // left out of the domain model until it is listed here.
        return JVGuestTokenDomainModel(
            authToken = entity.authToken,
            profileId = entity.profileId,
            deviceId = entity.deviceId,
            ip = entity.ip,
            analyticsId = entity.analyticsId,
            name = entity.name,
            deviceCategory = entity.deviceCategory,
            deviceRange = entity.deviceRange,
            userId = entity.userId,
            avatarId = entity.avatarId,
        )
    }
}
