/*
 * Bitrates of a playable file, together with a key and a stream type.
 */
package com.v18.gardarix.data.remote.model.playback

data class FPSBitrateKeyDTO(
    val bitrates: PlaylableFileBitrateDTO? = null,
    val key: String? = null,
    val streamType: String? = null
)
