/*
 * A scaffold template that points at a theme by themeId, with a main-menu visibility flag and a
 * nested menu of optional strings, one per slot.
 */
package com.v18.gardarix.data.config.data.remote.model

data class ScaffoldTemplateDto(
    val themeId: String? = null,
    val id: String? = null,
    val menu: ScaffoldMenuDto? = null,
    val isMainMenuVisible: Boolean? = null
)

data class ScaffoldMenuDto(
    val bottomMenu: String? = null,
    val rightMenu: String? = null,
    val topMenu: String? = null,
    val leftMenu: String? = null,
    val fab: String? = null
)
