/*
 * Non-Parcelable playback record: a Long video id plus mpd, mpdKey, m3u8, thumbnails and spriteImg
 * strings.
 */
package com.v18.gardarix.data.model.playback

data class JVJioPlaybackDomainModel(
    val videoId: Long? = null,
    val mpd: String? = null,
    val mpdKey: String? = null,
    val m3u8: String? = null,
    val thumbnails: String? = null,
    val spriteImg: String? = null
)
