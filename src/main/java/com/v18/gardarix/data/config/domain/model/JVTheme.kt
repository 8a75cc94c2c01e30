/*
 * Wraps a nullable ThemeTemplate list, so a null (absent) list stays distinct from an empty one.
 */
package com.v18.gardarix.data.config.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JVTheme(
    val themes: List<ThemeTemplate>? = null
) : Parcelable
