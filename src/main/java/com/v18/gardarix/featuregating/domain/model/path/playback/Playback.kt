/*
 * Gson maps the JSON keys base_url and playback onto two strings.
 */
package com.v18.gardarix.featuregating.domain.model.path.playback

import com.google.gson.annotations.SerializedName

data class Playback(
    @SerializedName("base_url") val baseUrl: String = "",
    @SerializedName("playback") val playback: String
)
