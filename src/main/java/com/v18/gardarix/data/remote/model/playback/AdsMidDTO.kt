/*
 * Holds an ad spot id, an interval stored as a String, two visibility flags and a companion spot
 * id, all null by default.
 */
package com.v18.gardarix.data.remote.model.playback

data class AdsMidDTO(
    val adspotid: String? = null,
    val interval: String? = null,
    val visible: Boolean? = null,
    val companionAdVisible: Boolean? = null,
    val companionAdSpotId: String? = null,
)
