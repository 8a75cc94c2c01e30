/*
 * Builds a scrim colour domain value from a DTO that may be null.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.config.data.remote.model.ScrimColorDto
import com.v18.gardarix.data.config.domain.model.ScrimColor

internal class JVScrimColorMapper : IJVDataMapper<ScrimColorDto?, ScrimColor> {
    override fun mapNetworkToDomainModel(entity: ScrimColorDto?): ScrimColor {
        // A null DTO still produces a ScrimColor, with both color and position null.
        return ScrimColor(
            color = entity?.color,
            position = entity?.position
        )
    }
}
