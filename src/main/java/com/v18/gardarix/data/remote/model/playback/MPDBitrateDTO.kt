/*
 * Same four nullable auto, high, low and medium strings as M3u8BitrateDTO, as its own type.
 */
package com.v18.gardarix.data.remote.model.playback

data class MPDBitrateDTO(
    val auto: String? = null,
    val high: String? = null,
    val low: String? = null,
    val medium: String? = null
)
