/*
 * Parcelable bottom ad setting: an ad spot id and a visibility flag.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoPlayerBottomAdDomainModel(
    val adspotid: String? = null,
    val visible: Boolean? = null
) : Parcelable
