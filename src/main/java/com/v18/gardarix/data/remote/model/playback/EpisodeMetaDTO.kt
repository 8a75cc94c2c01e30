/*
 * An episode's number, held as a Double, and its season number.
 */
package com.v18.gardarix.data.remote.model.playback

data class EpisodeMetaDTO(
    val episodeNo: Double? = null,
    val season: Int? = null
)
