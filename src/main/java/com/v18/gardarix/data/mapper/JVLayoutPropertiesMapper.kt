/*
 * Converts layout DTOs into domain LayoutProperties. Four child mappers handle scrim colours,
 * constraints, content padding and corner radius, while shape, scrim orientation, the full, wrap
 * and percent sizing values and the background colour are copied directly. Each optional nested
 * field is mapped only when present, so a missing field in the DTO gives null in the result, not
 * an empty value.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.config.data.remote.model.LayoutPropertiesDto
import com.v18.gardarix.data.config.domain.model.LayoutProperties

class JVLayoutPropertiesMapper : IJVDataMapper<LayoutPropertiesDto, LayoutProperties> {

    /**
     * The child mappers are created once per layout mapper and reused for every call.
     */
    private val jvConstraintsItemMapper = JVConstraintsItemMapper()
    private val jvContentPaddingMapper = JVContentPaddingMapper()
    private val jvScrimColorMapper = JVScrimColorMapper()
    private val jvCornerRadiusMapper = JVCornerRadiusMapper()

    /**
     * A null scrim or constraint list stays null, and an empty list maps to an empty list of the
     * same order.
     */
    override fun mapNetworkToDomainModel(entity: LayoutPropertiesDto): LayoutProperties {
        return LayoutProperties(
            shape = entity.shape,
            scrimColors = entity.scrimColors?.map { jvScrimColorMapper.mapNetworkToDomainModel(it) },
            scrimOrientation = entity.scrimOrientation,
            constraints = entity.constraints?.map {
                // The constraints mapper accepts nullable DTOs, so a null element becomes a
                // Constraint with all fields null instead of failing.
                jvConstraintsItemMapper.mapNetworkToDomainModel(it)
            },
            contentPadding = entity.contentPadding?.let {
                jvContentPaddingMapper.mapNetworkToDomainModel(it)
            },
            cornerRadius = entity.cornerRadius?.let {
                jvCornerRadiusMapper.mapNetworkToDomainModel(it)
            },
            heightFull = entity.heightFull,
            widthFull = entity.widthFull,
            heightWrap = entity.heightWrap,
            widthWrap = entity.widthWrap,
            heightPercent = entity.heightPercent,
            widthPercent = entity.widthPercent,
            bgColor = entity.bgColor
        )
    }
}
