package com.media.jvplayer.player

import android.view.KeyEvent
import com.google.android.exoplayer2.Timeline
import com.media.jvplayer.error.JVPlayerError
import com.media.jvplayer.model.JVTracks
import com.media.jvplayer.model.SCTE35EventData

interface JVPlayerEventListener {
    /**
     * Called when the timeline and/or manifest has been refreshed.
     *
     * @param timeline  The latest timeline. Never null, but may be empty.
     */
    fun onTimelineChanged(timeline: Timeline, reason: Int)

    /**
     * Called when the available or selected tracks have changed.
     *
     * Listeners will be passed JVTracks containing the available and
     * selected tracks.
     */
    fun onTracksChanged(jvTracks: JVTracks)
    /**
     * Called repeatedly at the interval set through JVPlayer.setProgressUpdateInterval.
     */
    fun onProgressUpdate(progress: Long)
    fun onPlayerError(playerError: JVPlayerError)
    /**
     * playbackState is one of the JVPlayer.PlaybackState constants, from STATE_IDLE (1) to
     * STATE_ENDED (4).
     */
    fun onPlaybackStateChanged(playbackState: Int)
    fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int
    )

    fun onEventStreamsReceived(mapOfScteMarker: SCTE35EventData)
    /**
     * jvMediaItem is nullable, so an item change may be reported without an item; position is its
     * index in the queue.
     */
    fun onMediaItemChange(
        jvMediaItem: JVMediaItem?,
        position: Int
    )
    /**
     * Reports only what kind of change happened to the queue (added, removed or item changed), not
     * which item; read the queue again to see its new contents.
     */
    fun onPlaylistAltered(action: JVPlayer.PlaylistAction)
    fun onKeyEvents(event: KeyEvent)
    fun updateCurrentProgramTime(currentProgramTime: Long)
}
