/*
 * Parcelable so it can pass through Android Bundles; every field is nullable, and videoId defaults
 * to 0 rather than null.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JVJioPlaybackModel(
    val videoId: Long? = 0L,
    val mpd: String? = null,
    val mpdKey: String? = null,
    val m3u8: String? = null,
    val thumbnails: String? = null,
    val spriteImg: String? = null,
): Parcelable
