package com.galsavik.jioads

import android.os.Looper
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JioAdViewRequestTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        JioAds.getInstance().init(context)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun instreamAdViewRequestsItsSpotAndReportsNoFill() {
        server.enqueue(MockResponse().setResponseCode(200).setBody(""))
        val domain = server.url("/").toString().removeSuffix("/")
        context.getSharedPreferences("master_config_pref", 0).edit().putString(
            "master_config_${context.packageName}",
            """{"config":{"adspots":{"spot1":{"domains":[{"name":"$domain","method":1}]}}}}"""
        ).commit()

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
        adView.enableMediaCaching(JioAds.MediaType.ALL)
        adView.cacheAd()

        val request = server.takeRequest()
        val deadline = System.currentTimeMillis() + 5000
        while (failure == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("/delivery/api.php?", request.path)
        assertTrue(request.body.readUtf8().contains("asi=spot1"))
        assertEquals(JioAdError.JioAdErrorType.ERROR_NOFILL, failure?.errorType)
        assertEquals(JioAdView.AdState.FAILED, adView.adState)
    }
}
