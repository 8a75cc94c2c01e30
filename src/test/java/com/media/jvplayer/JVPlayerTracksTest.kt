/*
 * Prepares the two-quality DASH manifest from a temp file, with AVC and AAC decoders declared. It
 * then checks the JVTracks the listener receives, and that choosing an audio track and a subtitle
 * track becomes overrides in ExoPlayer's track selection parameters. The last JVTracks reported is
 * the one used, because the listener can be called more than once.
 */
package com.media.jvplayer

import android.media.MediaFormat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.media.jvplayer.player.JVMediaItem
import com.media.jvplayer.player.JVPlayerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JVPlayerTracksTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun reportsQualityAudioAndSubtitleListsAndAppliesAChoice() {
        // Both decoders are declared before the player is built. Without the AAC one, the audio
        // adaptation sets would have no decoder on this device.
        addDecoder("c2.vendor.avc.decoder", MediaFormat.createVideoFormat("video/avc", 1920, 1080), true)
        addDecoder("c2.vendor.aac.decoder", MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2), false)
        val mpd = File(folder.root, "stream.mpd").apply { writeText(TWO_QUALITY_MPD) }
        val context = deviceContext()
        val player = JVPlayerSDK.createJVPlayerBuilder(context).build()
        val listener = RecordingPlayerListener()
        player.setPlayerListener(listener)
        val view = JVPlayerView(context)
        player.setJVPlayerView(view)

        player.prepare(JVMediaItem("2", "tracks", "file://${mpd.absolutePath}"))
        runMainLooperUntil { listener.tracks.isNotEmpty() }

        val tracks = listener.tracks.last()
        // Both qualities are listed, because no ABR settings limit them and the declared decoder
        // covers 1280x720.
        assertEquals(listOf("v720", "v360"), tracks.videoTracks.map { it.id })
        // There is one audio track per audio adaptation set, told apart by the set's lang
        // attribute.
        assertEquals(listOf("en", "hi"), tracks.audioTracks.map { it.language })
        assertEquals(listOf("t-en"), tracks.subtitleTracks.map { it.id })
        // getAudioTracks must report the same ids, in the same order, as the listener received.
        assertEquals(player.getAudioTracks()!!.map { it.id }, tracks.audioTracks.map { it.id })

        // Index 1 is the hi track, given the order asserted above.
        player.setAudioTrack(tracks.audioTracks[1])
        player.setSubtitleTrack(tracks.subtitleTracks[0])
        val parameters = (view.player as ExoPlayer).trackSelectionParameters
        // single fails unless there is exactly one audio override. Its chosen format's id traces
        // back to the a-hi representation.
        val audioChoice = parameters.overrides.values.single { it.type == C.TRACK_TYPE_AUDIO }
        assertEquals("a-hi", audioChoice.mediaTrackGroup.getFormat(audioChoice.trackIndices[0]).id)
        assertTrue(parameters.overrides.values.any { it.type == C.TRACK_TYPE_TEXT })
        // Selecting a subtitle track leaves subtitles enabled until disableSubtitles is called.
        assertFalse(player.isSubtitlesDisabled())
        player.disableSubtitles()
        assertTrue(player.isSubtitlesDisabled())
        player.release()
    }
}
