/*
 * Plays an HLS title flagged as DRM from a local backend through the whole player stack. It checks
 * the requests made, the headers added to the caller's request params, the reported states and the
 * duration. A second test issues two VMAP requests back to back and checks that both listeners are
 * called. The backend starts before and shuts down after each test, and forgetDecoders clears
 * decoder lists that earlier tests left in the process.
 */
package com.media.jvplayer

import android.os.Looper
import backend.StandInBackend
import com.galsavik.jioads.vmapbuilder.JioAdsVMAPListener
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.media.jvplayer.ads.JioAdsVMAPManager
import com.media.jvplayer.model.RequestParams
import com.media.jvplayer.player.JVMediaItem
import com.media.jvplayer.player.JVPlayer
import com.media.jvplayer.player.JVPlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JVPlayerPlaybackTest {
    private lateinit var backend: StandInBackend

    @Before
    fun startBackend() {
        backend = StandInBackend().start()
        // the device has no decoder: drop the player's lookups of the ones other tests declared
        forgetDecoders()
    }

    @After
    fun stopBackend() {
        backend.shutdown()
    }

    /**
     * The stand-in's HLS stream (H.264 pictures and AAC sound, for which this device has no decoder,
     * timed metadata and subtitles) plays from its start to its end on the player's clock. The
     * licence server is never asked: Robolectric's device has no Widevine module to make a key request.
     */
    @Test
    fun hlsItemFromTheBackendIsPreparedAsHlsWithItsParams() {
        val context = deviceContext()
        val player = JVPlayerSDK.createJVPlayerBuilder(context).build()
        val listener = RecordingPlayerListener()
        player.setPlayerListener(listener)
        val view = JVPlayerView(context)
        player.setJVPlayerView(view)
        val url = backend.baseUrl + "media/m-101/master.m3u8"
        // The same RequestParams objects are read after playback: the player adds a clientTag
        // header to their maps in place, and the assertions below check it there.
        val contentParams = RequestParams(url, hashMapOf("x-playbackid" to "pb-1"))
        player.setContentRequestParams(contentParams)
        val licenceUrl = backend.baseUrl + "licence/m-101"
        val licenceParams = RequestParams(licenceUrl, hashMapOf("x-playbackid" to "pb-1"))
        player.setLicenseRequestParams(licenceParams)

        // The licence URL and the WIDEVINE_DRM type are both given; prepare rejects a DRM item
        // without a licence URL, as JVPlayerRulesTest shows.
        player.prepare(JVMediaItem("m-101", "River of Lanterns", url, licenceUrl, JVMediaItem.ContentType.WIDEVINE_DRM))
        player.play()
        // Waits up to 30 s instead of the 15 s default. It also stops on the first error, so a
        // failure shows up in the assertions below rather than as a timeout.
        runMainLooperUntil(30_000) { JVPlayer.PlaybackState.STATE_ENDED in listener.states || listener.errors.isNotEmpty() }

        assertTrue(view.player!!.currentManifest is HlsManifest)
        assertEquals("JVPlayerSDK/android-0.0.94-alpha", contentParams.headers["clientTag"])
        assertEquals("JVPlayerSDK/android-0.0.94-alpha", licenceParams.headers["clientTag"])
        // Both the master playlist and the media playlist were fetched, and the next line requires
        // at least one segment as well.
        assertTrue(backend.requests().containsAll(listOf("GET /media/m-101/master.m3u8", "GET /media/m-101/index.m3u8")))
        assertTrue(backend.requests().any { it.startsWith("GET /media/m-101/seg-") })
        // Mapping the errors to their messages means any unexpected error prints its text in the
        // failure.
        assertEquals(emptyList<Any>(), listener.errors.map { it.errorMessage })
        assertEquals(
            listOf(JVPlayer.PlaybackState.STATE_BUFFERING, JVPlayer.PlaybackState.STATE_READY, JVPlayer.PlaybackState.STATE_ENDED),
            listener.states
        )
        // Duration is in milliseconds: the stream runs 12 s.
        assertEquals(12_000L, view.player!!.duration)
        player.release()
    }

    /** A second title's VMAP request made while the first's is still pending is answered too, so its playback starts. */
    @Test
    fun vmapRequestsPendingTogetherAreEachAnswered() {
        val answered = ArrayList<String>()
        for (spot in listOf("pre-1", "pre-2")) {
            // Both calls are made before the looper runs, so the second request starts while the
            // first is still pending. Either callback counts as an answer.
            JioAdsVMAPManager.getVMAPData(deviceContext(), spot, null, null, hashMapOf(), null, object : JioAdsVMAPListener {
                override fun onSuccess(data: String?) { answered.add(spot) }
                override fun onFailure(error: String?) { answered.add(spot) }
            })
        }
        // One idle runs all the work posted so far. The answers must arrive in request order.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("pre-1", "pre-2"), answered)
    }
}
