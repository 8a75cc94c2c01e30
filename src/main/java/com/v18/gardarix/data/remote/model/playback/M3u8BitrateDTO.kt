/*
 * Holds four optional strings named auto, high, low and medium, each null unless given.
 */
package com.v18.gardarix.data.remote.model.playback

data class M3u8BitrateDTO(
    val auto: String? = null,
    val high: String? = null,
    val low: String? = null,
    val medium: String? = null
)
