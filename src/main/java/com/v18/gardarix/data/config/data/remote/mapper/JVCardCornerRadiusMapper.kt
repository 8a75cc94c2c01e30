/*
 * Turns an optional CornerRadiusDto into CornerRadius by copying the four corner values. The
 * carousel mapper uses it for its active and inactive indicator corners.
 */
package com.v18.gardarix.data.config.data.remote.mapper

import com.v18.gardarix.data.config.data.remote.model.CornerRadiusDto
import com.v18.gardarix.data.config.domain.model.common.CornerRadius
import com.v18.gardarix.data.mapper.IJVDataMapper

class JVCardCornerRadiusMapper : IJVDataMapper<CornerRadiusDto?, CornerRadius> {
    /**
     * Missing input gives a CornerRadius whose four corners are all null, never a null result.
     */
    override fun mapNetworkToDomainModel(entity: CornerRadiusDto?): CornerRadius {
        return CornerRadius(
            topStart = entity?.topStart,
            topEnd = entity?.topEnd,
            bottomStart = entity?.bottomStart,
            bottomEnd = entity?.bottomEnd
        )
    }
}
