/*
 * Shared helpers for the player tests: a listener that records states, errors and track lists; a
 * loop that drives Robolectric's main looper until a condition holds; a context with an ANDROID_ID
 * set; a DASH manifest; and functions that declare decoders. A test builds a player, attaches
 * RecordingPlayerListener, acts, then calls runMainLooperUntil on the listener's lists. Decoder
 * lookups are cached across the whole process, so addDecoder and forgetDecoders clear them before
 * a test's own decoders are read.
 */
package com.media.jvplayer

import android.app.Application
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.media.jvplayer.error.JVPlayerError
import com.media.jvplayer.model.JVTracks
import com.media.jvplayer.model.SCTE35EventData
import com.media.jvplayer.player.JVMediaItem
import com.media.jvplayer.player.JVPlayer
import com.media.jvplayer.player.JVPlayerEventListener
import com.media.jvplayer.utils.Utils
import java.net.ServerSocket
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList

/** Records what the player reports to the app. */
class RecordingPlayerListener : JVPlayerEventListener {
    /**
     * These lists are appended on the main looper and read by tests between loop steps. Nothing
     * clears them, so each test makes its own listener.
     */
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
    // The deadline uses wall-clock time, not the device clock, because idleFor moves the device
    // clock forward on every step.
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        // check throws an IllegalStateException with "timed out", which fails the test.
        check(System.currentTimeMillis() < end) { "timed out" }
        // Each step moves the main looper's clock on by 10 ms and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // The real sleep gives the player's own threads time to run between steps.
        Thread.sleep(5)
    }
}

/** A localhost port nothing listens on. */
fun closedLocalPort(): Int = ServerSocket(0).use { it.localPort }

/** The app context, on a device that has an ANDROID_ID as real devices do. */
fun deviceContext(): Application = RuntimeEnvironment.getApplication().also {
    // Written through Robolectric's settings provider, with the same value on every call.
    Settings.Secure.putString(it.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
}

/** A DASH manifest with two qualities, two audio languages and one subtitle. */
val TWO_QUALITY_MPD = """
    <?xml version="1.0" encoding="UTF-8"?>
    <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT10S" minBufferTime="PT2S" profiles="urn:mpeg:dash:profile:isoff-on-demand:2011">
      <Period>
        <AdaptationSet mimeType="video/mp4" contentType="video">
          <Representation id="v720" codecs="avc1.42c01f" bandwidth="2000000" width="1280" height="720"><BaseURL>v720.mp4</BaseURL><SegmentBase indexRange="0-99"/></Representation>
          <Representation id="v360" codecs="avc1.42c01e" bandwidth="800000" width="640" height="360"><BaseURL>v360.mp4</BaseURL><SegmentBase indexRange="0-99"/></Representation>
        </AdaptationSet>
        <AdaptationSet mimeType="audio/mp4" contentType="audio" lang="en">
          <Representation id="a-en" bandwidth="128000" audioSamplingRate="48000" codecs="mp4a.40.2"><BaseURL>en.mp4</BaseURL><SegmentBase indexRange="0-99"/></Representation>
        </AdaptationSet>
        <AdaptationSet mimeType="audio/mp4" contentType="audio" lang="hi">
          <Representation id="a-hi" bandwidth="128000" audioSamplingRate="48000" codecs="mp4a.40.2"><BaseURL>hi.mp4</BaseURL><SegmentBase indexRange="0-99"/></Representation>
        </AdaptationSet>
        <AdaptationSet mimeType="text/vtt" contentType="text" lang="en">
          <Representation id="t-en" bandwidth="1000"><BaseURL>en.vtt</BaseURL></Representation>
        </AdaptationSet>
      </Period>
    </MPD>
""".trimIndent()

/**
 * Drops the player's cached decoder lookups and the codec lists Utils gathered for the process
 * (both outlive a test), so the device's decoders as declared now are seen.
 */
fun forgetDecoders() {
    // Clears ExoPlayer's cache of decoder queries, so its next query reads the shadow codec list
    // again.
    MediaCodecUtil.clearDecoderInfoCache()
    // Each named field of the Utils object is set to null by reflection. The names must match
    // Utils' declared fields, or getDeclaredField throws NoSuchFieldException.
    listOf("supportedHdrDecoders", "supportedAudioCodes", "supportedVideoCodes", "supportedHardwareCodecs", "supportedSoftwareCodecs")
        .forEach { name -> Utils::class.java.getDeclaredField(name).apply { isAccessible = true }.set(Utils, null) }
}

/** Registers a decoder on the device (and drops the player's cached decoder lookups). */
fun addDecoder(name: String, format: MediaFormat, video: Boolean, hardware: Boolean = true) {
    val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
    // Only video decoders get a flexible YUV colour format and a Baseline level 4 AVC profile
    // level; audio decoders get a format and nothing more.
    if (video) {
        capabilities.setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
        capabilities.setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply {
            profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline
            level = MediaCodecInfo.CodecProfileLevel.AVCLevel4
        }))
    }
    // Cleared before the codec is added, so the next lookup includes it.
    forgetDecoders()
    // The hardware flag sets hardware-accelerated and software-only as opposites, so a decoder is
    // always exactly one of the two.
    ShadowMediaCodecList.addCodec(
        MediaCodecInfoBuilder.newBuilder().setName(name).setIsHardwareAccelerated(hardware)
            .setIsSoftwareOnly(!hardware)
            .setCapabilities(capabilities.build()).build()
    )
}

