/*
 * Maps a refresh token response to a domain model that holds only the auth token.
 */
package com.v18.gardarix.data.auth.repository.mapper.jio

import com.v18.gardarix.data.auth.datasource.response.jio.JVRefreshTokenResponse
import com.v18.gardarix.data.auth.domain.jio.JVRefreshTokenDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper

class JVRefreshTokenModelMapper : IJVDataMapper<JVRefreshTokenResponse, JVRefreshTokenDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVRefreshTokenResponse): JVRefreshTokenDomainModel {
        // The token is copied as is. Nothing here checks for null or empty before it reaches
        // callers.
        return JVRefreshTokenDomainModel(
            authToken = entity.authToken
        )
    }
}
