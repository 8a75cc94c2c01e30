/*
 * Pairs an optional M3u8BitrateDTO with optional key and streamType strings, all null by default.
 */
package com.v18.gardarix.data.remote.model.playback

data class M3u8BitrateKeyDTO(
    val bitrates: M3u8BitrateDTO? = null,
    val key: String? = null,
    val streamType: String? = null
)
