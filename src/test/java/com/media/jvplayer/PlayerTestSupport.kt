package com.media.jvplayer

import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import com.google.android.exoplayer2.Timeline
import com.media.jvplayer.error.JVPlayerError
import com.media.jvplayer.model.JVTracks
import com.media.jvplayer.model.SCTE35EventData
import com.media.jvplayer.player.JVMediaItem
import com.media.jvplayer.player.JVPlayer
import com.media.jvplayer.player.JVPlayerEventListener
import java.net.ServerSocket
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Records what the player reports to the app. */
class RecordingPlayerListener : JVPlayerEventListener {
    val states = ArrayList<Int>()
    val errors = ArrayList<JVPlayerError>()
    val tracks = ArrayList<JVTracks>()

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    override fun onTracksChanged(jvTracks: JVTracks) { tracks.add(jvTracks) }
    override fun onProgressUpdate(progress: Long) {}
    override fun onPlayerError(playerError: JVPlayerError) { errors.add(playerError) }
    override fun onPlaybackStateChanged(playbackState: Int) { states.add(playbackState) }
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
    override fun onEventStreamsReceived(mapOfScteMarker: SCTE35EventData) {}
    override fun onMediaItemChange(jvMediaItem: JVMediaItem?, position: Int) {}
    override fun onPlaylistAltered(action: JVPlayer.PlaylistAction) {}
    override fun onKeyEvents(event: KeyEvent) {}
    override fun updateCurrentProgramTime(currentProgramTime: Long) {}
}

/**
 * Runs the main looper (where the player reports) and moves the device clock on, which the player's
 * own thread waits on, until [done] holds.
 */
fun runMainLooperUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }
}

/** A localhost port nothing listens on. */
fun closedLocalPort(): Int = ServerSocket(0).use { it.localPort }

/** The app context, on a device that has an ANDROID_ID as real devices do. */
fun deviceContext(): Application = RuntimeEnvironment.getApplication().also {
    Settings.Secure.putString(it.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
}
