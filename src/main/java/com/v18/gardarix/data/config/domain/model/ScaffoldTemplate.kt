/*
 * Domain scaffold template and its menu, both Parcelable so they can pass between Android
 * components.
 */
package com.v18.gardarix.data.config.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScaffoldTemplate(
    val themeId: String? = null,
    val id: String? = null,
    val menu: ScaffoldMenu? = null,
    val isMainMenuVisible: Boolean? = null
) : Parcelable

/**
 * The names differ from ScaffoldMenuDto: bottomMenus and dynamic here, bottomMenu and fab there.
 */
@Parcelize
data class ScaffoldMenu(
    val bottomMenus: String? = null,
    val rightMenu: String? = null,
    val topMenu: String? = null,
    val leftMenu: String? = null,
    val dynamic: String? = null
) : Parcelable
