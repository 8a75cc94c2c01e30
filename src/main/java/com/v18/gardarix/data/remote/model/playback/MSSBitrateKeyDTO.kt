/*
 * Pairs an optional MssBitrateDTO with optional key and streamType strings, all null by default.
 */
package com.v18.gardarix.data.remote.model.playback

data class MSSBitrateKeyDTO(
    val bitrates: MssBitrateDTO? = null,
    val key: String? = null,
    val streamType: String? = null
)
