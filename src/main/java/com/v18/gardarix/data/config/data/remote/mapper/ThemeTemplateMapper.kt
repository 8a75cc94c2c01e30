/*
 * Turns a theme DTO into the domain theme. Nested parts go through three sub-mappers, and flat
 * fields are copied unchanged.
 */
package com.v18.gardarix.data.config.data.remote.mapper

import com.v18.gardarix.data.config.data.remote.model.ThemeTemplateDto
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.gardarix.data.mapper.IJVDataMapper

/**
 * Maps one theme; the app bar, colour sets and bottom bar are always built (all-null when absent).
 */
class ThemeTemplateMapper : IJVDataMapper<ThemeTemplateDto, ThemeTemplate> {
    /**
     * The sub-mappers are created once per theme mapper and reused on every call.
     */
    private val appBarThemeMapper = AppBarThemeMapper()
    /**
     * This one colours mapper serves both the base and the dark colour sets.
     */
    private val colorsMapper = JVColorsMapper()
    private val bottomBarThemeMapper = BottomBarThemeMapper()

    override fun mapNetworkToDomainModel(entity: ThemeTemplateDto): ThemeTemplate {
        // enableDynamicColors, id, mainMenuTheme and traySpacing pass through as they are, so a
        // null stays null.
        return ThemeTemplate(
            appBar = appBarThemeMapper.mapNetworkToDomainModel(entity.appBar),
            baseColors = colorsMapper.mapNetworkToDomainModel(entity.baseColors),
            darkColors = colorsMapper.mapNetworkToDomainModel(entity.darkColors),
            enableDynamicColors = entity.enableDynamicColors,
            id = entity.id,
            mainMenuTheme = entity.mainMenuTheme,
            bottomBarTheme = bottomBarThemeMapper.mapNetworkToDomainModel(entity.bottomBarTheme),
            traySpacing = entity.traySpacing
        )
    }
}
