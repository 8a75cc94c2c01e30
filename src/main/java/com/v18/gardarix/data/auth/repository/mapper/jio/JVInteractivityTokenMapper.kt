/*
 * Maps an interactivity token response to its domain model, carrying over only the access token.
 */
package com.v18.gardarix.data.auth.repository.mapper.jio

import com.v18.gardarix.data.auth.datasource.response.jio.JVInteractivityTokenResponse
import com.v18.gardarix.data.auth.domain.jio.JVInteractivityTokenDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper

class JVInteractivityTokenMapper : IJVDataMapper<JVInteractivityTokenResponse, JVInteractivityTokenDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVInteractivityTokenResponse): JVInteractivityTokenDomainModel {
        // The access token is passed as is, with no trimming or empty check, so any validation is
        // up to the code that reads the domain model.
        return JVInteractivityTokenDomainModel(
            accessToken = entity.accessToken
        )
    }
}
