/*
 * A stream to play: its URL, stream type, license URL, encryption, CDN and ads provider, ads type
 * and macros.
 */
package com.v18.gardarix.data.remote.model.playback

data class JVPlaybackUrlDTO(
    val url: String? = null,
    val streamtype: String? = null,
    val licenseurl: String? = null,
    val encryption: String? = null,
    val cdnprovider: String? = null,
    val adsprovider: String? = null,
    val adstype: String? = null,
    val macros: List<String?>? = null
)
