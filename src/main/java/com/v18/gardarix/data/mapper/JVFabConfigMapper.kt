/*
 * Converts a FAB config DTO into its domain model. Alignment, colours, orientation, size, icon URL
 * and shape are copied directly, while the optional title and subtitle go through the title
 * mapper.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.domain.config.menuresponse.JVFabConfigDomainModel
import com.v18.gardarix.data.remote.model.config.JVFabConfig

class JVFabConfigMapper : IJVDataMapper<JVFabConfig, JVFabConfigDomainModel> {
    /**
     * Title and subtitle are mapped only when present, so a null stays null, and a new
     * JVTitleMapper is built for each one.
     */
    override fun mapNetworkToDomainModel(entity: JVFabConfig): JVFabConfigDomainModel = JVFabConfigDomainModel(
        align = entity.align,
        backgroundColors = entity.backgroundColors,
        bgOrientation = entity.bgOrientation,
        height = entity.height,
        iconURl = entity.iconURl,
        shape = entity.shape,
        subTitle = entity.subTitle?.let { JVTitleMapper().mapNetworkToDomainModel(it) },
        title = entity.title?.let { JVTitleMapper().mapNetworkToDomainModel(it) },
        width = entity.width,
    )
}
