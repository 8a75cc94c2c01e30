package com.galsavik.jioads.controller

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAdView.AD_TYPE
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.NativeAdHandler
import com.galsavik.jioads.common.listeners.ActionListener
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.instreamads.InStreamAdView
import com.galsavik.jioads.instreamads.audioad.AudioAdController
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.interstitial.InterstitialAd
import com.galsavik.jioads.mediation.MediationAd
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.pojo.SelectedCampaign
import com.galsavik.jioads.nativeads.NativeAdData
import com.galsavik.jioads.nativeads.NativeAdRenderer
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.network.AdRequestManager
import com.galsavik.jioads.util.AdRequestInfo
import com.galsavik.jioads.util.Constants.ResponseHeaderKeys
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.webviewhandler.JioWebViewController
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import com.galsavik.jioads.xrayview.models.XrayContent
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

class AdViewController(
    private var context: Context?,
    private var adType: AD_TYPE?,
    private var adView: JioAdView?,
    private var adEventListener: ActionListener?
) {
    private var errorCategoryLow = ""
    private var adSpotKey = ""

    private var adSlotId = ""
    private var dynamicAdId = false

    private var audioAdHeight: String? = null

    private var adListener: AdViewListener? = null

    private var isMultiAd = false

    private var nativeAd: NativeAdData? = null
    private var instreamAd: InStreamAdView? = null
    private var vastModel: Any? = null
    private var vastParser: BaseVastParser? = null
    private var audioAd: AudioAdController? = null
    private var mediationAdapter: MediationAd? = null
    private var webViewHandler: JioWebViewController? = null
    private var interstitialAd: InterstitialAd.InterstitialType? = null
    private var interstitialAd2: InterstitialAd? = null
    private var adMarkup: String? = null

    private var adParams: HashMap<String, String>? = null

    private var jsonAdsArray: JSONArray? = null

    private var adRequestInfo: AdRequestInfo.RequestInfoListener? = null

    private var xrayAdViewController: JioXrayAdViewController? = null
    private var xrayAdModel: XrayContent? = null
    private var adContainer: ViewGroup? = null

    private var adController: AdController? = null

    private var adSpotCountMap: MutableMap<String, MutableMap<String, Int>> = mutableMapOf()

    fun getAudioAdController(): AudioAdController? {
        return audioAd
    }

    fun getJioDataValue(key: String): String? {
        // Asking for the JIO_DATA header name itself returns the whole raw header. Any other key
        // is looked up inside that header parsed as JSON.
        if (key == ResponseHeaderKeys.JIO_DATA.responseHeader && responseHeaders?.containsKey(
                ResponseHeaderKeys.JIO_DATA.responseHeader
            ) == true
        ) {
            return responseHeaders!![ResponseHeaderKeys.JIO_DATA.responseHeader]
        } else if (responseHeaders?.containsKey(ResponseHeaderKeys.JIO_DATA.responseHeader) == true) {
            try {
                val jsonData =
                    responseHeaders!![ResponseHeaderKeys.JIO_DATA.responseHeader]
                val jsonDataObject = JSONObject(jsonData)
                if (jsonDataObject.has(key)) {
                    return jsonDataObject.getString(key)
                }
            } catch (e: Exception) {
                // ignore
            }
        }
        // An empty string, not null, is returned when the header is absent, is not JSON, or lacks
        // the key.
        return ""
    }

    fun cancelAdRequest() {
        adRequest?.cancelRequest()
    }

    private var completed = false
    private var audioAdPending = false

    private var adRequest: AdRequestManager? = null

    private var nativeAdRenderer: NativeAdRenderer? = null
    private var nativeAd2: NativeAdRenderer? = null
    private var adPlayerController: NativeAdHandler? = null
    private var adController2: NativeAdHandler? = null
    private var nativeAdParser: NativeAdParser? = null

    private var responseHeaders: Map<String, String>? = null
    private var adId2: String? = null

    private var campaignId: String? = null

    private var podTimer: CountDownTimer? = null


    private var adPosition2 = 0
        set(adPosition) {
            field = adPosition
        }

    fun setAdPosition(adPosition: Int) {
        adPosition2 = adPosition
    }

    private var isCompanionFired = false

    private var viewableTimer: CountDownTimer? = null

    private var refreshTimer: CountDownTimer? = null

    fun setResponseHeaders(responseHeaders: Map<String, String>?) {
        this.responseHeaders = responseHeaders
    }

    /**
     * Returns true only for a streaming flag equal to "1"; empty headers, a missing ad id or any
     * parse failure give false.
     */
    fun isStreamingEnabled(adId: String?, campaignId: String?): Boolean {
        var isStreamingEnabled: Boolean
        // check if it supports streaming or not from the one header
        if (responseHeaders?.isNotEmpty() == true) {
            // For a single ad, the flag comes from the JIO_DATA JSON. For multi-ad, it comes from
            // the campaign type maps.
            if (!isMultiAd && responseHeaders?.containsKey(ResponseHeaderKeys.JIO_DATA.responseHeader) == true && !TextUtils.isEmpty(
                    adId
                )
            ) {
                val jioData = responseHeaders!![ResponseHeaderKeys.JIO_DATA.responseHeader]
                if (TextUtils.isEmpty(jioData) || TextUtils.isEmpty(adId)) {
                    return false
                }
                try {
                    val jioDataObject = JSONObject(jioData!!)
                    isStreamingEnabled = if (!isMultiAd && (jioDataObject.has("pod") || jioDataObject.has(
                            "fbk"
                        ))
                    ) {
                        // "pod" takes precedence over "fbk" when both are present.
                        val podObject = if (jioDataObject.has("pod")) {
                            jioDataObject.getJSONObject("pod")
                        } else {
                            jioDataObject.getJSONObject("fbk")
                        }
                        if (podObject.has("cmps")) {
                            val cmpsObject = podObject.getJSONObject("cmps")
                            val cmpIds = cmpsObject.keys()
                            var streamingFlagFound = false
                            while (cmpIds.hasNext()) {
                                val cmpObject = cmpsObject.getJSONObject(cmpIds.next())
                                if (cmpObject.has("ads")) {
                                    val adsObject = cmpObject.getJSONObject("ads")
                                    if (adsObject.has(adId)) {
                                        val adObject = adsObject.getJSONObject(adId)
                                        if (adObject.has("strm")) {
                                            // The first campaign whose ads hold adId with an
                                            // "strm" entry decides the result, and the search
                                            // stops there. Campaigns lacking the ad or the flag
                                            // are skipped.
                                            streamingFlagFound =
                                                (adObject.getString("strm") == "1")
                                            break
                                        }
                                    }
                                }
                            }
                            streamingFlagFound
                        } else {
                            false
                        }
                    } else {
                        // Without a pod or fbk block, a top-level "strm" is used.
                        if (jioDataObject.has("strm")) {
                            jioDataObject.getString("strm") == "1"
                        } else {
                            false
                        }
                    }
                } catch (e: Exception) {
                    isStreamingEnabled = false
                    Logger2.printer.logDebug("Exception fetching streaming enabled flag from header")
                }
            } else {
                isStreamingEnabled =
                    if (isMultiAd && !TextUtils.isEmpty(adId) && !TextUtils.isEmpty(
                            campaignId
                        )
                    ) {
                        // look up the campaign in the ad slot first, then in the active ad slot
                        var selectedCampaign: SelectedCampaign? = null
                        val typeMap =
                            adListener?.adSlot?.let { adSlot -> adSlot.getCampaignTypeMap() }
                        if (typeMap != null) {
                            selectedCampaign = findCampaignInTypeMap(typeMap, campaignId)
                        }
                        if (selectedCampaign == null) {
                            val activeAdSlotTypeMap = adListener?.activeAdSlot?.getCampaignTypeMap()
                            if (activeAdSlotTypeMap != null) {
                                selectedCampaign =
                                    findCampaignInTypeMap(activeAdSlotTypeMap, campaignId)
                            }
                        }
                        // True only when the campaign's ad map contains adId and that ad's
                        // streaming flag is "1". No matching campaign in either slot gives false.
                        selectedCampaign?.let {
                            it.getAds()?.let { adMap ->
                                adMap.containsKey(adId) && it.getAds()
                                    ?.get(adId)?.getAdDetails()?.getStreamingFlag() == "1"
                            } ?: false
                        } ?: false
                    } else {
                        false
                    }
            }
        } else {
            isStreamingEnabled = false
        }
        return isStreamingEnabled
    }

    fun getInstreamAdHandler(): InStreamAdView? {
        return instreamAd
    }

    fun prefetchAd() {
        // This runs on a new single-thread pool per call, off the caller's thread.
        val es: ExecutorService = Executors.newFixedThreadPool(1)
        es.submit(Runnable { prefetchAdInBackground() })
    }

    fun getJioDataInt(key: String): Int {
        if (responseHeaders != null && responseHeaders?.containsKey(ResponseHeaderKeys.JIO_DATA.responseHeader) == true) {
            try {
                val jsonData =
                    responseHeaders!![ResponseHeaderKeys.JIO_DATA.responseHeader]
                val jsonDataObject = JSONObject(jsonData)
                // "at" accepts only 5, 7, 8, 9 or 11. Any other value, or a non-numeric one, is
                // reported as 0, the same as a missing key.
                return if (key == "at" && jsonDataObject.has(key)) {
                    try {
                        val `val` = jsonDataObject.getString(key)
                        val at = `val`.toInt()
                        if (at == 5 || at == 7 || at == 9 || at == 8 || at == 11) {
                            at
                        } else {
                            0
                        }
                    } catch (e: NumberFormatException) {
                        0
                    }
                } else if (jsonDataObject.has(key)) {
                    // Other keys are read with getInt. A value that cannot be read as an int falls
                    // through the catch to 0.
                    jsonDataObject.getInt(key)
                } else 0
            } catch (e: Exception) {
                // ignore
            }
        }
        return 0
    }


    fun cancelPodTimer() {
        // This is a no-op when no timer exists. The field is cleared so a later call does nothing.
        Logger2.printer.logDebug("Cancelling the pod timer")
        podTimer?.let { podTimer?.cancel() }
        podTimer = null
    }

    private var impressionCount: Int = 0
    fun setPodIndex(impressionCount: Int) {
        this.impressionCount = impressionCount
    }

    private var adId: String? = null

    fun setAdAndCampaignIds(adId: String?, campId: String?) {
        this.adId = adId
        campaignId = campId
    }

    fun refreshAd(restart: Boolean) {
        // This does nothing unless viewability checking is on. With restart the viewability check
        // is started again; without it the viewable timer only stops.
        if (isViewabilityCheckEnabled()) {
            if (restart) {
                checkViewability()
            } else {
                cancelViewableTimer()
            }

        }
    }

    fun getInterstitialAd(): InterstitialAd? {
        return interstitialAd2
    }

    fun release() {
        Logger2.printer.logDebug("Inside onDestroy of JioAdViewController")

        // This must run before adView is nulled below, because the ad spot is cleared using
        // adView.adSpotId together with the slot id.
        getAdSlotId()?.let {
            adView?.let { view ->
                MultiAdManager.instance.clearAdSpot(
                    it,
                    view.adSpotId
                )
            }
        }
        // The in-flight request is cancelled here before adRequest is released and nulled further
        // down.
        cancelAdRequest()
        adSpotCountMap.clear()

        cancelViewableTimer()
        viewableTimer?.cancel()
        viewableTimer = null

        podTimer?.let {
            podTimer?.cancel()
            podTimer = null
        }

        // shutdownNow interrupts a local-ad retrieval still running on the executor started by
        // loadLocalAd.
        if (executor != null && !executor!!.isShutdown) {
            executor!!.shutdownNow()
        }
        executor = null
        context = null
        adType = null
        adView?.removeAllViews()
        adView = null
        adParams = null
        interstitialAd = null
        adPlayerController?.onDestroy()
        adPlayerController = null

        nativeAd2?.onDestroy()
        nativeAd2 = null
        adController2?.onDestroy()
        adController2 = null
        nativeAdRenderer?.onDestroy()
        nativeAdRenderer = null
        adRequest?.release()
        adRequest = null
        responseHeaders = null
        adId2 = null
        nativeAdParser = null
        vastModel = null
        vastParser = null
        adContainer = null

        instreamAd = null
        adListener = null
        nativeAd = null
        interstitialAd2 = null
        webViewHandler = null
        completed = false
        audioAdPending = false

        refreshTimer?.cancel()
        refreshTimer = null
        adEventListener = null
        // The listener is removed from the shared AdRequestInfo before the field is cleared; once
        // nulled it could no longer be removed.
        AdRequestInfo.getInstance()?.removeRequestInfo(adRequestInfo)
        adRequestInfo = null

        jsonAdsArray = null
        campaignId = null
        adId = null
    }

    fun loadLocalAd(shouldCheckProd: Boolean) {
        try {
            // The executor is kept in a field so release() can shut it down.
            executor = Executors.newSingleThreadExecutor()
            executor?.submit(Runnable { retrieveAndProcessLocalAd(shouldCheckProd) })
        } catch (e: Exception) {
            Logger2.printer.logError(
                adView?.adSpotId + ": exception while retrieving local ad: " + e.message
            )
            // If submitting fails, an empty response is passed on first, and then a HIGH severity
            // backup-ad error is logged. The logging only happens while a context is still
            // attached.
            handleResponse2(null, HashMap())
            context?.let {
                val errorResponse = JioAdError.fromErrorType(
                    JioAdError.JioAdErrorType.ERROR_IN_BACKUP_AD
                )
                Utility.logError(
                    it,
                    adView?.adSpotId,
                    CdnErrorRequest.Severity.HIGH,
                    errorResponse.errorTitle,
                    "Exception while retrieving local ad",
                    adListener?.cdnLogger,
                    "JioAdViewController-retrieveAndProcessLocalAd",
                    adListener?.isPlayerReady,
                    getAdSlotId(),
                    errorResponse.errorCode,
                    false
                )
            }
        }
    }

    fun isVideoMediation(mediationHeader: String): Boolean {
        try {
            var isVideoMediation = false
            val mediationInfoList = JSONArray(mediationHeader)
            // opt returns null past the end of the array, and JSONObject.NULL equals both null and
            // an explicit JSON null. Either case skips the lookup and returns false. The index
            // defaults to 0 when adView is null.
            if (JSONObject.NULL != mediationInfoList.opt(
                    adView?.mediationIndexCounter ?: 0
                )
            ) {
                val contentObject =
                    mediationInfoList.getJSONObject(
                        adView?.mediationIndexCounter!!
                    )
                if (contentObject.has("network_name") && contentObject.has("type")) {
                    val adNetwork: String = contentObject.getString("network_name")
                    val mediationType: String =
                        contentObject.getString("type").lowercase(
                            Locale.getDefault()
                        )
                    // The type is lowercased before matching, so any type containing "video"
                    // counts, whatever its case. A missing network_name or type gives false.
                    isVideoMediation = mediationType.contains("video")
                }
            }
            return isVideoMediation
        } catch (e: Exception) {
        }
        return false
    }

    fun getMediationHandler(): MediationAd? {
        return mediationAdapter
    }

    fun stopAudioAd() {
        if (audioAd != null) audioAd!!.stop()

    }

    fun setRefreshing(refresh: Boolean) {
        isAdPrepared = refresh
    }

    fun getSecondaryAdView(): NativeAdHandler? {
        return adController2
    }

    fun fetchAdAsync() {
        val es: ExecutorService = Executors.newFixedThreadPool(1)
        es.submit(Runnable { fetchAdInBackground() })
    }

    private var isAdPrepared = false

    fun setAdShown(adShown: Boolean) {
        dynamicAdId = adShown
    }

    fun getNativeAdHandler(): NativeAdData? {
        return nativeAd
    }

    fun notifyMultiAdState(flag: Boolean) {
        // This is forwarded only when the listener reports a replay.
        if (adListener != null && adListener?.isReplayed == true) {
            adController?.onMultiAdStateChanged(flag)
        }
    }

    fun getXrayAdViewController(): JioXrayAdViewController? {
        return xrayAdViewController
    }

    private var executor: ExecutorService? = null

    fun processPromotionalResponse() {
        Logger2.printer.logDebug("${adView?.adSpotId}: pgm inside processSelectedPromotionalresponse")
        // adId2 is handed over as the stored response. When it is null, a rendition error tagged
        // "NoFillFromPGM" is raised instead.
        if (adId2 != null) {
            handleResponse2(adId2, responseHeaders)
        } else {
            Logger2.printer.logDebug("${adView?.adSpotId}: pgm selected response is null")
            val adError = JioAdError
                .fromErrorType(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
            adListener?.handleAdError(
                adError,
                true,
                CdnErrorRequest.Severity.HIGH,
                getAdId2(),
                "NoFillFromPGM",
                "JioAdViewController",
                ""
            )
        }
    }

    fun clearPendingResponse() {
        adMarkup = null
    }

    fun setAdSpotIdentifier(string: String) {
        adSpotKey = string
    }

    fun setAdSlotIdentifier(string: String) {
        adSlotId = string
    }

    fun setIsReady(isReady: Boolean) {
        isDestroyed = isReady
    }

    fun setErrorFlagsIdentifier(flags: String) {
        errorCategoryLow = flags
    }

    private var isDestroyed = false

    fun setAdPlaying(adPlaying: Boolean) {
        completed = adPlaying
    }

    fun getLanguageOfArticle2(): String? {
        var languageOfArticle: String? = null
        var metaData: Map<String, String>?

        adListener?.metaData.also { metaData = it }

        // Precedence: metadata "loa", then the view's language, then the global JioAds value. The
        // result is null when none is set.
        if (metaData?.containsKey("loa") == true) {
            languageOfArticle = metaData!!["loa"]
        } else if (!TextUtils.isEmpty(adView?.languageOfArticle)) {
            languageOfArticle = adView!!.languageOfArticle
        } else if (!TextUtils.isEmpty(JioAds.instance.languageOfArticle)) {
            languageOfArticle = JioAds.instance.languageOfArticle
        }

        return languageOfArticle

    }

    fun playNextInstreamVideo(): Boolean {
        // Each entry of videoUrlList needs at least 15 elements. Element 14 is read as a duration
        // and element 12 as a reachable flag. Any exception leaves the result false.
        var isNextVideoPlayed = false
        try {
            if (adListener != null && isMultiAd && instreamAd != null) {

                val videoUrlArray = instreamAd!!.videoUrlList
                val trackIndex = adListener!!.trackIndex
                val videoWidth: Int = adListener!!.videoWidth ?: 0

                var index = 0
                var startIndex = -1
                if (videoUrlArray?.isNotEmpty() == true) {
                    // Reachable entries add their duration to index and move startIndex forward
                    // one at a time. The first unreachable entry decides the jump. If no reachable
                    // entry came before it, that entry's own duration must lie in (videoWidth,
                    // trackIndex]. Otherwise the accumulated index must lie in that range. For
                    // example, reachable durations 10 and 20 give index 30 and startIndex 1. With
                    // videoWidth 5 and trackIndex 40 this calls playVideoAt(1, 30).
                    for (array in videoUrlArray) {
                        if (array.size < 15) {
                            continue
                        }
                        val duration = array[14].toString().toInt()
                        val reachable = array[12].toString().toBoolean()
                        if (reachable) {
                            index += duration
                            startIndex++
                            continue
                        } else {
                            if (startIndex == -1) {
                                // An out-of-range candidate does not stop the scan; the loop tries
                                // later entries.
                                if (!(videoWidth + 1 <= duration && duration <= trackIndex)) {
                                    continue
                                }
                                instreamAd!!.playVideoAt(0, duration)
                            } else {
                                if (!(videoWidth + 1 <= index && index <= trackIndex)) {
                                    continue
                                }
                                instreamAd!!.playVideoAt(startIndex, index)
                            }
                            isNextVideoPlayed = true
                            break
                        }
                    }

                    // no later video matched, fall back to the accumulated position
                    if (!isNextVideoPlayed && videoWidth + 1 <= index && index <= trackIndex) {
                        instreamAd!!.playVideoAt(startIndex, index)
                        isNextVideoPlayed = true
                    }
                } else {
                    return false
                }
            }
        } catch (e: Exception) {
        }
        return isNextVideoPlayed
    }
}
