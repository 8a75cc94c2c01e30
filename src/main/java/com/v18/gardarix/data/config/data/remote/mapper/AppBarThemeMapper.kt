/*
 * Turns an optional AppBarThemeDto from the remote config into the AppBarTheme domain model,
 * copying the background and content colors as they are.
 */
package com.v18.gardarix.data.config.data.remote.mapper

import com.v18.gardarix.data.config.data.remote.model.AppBarThemeDto
import com.v18.gardarix.data.config.domain.model.AppBarTheme
import com.v18.gardarix.data.mapper.IJVDataMapper

class AppBarThemeMapper : IJVDataMapper<AppBarThemeDto?, AppBarTheme> {

    /**
     * A null DTO does not throw; it gives an AppBarTheme with both colors null, so callers always
     * get an object back.
     */
    override fun mapNetworkToDomainModel(entity: AppBarThemeDto?): AppBarTheme {
        return AppBarTheme(
            background = entity?.background,
            contentColor = entity?.contentColor
        )
    }
}
