/*
 * Drives a banner ad through its controller against a local backend that is started before and
 * shut down after each test. The ad SDK's master config is written into shared preferences so that
 * spot banner1 is served from that backend. The test then runs the main looper until the listener
 * reports a failure. Finally it checks the single request the backend saw and that the container
 * ends up hidden.
 */
package com.media.jvbannerad

import android.view.View
import android.widget.FrameLayout
import backend.StandInBackend
import com.media.jvbannerad.ads.AdType
import com.media.jvbannerad.ads.JioAdDetails
import com.media.jvbannerad.ads.JioBannerAdController
import com.media.jvbannerad.ads.JioBannerAdListener
import com.media.jvplayer.deviceContext
import com.media.jvplayer.runMainLooperUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JVBannerAdTest {
    private val backend = StandInBackend()

    @Before
    fun startBackend() {
        backend.start()
    }

    @After
    fun stopBackend() {
        backend.shutdown()
    }

    @Test
    fun bannerAdRunsToTheAdStandInsNoFill() {
        val context = deviceContext()
        // The ads SDK's master config: the spot is served from the stand-in backend.
        context.getSharedPreferences("master_config_pref", 0).edit().putString(
            "master_config_${context.packageName}",
            """{"config":{"adspots":{"banner1":{"domains":[{"name":"${backend.baseUrl.removeSuffix("/")}","method":1}]}}}}"""
        ).commit()
        JVBannerAd.initialize(context)
        val failures = ArrayList<String>()
        val container = FrameLayout(context)
        // The controller asks for the single size 320x50 on spot banner1, the spot named in the
        // config above.
        val controller = JioBannerAdController(context, "banner1", AdType.AD_BANNER, listOf("320x50"))
        controller.setBannerAdLayout(container)
        controller.setJVAdsListener(object : JioBannerAdListener {
            override fun onAdLoaded(adDetails: JioAdDetails) {}
            override fun onAdRender(adDetails: JioAdDetails) {}
            override fun onAdClicked(adDetails: JioAdDetails) {}
            override fun onAdFailed(adDetails: JioAdDetails, errorCode: String, errorDescription: String) {
                failures.add(adDetails.adSpotId)
            }
        })

        controller.createAd()
        // Waits until onAdFailed has been called. It fails with "timed out" after the default 15
        // s.
        runMainLooperUntil { failures.isNotEmpty() }

        assertEquals(listOf("banner1"), failures)
        // Exactly one request reached the backend, the POST to the delivery path, so the failure
        // followed that one response.
        assertEquals(listOf("POST /delivery/api.php?"), backend.requests())
        // On failure the ad layout container is set to GONE rather than left showing.
        assertEquals(View.GONE, container.visibility)
    }
}
