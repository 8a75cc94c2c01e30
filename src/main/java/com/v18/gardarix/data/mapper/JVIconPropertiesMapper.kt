/*
 * Maps icon display settings from DTO to domain. Size, tint, trailing flag, scale type and
 * paddings are copied, and optional content padding is handed to the padding mapper.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.config.data.remote.model.IconPropertiesDto
import com.v18.gardarix.data.config.domain.model.IconProperties

class JVIconPropertiesMapper : IJVDataMapper<IconPropertiesDto, IconProperties> {
    /**
     * One padding mapper instance is held and reused for every call instead of being built per
     * mapping.
     */
    private val jvContentPaddingMapper = JVContentPaddingMapper()

    /**
     * When the DTO has no content padding, the result's contentPadding is null.
     */
    override fun mapNetworkToDomainModel(entity: IconPropertiesDto): IconProperties {
        return IconProperties(
            contentPadding = entity.contentPadding?.let { jvContentPaddingMapper.mapNetworkToDomainModel(it) },
            iconSize = entity.iconSize,
            tintColor = entity.tintColor,
            isTrailing = entity.isTrailing,
            scaleType = entity.scaleType,
            verticalPadding = entity.verticalPadding,
            horizontalPadding = entity.horizontalPadding,
        )
    }
}
