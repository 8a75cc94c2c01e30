// Stand-in for the ads SDK maker's JioVastAdController (SDK core, not served): the VAST parser and
// ad selector of an in-stream spot. It parses nothing, so it holds no ads and answers empty.
package com.galsavik.jioads.controller

import android.content.Context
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

    var currentAdId: String? = null
    private var counter = 0
    private var mediationArray: JSONArray? = null
    private var mediaUpdater: MediationAd? = null

    /** Hands the response on to the listener as received; with no parser behind it, no ad is kept. */
    fun processVastResponse(response: String?, adData: AdData?, adView: JioAdView?, context: Context?) {
        adData?.onDataReceived(null)
    }

    fun initialize(mediationAd: MediationAd, adData: AdData, adView: JioAdView, context: Context) {
        mediaUpdater = mediationAd
    }

    fun initialize(vastContent: String?, adData: AdData, adView: JioAdView?, context: Context?) {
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
    fun getFallbackClickUrl(adId: String?): String? = null
    fun getComponentTrackers(adSlotId: String?, adId: String?): List<VastTrackingEvent>? = null
    fun fireViewableImpressions(context: Context?, trackingUrl: String?, ccb: String?, trackNumber: Int) {}
    fun cancelAdSelection() {}
    /** Nothing is parsed, so no companion is ever cached. */
    fun isCompanionCached(): Boolean = false
    fun setCounter(counter: Int) { this.counter = counter }
    fun setMediationArray(array: JSONArray) { mediationArray = array }
    fun setMediaUpdater(mediationAd: MediationAd) { mediaUpdater = mediationAd }

    fun selectMediationAd(
        url: String, controller: JioMediationVideoController, duration: Int?, skipOffset: Int,
        height: Int?, width: Int?
    ): MediaFileSelector? = null
}
