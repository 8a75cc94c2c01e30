/*
 * Tests MediaFileSelector in two ways: picking one playable file from a list of MediaFile objects,
 * and building rows of qualified ads from a list of VastAd objects. The file and ad helpers build
 * the model objects through their setters. The device helper sets the shadowed network transport
 * and UI mode, which the selector reads through the Context it is given to cap the bitrate. Each
 * test makes its own selector, so ads stored by setVastAds never carry over between tests.
 */
package com.galsavik.jioads.instreamads.vastparser.model

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class MediaFileSelectorTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Builds an mp4 progressive file unless told otherwise; bitrate and minBitrate stay null when
     * not given, which models files that carry no bitrate attributes.
     */
    private fun file(url: String, mime: String = "video/mp4", delivery: String = "progressive",
                     bitrate: String? = null, minBitrate: String? = null) = MediaFile().apply {
        setUrl(url); setMimeType(mime); setDelivery(delivery); setBitrate(bitrate); setMinBitrate(minBitrate)
    }

    /**
     * Wraps the files in one Creative inside the linear AdCreative. With tracked set, it adds a
     * single start tracking event whose URL ends in the ad id, so each ad's events differ.
     */
    private fun ad(id: String, vararg files: MediaFile, tracked: Boolean = false) = VastAd().apply {
        setAdId(id)
        setLinearAd(AdCreative().apply {
            setCreatives(listOf(Creative().apply { setCreativeDetail(CreativeDetail().apply { setMediaFiles(files.toList()) }) }))
            if (tracked) setTrackingEvents(listOf(VastTrackingEvent("start", "https://t.example/$id")))
        })
    }

    /**
     * Points the shadow ConnectivityManager's active network at capabilities that hold only the
     * given transport, and sets the UI mode type. Each call overwrites the previous one, which the
     * bitrate test relies on when it switches devices between selections.
     */
    private fun device(transport: Int, modeType: Int) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        shadowOf(context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).setCurrentModeType(modeType)
    }

    @Test
    fun onlySupportedTypesCountAndThePreferredDeliveryWinsWhenPresent() {
        val selector = MediaFileSelector()
        val flash = file("a.flv", mime = "video/x-flv", delivery = "streaming")
        val mp4 = file("b.mp4")
        val hls = file("c.m3u8", mime = "application/x-mpegURL", delivery = "streaming")

        // No supported file: none; the preferred delivery missing: the supported files still count.
        assertNull(selector.selectMediaFile(listOf(flash, null), null, null, false))
        // Here flash is the only streaming file and its type is unsupported, so no streaming
        // candidate exists and the supported progressive mp4 is returned.
        assertEquals("b.mp4", selector.selectMediaFile(listOf(flash, mp4), null, null, true)?.getUrl())
        // With the preferred delivery present, only its files are candidates.
        assertEquals("c.m3u8", selector.selectMediaFile(listOf(mp4, hls), null, null, true)?.getUrl())
    }

    @Test
    fun anInlineAdWithoutTrackingEventsStillYieldsItsRowAndTheNextAdsRow() {
        val selector = MediaFileSelector()
        selector.setVastAds(mutableListOf(ad("a1", file("a.mp4")), ad("a2", file("b.mp4"))))

        // Both ads have no tracking events because tracked defaults to false. Element 0 of each
        // row is the chosen file's URL, and rows keep the order of the ads.
        assertEquals(listOf("a.mp4", "b.mp4"), selector.buildQualifiedAds(null, null)?.map { it[0] })
    }

    @Test
    fun buildingAgainAfterAnAdWithNoPlayableFileAddsNoDuplicateRow() {
        val selector = MediaFileSelector()
        val flashOnly = ad("a1", file("a.flv", mime = "video/x-flv"), tracked = true)
        selector.setVastAds(mutableListOf(flashOnly, ad("a2", file("b.mp4"), tracked = true)))

        // The first build's result is dropped. The assertion checks that a second build on the
        // same selector gives b.mp4 once rather than twice, and that the flash-only ad gives no
        // row at all.
        selector.buildQualifiedAds(null, null)
        assertEquals(listOf("b.mp4"), selector.buildQualifiedAds(null, null)?.map { it[0] })
    }

    @Test
    fun theHighestBitrateUnderTheConnectionsCapIsChosen() {
        // Ranked by min bitrate where given: 400, 1800, 3000, 3400.
        val files = listOf(
            file("top", bitrate = "6000", minBitrate = "3400"), file("low", bitrate = "400"),
            file("high", bitrate = "3000"), file("mid", bitrate = "1800")
        )
        val tv = Configuration.UI_MODE_TYPE_TELEVISION

        // Trace with a cap of 3500: the candidates are 400, 1800, 3000 and 3400 (top is ranked by
        // its min bitrate, not its 6000), so the highest, top, is chosen.
        device(NetworkCapabilities.TRANSPORT_WIFI, tv) // cap 3500
        assertEquals("top", MediaFileSelector().selectMediaFile(files, context, null, false)?.getUrl())
        device(NetworkCapabilities.TRANSPORT_CELLULAR, tv) // 4G: cap 2000
        // With a cap of 2000, high at 3000 and top at 3400 are over it, so mid at 1800 is the
        // highest left.
        assertEquals("mid", MediaFileSelector().selectMediaFile(files, context, null, false)?.getUrl())
        device(NetworkCapabilities.TRANSPORT_WIFI, Configuration.UI_MODE_TYPE_NORMAL) // cap 640
        // A non-TV device on Wi-Fi has a cap of 640, which leaves only low at 400.
        assertEquals("low", MediaFileSelector().selectMediaFile(files, context, null, false)?.getUrl())
    }
}
