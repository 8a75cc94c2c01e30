/*
 * A tag and its list of macros; entries in the list may be null.
 */
package com.v18.gardarix.data.remote.model.playback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JVMonetizationMolocoDTO(
    val tag: String? = null,
    val macros: List<String?>? = null
) : Parcelable
