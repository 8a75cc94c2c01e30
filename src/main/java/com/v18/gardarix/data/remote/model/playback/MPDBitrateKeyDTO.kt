/*
 * Pairs an optional MPDBitrateDTO with optional key and streamType strings, all null by default.
 */
package com.v18.gardarix.data.remote.model.playback

data class MPDBitrateKeyDTO(
    val bitrates: MPDBitrateDTO? = null,
    val key: String? = null,
    val streamType: String? = null
)
