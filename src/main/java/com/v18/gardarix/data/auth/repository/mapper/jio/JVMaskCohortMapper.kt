/*
 * Copies a mask cohort response into its domain model: the status code and message, along with the
 * cohort key and its value.
 */
package com.v18.gardarix.data.auth.repository.mapper.jio

import com.v18.gardarix.data.auth.datasource.response.jio.JVMaskCohortResponseModel
import com.v18.gardarix.data.auth.domain.jio.JVMaskCohortDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper

class JVMaskCohortMapper : IJVDataMapper<JVMaskCohortResponseModel, JVMaskCohortDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVMaskCohortResponseModel): JVMaskCohortDomainModel {
        // All four fields pass through unchanged. The mapper does not look at code before copying
        // cohortKey and value.
        return JVMaskCohortDomainModel(
            code = entity.code,
            message = entity.message,
            cohortKey = entity.cohortKey,
            value = entity.value
        )
    }
}
