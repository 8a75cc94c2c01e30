// Stand-in for the ads SDK maker's JioVastAdController (SDK core, not served): the VAST parser and
// ad selector of an in-stream spot. It parses nothing, so it holds no ads and answers empty.
package com.galsavik.jioads.controller

import android.content.Context
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdData
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.instreamads.vastparser.model.MediaFileSelector
import com.galsavik.jioads.instreamads.vastparser.model.VastTrackingEvent
import com.galsavik.jioads.mediation.MediationAd
import com.galsavik.jioads.mediation.partners.videoutils.JioMediationVideoController
import org.json.JSONArray

class JioVastAdController(private val adListener: AdViewListener?) : BaseVastParser() {
    /** Told the result of a selection of the next ad. */
    interface VastAdCallback {
        fun onSuccess2()
        fun onFailure()
    }

    @JvmField var currentAdId: String? = null

    /** Hands the response on to the listener as received; with no parser behind it, no ad is kept. */
    fun processVastResponse(response: String?, responseCallback: AdData?, jioAdView: JioAdView?, context: Context?) {
        responseCallback?.onDataReceived(null)
    }

    fun initialize(mediationAd: MediationAd, adData: AdData, adView: JioAdView, context: Context) {}

    fun initialize(vastContent: String?, adData: AdData, adView: JioAdView?, context: Context?) {
        this.adView = adView
        adData.onDataReceived(null)
    }

    fun getAdMetaData(adId: String): JioAdView.AdParams = JioAdView.AdParams()
    fun getVideoAdIds(adId: String?): List<String>? = null
    fun getSkippedCampaignIds(adId: String?): List<String>? = null
    fun getCompanionAdId(adId: String): String? = null
    fun getCurrentAdId(): String? = currentAdId
    fun getAdUrlAt(index: Int): String? = null
    fun getAdSpotIdFor(adId: String?): String? = null
    fun getAdSpotIdForAd(adId: String?): String? = null
    fun getClickThroughUrl(adId: String?): String? = null
    fun getExtensionUrls(adId: String?): String? = null
    fun getMediaUrlAlt(adId: String?): String? = null
    fun getCompanionValue(adId: String?, currentAdId: String?): String? = null
    fun getComponentTrackers(adSlotId: String?, adId: String?): List<VastTrackingEvent>? = null
    fun fireViewableImpressions(context: Context?, trackingUrl: String?, ccb: String?, trackNumber: Int) {}
    fun cancelAdSelection() {}
    /** Nothing is parsed, so no companion is ever cached. */
    fun isCompanionCached(): Boolean = false
    fun setCounter(counter: Int) {}
    fun setMediationArray(array: JSONArray) {}
    fun setMediaUpdater(mediationAd: MediationAd) {}

    fun selectMediationAd(
        url: String, controller: JioMediationVideoController, duration: Int?, skipOffset: Int,
        height: Int?, width: Int?
    ): MediaFileSelector? = null

    // What the renderers ask of the spot's ads. The stand-in holds none, so the lists are empty and
    // the events end at the spot's listener.
    private var adView: JioAdView? = null
    private var adPlaying = false

    fun getAdView(): JioAdView? = adView
    fun getJioAdView(): JioAdView? = adView
    fun getMediaType(adId: String?): String? = null
    fun getSkipUrl(adId: String?): String? = null
    fun getAdMediaUrl(adId: String?): String? = null
    fun getTotalAdPodDuration(): Int = 0
    fun getAdPodSize(): Int = 0
    fun getAdPodInfo(): ArrayList<Array<Any>>? = null
    fun getAdIdAt(index: Int): String? = null
    fun getAdIdAt2(index: Int): String? = null
    fun getCampaignIds(): ArrayList<String>? = null
    fun getSkippedAdIds(): ArrayList<String>? = null
    fun getAdElapsedTime(): Long = 0L
    fun getTrackingUrls(event: String?, adId: String?): MutableList<String?> = ArrayList()
    fun getClickTrackers(adId: String?): List<String?>? = null
    fun reset() { adPlaying = false }
    fun getAdSpotIdsString(): String? = null
    fun getFallbackClickUrl(adId: String?): String? = null
    fun getAdPodUrl(trackUrl: String?): String? = null
    fun setAdPodIndex(index: Int) {}
    fun setPodPosition(position: Int?) {}
    fun isAdPlaying(): Boolean = adPlaying
    fun onAdStarted() { adPlaying = true }
    fun notifyAdStarted() { adPlaying = true }
    fun onFirstAdPrepared() {}
    fun notifyAdReady() { adListener?.onAdPrepared() }
    fun notifyAdFailedToLoad(error: JioAdError?, description: String?) {
        adPlaying = false
        if (error != null) {
            adListener?.handleAdError(error, false, null, currentAdId, "notifyAdFailedToLoad",
                "JioVastAdController", description ?: "")
        }
    }
    fun notifyAdStatus(status: Int, isCalledByDev: Boolean) {}
    fun onVideoEnd(isEnded: Boolean, adType: JioAdView.AD_TYPE?) { adPlaying = false }
    fun onVideoCompleted(isCompleted: Boolean) { adPlaying = false }
    fun fireVideoAdEnd(isCompleted: Boolean, adType: JioAdView.AD_TYPE?) { adPlaying = false }
    fun onMediaClosed() { adPlaying = false }
    fun fireTrackingEvent(event: String?, adId: String?) {}
    fun handleVastClick(context: Context?, trackUrl: String?, ccb: String?, trackNumber: Int, adSpotId: String?) {}
    fun handleVastClickThrough(
        context: Context?, adId: String?, ccb: String, trackNumber: Int, ctaUrl: String?, adSpotId: String?
    ) {}
    fun clearAdIds() {}
    fun trackWrapperAdIds(adId: String?) {}
    fun releaseForPodTimer() { adPlaying = false }
    fun releaseOverlay(release: Boolean) {}
    fun releaseAdController() { adPlaying = false }
    fun clearActivity() {}
    /** No ad is parsed, so there are no companion click trackers to fire. */
    fun fireCompanionClick(context: Context?, adId: String?, ccb: String?, trackNumber: Int) {}
}
