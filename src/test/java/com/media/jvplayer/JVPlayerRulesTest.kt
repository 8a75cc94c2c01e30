/*
 * Robolectric tests cover the rules of the JVPlayer SDK. They check the calls and items the player
 * refuses and their error codes, and how ExoPlayer exceptions map to JVPlayerError codes and
 * types. They also check that the error policy decides retries (counted at StandInBackend), how
 * ABR settings reach ExoPlayer's track selection parameters, what the codec and HDR lists are for
 * shadowed decoders and display, and which environment key the Mux session uses. Most tests build
 * a fresh player from JVPlayerSDK's builder and release it at the end.
 */
package com.media.jvplayer

import android.media.MediaFormat
import android.view.Display
import backend.StandInBackend
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoTimeoutException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.media.jvplayer.analytics.AnalyticsProvider
import com.media.jvplayer.analytics.JVPlayerAnalytics
import com.media.jvplayer.analytics.VideoanalyticsMetaData
import com.media.jvplayer.error.JVPlayerError
import com.media.jvplayer.error.toPlayerError
import com.media.jvplayer.model.ABRSettings
import com.media.jvplayer.model.ErrorPolicy
import com.media.jvplayer.player.JVMediaItem
import com.media.jvplayer.player.JVPlayerView
import com.media.jvplayer.utils.Utils
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowDisplayManager

