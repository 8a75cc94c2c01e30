/*
 * Wraps the code from a login code response in its domain model.
 */
package com.v18.gardarix.data.auth.repository.mapper.jio

import com.v18.gardarix.data.auth.datasource.response.jio.JVLoginCodeResponse
import com.v18.gardarix.data.auth.domain.jio.JVLoginCodeDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper

class JVLoginCodeDomainModelMapper : IJVDataMapper<JVLoginCodeResponse, JVLoginCodeDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVLoginCodeResponse): JVLoginCodeDomainModel {
        // The code is passed by position, so it fills whichever parameter comes first in the
        // JVLoginCodeDomainModel constructor.
        return JVLoginCodeDomainModel(
            entity.code
        )
    }
}
