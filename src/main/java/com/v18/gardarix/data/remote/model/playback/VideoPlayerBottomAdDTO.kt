/*
 * Ad spot id of the ad below the video player, and whether that ad is visible.
 */
package com.v18.gardarix.data.remote.model.playback

data class VideoPlayerBottomAdDTO(
    val adspotid: String? = null,
    val visible: Boolean? = null
)
