package com.v18.gardarix.data.remote.model.playback

/**
 * The playback-rights response: a status code, a message and the playback data.
 */
data class JVPlaybackResponseDTO(
    val code: Int? = null,
    val message: String? = null,
    val data: PlaybackDataDTO? = null
)
