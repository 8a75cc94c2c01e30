/*
 * Same four nullable auto, high, low and medium strings as the other bitrate types, as its own
 * type.
 */
package com.v18.gardarix.data.remote.model.playback

data class MssBitrateDTO(
    val auto: String? = null,
    val high: String? = null,
    val low: String? = null,
    val medium: String? = null
)
