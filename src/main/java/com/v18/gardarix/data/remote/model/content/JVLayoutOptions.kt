/*
 * Layout options nest per platform. Only a TV block exists, and it says whether to show the tray
 * title.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Per-platform layout options of a tray.
 */
@Parcelize
data class JVLayoutOptions(
    val platform: JVLayoutPlatforms? = null
) : Parcelable

@Parcelize
data class JVLayoutPlatforms(
    val tv: JVPlatformLayoutOptions? = null
) : Parcelable

/**
 * A null showTrayTitle means the option is not set.
 */
@Parcelize
data class JVPlatformLayoutOptions(
    val showTrayTitle: Boolean? = null
) : Parcelable
