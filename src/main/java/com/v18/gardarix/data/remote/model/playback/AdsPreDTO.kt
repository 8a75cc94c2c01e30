/*
 * Holds an ad spot id, two visibility flags and a companion spot id, each null by default.
 */
package com.v18.gardarix.data.remote.model.playback

data class AdsPreDTO(
    val adspotid: String? = null,
    val visible: Boolean? = null,
    val companionAdVisible: Boolean? = null,
    val companionAdSpotId: String? = null,
)
