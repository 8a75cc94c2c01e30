/*
 * Turns an optional CarouselDto into the Carousel model that describes a layout's page indicator.
 * Visibility, peeking, spacing, colors, sizes and shapes are copied directly. Padding and the
 * active and inactive corner radii are delegated to the shared padding and corner-radius mappers.
 * JVDomainLayoutMapper calls it for each layout's carousel block.
 */
package com.v18.gardarix.data.config.data.remote.mapper

import com.v18.gardarix.data.config.data.remote.model.CarouselDto
import com.v18.gardarix.data.config.domain.model.Carousel
import com.v18.gardarix.data.config.domain.model.common.ContentPadding
import com.v18.gardarix.data.config.domain.model.common.CornerRadius
import com.v18.gardarix.data.mapper.IJVDataMapper

class JVLayoutCarouselMapper : IJVDataMapper<CarouselDto?, Carousel> {

    /**
     * These are created once per carousel mapper. The corner-radius mapper is used twice for each
     * call, first for the active radius and then for the inactive one.
     */
    private val cardContentPaddingMapper = JVCardContentPaddingMapper()
    private val cardCornerRadiusMapper = JVCardCornerRadiusMapper()

    /**
     * A null DTO still gives a full Carousel whose plain fields are null, with nested padding and
     * corner radius objects whose own fields are null. The active and inactive radii are read from
     * the DTO fields named with a Dto suffix and stored without that suffix.
     */
    override fun mapNetworkToDomainModel(entity: CarouselDto?): Carousel {
        return Carousel(
            show = entity?.show,
            peeking = entity?.peeking,
            spacing = entity?.spacing,
            contentPadding = cardContentPaddingMapper.mapNetworkToDomainModel(
                entity?.contentPadding
            ),
            inactiveColor = entity?.inactiveColor,
            activeColor = entity?.activeColor,
            width = entity?.width,
            activeWidth = entity?.activeWidth,
            height = entity?.height,
            activeHeight = entity?.activeHeight,
            shape = entity?.shape,
            activeShape = entity?.activeShape,
            activeCornerRadius = cardCornerRadiusMapper.mapNetworkToDomainModel(
                entity?.activeCornerRadiusDto
            ),
            inactiveCornerRadius = cardCornerRadiusMapper.mapNetworkToDomainModel(
                entity?.inactiveCornerRadiusDto
            )
        )
    }
}
