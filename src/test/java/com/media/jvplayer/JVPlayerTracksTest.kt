package com.media.jvplayer

import android.media.MediaCodecInfo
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
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList

@RunWith(RobolectricTestRunner::class)
class JVPlayerTracksTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val manifest = """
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

    private fun addDecoder(name: String, format: MediaFormat, video: Boolean) {
        val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
        if (video) {
            capabilities.setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
            capabilities.setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply {
                profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline
                level = MediaCodecInfo.CodecProfileLevel.AVCLevel4
            }))
        }
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName(name).setIsHardwareAccelerated(true)
                .setCapabilities(capabilities.build()).build()
        )
    }

    @Test
    fun reportsQualityAudioAndSubtitleListsAndAppliesAChoice() {
        addDecoder("c2.vendor.avc.decoder", MediaFormat.createVideoFormat("video/avc", 1920, 1080), true)
        addDecoder("c2.vendor.aac.decoder", MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2), false)
        val mpd = File(folder.root, "stream.mpd").apply { writeText(manifest) }
        val context = deviceContext()
        val player = JVPlayerSDK.createJVPlayerBuilder(context).build()
        val listener = RecordingPlayerListener()
        player.setPlayerListener(listener)
        val view = JVPlayerView(context)
        player.setJVPlayerView(view)

        player.prepare(JVMediaItem("2", "tracks", "file://${mpd.absolutePath}"))
        runMainLooperUntil { listener.tracks.isNotEmpty() }

        val tracks = listener.tracks.last()
        assertEquals(listOf("v720", "v360"), tracks.videoTracks.map { it.id })
        assertEquals(listOf("en", "hi"), tracks.audioTracks.map { it.language })
        assertEquals(listOf("t-en"), tracks.subtitleTracks.map { it.id })
        assertEquals(player.getAudioTracks()!!.map { it.id }, tracks.audioTracks.map { it.id })

        player.setAudioTrack(tracks.audioTracks[1])
        player.setSubtitleTrack(tracks.subtitleTracks[0])
        val parameters = (view.player as ExoPlayer).trackSelectionParameters
        val audioChoice = parameters.overrides.values.single { it.type == C.TRACK_TYPE_AUDIO }
        assertEquals("a-hi", audioChoice.mediaTrackGroup.getFormat(audioChoice.trackIndices[0]).id)
        assertTrue(parameters.overrides.values.any { it.type == C.TRACK_TYPE_TEXT })
        assertFalse(player.isSubtitlesDisabled())
        player.disableSubtitles()
        assertTrue(player.isSubtitlesDisabled())
        player.release()
    }
}