@RunWith(RobolectricTestRunner::class)
class JVPlayerRulesTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Runs the block and returns the code of the JVPlayerError it throws. Any other exception
     * escapes and fails the test, and a block that throws nothing reaches fail.
     */
    private fun errorCodeOf(block: () -> Unit): JVPlayerError.Code {
        try {
            block()
        } catch (e: JVPlayerError) {
            return e.errorCode
        }
        fail("no JVPlayerError")
        // fail always throws, but it is declared as returning normally, so this throw is needed to
        // satisfy the return type.
        throw AssertionError()
    }

    @Test
    fun itemsAndCallsThePlayerRefuses() {
        val player = JVPlayerSDK.createJVPlayerBuilder(deviceContext()).build()
        // All four checks run on one player. Each refused call leaves it able to answer the next
        // one with its own code.
        assertEquals(JVPlayerError.Code.REQUIRE_URL_ERROR_CODE, errorCodeOf { player.prepare(JVMediaItem("1", "t", "")) })
        val widevineWithoutLicence = JVMediaItem("1", "t", "http://127.0.0.1:1/a.mpd", drmScheme = JVMediaItem.ContentType.WIDEVINE_DRM)
        assertEquals(JVPlayerError.Code.REQUIRE_DRM_LICENCE_URL_ERROR_CODE, errorCodeOf { player.prepare(widevineWithoutLicence) })
        assertEquals(JVPlayerError.Code.PLAYER_VIEW_NOT_SET_ERROR_CODE, errorCodeOf { player.play() })
        assertEquals(JVPlayerError.Code.INVALID_PLAYBACK_SPEED, errorCodeOf { player.setPlaybackSpeed(0f) })
        player.release()
    }

    @Test
    fun errorMapperBranches() {
        val dataSpec = DataSpec.Builder().setUri("http://127.0.0.1/a").build()
        // An HTTP 404 from a data source maps to INVALID_RESPONSE_ERROR_CODE and is typed as
        // Network.
        val http404 = HttpDataSource.InvalidResponseCodeException(404, null, null, emptyMap(), dataSpec, ByteArray(0))
        assertEquals(JVPlayerError.Code.INVALID_RESPONSE_ERROR_CODE, http404.toPlayerError().errorCode)
        assertEquals(JVPlayerError.ExceptionType.Network, http404.toPlayerError().type)
        val behindLive = ExoPlaybackException.createForSource(BehindLiveWindowException(), PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW)
        assertEquals(JVPlayerError.Code.BEHIND_LIVE_WINDOW, behindLive.toPlayerError().errorCode)
        // A renderer error with a decoding-failure code maps to RENDERER_ERROR_CODE.
        val renderer = ExoPlaybackException.createForRenderer(
            IllegalStateException(), "video", 0, Format.Builder().build(), C.FORMAT_HANDLED, false,
            PlaybackException.ERROR_CODE_DECODING_FAILED
        )
        assertEquals(JVPlayerError.Code.RENDERER_ERROR_CODE, renderer.toPlayerError().errorCode)
        assertEquals(JVPlayerError.Code.TIMEOUT_ERROR_CODE, ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE).toPlayerError().errorCode)
        // An exception matching none of the branches maps to UNKNOWN_CODE.
        assertEquals(JVPlayerError.Code.UNKNOWN_CODE, IllegalStateException("x").toPlayerError().errorCode)
    }

    /** Only the HTTP codes the error policy lists are retried, as often as it says. */
    @Test
    fun retryPolicyFollowsTheListedErrorCodes() {
        val backend = StandInBackend().start()
        try {
            // Builds a new player for each policy and waits for its first reported error. It then
            // counts the GET requests StandInBackend logged for that path.
            fun requestsFor(policy: ErrorPolicy, path: String): Int {
                val player = JVPlayerSDK.createJVPlayerBuilder(deviceContext()).build()
                val listener = RecordingPlayerListener()
                player.setPlayerListener(listener)
                player.setErrorPolicy(policy)
                player.prepare(JVMediaItem("m-101", "t", backend.baseUrl + path))
                runMainLooperUntil { listener.errors.isNotEmpty() }
                player.release()
                return backend.requests().count { it == "GET /$path" }
            }
            // A policy allowing 2 retries for the code the first path answers with gives the first
            // request plus two retries, 3 in all. A policy listing only 503 makes one request.
            assertEquals(3, requestsFor(ErrorPolicy(2, 10L, listOf(404)), "media/m-101/retried.mp4"))
            assertEquals(1, requestsFor(ErrorPolicy(2, 10L, listOf(503)), "media/m-101/not-retried.mp4"))
        } finally {
            backend.shutdown()
        }
    }

    /** ABR settings from the config shape the track selector and the quality list. */
    @Test
    fun abrSettingsLimitTrackSelectionAndQualityList() {
        // A hardware AVC decoder up to 1920x1080 is registered so the manifest's video can be
        // selected.
        addDecoder("c2.vendor.avc.decoder", MediaFormat.createVideoFormat("video/avc", 1920, 1080), true)
        val mpd = File(folder.root, "stream.mpd").apply { writeText(TWO_QUALITY_MPD) }
        val context = deviceContext()
        val player = JVPlayerSDK.createJVPlayerBuilder(context).build()
        val listener = RecordingPlayerListener()
        player.setPlayerListener(listener)
        val view = JVPlayerView(context)
        player.setJVPlayerView(view)
        // The general maximum is 1,000,000, but 900,000 is set for auto mode, and size is capped
        // at 1280x720.
        player.setAbrSettings(
            ABRSettings().setMinVideoBitrate(500_000).setMaxVideoBitrate(1_000_000)
                .setMaxVideoBitrateForAutoMode(900_000).setMaxVideoSize(1280, 720)
        )

        player.prepare(JVMediaItem("2", "abr", "file://${mpd.absolutePath}"))
        runMainLooperUntil { listener.tracks.isNotEmpty() }

        val parameters = (view.player as ExoPlayer).trackSelectionParameters
        // The selector receives the auto-mode cap of 900,000 as its maximum bitrate, not the
        // general maximum of 1,000,000.
        assertEquals(500_000, parameters.minVideoBitrate)
        assertEquals(900_000, parameters.maxVideoBitrate)
        assertEquals(1280, parameters.maxVideoWidth)
        // Of the manifest's two qualities, only the one with id v360 is left in the reported track
        // list.
        assertEquals(listOf("v360"), listener.tracks.last().videoTracks.map { it.id })
        // With the SD flag, the width limit becomes 1279, one below 1280, so 1280-wide video is
        // excluded.
        player.setAbrSettings(ABRSettings().setMaxVideoSizeSd(true))
        assertEquals(1279, (view.player as ExoPlayer).trackSelectionParameters.maxVideoWidth)
        player.release()
    }

    /** The codec and HDR lists the SDK gathers (at initialize) and the decoder checks on them. */
    @Test
    fun codecAndHdrCapabilities() {
        // A hardware HEVC decoder up to 3840x2160 and a software AAC decoder are the only decoders
        // registered.
        addDecoder("c2.vendor.hevc.decoder", MediaFormat.createVideoFormat("video/hevc", 3840, 2160), true)
        addDecoder("c2.android.aac.decoder", MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2), false, hardware = false)
        val context = deviceContext()
        val hdrTypes = intArrayOf(Display.HdrCapabilities.HDR_TYPE_HDR10, Display.HdrCapabilities.HDR_TYPE_HLG)
        val display = ShadowDisplay.getDefaultDisplay()
        // The display reports HDR10 and HLG, and the mode set below lists the same two types.
        shadowOf(display).setDisplayHdrCapabilities(Display.DEFAULT_DISPLAY, 1000f, 500f, 0.1f, *hdrTypes)
        val mode = display.mode
        ShadowDisplayManager.setSupportedModes(
            Display.DEFAULT_DISPLAY,
            Display.Mode(mode.modeId, mode.physicalWidth, mode.physicalHeight, mode.refreshRate, floatArrayOf(), hdrTypes)
        )

        assertEquals(listOf("c2.vendor.hevc.decoder"), Utils.getSupportedVideoCodes())
        assertEquals(listOf("c2.android.aac.decoder"), Utils.getSupportedAudioCodes())
        assertTrue(Utils.isHardwareHevcSupported())
        // The AAC decoder is registered as software, so hasDecoder finds it only when its third
        // argument is true.
        assertFalse(Utils.hasDecoder("audio/mp4a-latm", true, false))
        assertTrue(Utils.hasDecoder("audio/mp4a-latm", true, true))
        // A codec string, not a MIME type, is matched here against the hardware HEVC decoder.
        assertTrue(Utils.hasDecoder("hvc1.1.6.L150.90", false, false))
        // The HDR names come back in the order the display reports its types.
        assertEquals(listOf("HDR10", "HLG"), Utils.getSupportedHdrDecoders(context))
    }

    /** The environment key given to initializeAllPlugins is the one the Mux session records with. */
    @Test
    fun muxSessionUsesTheEnvironmentKeyPassedIn() {
        val context = deviceContext()
        AnalyticsProvider.initializeAllPlugins("env-1", context, JVPlayerAnalytics().apply { pluginList = listOf("mux") })
        val exoPlayer = ExoPlayer.Builder(context).build()
        AnalyticsProvider.startPlayerSession(exoPlayer, null, VideoanalyticsMetaData())

        // Private fields are read by reflection. If either field is renamed, getDeclaredField
        // throws and the test fails.
        val manager = AnalyticsProvider::class.java.getDeclaredField("muxManager").apply { isAccessible = true }.get(AnalyticsProvider)!!
        val mux = manager.javaClass.getDeclaredField("muxStatsExoPlayer").apply { isAccessible = true }.get(manager) as MuxStatsExoPlayer?
        assertEquals("env-1", mux?.environmentKey)
        // AnalyticsProvider is a Kotlin object, so its plugins are released to keep them from
        // outliving this test.
        AnalyticsProvider.releaseAllPlugins()
        exoPlayer.release()
    }
}
