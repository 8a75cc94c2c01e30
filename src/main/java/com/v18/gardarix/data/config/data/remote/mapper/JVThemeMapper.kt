/*
 * Maps the theme config response by converting each theme through one shared ThemeTemplateMapper
 * into a mutable list.
 */
package com.v18.gardarix.data.config.data.remote.mapper

import com.v18.gardarix.data.config.data.remote.model.JVThemeDto
import com.v18.gardarix.data.config.domain.model.JVTheme
import com.v18.gardarix.data.mapper.IJVDataMapper

internal class JVThemeMapper : IJVDataMapper<JVThemeDto, JVTheme> {
    private val themeMapper = ThemeTemplateMapper()
    override fun mapNetworkToDomainModel(entity: JVThemeDto): JVTheme {
        // A null themes list gives a JVTheme holding null, not an empty list.
        return JVTheme(entity.themes?.map { themeMapper.mapNetworkToDomainModel(it) }?.toMutableList())
    }
}
