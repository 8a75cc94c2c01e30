/*
 * Turns an optional BottomBarThemeDto into the BottomBarTheme domain model by copying the
 * background, content color and active and inactive title colors unchanged.
 */
package com.v18.gardarix.data.config.data.remote.mapper

import com.v18.gardarix.data.config.data.remote.model.BottomBarThemeDto
import com.v18.gardarix.data.config.domain.model.BottomBarTheme
import com.v18.gardarix.data.mapper.IJVDataMapper

class BottomBarThemeMapper : IJVDataMapper<BottomBarThemeDto?, BottomBarTheme> {

    /**
     * A null DTO gives a BottomBarTheme with all four fields null instead of throwing, so the
     * result is never null.
     */
    override fun mapNetworkToDomainModel(entity: BottomBarThemeDto?): BottomBarTheme {
        return BottomBarTheme(
            background = entity?.background,
            contentColor = entity?.contentColor,
            titleActiveColor = entity?.titleActiveColor,
            titleInactiveColor = entity?.titleInactiveColor
        )
    }
}
