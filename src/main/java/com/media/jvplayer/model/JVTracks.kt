/*
 * Groups the video, audio and subtitle tracks available for playback.
 */
package com.media.jvplayer.model

data class JVTracks(
    val videoTracks: List<VideoTrack>,
    val audioTracks: List<AudioTrack>,
    val subtitleTracks: List<SubtitleTrack>
)
