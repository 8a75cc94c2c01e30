/*
 * Robolectric tests pin down several ad SDK behaviours: how tracking-URL macros are filled, when a
 * CDN error log is sent, how the cohort id is fetched, how caching follows Cache-Control, how
 * player failures are reported, and that a cancelled request stays silent. Network-bound tests use
 * either a MockWebServer or the process-wide https handler in the companion object. That handler
 * records each https URL opened and then fails the connection. Asynchronous results are awaited by
 * polling against a deadline, and the Robolectric main looper is idled wherever callbacks may be
 * posted to it.
 */
package com.galsavik.jioads

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Looper
import android.widget.FrameLayout
import com.galsavik.jioads.cdnlogging.CdnErrorLogger
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.cdnlogging.ErrorFlags
import com.galsavik.jioads.adinterfaces.AdCompletionListener
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAdViewListener
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.cohort.CohortFetcher
import com.galsavik.jioads.controller.AdManager
import com.galsavik.jioads.controller.JioVastAdController
import com.galsavik.jioads.interstitial.InterstitialAd
import com.galsavik.jioads.network.FileCacheDownloader
import com.galsavik.jioads.network.NetworkTask
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.screensaver.AdMediaItem
import com.galsavik.jioads.screensaver.AdVideoPlayer
import com.galsavik.jioads.tracker.util.Utils
import com.google.android.exoplayer2.Player
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.io.IOException
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SdkRulesTest {

    /**
     * A getter rather than a stored value, so each use returns the application Robolectric has set
     * up for the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun trackingUrlMacrosAreFilledEncodedOrEmptied() {
        val url = Utils.replaceMacros(
            context, "https://t.test/i?c=[ccb]&a=[ifa]&u=[ua]&d=[uid]&o=[osv]&m=[cmd]",
            "c c", null, null, "ad/1", "UA 1", null, null, null, null, "spot", "app",
            mapOf("k" to "v w")
        )
        // The expected URL fixes the rules. "c c" becomes c+c and "ad/1" becomes ad%2F1, so values
        // are form-encoded. The [uid] macro, with no value given, is emptied. [osv] takes the
        // platform release as it is. The map entry is written as md_k=v+w, so only the value is
        // encoded.
        assertEquals(
            "https://t.test/i?c=c+c&a=ad%2F1&u=UA+1&d=&o=${Build.VERSION.RELEASE}&m=md_k=v+w", url
        )
    }

    @Test
    fun cdnErrorLogOfTheAppOffItsOwnDevicesGoesToTheAtvUrlWhenItsSeverityIsEnabled() {
        // The active network is given a Wi-Fi transport before the logger is called.
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val request = CdnErrorRequest().apply {
            errorCode = "E1"
            adUnitId = "spot1"
            severity = CdnErrorRequest.Severity.LOW
        }

        // Both calls send the same LOW-severity request. The first enables only high severity and
        // the second only low, so the single URL asserted below must come from the second call.
        CdnErrorLogger.syncError2(context, request, ErrorFlags().apply { highEnabled = true }, false, false)
        CdnErrorLogger.syncError2(context, request, ErrorFlags().apply { lowEnabled = true }, false, false)

        // Waits up to five seconds for the first opening.
        val deadline = System.currentTimeMillis() + 5000
        while (opened.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The extra 200 ms gives a second, unexpected send time to show up before the count is
        // checked.
        Thread.sleep(200)
        assertEquals(1, opened.size)
        // The log goes to a fixed error-log prefix, and its query carries the error code and the
        // ad unit id.
        assertTrue(opened[0], opened[0].startsWith("https://errorlog.example/an/com.example.media.stb.ondemand.atv/err.gif?"))
        assertTrue(opened[0].contains("E1") && opened[0].contains("spot1"))
    }

    @Test
    fun cohortIdComesFromTheFirstPacingUrlThatAnswersOne() {
        val server = MockWebServer()
        // The first pacing URL answers a plain body with no gp_id and the second answers JSON with
        // one. The expected id g7 shows the fetcher moves on to the next URL when an answer has no
        // id.
        server.enqueue(MockResponse().setBody("defaultCGI"))
        server.enqueue(MockResponse().setBody("""{"gp_id":"g7"}"""))
        server.start()
        try {
            // The advertising id stored here is sent as the i parameter, as the request-path
            // checks below show.
            context.getSharedPreferences("ads_tracker_pref", 0).edit().putString("adID", "ifa1").commit()
            // The config lists the two pacing URLs in order and carries version "2", which is
            // stored as cgi_ver. It is saved under a key built from the package name.
            val config = """{"config":{"ssai":{"vr":"2","pacing":{"urls":["${server.url("/p1")}","${server.url("/p2")}"]},""" +
                """"ue":{"urls":["${server.url("/ue")}"]}}}}"""
            context.getSharedPreferences("master_config_pref", 0).edit()
                .putString("master_config_${context.packageName}", config).commit()

            CohortFetcher(context, false, null).fetchCohort()

            val prefs = context.getSharedPreferences("common_prefs", 0)
            val deadline = System.currentTimeMillis() + 5000
            // cgi_ver is the value polled for, so it serves as the signal that the fetch has
            // finished.
            while (prefs.getString("cgi_ver", null) == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertEquals("g7", prefs.getString("cgi_id", null))
            assertEquals("2", prefs.getString("cgi_ver", null))
            assertTrue(server.takeRequest().path!!.startsWith("/p1?i=ifa1&ccb="))
            assertTrue(server.takeRequest().path!!.startsWith("/p2?i=ifa1&ccb="))
            // Exactly two requests means the ue URL is not called once an id is found, and no uid
            // is stored.
            assertEquals(2, server.requestCount)
            assertNull(prefs.getString("uid", null))
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun mediaThatMustNotBeCachedIsStillReportedToTheCaller() {
        // With no-cache, the "video" key is still reported, but its data is null instead of a
        // cached file.
        val responses = cacheVideo("no-cache")
        assertEquals(setOf("video"), responses?.keys)
        assertNull(responses!!["video"]!!.getData())
    }

    @Test
    fun mediaWithMaxAgeBeforeAnotherDirectiveIsCached() {
        // The reported data is the cached file's path, then "#", then the ad id. This shows
        // max-age is honoured even when another directive follows it.
        val data = cacheVideo("max-age=3600, public")?.get("video")?.getData() as String?
        assertEquals(true, data?.endsWith("#ad1"))
        assertTrue(File(data!!.substringBefore("#")).exists())
    }

    /**
     * Downloads the single "video" entry served with the given Cache-Control header. Returns the
     * callback's map, or null if no callback comes within five seconds.
     */
    private fun cacheVideo(cacheControl: String): Map<String, FileCacheDownloader.CacheResult>? {
        val server = MockWebServer()
        server.enqueue(MockResponse().setHeader("Cache-Control", cacheControl).setBody("v"))
        server.start()
        try {
            var responses: Map<String, FileCacheDownloader.CacheResult>? = null
            FileCacheDownloader(
                context, mapOf("video" to server.url("/ad.mp4").toString()), "ad1", "JioVideo", true,
                JioAds.MediaType.VIDEO, object : FileCacheDownloader.ResponseCallback {
                    override fun onResponsesReceived(result: Map<String, FileCacheDownloader.CacheResult>?) {
                        responses = result
                    }
                }, false, null
            ).start()

            val deadline = System.currentTimeMillis() + 5000
            // The main looper is idled on each turn in case the downloader posts its callback
            // there.
            while (responses == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            return responses
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun aPlayerErrorWhileAVideoInterstitialPreparesIsReportedAsALoadFailure() {
        var failure: JioAdError? = null
        // The listener below records only the load failure; the other callbacks are left empty.
        val adView = object : JioAdView(context, "spot1", JioAdView.AD_TYPE.INTERSTITIAL) {
            override fun getMediaTimeout(): Int = 30
        }
        adView.setAdListener(object : JioAdListener() {
            override fun onAdPrepared(jioAdView: JioAdView?) {}
            override fun onAdRender(jioAdView: JioAdView?) {}
            override fun onAdMediaEnd(jioAdView: JioAdView?) {}
            override fun onAdClosed(jioAdView: JioAdView?, isVideoCompleted: Boolean, isEligibleForReward: Boolean) {}
            override fun onAdFailedToLoad(jioAdView: JioAdView?, jioAdError: JioAdError?) { failure = jioAdError }
        })
        val listener = JioAdViewListener(adView, adView.adViewController)
        val ad = InterstitialAd(
            context, "spot1", InterstitialAd.InterstitialType.VIDEO, adView.adViewController, listener,
            JioVastAdController(listener), arrayListOf(arrayOf<Any?>("ad1")), 0L, null
        )
        ad.setJioAdView(adView)
        ad.showWithLayouts(-1, -1)
        // The shared instream renderer is pointed at a file that does not exist, so preparing the
        // video must fail.
        AdManager.getInstance()!!.instreamAdRenderer!!.setVideoURI("file:///missing.mp4")
        shadowOf(Looper.getMainLooper()).idle()
        // The preparation failure reaches the listener as a load failure with
        // ERROR_PLAYER_PREPARATION_FAILED.
        assertEquals(JioAdError.JioAdErrorType.ERROR_PLAYER_PREPARATION_FAILED, failure?.errorType)
    }

    @Test
    fun anOfflineVideoThatCannotBePlayedEndsPlaybackAndIsReported() {
        // The file has an mp4 name but holds text, so the player cannot read it as media.
        val file = File(context.filesDir, "corrupt.mp4").apply { writeText("not a video") }
        val states = ArrayList<Int>()
        val player = AdVideoPlayer(
            context, FrameLayout(context), object : AdVideoPlayer.StateListener {
                override fun onStateChanged(state: Int) { states.add(state) }
            }, JioAdView(context, "spot1", JioAdView.AD_TYPE.INSTREAM_VIDEO), android.R.layout.simple_list_item_1
        )
        player.initializePlayer(arrayListOf(AdMediaItem(file.path, "{}", "spot1", "m1", null)), object : AdCompletionListener {
            override fun onAdCompleted(jioAdView: JioAdView) {}
            override fun onAdChange(mediaObject: String) {}
        })

        val deadline = System.currentTimeMillis() + 5000
        while (states.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // Exactly one state, STATE_IDLE, is reported, and the player reference is null afterwards.
        assertEquals(listOf(Player.STATE_IDLE), states)
        assertNull(player.getPlayer())
    }

    @Test
    fun aCancelledRequestReportsNothing() {
        val server = MockWebServer()
        // The 300 ms body delay keeps the response in flight while the task is cancelled.
        server.enqueue(MockResponse().setBody("ad").setBodyDelay(300, TimeUnit.MILLISECONDS))
        server.start()
        try {
            var called = false
            val task = NetworkTask(0, null, null, 5, object : NetworkTaskListener {
                override fun onError(responseCode: Int, error: Any?) { called = true }
                override fun onSuccess(response: String?, headers: Map<String, String>?) { called = true }
            })
            task.execute(server.url("/ad").toString())
            // Waiting for the server to receive the request makes the cancel happen mid-request,
            // not before it starts.
            server.takeRequest(5, TimeUnit.SECONDS)
            task.cancel(true)

            // The 1.5 s window is well past the 300 ms delay, so a late success or error callback
            // would be seen.
            val deadline = System.currentTimeMillis() + 1500
            while (!called && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertFalse(called)
        } finally {
            server.shutdown()
        }
    }

    companion object {
        /** https URLs the SDK opened; none leaves the machine. */
        private val opened = CopyOnWriteArrayList<String>()

        /**
         * Runs once, when the companion is first initialised. URL.setURLStreamHandlerFactory may
         * be set only once per JVM and throws an Error on a second call.
         */
        init {
            // Returning null for other protocols keeps the default handler. Every https connection
            // is recorded, then fails with an IOException.
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL): URLConnection {
                        opened.add(u.toString())
                        throw IOException("offline")
                    }
                }
            }
        }
    }
}
