/*
 * Raw theme config: app bar, base and dark colours, bottom bar and tray spacing. mainMenuTheme is
 * already a domain type, so it needs no mapping.
 */
package com.v18.gardarix.data.config.data.remote.model

import com.v18.gardarix.data.config.domain.model.MainMenuTheme

data class ThemeTemplateDto(
    val appBar: AppBarThemeDto? = null,
    val baseColors: JVColorsDto? = null,
    val darkColors: JVColorsDto? = null,
    val enableDynamicColors: Boolean? = null,
    val id: String? = null,
    val mainMenuTheme: MainMenuTheme? = null,
    val bottomBarTheme: BottomBarThemeDto? = null,
    val traySpacing: Int? = null
)
