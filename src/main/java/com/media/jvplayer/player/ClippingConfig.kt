package com.media.jvplayer.player

/**
 * Configuration for clipping the media content to a start position and a duration.
 *
 * @property startPositionInMs The start position from which to begin playback. Default is 0.
 * @property durationInMs The duration for which to play the content. Default is 0.
 */
data class ClippingConfig (
    val startPositionInMs: Long = 0L,
    val durationInMs: Long = 0L
)
