// Stand-in for the live-ads plugin (not served): the mid-roll state of one live stream and the
// in-stream ad view that plays it.
package com.tv.v18.viola.jioadsplugin

import android.content.Context
import android.widget.FrameLayout
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.tv.v18.viola.jioadsplugin.interfaces.JioCSAIAdEventListener
import com.tv.v18.viola.jioadsplugin.model.JioAdsConfig
import com.tv.v18.viola.jioadsplugin.model.LiveSCTE35EventData
import java.lang.ref.WeakReference

class JioCSAIAdViewWrapper(
    @JvmField val contextRefence: WeakReference<Context>,
    @JvmField val adConfig: JioAdsConfig,
    private val adContainer: FrameLayout,
    private val adParams: HashMap<String, String>?,
    @JvmField val jioAdEventListener: JioCSAIAdEventListener
) {
    val TAG = "JioCSAIAdViewWrapper"
    var currentProgramTime = 0L
    val mapOfPresentationTime = LinkedHashMap<Long, LiveSCTE35EventData>()
    var isJioAdsCached = false
    var isJioAdsPlaying = false
    var isJioPrerollPlaying = false
    var isJioMidrollPrepared = false
    val midrollAdsotId: String? = adConfig.midrollAdspotId
    /** How far ahead of a marker (ms) its ad is fetched. */
    val cacheTime: Long? = adConfig.cacheTimeMs ?: 10_000L
    /** How close to a marker (ms) its ad starts and its start/end events fire. */
    val presentationThreshold: Long = adConfig.presentationThresholdMs ?: 1_000L
    var instreamJioAdView: JioAdView? = null
        private set

    fun getFirstEntry(): Map.Entry<Long, LiveSCTE35EventData>? = mapOfPresentationTime.entries.firstOrNull()

    /** True when the first marker starts within [threshold] ms of the program clock. */
    fun isValidScteMarker(threshold: Long): Boolean {
        val start = getFirstEntry()?.key ?: return false
        val timeToStart = start - currentProgramTime
        return timeToStart in 0..threshold
    }

    /** Requests a mid-roll for the marker's break. */
    fun startCacheJioAds(adSpotId: String?, durationSec: Int) {
        val context = contextRefence.get() ?: return
        destroyJioAds()
        instreamJioAdView = JioAdView(context, adSpotId ?: "", JioAdView.AD_TYPE.INSTREAM_VIDEO).apply {
            setRequestedAdDuration(durationSec)
            adParams?.let { setMetaData(it) }
            setAdListener(object : JioAdListener() {
                override fun onAdPrepared(jioAdView: JioAdView?) {
                    isJioMidrollPrepared = true
                }

                override fun onAdRender(jioAdView: JioAdView?) {
                    jioAdEventListener.onAdEvent(CSAIAdEventType.AD_START)
                }

                override fun onAdFailedToLoad(jioAdView: JioAdView?, jioAdError: JioAdError?) {
                    isJioMidrollPrepared = false
                    isJioAdsPlaying = false
                    jioAdEventListener.onAdEvent(CSAIAdEventType.AD_ERROR)
                }

                override fun onAdMediaEnd(jioAdView: JioAdView?) {
                    stopAd()
                }

                override fun onAdClosed(jioAdView: JioAdView?, isVideoCompleted: Boolean, isEligibleForReward: Boolean) {
                    stopAd()
                }
            })
            cacheAd()
        }
    }

    /** Plays the prepared mid-roll in the ad container. */
    fun showJioAds() {
        val adView = instreamJioAdView ?: return
        if (adView.parent == null) adContainer.addView(adView)
        adView.loadAd()
    }

    private fun stopAd() {
        isJioAdsPlaying = false
        isJioMidrollPrepared = false
        instreamJioAdView?.let { adContainer.removeView(it) }
        jioAdEventListener.onAdEvent(CSAIAdEventType.AD_STOP)
    }

    fun destroyJioAds() {
        instreamJioAdView?.let {
            adContainer.removeView(it)
            it.onDestroy()
        }
        instreamJioAdView = null
    }
}
