/*
 * Copies the device range and device category from a network response into the domain model, one
 * field to one field.
 */
package com.v18.gardarix.data.auth.repository.mapper.jio

import com.v18.gardarix.data.auth.datasource.response.jio.JVDeviceRangeResponseModel
import com.v18.gardarix.data.auth.domain.jio.JVDeviceRangeDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper

class JVDeviceRangeMapper : IJVDataMapper<JVDeviceRangeResponseModel, JVDeviceRangeDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVDeviceRangeResponseModel): JVDeviceRangeDomainModel {
        // Nothing is defaulted or validated here, so whatever the response holds reaches the
        // domain model unchanged.
        return JVDeviceRangeDomainModel(
            deviceRange = entity.deviceRange,
            deviceCategory = entity.deviceCategory
        )
    }
}
