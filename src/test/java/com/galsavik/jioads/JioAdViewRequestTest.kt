/*
 * Checks that caching an instream ad against the backend from setUp sends exactly one delivery
 * request and ends in a no-fill failure. setUp starts the backend before SDK init, and tearDown
 * shuts it down. The test writes the master config into shared preferences before it creates the
 * ad view. It then pumps the main looper until the listener reports a failure or five seconds
 * pass.
 */
package com.galsavik.jioads

import android.os.Looper
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import backend.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JioAdViewRequestTest {

    /**
     * A getter, so each use asks Robolectric for the current test application.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        JioAds.getInstance().init(context)
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun instreamAdViewRequestsItsSpotAndReportsNoFill() {
        val domain = backend.baseUrl.removeSuffix("/")
        // The key combines master_config_ with the package name. commit writes synchronously, so
        // the spot config is stored before the ad view reads it.
        context.getSharedPreferences("master_config_pref", 0).edit().putString(
            "master_config_${context.packageName}",
            """{"config":{"adspots":{"spot1":{"domains":[{"name":"$domain","method":1}]}}}}"""
        ).commit()

        // Written by the listener and polled by the loop below.
        var failure: JioAdError? = null
        val adView = JioAdView(context, "spot1", JioAdView.AD_TYPE.INSTREAM_VIDEO)
        adView.setAdListener(object : JioAdListener() {
            override fun onAdPrepared(jioAdView: JioAdView?) {}
            override fun onAdRender(jioAdView: JioAdView?) {}
            override fun onAdMediaEnd(jioAdView: JioAdView?) {}
            override fun onAdClosed(jioAdView: JioAdView?, isVideoCompleted: Boolean, isEligibleForReward: Boolean) {}
            override fun onAdFailedToLoad(jioAdView: JioAdView?, jioAdError: JioAdError?) {
                failure = jioAdError
            }
        })
        // All media types are enabled for caching before cacheAd starts the request.
        adView.enableMediaCaching(JioAds.MediaType.ALL)
        adView.cacheAd()

        // Waits up to 5000 ms. Each round runs pending main-looper tasks, so callbacks posted to
        // the main thread are delivered, then sleeps 20 ms to let background work progress.
        val deadline = System.currentTimeMillis() + 5000
        while (failure == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The list must hold only this one POST, so no other request was made.
        assertEquals(listOf("POST /delivery/api.php?"), backend.requests())
        // The failure must be a no-fill with its description, and the view must be left in FAILED.
        assertEquals(JioAdError.JioAdErrorType.ERROR_NOFILL, failure?.errorType)
        assertEquals("No Ad in Inventory", failure?.errorDescription)
        assertEquals(JioAdView.AdState.FAILED, adView.adState)
    }
}
