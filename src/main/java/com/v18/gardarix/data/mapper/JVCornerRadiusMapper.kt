/*
 * Copies the four corner radii of a corner-radius DTO into the domain CornerRadius, keeping each
 * corner's start and end naming.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.config.data.remote.model.CornerRadiusDto
import com.v18.gardarix.data.config.domain.model.common.CornerRadius

class JVCornerRadiusMapper : IJVDataMapper<CornerRadiusDto, CornerRadius> {
    /**
     * The layout properties mapper calls this only when the DTO's cornerRadius is present.
     */
    override fun mapNetworkToDomainModel(entity: CornerRadiusDto): CornerRadius {
        return CornerRadius(
            topStart = entity.topStart,
            topEnd = entity.topEnd,
            bottomStart = entity.bottomStart,
            bottomEnd = entity.bottomEnd
        )
    }
}
