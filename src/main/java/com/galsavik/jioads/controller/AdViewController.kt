package com.galsavik.jioads.controller

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAdView.AD_TYPE
import com.galsavik.jioads.adinterfaces.JioAdView.AdState
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.NativeAdHandler
import com.galsavik.jioads.adinterfaces.NativeAdHandler.ViewIdAnnotation
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.common.listeners.ActionListener
import com.galsavik.jioads.common.listeners.AdData
import com.galsavik.jioads.common.listeners.AdEventListener
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.common.listeners.ParseListener
import com.galsavik.jioads.instreamads.InStreamAdView
import com.galsavik.jioads.instreamads.audioad.AudioAdController
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.instreamads.vastparser.model.MediaFileSelector
import com.galsavik.jioads.instreamads.vastparser.model.VastTrackingEvent
import com.galsavik.jioads.interstitial.InterstitialAd
import com.galsavik.jioads.interstitial.InterstitialAd.InterstitialType
import com.galsavik.jioads.mediation.MediationAd
import com.galsavik.jioads.mediation.partners.videoutils.JioMediationVideoController
import com.galsavik.jioads.multiad.FrequencyCapManager
import com.galsavik.jioads.multiad.MasterConfigParser
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.MultiAdSelector
import com.galsavik.jioads.multiad.callback.MultiAdCallback
import com.galsavik.jioads.multiad.pojo.AdConfig
import com.galsavik.jioads.multiad.pojo.AdspotHeaders
import com.galsavik.jioads.multiad.pojo.CampaignPriority
import com.galsavik.jioads.multiad.pojo.MasterConfig
import com.galsavik.jioads.multiad.pojo.MediationResponse
import com.galsavik.jioads.multiad.pojo.MultiAdInfo
import com.galsavik.jioads.multiad.pojo.SelectedCampaign
import com.galsavik.jioads.nativeads.NativeAdData
import com.galsavik.jioads.nativeads.NativeAdRenderer
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.network.AdRequestManager
import com.galsavik.jioads.network.AdRequestModel
import com.galsavik.jioads.network.FileCacheDownloader
import com.galsavik.jioads.network.NetworkTask
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.util.CachePrefsProvider
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Constants.ResponseHeaderKeys
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.SDKEventManager
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.webviewhandler.JioWebViewController
import com.galsavik.jioads.webviewhandler.WebViewHolder
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import com.galsavik.jioads.xrayview.models.XrayContent
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AdViewController(
    var adView: JioAdView?, var context: Context?, adType: JioAdView.AD_TYPE?
) {
    @JvmField var adId: String? = null
    private var adMarkup: String? = null
    private var exchangeAdId: String? = null
    private var adRequest: AdRequestManager? = null
    var adType: JioAdView.AD_TYPE? = adType
    private var adPlayerController: NativeAdHandler? = null
    private var adController2: NativeAdHandler? = null
    private var adEventListener2: AdData? = null
    private var adReady = false
    private var displayCounter = 0
    private var isLoading = false
    private var xrayAdModel: XrayContent? = null
    private var jsonAdsArray: JSONArray? = null
    private var podTimer: CountDownTimer? = null
    private var executor: ExecutorService? = null
    private var isAdLoading = false
    private var isMultiAd = false
    private var retryCount = 0
    private var maxRetries = 0
    private var vastParser: BaseVastParser? = null
    private var adLoadState: Int = -1
    private var adIndex: Int = -1
    private var adCount: Int = -1
    private var adCount2: Int = -1
    private var active = true
    private var ccbValue: String? = ""
    @JvmField var adPosition: Int = 3000
    private var startTime: Long? = 0L
    var dynamicDisplaySizes: List<Constants.DynamicDisplaySize>? =
        adView?.getDynamicDisplayAdSizes()
    private var dynamicAdId = true
    private var lastAdType: JioAdView.AD_TYPE? = adType
    private var errorCategoryLow = ""
    private var adSpotKey: String = ""
    private var adSlotId = ""
    private var adSpotCountMap: MutableMap<String, Map<String, Int>> = mutableMapOf()
    private var adParams: HashMap<String, String>? = HashMap<String, String>()
    // Cancels the controller's work when the SDK sends a release event while the player is not buffering
    private var adRequestInfo: SDKEventManager.EventListener? = object : SDKEventManager.EventListener {
        override fun onEvent(event: String?) {
            // With no adListener the comparison is null == false, which is false, so a release
            // event cancels nothing.
            if (adListener?.isBuffering() == false && event.equals("release", true)) {
                cancelAdRequest()
            }
        }
    }
    private var adEventListener: ActionListener? = ActionListenerImpl(this)
    @JvmField var nativeAdParser: NativeAdParser? = null
    private var definedPosition: Int = 0
    private var isDestroyed: Boolean = false
    private var adPosition2: Int = 0
    private var isLoaded: Boolean = false
    private var isPrepared: Boolean = false
    private var nativeAdRenderer: NativeAdRenderer? = null
    private var mediationAdapter: MediationAd? = null
    var webViewHandler: JioWebViewController? = null
    private var omParams: HashMap<String, VastTrackingEvent>? = null
    private var placeholderDrawable: Drawable? = null
    private var audioAdHeight: String? = null
    private var adPodId: String? = null
    private var animationIn: Animation? = null
    private var animationOut: Animation? = null
    private var completed = false
    private var isCompanionFired: Boolean = false
    private var xrayAdViewController: JioXrayAdViewController? = null
    private var refreshTimer: CountDownTimer? = null
    private var viewableTimer: CountDownTimer? = null
    private var adIdCache: String? = null
    var nativeAd2: NativeAdRenderer? = null
    private var nativeAd: NativeAdData? = null
    @JvmField var adListener: AdViewListener? = null
    private var isAdStarted = false
    private var isAdLoaded = false
    private var audioAdPending = false
    private var teValue: String? = null
    private var audioAd: AudioAdController? = null
    private var adContainer2: ViewGroup? = null
    private var adContainer: ViewGroup? = null
    private var adContainerRoot: ViewGroup? = null
    private var instreamAd: InStreamAdView? = null
    private var adBackground: Drawable? = null
    private var campaignId: String? = null
    private var responseHeaders: Map<String, String>? = null
    private var mediationResponse: Any? = null
    private var interstitialAd: InterstitialType? = null
    private var interstitialCallback: InterstitialAd.Callback? = null
    private var adStateManager: AdStateManager? = null
    private var vastModel: Any? = null
    private var container: ViewGroup? = null
    private var isAdPrepared = false
    private var requestHandler: AdRequestHandler? = null
    private var adId2: String? = null
    private var adController: AdLoadState? = null
    private var adHeight = 0
    private var adWidth = 0
    private var isInterstitialView = false
    private var jioInterstitialAd: InterstitialAd? = null
    /**
     * When this flag is set, an instream slot with no response falls back to mediation, then the
     * stored promo, then an error.
     */
    private var isPGMOnlyConfigured = false
    private var counter = 0
        var nativeVideoContainer: ViewGroup? = null
        private var customElementsValue: String? = null
        private var stateFlag = false
    /**
     * Reset to 0 together with adPosition2 when a fresh hybrid multi ad request is prepared.
     */
    var impressionCount = 0
    private var isRequestPending = false
    private var isAdShown = false
    private var responseBody: String? = null
    private var isInitialized = false
    private var trackers: JSONArray? = null
    private var adDataListener: AdData? = null
    var nativeAdHandler: NativeAdHandler? = null
    private var responseType: String? = null
    private var refreshRate = 0
    private var isPrefetched = false
    private var adspotRangeMap: Map<String, Map<String, Int>>? = null
    private var isFullscreen: Boolean = false
    private var cachedAdSpotKey: String? = null
    private var interstitialAd2: InterstitialAd? = null
    private val adListener2: AdViewListener? get() = adListener
    private var trackCount = 0
    private var isConfigLoaded = false
    private var refreshCount = 0
    private var viewableImpressionCount = 0
    private var interstitialType: InterstitialAd.InterstitialType? = null
    private var adTimer: CountDownTimer? = null
    private var adSkippable: Boolean = false
    private var containerView: ViewGroup? = null
    private var countDownTimer: CountDownTimer? = null
    val isStandardAdPod: Boolean
        /**
         * @return true if the ad slot has neither dd nor cpd campaigns
         */
        get() {
            // A missing listener, slot or campaign map counts as a standard pod.
            return !(adListener?.getAdSlot()?.campaignTypeMap?.containsKey("dd") ?: false)
                    && !(adListener?.getAdSlot()?.campaignTypeMap?.containsKey("cpd") ?: false)
        }
    /**
     * @return true if the instream ad is playing
     */
    val isInstreamPlaying: Boolean
        get() {
            return instreamAd?.isPlaying() ?: false
        }
    val isAdContainerVisible: Boolean
        get() {
            return containerView != null && containerView!!.visibility == View.VISIBLE
        }
    val adTitle2: String?
        get() {
            return if (adType == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
                adController2?.getAdText()
            } else {
                if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO && getAdId2() != null) {
                    (vastParser as JioVastAdController?)!!.getAdMetaData(
                        getAdId2()!!
                    ).getAdTitle()
                } else null
            }
        }
    val adTimeOffset: Int
        get() {
            return getJioDataInt("at")
        }
    private var refreshLandscapeLayoutId: Int = 0
    private var refreshPortraitLayoutId: Int = 0
    private var landscapeLayoutId: Int = 0
    private var portraitLayoutId: Int = 0
    private var companionAdWidth: String? = null
    private var contentDifferentiator: String? = null
    private var mTrackIndex = -1
    private var width = 0
    private var height = 0
    private var requestUrl: String? = null
    private var adPodController: AdpodController? = null
    private var rendererCount = 0
    private var layoutWidth = 0
    private var layoutHeight = 0

    /**
     * This block must stay below the adRequestInfo declaration. Kotlin runs property initializers
     * and init blocks in source order, so placed higher the property would still be null and the
     * cast would throw.
     */
    init {
        SDKEventManager.getInstance()
            ?.addListener(adRequestInfo as SDKEventManager.EventListener)
    }

    private fun saveGlobalId() {
        val globalIdHeader = getJioDataValue("mid")
        // Throws if context is null. Nothing is stored when the "mid" value is empty, or when its
        // "type" is neither "1" nor "2".
        val mPref = CachePrefsProvider.getSharedPreferences(context!!, "common_prefs")

        Logger.logDebug("globalIdHeader: $globalIdHeader")

        if (!TextUtils.isEmpty(globalIdHeader)) {
            val globalIdJson = JSONObject(globalIdHeader)

            val globalIdType = globalIdJson.optString("type")
            val globalIdValue = globalIdJson.optString("id")
            val globalIdExpiry = globalIdJson.optString("expiry")
            val mType = globalIdJson.optString("mtype")

            var globalIdString = mPref.getString("GlobalId", "")

            val packageObject: JSONObject

            if (!TextUtils.isEmpty(globalIdString)) {
                packageObject = JSONObject(globalIdString)
            } else {
                packageObject = JSONObject()
            }

            var packageInnerObj = JSONObject()

            // Entries are keyed by the ad view's package name when it is set, otherwise by the
            // context's package name. Reads and writes below follow the same choice.
            if (!TextUtils.isEmpty(adView?.getPackageName())) {
                if (packageObject.has(adView?.getPackageName())) {
                    packageInnerObj = packageObject.optJSONObject(adView?.getPackageName())
                }
            } else {
                if (!TextUtils.isEmpty(context?.packageName)) {
                    if (packageObject.has(context?.packageName)) {
                        packageInnerObj = packageObject.optJSONObject(context?.packageName)
                    }
                }
            }

            // Type "1" is one id for the whole package, so any per-adspot ids stored under
            // "adspots" are dropped.
            if (globalIdType == "1") {
                packageInnerObj.put("id", globalIdValue)
                packageInnerObj.put("expiry", globalIdExpiry)
                packageInnerObj.put("type", globalIdType)

                if (packageInnerObj.has("adspots")) {
                    packageInnerObj.remove("adspots")
                }

                // globalIdString is reused here. optString on a stored JSONObject returns its JSON
                // text, so the existing mtype map is reparsed and extended rather than replaced.
                globalIdString = packageInnerObj.optString("mtype", "")
                val mTypeJson = if (!TextUtils.isEmpty(globalIdString)) {
                    JSONObject(globalIdString)
                } else {
                    JSONObject()
                }

                // mtype is kept per adspot even for a package-wide id. A second adspot adds its
                // own key, e.g. {"spotA":"x","spotB":"y"}.
                mTypeJson.put(adView?.getAdSpotId(), mType)
                packageInnerObj.put("mtype", mTypeJson)

                if (!TextUtils.isEmpty(adView?.getPackageName())) {
                    packageObject.put(adView?.getPackageName(), packageInnerObj)
                } else {
                    packageObject.put(context?.packageName, packageInnerObj)
                }
                Logger.logDebug("packageSetObject: $packageObject")
                val edit = mPref.edit()
                edit?.putString("GlobalId", packageObject.toString())?.apply()

            } else if (globalIdType == "2") {
                globalIdString = packageInnerObj.optString("adspots", "")

                val adspotsObject = if (!TextUtils.isEmpty(globalIdString)) {
                    JSONObject(globalIdString)
                } else {
                    JSONObject()
                }

                globalIdString = packageInnerObj.optString("mtype", "")
                val mTypeJson = if (!TextUtils.isEmpty(globalIdString)) {
                    JSONObject(globalIdString)
                } else {
                    JSONObject()
                }

                val adspotObject = JSONObject()
                adspotObject.put("id", globalIdValue)
                adspotObject.put("expiry", globalIdExpiry)
                adspotObject.put("type", globalIdType)

                adspotsObject.put(adView?.getAdSpotId(), adspotObject)
                packageInnerObj.put("adspots", adspotsObject)

                mTypeJson.put(adView?.getAdSpotId(), mType)
                packageInnerObj.put("mtype", mTypeJson)

                if (!TextUtils.isEmpty(adView?.getPackageName())) {
                    packageObject.put(adView?.getPackageName(), packageInnerObj)
                } else {
                    packageObject.put(context?.packageName, packageInnerObj)
                }
                Logger.logDebug("packageSetObject: $packageObject")

                val edit = mPref.edit()
                edit?.putString("GlobalId", packageObject.toString())?.apply()
            }
        }
    }

    private fun saveLocalStore() {
        val context = this.context
        if (context != null) {
            CachePrefsProvider.putPreference(
                context,
                0,
                "common_prefs",
                "localStore",
                getLoadSignal()
            )
        }
    }

    /**
     * Local store and global id are saved before the sequence and block value. A failure in those
     * two calls stops the rest of this method.
     */
    private fun handleAdResponse() {
        saveLocalStore()
        saveGlobalId()
        if (responseHeaders != null && responseHeaders!!.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader)) {
            try {
                val jsonObject = JSONObject(
                    getJioDataValue(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader)
                )
                // A top-level "adseq" wins. The pod's app_zone "adseq" is used only when it is
                // absent and this is not a multi-ad.
                if (jsonObject.has("adseq")) {
                    saveAdSequence(jsonObject.getString("adseq"), true)
                } else if (!isMultiAd) {
                    if (jsonObject.has("pod")) {
                        val pod = jsonObject.getJSONObject("pod")
                        if (pod.has("app_zone") && pod.getJSONObject("app_zone")
                                .has("adseq")
                        ) {
                            saveAdSequence(
                                pod.getJSONObject("app_zone")
                                    .getString("adseq"),
                                true
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Bad JSON in the header is only printed, so the block value below is still
                // updated.
                e.printStackTrace()
            }
        }

        // A missing or unparsable "blk" leaves 0, and 0 is still passed to setBlockValue.
        var blkValue = 0
        try {
            blkValue = getJioDataInt("blk")
        } catch (e: Exception) {
            Logger.logDebug("Invalid X-Jio-Block number received $e")
        }

        MultiAdManager.setBlockValue(
            context,
            adView?.getAdSpotId(),
            blkValue
        )

    }

    /**
     * A programmatic no-fill marks the audio ad as pending before choosing a fallback. Looping
     * pods fetch the next ad, standard pods cancel VAST selection or load a local ad, and other
     * in-stream pods move to the next promo. Non-in-stream types fall back to the promotional
     * response.
     */
    private fun handlePgmNoFill() {
        audioAdPending = true
        Logger.logDebug("${adView?.adSpotId}: pgm isPgmNoFill :$audioAdPending ")
        if (adView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
            if (adView?.adpodVariant == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
                Logger.logDebug("${adView?.adSpotId}: pgm no fill prepare next video")
                fetchAdAsync()
            } else if (isStandardAdPod) {
                Logger
                    .logDebug("${adView?.adSpotId}: pgm no fill only pgm configured & continue with promo or backup")
                // A VAST parser, when present, is always a JioVastAdController here, so cancelling
                // selection lets it continue with promo or backup itself.
                if (vastParser != null) {
                    val vastAdController = vastParser as JioVastAdController
                    vastAdController.cancelAdSelection()
                } else {
                    Logger
                        .logDebug("${adView?.adSpotId}: pgm no fill so preparing next video")
                    loadLocalAd(true)
                }
            } else {
                Logger
                    .logDebug("${adView?.adSpotId}: pgm no fill load promo ad from the list")
                instreamAd?.loadNextPromoAd()
            }
        } else {
            Logger
                .logDebug("${adView?.adSpotId}: pgm no fill so it will use local promo or backup : $adId2")
            processPromotionalResponse()
        }
    }

    private fun validateInput(): Boolean {
        if (adType == JioAdView.AD_TYPE.PRISM || adType == JioAdView.AD_TYPE.CUSTOM_NATIVE || adType == JioAdView.AD_TYPE.INFEED || adType == JioAdView.AD_TYPE.CONTENT_STREAM
            || adType == JioAdView.AD_TYPE.INSTREAM_VIDEO || adType == JioAdView.AD_TYPE.INTERSTITIAL || adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY || adType == JioAdView.AD_TYPE.INSTREAM_AUDIO
        ) {
            if (adView?.let { TextUtils.isEmpty(it.adSpotId) } == true) {
                Logger.logError("Mandatory parameter Adspot Key missing")
                return false
            }
        } else {
            Logger.logError("Invalid UX type")
            return false
        }
        // The key must contain at least one digit and at least one letter, so "ab12" passes while
        // "abcd" and "1234" fail. A null adView skips the check above and throws on the !! here,
        // which initForAdRequest catches and reports as a failure.
        if (!adView?.adSpotId!!.matches(".*[0-9].*".toRegex()) || !adView?.adSpotId!!.matches(".*[a-zA-Z].*".toRegex())) {
            Logger.logError("Invalid Adspot Key passed")
            return false
        }
        return true
    }

    private fun initForAdRequest(): Boolean {
        try {
            Logger.logInfo("${adView?.adSpotId}: init() for ad request")
            /**Validating initial input fields.*/
            if (!validateInput()) {
                adListener?.setAdState(JioAdView.AdState.FAILED)
                val jioAdError =
                    JioAdError.create(JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING)
                jioAdError.setErrorDescription("Invalid Adspot")
                adListener?.handleAdError(
                    jioAdError,
                    false,
                    null,
                    null,
                    null,
                    null,
                    ""
                )
                // Every failure path sets the FAILED state before onAdFailed and returns false, so
                // callers stop the request.
                return false
            }
            if (TextUtils.isEmpty(adView?.adSpotId)) {
                Logger.logError("AdSpot id is blank")
                adListener?.setAdState(JioAdView.AdState.FAILED)
                val jioAdError =
                    JioAdError.create(JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING)
                jioAdError.setErrorDescription("AdSpot Id not set")
                adListener?.handleAdError(
                    jioAdError,
                    false,
                    null,
                    null,
                    null,
                    null,
                    ""
                )
                return false
            }
        } catch (ex: java.lang.Exception) {
            Logger.logError(Utility.printStacktrace(ex))
            adListener?.setAdState(JioAdView.AdState.FAILED)
            val jioAdError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING)
            jioAdError.setErrorDescription("Error while validating input")
            adListener?.handleAdError(
                jioAdError,
                true,
                CdnErrorRequest.Severity.LOW,
                getAdId2(),
                "validateInput",
                "JioAdViewController",
                ""
            )
            return false
        }
        return true
    }

    private fun parseMediationJsonArray() {
        if (adView?.isMediationAd() == true) {
            try {
                // A missing mediation response or unparsable JSON throws here, and the catch
                // leaves jsonAdsArray at its previous value.
                jsonAdsArray = JSONArray(
                    adListener?.getAdSlot()?.getAdspotHeaders()?.getMediationAds()!!
                )
            } catch (ex: java.lang.Exception) {

            }
        }
    }

    private fun getAdIdList(): List<String>? {
        var adIdList: List<String>? = null
        if (adType == JioAdView.AD_TYPE.CUSTOM_NATIVE || adType == JioAdView.AD_TYPE.INFEED || adType == JioAdView.AD_TYPE.CONTENT_STREAM) {
            // The handler is bound to the current adView before it is asked for ad ids. An empty
            // list is returned as null.
            adView?.let { adController2?.setAdView(it) }
            adIdList = adController2?.getAdIds()
            if (adIdList != null && adIdList.isNotEmpty()) {
                return adIdList
            }
        } else if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
            if (vastParser != null) {
                var tempId = adView?.adId
                // In-stream falls back to this controller's getAdId2() when the view has no adId.
                if (TextUtils.isEmpty(tempId)) {
                    Logger
                        .logDebug("TempId is null so considering AdVIewController adId")
                    tempId = getAdId2()
                }
                val vastAdController = vastParser as JioVastAdController
                return vastAdController.getVideoAdIds(tempId)
            }
        }
        return null
    }

    private fun isInMultiAd(): Boolean {
        // An index of -1 means the ad spot is not registered with MultiAdManager.
        return MultiAdManager.getAdspotIndex(adView!!.adSpotId)!! != -1
    }

    fun findCampaignInTypeMap(
        campaignTypeMap: HashMap<String, HashMap<String, SelectedCampaign>>,
        campaignId: String?
    ): SelectedCampaign? {
        // The first inner map containing the campaign wins. HashMap key order is unspecified, so
        // duplicates across types give no fixed result.
        for (key in campaignTypeMap.keys) {
            campaignTypeMap[key]?.let {
                if (it.containsKey(campaignId!!)) {
                    val result = it[campaignId]
                    return result
                }
            }
        }
        return null
    }

    private fun allowAdRequest() {
        Logger.logDebug("Inside allowAdRequest")
        // The stored uid is restored only when a listener is attached and the value is non-empty.
        // The request is sent either way.
        adListener?.let {
            val tempUid = Utility.getUidFromPreferences(context)
            Logger.logDebug("tempUid is: $tempUid")
            if (!TextUtils.isEmpty(tempUid)) {
                AdIdentity.setUid(tempUid)
            }
        }
        requestAd2(false)
    }

    fun loadMultiAd(
        selectedAd: MultiAdInfo?,
        isProdAdSelected: Boolean,
        adspotConfig: AdspotHeaders?,
        campaign: SelectedCampaign?,
        ad: String?,
        pgmServerHeaders: Map<String, String>?
    ) {
        val jsonObject = JSONObject()
        var adHeaders = HashMap<String, String>()
        var response: String? = null
        // A PGM ad comes with its own server headers and takes precedence, so no JIO_DATA header
        // JSON is built for it.
        if (ad != null && pgmServerHeaders != null) {
            adHeaders.putAll(pgmServerHeaders)
            Logger.logDebug("Ad selected is PGM inside JioAdViewController")
            response = ad
        } else if (null == selectedAd && adspotConfig?.med == null) {
            Logger.logInfo("Ad Not Available")
        } else {
            try {
                response = selectedAd?.adResponse
                val latency = selectedAd?.latencyPerAd
                if (isProdAdSelected && latency != null) {
                    // Latency only drives displayCounter for a production ad.
                    this.displayCounter = latency.toInt()
                    Logger.logDebug("latencyPerAd found in production ad $displayCounter")
                }
                jsonObject.put("adid", selectedAd?.adId)
                jsonObject.put("campaignid", campaign?.campaignId)
                jsonObject.put("campaigntype", campaign?.campaignType)
                addHeaderParams(selectedAd?.adConfig, campaign?.priority, adspotConfig, jsonObject)

                adHeaders[Constants.ResponseHeaderKeys.JIO_DATA.responseHeader] =
                    jsonObject.toString()

                Logger.logInfo("Ad headers for " + adView?.adSpotId + ": " + adHeaders)
                Logger.logInfo("Ad response for " + adView?.adSpotId)
                Logger.logLong(response)
            } catch (e: JSONException) {
                e.printStackTrace()
                Utility.printStacktrace(e)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

        }
        // This must be assigned before any branch below, because the content-type checks and the
        // stored-promo path read responseHeaders, and it is lateinit. It is set even when empty.
        this.responseHeaders = adHeaders
        if (adListener != null && adListener!!.isPrepared() && adView?.isGetAdsCalled == false) {
            if(adView?.adType== JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                if (response != null) handleResponse2(response, adHeaders) else{
                    // A PGM-only slot with no response tries mediation first, then the backup or
                    // promo response stored in adId2, and only then reports NoFillFromPGM with
                    // HIGH severity.
                    if(isPGMOnlyConfigured) {
                        if(handleMediationAd()) return
                        else if (!TextUtils.isEmpty(adId2)) {
                            // promo was already captured
                            handleResponse2(adId2 as String, responseHeaders)
                            return
                        }
                        Logger.logDebug("${adView?.adSpotId}: pgm No fill and there is no backupads ")
                        val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                        adListener?.handleAdError(error,true,CdnErrorRequest.Severity.HIGH, getAdId2(), "NoFillFromPGM", "JioAdViewController", "")
                        return
                    }
                    // An endlessly looping pod whose load was already requested fetches again
                    // instead of preparing or reporting no fill.
                    if(adView?.adpodVariant==Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP){
                        if(adView?.isLoadAdCalled==true){
                            prefetchAd()
                            return
                        }
                    }
                    // "pgm_load_ad" and "pgm_add_placeholder" arrive in the ad argument as markers
                    // rather than ad markup. The placeholder case prepares only for a standard ad
                    // pod; otherwise it falls through and returns without preparing.
                    if((ad != null && ad=="pgm_load_ad") || isStandardAdPod){
                        Logger.logDebug("${adView?.adSpotId}: Pgm only available")
                        onPrepared()
                        return
                    } else if(ad != null && ad=="pgm_add_placeholder"){
                        Logger.logDebug("${adView?.adSpotId}: pgm exhausted campaign identified which means only PGM theremake " +
                            "isPGMOnlyConfigured=true")
                        if(isStandardAdPod){
                            onPrepared()
                            return
                        }
                    }
                    // Any other instream case with no response ends here without a callback.
                    return
                }
            }
            else {
                // if promo its store the promo response and header. This can be used in load ad for any case.
                Logger.logDebug("${adView?.adSpotId}: pgm ad storing response and headers  of back up or promo locally and use in load ad if pgm not available")
                // A non-instream response is kept in adId2 so a later load can use it if PGM has
                // no fill.
                adId2 = response
                // Response type codes are 0 for JSON, 1 for XML and 2 for HTML. If no header
                // matches, no type is set.
                if (isJsonContent(responseHeaders)) {
                    adListener?.setResponseType(0)
                } else if (isXmlResponse(responseHeaders)) {
                    adListener?.setResponseType(1)
                } else if (isHtmlContent(responseHeaders)) {
                    adListener?.setResponseType(2)
                }
                adListener?.setAdState(JioAdView.AdState.RECEIVED)
                // A skipped ad prefetches the next one instead of reporting prepared.
                if(adListener!!.isSkipped()){
                    Logger.logDebug("${adView?.adSpotId}: pgm ad refresh called and loadpgm Ad getting called")
                    prefetchAd()
                } else {
                    onPrepared()
                }
            }
        } else if (adView?.isGetAdsCalled == false) {
            setAdAndCampaignIds(selectedAd?.adId, campaign?.campaignId)
            handleResponse2(response, adHeaders)
        }
        else if (adView?.isGetAdsCalled == true){
            // When getAds was called, the raw response goes to the data listener and is not
            // rendered here. If adView is null, none of the three branches runs.
            onAdsReceived()
            if (isJsonContent(responseHeaders)) {
                adListener?.setResponseType(0)
            } else if (isXmlResponse(responseHeaders)) {
                adListener?.setResponseType(1)
            } else if (isHtmlContent(responseHeaders)) {
                adListener?.setResponseType(2)
            }
            adListener?.setAdState(JioAdView.AdState.RECEIVED)
        adEventListener2?.onDataReceived(response)
        }
    }

    private fun addHeaderParams(adConfig: AdConfig?, campaignConfig: CampaignPriority?, adspotConfig: AdspotHeaders?, headerJson: JSONObject) {

        // Each section adds only the keys whose values are non-null, so a missing config object
        // adds nothing.
        if (adConfig != null) {
            adConfig.contentType?.let {
                // Codes "1" and "3" both map to XML, "0" to JSON and "2" to HTML. Any other code
                // leaves Content_Type unset.
                if ("1".equals(it, true)) headerJson.put(
                    Constants.ResponseHeaderKeys.Content_Type.responseHeader,
                    "application/xml"
                )
                else if ("0".equals(it, true)) headerJson.put(
                    Constants.ResponseHeaderKeys.Content_Type.responseHeader,
                    "application/json"
                )
                else if ("2".equals(it, true)) headerJson.put(
                    Constants.ResponseHeaderKeys.Content_Type.responseHeader,
                    "text/html"
                )
                else if ("3".equals(it, true)) headerJson.put(
                    Constants.ResponseHeaderKeys.Content_Type.responseHeader,
                    "application/xml"
                )
            }
            adConfig.cid?.let { headerJson.put("cid", it) }
            adConfig.adr?.let { headerJson.put("adr", it) }
            adConfig.vd?.let { headerJson.put("vd", it) }
            adConfig.mdc?.let { headerJson.put("mdc", it) }
            adConfig.skd?.let { headerJson.put("skd", it) }
            adConfig.vce?.let { headerJson.put("vce", it) }
            adConfig.fbk?.let { headerJson.put("fbk", it) }
            adConfig.ao?.let { headerJson.put("ao", it) }
            adConfig.im?.let { headerJson.put("im", it) }
            adConfig.vim?.let { headerJson.put("vim", it) }
            adConfig.inl?.let { headerJson.put("inl", it) }
            adConfig.wh?.let { headerJson.put("wh", it) }
            adConfig.strm?.let { headerJson.put("strm", it) }
            adConfig.oia?.let { headerJson.put("oia", it) }
            adConfig.mim?.let { headerJson.put("mim", it) }
        }

        if (campaignConfig != null) {
            campaignConfig.fcr?.let { headerJson.put("fcr", it) }
            // The campaign expiry is written under the short key "e".
            campaignConfig.expiry?.let { headerJson.put("e", it) }
            campaignConfig.aci?.let { headerJson.put("aci", it) }
        }

        if (adspotConfig != null) {
            adspotConfig.adrt?.let { headerJson.put("adrt", it) }
            adspotConfig.at?.let { headerJson.put("at", it) }
            adspotConfig.ma?.let { headerJson.put("ma", it) }
            adspotConfig.mdt?.let { headerJson.put("mdt", it) }
            adspotConfig.med?.let { headerJson.put("med", it) }
            adspotConfig.nwhit?.let { headerJson.put("nwhit", it) }
            adspotConfig.plr?.let { headerJson.put("plr", it) }
            adspotConfig.pmnd?.let { headerJson.put("pmnd", it) }
            adspotConfig.pmxd?.let { headerJson.put("pmxd", it) }
            adspotConfig.pod?.let { headerJson.put("pod", it) }
            adspotConfig.podc?.let { headerJson.put("podc", it) }
            adspotConfig.rwin?.let { headerJson.put("rwin", it) }
            adspotConfig.vr?.let { headerJson.put("vr", it) }
            adspotConfig.adseq?.let { headerJson.put("adseq", it) }
        }

        val sessionInfo = adListener?.getAppConfig()
        if (sessionInfo != null) {
            sessionInfo.ae?.let { headerJson.put("ae", it) }
            sessionInfo.ls?.let { headerJson.put("ls", it) }
            sessionInfo.csl?.let { headerJson.put("csl", it) }
            sessionInfo.loc?.let { headerJson.put("loc", it) }
        }
    }

    fun requestPgmAd(pgmCampaign: SelectedCampaign) {
        // Request method 1 maps to 0 and 2 maps to 1. Any other value also falls back to 0.
        val requestMethod: Int =
            if (pgmCampaign.requestMethod == 1) 0 else if (pgmCampaign.requestMethod == 2) 1 else 0
        val adRequestModel = buildAdRequest()

        val adRequestManager = AdRequestManager(context)
        val requestParams = adRequestManager.getAdRequestParams(
            adRequestModel.adspotId, adRequestModel.predefinedMetadata,
            adRequestModel.removeMetaKeys, adRequestModel.prevOrientation, adRequestModel.packageName,
            adRequestModel.mMetaData, adRequestModel.advId, adRequestModel.adType,
            adRequestModel.dynamicSizes, "", adRequestModel.requestId,
            adRequestModel.userAgent, adRequestModel.requestTime,
            adRequestModel.adMarkup, adRequestModel.retryCount, adRequestModel.adCount,
            adRequestModel.expiryTime, adRequestModel.adMinDuration,
            adRequestModel.adMaxDuration, adRequestModel.isSetAsSystemApp,
            adRequestModel.customAdSize
        )

        // te is sent only when it is non-empty.
        teValue?.let {
            if (it.isNotEmpty()) {
                requestParams["te"] = it
            }
        }

        var requestParamsString =
            Utility.encodeAdRequestParameters(requestParams, "UTF-8")
        var pgmExtraParam: String? = pgmCampaign.extraParams
        if (!TextUtils.isEmpty(pgmExtraParam)) {
            // The lod key in the campaign's extra params is rewritten before they are appended.
            if (pgmExtraParam?.contains("lod") == true) {
                pgmExtraParam = Utility.replaceKey(
                    pgmExtraParam,
                    "lod",
                    "",
                    true
                )
            }
            // If the encoded params are empty, the extra params start with "?"; otherwise they
            // join with "&". For example, "a=1" and "b=2" give "a=1&b=2".
            if (TextUtils.isEmpty(requestParamsString)) {
                requestParamsString = requestParamsString.plus("?$pgmExtraParam")
            } else {
                requestParamsString = requestParamsString.plus("&$pgmExtraParam")
            }
        }

        Logger.logDebug("pgm request url: " + pgmCampaign.url + "?" + requestParamsString)

        val rHeaders = adRequestManager.getRequestHeaders(
            adView?.adSpotId,
            getLoadSignal(),
            context!!,
            getPackageName2()
        )

        adRequestManager.sendRequest(requestMethod, pgmCampaign.url,
            requestParamsString,
            rHeaders, 0,
            object : NetworkTaskListener {
                // A failed PGM request resets the ad state and is not retried here.
                override fun onError(responseCode: Int, error: Any?) {
                    Logger.logDebug("${adView?.adSpotId}: pgm request responded with " + error.toString() + " - " + responseCode)
                    resetAdState(this@AdViewController)
                }

                override fun onSuccess(response: String?, headers: Map<String, String>?) {
                    Logger.logInfo("PGM Response headers for: $headers")
                    Logger.logInfo("PGM Ad response for" + adView?.adSpotId)
                    Logger.logLong(response)

                    val adHeaders = HashMap<String, String>()
                    headers?.let { adHeaders.putAll(it) }

                    // An expiryMinutes of -1 means no expiry. Otherwise "pgm_expiry" holds an
                    // absolute epoch time in milliseconds, not a duration; with 30 minutes it is
                    // now plus 1,800,000 ms.
                    if (pgmCampaign.expiryMinutes != -1L) {
                        val expiryCalendar: Calendar = Calendar.getInstance()
                        expiryCalendar.add(Calendar.MINUTE, pgmCampaign.expiryMinutes.toInt())
                        Logger.logDebug("PGM Ad selected expiry set to: " + expiryCalendar.time)
                        adHeaders["pgm_expiry"] =
                            expiryCalendar.timeInMillis.toString()
                    }

                    // An empty or null body calls neither handleResponse2 nor resetAdState.
                    if (!TextUtils.isEmpty(response)) {
                        var imaResponse = true
                        try {
                            // Only an explicit "success": false counts as a failed fill. A JSON
                            // body without that key, or a body that is not JSON at all (such as
                            // XML), is passed on as an ad.
                            val pgmResponse = JSONObject(response)
                            if (pgmResponse.has("success")) {
                                imaResponse = pgmResponse.getBoolean("success")
                            }
                        } catch (e: Exception) {
                            // a response that is not JSON counts as success
                        }
                        if (imaResponse) {
                            handleResponse2(response, adHeaders)
                        } else {
                            resetAdState(this@AdViewController)
                        }
                    }
                }
            }, JioAdView.isDebugEnabled()
        )

    }

    private fun fetchMasterConfig(requestModel: AdRequestModel) {
        val masterConfig = context?.let { context ->
            MultiAdManager.getMasterConfig(
                context,
                context.packageName
            )
        }

        val appEnable = masterConfig?.sessionInfo?.ae

        context?.let { context ->
            if (TextUtils.isEmpty(adView?.packageName) || appEnable == "1") {

                var networkTaskListener = object : NetworkTaskListener {
                    override fun onError(responseCode: Int, error: Any?) {
                        // A null or buffering listener is treated as a destroyed view, so
                        // resources are released instead of sending the ad request.
                        if (adListener != null && !adListener!!.isBuffering()) {
                            // A failed config fetch does not block the ad request.
                            proceedWithAdRequest(requestModel)
                        } else {
                            Logger.logDebug("JioAdView object already destroyed in onerror on masterConfigFetch")
                            release()
                        }
                    }

                    override fun onSuccess(response: String?, headers: Map<String, String>?) {
                        if (adListener != null && !adListener!!.isBuffering()) {

                            if (!TextUtils.isEmpty(response)) {
                                val masterConfigParser = MasterConfigParser()
                                val masterConfig = masterConfigParser.parse(response!!)
                                // Slot info and app config are updated only when the parsed config
                                // contains this adspot id.
                                if (masterConfig != null && masterConfig.adspots != null && requestModel.adspotId != null && masterConfig.adspots!!.containsKey(
                                        requestModel.adspotId!!
                                    )
                                ) {
                                    adListener?.setAdSlotInfo(masterConfig.adspots!![requestModel.adspotId!!])
                                    adListener?.setAppConfig(masterConfig.sessionInfo)
                                }
                            }

                            Logger.logDebug("${requestModel.adspotId}: Resetting throttle index")

                            // The throttle index is reset after every successful fetch, even when
                            // parsing found nothing for this adspot.
                            requestModel.adspotId?.let { MultiAdManager.resetThrottleIndex(it) }

                            proceedWithAdRequest(requestModel)
                        } else {
                            Logger.logDebug("JioAdView object already destroyed in onsuccess on masterConfigFetch")
                            release()
                        }

                    }
                }

                MultiAdManager.loadMasterConfig(
                    networkTaskListener,
                    context,
                    getPackageName2() ?: "",
                    false
                )
            } else {
                proceedWithAdRequest(requestModel)
            }
        } ?: run {
            proceedWithAdRequest(requestModel)
        }

    }

    private fun dispatchRequest(requestModel: AdRequestModel, teValue: String?) {
        // Throttling needs multi-ad mode, a context and a non-empty adspotId; otherwise the
        // request goes out with no domain.
        if (isInMultiAd() && context != null && !TextUtils.isEmpty(requestModel.adspotId)) {
            val rank = MultiAdManager.getCampaignIndex(requestModel.adspotId!!)!!
            Logger.debug("${requestModel.adspotId} :Throttle logic enabled, index ${rank}")
            var payload: MediationResponse? = adListener?.getActiveAdSlot()
            if(payload == null) {
                // With no slot from the listener, the master config is read and any match is
                // stored on the listener, so later calls can reuse it.
                val config = MultiAdManager.getMasterConfig(context!!, getPackageName2() ?: "")

                if(config?.mediationMap != null && config.mediationMap!!.containsKey(requestModel.adspotId!!)) {
                    payload = config.mediationMap!!.get(requestModel.adspotId!!)
                    adListener?.setAdSlotInfo(payload)
                    adListener?.setMediationArray(config.mediationArray)
                }
            }
            val domainPair = MultiAdManager.selectDomain(
                requestModel.adspotId!!,
                payload,
                rank
            )
            val domainName = domainPair?.first
            val requestMethodType: Int? = domainPair?.second

            Logger.debug("${requestModel.adspotId} :Selected Domain name: $domainName request method: $requestMethodType")
            // NO_FILL and BACKUP_AD are special values of the selected domain
            if (domainName != null && domainName.equals("NO_FILL", ignoreCase = true)) {
                val jioAdError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_NOFILL)
                jioAdError.errorDescription = "No Ad in Inventory"
                adListener!!.handleAdError(jioAdError, true, CdnErrorRequest.Severity.HIGH, "", "isThrottleLogicEnabled()", "JioAdViewController", "")
            } else if ((domainName != null && (isMultiAd && domainName.equals("BACKUP_AD", ignoreCase = true)))) {
                loadLocalAd(false)
            } else if ((domainName != null && (!isMultiAd && domainName.equals("BACKUP_AD", ignoreCase = true)))) {
                makeAdRequest(isMultiAd, requestModel, teValue, null, 1)
            } else {
                // Prefs are saved only on this path, before a request to the selected domain.
                saveMultiAdPrefs()
                // When the domain gives no request method, 1 is used, the same value the
                // throttle-free path uses.
                if (requestMethodType == null) {
                    makeAdRequest(isMultiAd, requestModel, teValue, domainName, 1)
                } else {
                    makeAdRequest(
                        isMultiAd,
                        requestModel,
                        teValue,
                        domainName,
                        requestMethodType
                    )
                }
            }
        } else {
            Logger.debug("Throttle logic disabled")
            makeAdRequest(isMultiAd, requestModel, teValue, null, 1)
        }
    }

    private fun cacheVideo(videoUrl: String, adId: String, prefKeyName: String) {
        Logger.debug("Inside cacheVideo...")
        try {
            val mediaUrls = HashMap<String, String>();
            val mediaType: JioAds.MediaType
            val adLabel: String
            // Audio ads are keyed "audio" and every other type "video".
            when(adType) {
                JioAdView.AD_TYPE.INSTREAM_AUDIO -> {
                    adLabel = "jioAudio";
                    mediaUrls["audio"] = videoUrl
                    mediaType = JioAds.MediaType.AUDIO
                }
                else -> {
                    adLabel = "jioVideo";
                    mediaUrls["video"] = videoUrl
                    mediaType = JioAds.MediaType.VIDEO
                }
            }

            // With a null context nothing is downloaded and the callback never runs.
            context?.let {
                val fileCacheDownloader = FileCacheDownloader(
                    context = it,
                    fileUrls = mediaUrls,
                    adId = adId,
                    dirName = adLabel,
                    isCacheRequest = true,
                    mediaType = mediaType,
                    callback = object : FileCacheDownloader.ResponseCallback {
                        override fun onResponsesReceived(responses: Map<String, FileCacheDownloader.CacheResult>?) {
                            // Only handled while a listener is attached and not busy
                            if(adListener == null || adListener!!.isBuffering()) {
                                return
                            }
                            if (responses != null) {
                                // The key read back must match the one set at line 92, or the
                                // lookup finds nothing.
                                val cacheResult = if(adType == JioAdView.AD_TYPE.INSTREAM_AUDIO) {
                                    responses["audio"]
                                } else {
                                    responses["video"]
                                }
                                val cacheData = cacheResult?.getData()
                                cacheData?.let {
                                    processCachedData(it.toString())
                                }
                            }  else {
                                refreshAdSpot(this@AdViewController)
                            }
                        }
                    }, shouldUseExecutor = false,
                     prefKeyName = prefKeyName
                )
                fileCacheDownloader.start()
            }
        } catch (e: Exception) {
            Logger.exception("Exception while storing video ad ", e)
        }
    }

    // Parses the server response and hands it to the data listener, the VAST parser or the error path
    internal fun handleResponse2(response: String?, responseHeaders: Map<String, String>?) {
        // Stops before any request state is touched when there is no listener or the listener
        // reports buffering. Every later `adListener!!` relies on this non-null check.
        if (adListener == null || adListener!!.isBuffering()) {
            Logger.info("JioAdView object already destroyed")
            return
        }
        // The replay path always returns, whatever the replay setting. With replay enabled the
        // data listener gets null. Otherwise a restricted-API error is raised and the response is
        // never parsed.
        if (adListener!!.isReplayed() && !isTrustedApp()) {
            if (adListener?.isReplayEnabled() == true) {
                adEventListener2?.onDataReceived(null)
            } else {
                Logger.error("This functionality is only available for Trusted Apps")
                val error = JioAdError.create(
                    JioAdError.JioAdErrorType.ERROR_RESTRICTED_API
                )
                adListener?.handleAdError(
                    error,
                    false,
                    CdnErrorRequest.Severity.HIGH,
                    getAdId2(),
                    "processResponse",
                    "JioAdViewController",
                    ""
                )
            }
            return
        }
        // The mediation path stores the raw response in adId2 and returns, so cancelAdRequest and
        // handleAdResponse are skipped here.
        if (handleMediationAd()) {
            Logger.info("inside check mediation so storing promotion $response")
            adId2 = response
            return
        }

        // These run before the empty check, so they happen for both empty and non-empty responses.
        cancelAdRequest()
        handleAdResponse()

        // TextUtils.isEmpty is true for null or a zero-length string. A whitespace-only response
        // goes to the parsing branch instead.
        if (TextUtils.isEmpty(response)) {
            val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_NOFILL)
            error.setErrorDescription("No Ad in Inventory")
            // When native ads are supported and media is ready, the no-fill error goes straight to
            // the view and handleAdError is not called.
            if (isNativeAdSupported() && adListener != null && adListener!!.isMediaReady()) {
                if (adView != null) {
                    // Resend the error to JioAdView
                    adView!!.setJioAdError(error, false)
                }
            } else {
                adListener?.handleAdError(
                    error,
                    true,
                    CdnErrorRequest.Severity.HIGH,
                    getAdId2(),
                    "makeAdRequest",
                    "JioAdViewController",
                    "Ad response string is empty from server"
                )
            }
            // For an infinite looping pod that is not rendering, a no-fill completes both renderer
            // utilities so the pod does not wait on this slot.
            if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                if (adView?.adpodVariant == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
                    if (instreamAd != null && !instreamAd!!.isRendering()) {
                        instreamAd?.jioVastAdRendererUtility1?.onComplete2()
                        instreamAd?.jioVastAdRendererUtility2?.onComplete2()
                    }
                }
            }

        } else {
            var jsonObject: JSONObject? = null
            var success = false
            var errorCode: String? = ""
            var errorObj: JSONObject? = null
            var errorMessage = ""
            try {
                // If parsing throws, jsonObject stays null and success is forced true. Non-JSON
                // bodies such as VAST XML or HTML still reach the type branches below.
                jsonObject = JSONObject(response)
                success = if (jsonObject.has("success")) {
                    jsonObject.getBoolean("success")
                } else if (isMultiAd) {
                    val jsonObject1 = JSONObject()
                    try {
                        jsonObject1.put("result", jsonObject)
                        jsonObject1.put("success", true)
                        jsonObject1.put("statusCode", 200)
                    } catch (e: Exception) {
                        // Ignore
                    }
                    jsonObject = jsonObject1
                    true
                } else {
                    true
                }
            } catch (e: Exception) {
                // May be response is empty or not in json
                success = true
            }
            try {
                // jsonObject is non-null whenever success is false, because false only comes from
                // getBoolean. Only the first entry of "errors" is read. Any failure here flips the
                // response back to success.
                if (!success && jsonObject!!.has("errors")) {
                    val jsonArray = jsonObject.getJSONArray("errors")
                    errorObj = jsonArray.getJSONObject(0)
                }
            } catch (e: Exception) {
                // May be response is not in json
                success = true
            }

            // A failure with no readable errors entry keeps errorCode "" and errorMessage "", so
            // it ends as ERROR_NOFILL with the description "Ad failed to load: ".
            if (!success) {
                if (errorObj != null) {
                    try {
                        errorCode = errorObj.getString("errorCode")
                        // Every limit code from C31 to C46 is logged under its specific type but
                        // reported with the no-fill message. Only unlisted codes use the server's
                        // errorMsg.
                        if ("C31".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_DAILY_IMPRESSION_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C32".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_LIFETIME_IMPRESSION_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C37".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_DAILY_CLICK_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C38".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_LIFETIME_CLICK_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C39".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_DAILY_VIEW_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C40".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_LIFETIME_VIEW_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C41".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_MINUTE_IMPRESSION_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C42".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_HOUR_IMPRESSION_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C43".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_MINUTE_CLICK_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C44".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_HOUR_CLICK_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C45".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_MINUTE_VIEW_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C46".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_HOUR_VIEW_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else {
                            errorMessage = errorObj.getString("errorMsg")
                        }
                    } catch (exception: JSONException) {
                        // May be response is not in json
                    }
                }
                // Codes are compared ignoring case. Any code not listed, including the C limit
                // codes, becomes ERROR_NOFILL.
                val jioAdErrorType: JioAdError.JioAdErrorType = when {
                    "AS16".equals(errorCode, ignoreCase = true) -> {
                        JioAdError.JioAdErrorType.ERROR_AD_SPOT_DOES_NOT_EXIST
                    }

                    "AS17".equals(errorCode, ignoreCase = true) -> {
                        JioAdError.JioAdErrorType.ERROR_UA_INVALID
                    }

                    "AS18".equals(errorCode, ignoreCase = true) -> {
                        JioAdError.JioAdErrorType.ERROR_OS_INVALID
                    }

                    "L04".equals(errorCode, ignoreCase = true) -> {
                        JioAdError.JioAdErrorType.ERROR_ADSPOT_NOT_LINKED
                    }

                    "R01".equals(errorCode, ignoreCase = true) -> {
                        JioAdError.JioAdErrorType.ERROR_INVALID_RESTRICTED_ORIGIN_REQUEST
                    }

                    else -> {
                        JioAdError.JioAdErrorType.ERROR_NOFILL
                    }
                }
                val error = JioAdError.create(jioAdErrorType)
                error.setErrorDescription("Ad failed to load: $errorMessage")
                // ERROR_NOFILL passes true as the second argument; every other mapped type passes
                // false.
                if (jioAdErrorType == JioAdError.JioAdErrorType.ERROR_NOFILL) {
                    adListener?.handleAdError(
                        error,
                        true,
                        CdnErrorRequest.Severity.LOW,
                        getAdId2(),
                        "processResponse",
                        "JioAdViewController",
                        ""
                    )
                } else {
                    adListener?.handleAdError(
                        error,
                        false,
                        CdnErrorRequest.Severity.LOW,
                        getAdId2(),
                        "processResponse",
                        "JioAdViewController",
                        ""
                    )
                }
                return
            }

            // Branch order matters. INTERSTITIAL and DYNAMIC_DISPLAY with JSON headers or "at" 7
            // or 10 are claimed here, before the VAST and HTML branches can test them.
            if ((adType == JioAdView.AD_TYPE.CONTENT_STREAM || adType == JioAdView.AD_TYPE.INFEED || adType == JioAdView.AD_TYPE.CUSTOM_NATIVE || adType == JioAdView.AD_TYPE.INTERSTITIAL || adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY)
                && (isJsonContent(responseHeaders) || getJioDataInt("at") == 7 || getJioDataInt("at") == 10)
            ) {
                //Native ad
                adListener?.setResponseType(0)
                Logger.info(adView?.adSpotId + ": jio Native Ad")
                // For multi-ad responses this is the wrapped object, not the raw body.
                if (jsonObject != null) {
                    adListener?.setAdState(JioAdView.AdState.RECEIVED)
                    adEventListener2?.onDataReceived(jsonObject.toString())
                    return
                } else {
                    // The response is non-empty here, so the trim yields "" only for whitespace or
                    // control characters. In that case nothing is delivered and no state is set.
                    if (response?.trim { it <= ' ' } != "") {
                        adListener?.setAdState(JioAdView.AdState.RECEIVED)
                        adEventListener2?.onDataReceived(response?.trim { it <= ' ' })
                    }
                    return
                }

            } else if ((adType == JioAdView.AD_TYPE.INSTREAM_VIDEO || adType == JioAdView.AD_TYPE.INTERSTITIAL || adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY || adType == JioAdView.AD_TYPE.INSTREAM_AUDIO)
                && (isXmlResponse(responseHeaders) || getJioDataInt("at") == 5 || getJioDataInt("at") == 10 || getJioDataInt("at") == 11)
                && !TextUtils.isEmpty(response)
            ) {

                //Vast content
                adListener?.setResponseType(1)
                Logger.debug("Jio Vast Ad")
                // An instream video that is already PREPARED keeps that state, so a repeat
                // response does not move it back to RECEIVED.
                if (adView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                    if (adView?.adState != JioAdView.AdState.PREPARED) {
                        adListener?.setAdState(JioAdView.AdState.RECEIVED)
                    }
                } else {
                    adListener?.setAdState(JioAdView.AdState.RECEIVED)
                }

                // Once getAds has been called for instream video, the raw VAST goes to the data
                // listener and no parser is used. The state is set to RECEIVED even if it was
                // PREPARED.
                if(adView!=null && adView!!.isGetAdsCalled && adType == JioAdView.AD_TYPE.INSTREAM_VIDEO){
                    if (isXmlResponse(responseHeaders)) {
                        adListener?.setResponseType(1)
                    }
                    adListener?.setAdState(JioAdView.AdState.RECEIVED)
                    adEventListener2?.onDataReceived(response)
                }else{
                    // An existing parser is reused, except for the infinite looping pod variant.
                    // That variant, or a missing parser, gets a new JioVastAdController per
                    // response.
                    if (vastParser != null && adListener?.getAdPodVariant() != Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
                        // A completed instream video re-parses through the existing parser tagged
                        // "pgm", with index 0, instead of processVastResponse.
                        if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO && completed) {
                            Logger.info(adView?.adSpotId + ": pgm requesting parser in case of PGM")
                            if (vastParser == null) return
                            vastParser!!.parse(response, null, null, "pgm", 0)
                            return
                        }
                        (vastParser as JioVastAdController).processVastResponse(
                            response,
                            adEventListener2,
                            adView,
                            context
                        )

                    } else {
                        vastParser = JioVastAdController(adListener)
                        (vastParser as JioVastAdController).processVastResponse(
                            response,
                            adEventListener2,
                            adView,
                            context
                        )
                    }
                }

            } else if ((adType == JioAdView.AD_TYPE.INTERSTITIAL) && isHtmlContent(
                    responseHeaders
                ) && !TextUtils.isEmpty(response)
            ) {
                //Display html content
                adListener?.setResponseType(2)
                Logger.info("Jio Interstitial Ad")
                adListener?.hideSkipButton()
                adListener?.setAdState(JioAdView.AdState.RECEIVED)
                // The macros are filled from ccbValue, a freshly generated id for each response,
                // and the "cid" response header.
                adEventListener2?.onDataReceived(
                    Utility.replaceMacros(
                        context, response, adView?.adSpotId, ccbValue, adListener?.getAdUnitId(),
                        AdIdentity.getUid(), adListener?.getMetaData(), "",
                        JioAdView.AD_TYPE.INTERSTITIAL, "", 1, false,
                        adView?.packageName, responseHeaders?.get("cid"), adView, false
                    )
                )

            } else if ((adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) && isHtmlContent(
                    responseHeaders
                ) && !TextUtils.isEmpty(response) || (getJioDataInt("at") == 10)
            ) {
                adListener?.setResponseType(2)
                Logger.info("Jio Dynamic Display HTML Ad")
                // After a skip, the skip button and ad state are left as they are, but the markup
                // is still delivered.
                if (!adListener!!.isSkipped()) {
                    adListener?.hideSkipButton()
                    adListener?.setAdState(JioAdView.AdState.RECEIVED)
                }
                adEventListener2?.onDataReceived(
                    Utility.replaceMacros(
                        context, response, adView?.adSpotId,
                        ccbValue, adListener?.getAdUnitId(),
                        AdIdentity.getUid(), adListener?.getMetaData(),
                        "", JioAdView.AD_TYPE.DYNAMIC_DISPLAY, "", 1, false,
                        adView?.packageName, responseHeaders?.get("cid"), adView, false
                    )
                )
            } else if ((adType == JioAdView.AD_TYPE.PRISM) && isJsonContent(responseHeaders)) {
                //Native ad
                adListener?.setResponseType(0)

                // A new controller is built for every PRISM response. This branch never sets
                // RECEIVED, so rendering goes straight into prismContainer.
                xrayAdViewController = JioXrayAdViewController(
                    adView, context, adListener, adListener?.getDisplaySizes()
                )
                xrayAdViewController?.renderResponse(response, adView?.prismContainer)


            } else {
                // error
                val error: JioAdError = JioAdError.create(
                    JioAdError.JioAdErrorType.ERROR_MISMATCH_AD_TYPE
                )
                // Reached when the ad type and the content type or "at" value fit no branch above.
                // It is reported with false as the second argument.
                error.setErrorDescription("Mismatch Ad Type")
                adListener?.handleAdError(
                    error,
                    false,
                    CdnErrorRequest.Severity.LOW,
                    getAdId2(),
                    "processResponse",
                    "JioAdViewController",
                    ""
                )
            }
        }
    }

        /**
         * Stores sequencing data per adspot under separate header and local keys. Malformed header
         * JSON is logged and not stored.
         */
        private fun saveAdSequence(data: String?, isHeaderData: Boolean) {
                context?.let { context ->
                        val sharedPreferences: SharedPreferences = CachePrefsProvider.getPrefs(context, "ad_seq_and_blk_pref")
                        Logger.printer.logDebug(
                                adView?.adSpotId + ": Ad sequencing value " + data + ", isHeader = " + isHeaderData
                        )
                        try {
                                if (isHeaderData) {
                                        if (!TextUtils.isEmpty(data)) {
                                                val headerData = JSONObject(
                                                        data!!
                                                )
                                                // A header without "sh" is ignored and leaves any
                                                // previously stored header in place, while an empty
                                                // header clears it.
                                                if (headerData.has("sh")) {
                                                        sharedPreferences.edit()
                                                                .putString(
                                                                        "adspotSequenceHeader_" + adView?.adSpotId,
                                                                        headerData.toString()
                                                                )
                                                                .apply()
                                                }
                                        } else {
                                                sharedPreferences.edit().remove(
                                                        "adspotSequenceHeader_" + adView?.adSpotId
                                                ).apply()
                                        }
                                } else {
                                        // Local data is stored as given, with no JSON check, so
                                        // null is passed to putString unchanged.
                                        sharedPreferences.edit()
                                                .putString(
                                                        "adspotSequenceLocal_" + adView?.adSpotId,
                                                        data
                                                )
                                                .apply()
                                }
                        } catch (e: Exception) {
                                Logger.printer.logDebug(
                                        "Exception while storing Ad sequence header value " + Utility.printStacktrace(e)
                                )
                        }
                }
        }

        fun performAfterRender(shouldGiveRefreshCallback: Boolean) {
                (adView?.parent as ViewGroup).visibility = View.VISIBLE
                adView?.visibility = View.VISIBLE

                // A parser that does not support this ad type means custom native elements were
                // rendered, not native video. showAd is sent only when a refresh callback is
                // wanted.
                if (nativeAdParser != null && !nativeAdParser!!
                                .supportsAdType(adView?.adType)) {
                        Logger.printer.logInfo(
                                adView?.adSpotId + ": Native Custom elements" +
                                        " rendition successful"
                        )

                        adListener?.setMuted(false)
                        fireFirstImpression()
                        if (shouldGiveRefreshCallback) {
                                adListener?.showAd()
                        }
                        return
                }
                if (nativeAdParser != null && nativeAdParser!!.supportsAdType(adView?.adType)) {
                        adView?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                        adContainer = adView?.findViewWithTag(ViewIdAnnotation.viewIds.primaryTag)
                        // The container with the primary tag is preferred, and the secondary tag
                        // is used only when no primary container exists.
                        nativeVideoContainer =
                                if (adContainer != null) adView?.findViewWithTag(
                                        ViewIdAnnotation.viewIds.primaryTag
                                ) else adView?.findViewWithTag(
                                        ViewIdAnnotation.viewIds.secondaryTag
                                )
                        instreamAd?.setParentContainer(
                                nativeVideoContainer
                        )

                        if (nativeVideoContainer != null) {
                                nativeVideoContainer!!.visibility = View.VISIBLE
                                // "mim" is a delay in seconds before the video replaces the main
                                // image. For example, mim=3 posts showNativeVideo after 3000 ms.
                                adPosition = getJioDataInt("mim")
                                Logger.printer.logInfo(
                                        adView?.adSpotId + ": Native Video Custom ad rendition " +
                                                "successful"
                                )

                                adListener?.showAd()

                                Logger.printer.logDebug(
                                        adView?.adSpotId + ": performAfterRenderFun.adType is Native " +
                                                "video and X-Jio-MainImage value= " + adPosition
                                )

                                // An empty container means the main image never loaded, so the
                                // video is shown at once rather than after the delay.
                                if ((nativeVideoContainer as ViewGroup).childCount == 0) {
                                        Logger.printer.logDebug(adView?.adSpotId + ": Image not loaded, changing delay to 0")
                                        adPosition = 0
                                }

                                if (adPosition > 0) {
                                        val handler = Handler(
                                                Looper.getMainLooper()
                                        )
                                        // The impression fires and mute is cleared right away,
                                        // before the delayed switch. active turns true only when
                                        // the posted callback runs on the main thread.
                                        handler.postDelayed({
                                                active = true
                                                showNativeVideo()
                                        }, (adPosition * 1000).toLong())

                                        adListener?.setMuted(false)
                                        fireFirstImpression()
                                } else {
                                        adListener?.setMuted(false)
                                        fireFirstImpression()
                                        Logger.printer.logDebug(
                                                adView?.adSpotId + ": defaultImageTime is " +
                                                        "less then or equal to 0 inside " +
                                                        "performAfterRenderFun"
                                        )
                                        active = true
                                        showNativeVideo()
                                }
                        }
                }
        }

        private fun processAdRequest(
            shouldMakeAdRequest: Boolean,
            requestModel: AdRequestModel,
            teValue: String?
        ) {
                // The ccb value is refreshed for the adspot on every request, before the request
                // is dispatched.
                this.ccbValue = Utility.getCcbValue(context, adView?.adSpotId)
                this.teValue = teValue
                // With multi-ad and no forced request, an ad already cached for this adspot key is
                // loaded locally and the network is skipped.
                if (this.isMultiAd) {
                        if (shouldMakeAdRequest) {
                                dispatchRequest(requestModel, teValue)
                        } else {
                                val isAdPresent = MultiAdManager.isAdPresent(
                                        requestModel.adspotId, getAdSpotKey()
                                )
                                Logger.printer.logDebug(
                                        (requestModel.adspotId +
                                                " :check if ad Present In Sp = " + isAdPresent
                                                + " , teValue " + teValue)
                                )
                                if (isAdPresent) {
                                        loadLocalAd(true)
                                } else {
                                        dispatchRequest(requestModel, teValue)
                                }
                        }
                } else {
                        dispatchRequest(requestModel, teValue)
                }
        }

        private fun makeAdRequest(
            isMultiAdEnabled: Boolean,
            adRequestModel: AdRequestModel,
            teValue: String?,
            domainName: String?,
            requestMethod: Int?
        ) {
                Logger.printer.logDebug(("inside makeAdRequest.isMultiAdEnabled : $isMultiAdEnabled requested method $requestMethod , teValue $teValue"))
                // This is also true when adListener is null, because null != false. The error is
                // then reported through the null listener and goes nowhere.
                if (this.context == null || adListener?.isBuffering() != false) {
                        JioAdError.create(JioAdError.JioAdErrorType.ERROR_CACHE_AD).also {
                                it.errorDescription = "Ad failed to load. AdView object is null"
                        }.let {
                                adListener?.handleAdError(it, true, CdnErrorRequest.Severity.HIGH, getAdId(), "makeAdRequest:onError", "JioAdViewController", "")}
                        return
                }
                var isMultiAddRequest = isMultiAdEnabled
                // A new request manager is created for each request and stays null if context is
                // null.
                adRequest = this.context?.let {
                        AdRequestManager(it)
                }
                // An ads loader always turns the request into a single-ad request, but the PRISM
                // check below runs later and forces it back to multi-ad.
                if(adListener?.getAdsLoader() != null){
                        adListener?.getAdsLoader()?.let {
                                adRequest?.setJioAdsLoader(it)
                                it.contentVideoLength?.let { length -> adRequest?.setContentVideoLength(length) }
                                it.contentVideoCuePoint?.let {
                                        adRequest?.setContentVideoCuePoints(it)
                                }
                        }
                        isMultiAddRequest = false
                }
                if (adType == JioAdView.AD_TYPE.PRISM){
                        isMultiAddRequest = true
                }
                val requestCallback = RequestCallback(this, isMultiAddRequest, adRequestModel)
                val pkg = getPackageName2()
                // Elvis binds tighter than &&, so a null adView counts as "getAds not called". The
                // shared queue is used only when getAds was called, the request is multi-ad, and
                // both package name and adspot id are non-null.
                val isWithAdsCalled =
                        adView?.isGetAdsCalled ?: false && isMultiAddRequest && pkg != null && adRequestModel.adspotId != null
                if (isWithAdsCalled) {
                        // When a request for this package and adspot is already queued, only the
                        // callback is added and no second network call is made. The first caller
                        // enqueues its callback and then issues the single request with a
                        // MultiAdCallback.
                        if (MultiAdManager.containsAdRequest(pkg!!, adRequestModel.adspotId!!)) {
                                MultiAdManager.enqueueAdRequest(pkg, adRequestModel.adspotId!!, requestCallback)
                                return
                        }
                        MultiAdManager.enqueueAdRequest(pkg, adRequestModel.adspotId!!, requestCallback)
                        adRequest?.makeAdRequest(
                                isMultiAddRequest, adRequestModel,
                                MultiAdCallback(pkg, adRequestModel),
                                teValue,domainName,requestMethod)
                        return
                }else{
                        // Outside the shared queue, a repeat request for the adspot recorded in
                        // currentAdspot resumes the pending request instead of starting a new one.
                        // Any other adspot becomes the new currentAdspot.
                        if (MultiAdManager.currentAdspot == adRequestModel.adspotId) {
                                MultiAdManager.resumePendingRequest(requestCallback)
                                return
                        }
                        MultiAdManager.currentAdspot = adRequestModel.adspotId
                }
                adRequest?.makeAdRequest(isMultiAddRequest, adRequestModel, requestCallback, teValue,domainName,requestMethod)
        }

        /**
         * Interstitials count as always viewable. Other types must pass the visibility check with
         * a threshold of 50.
         */
        private fun isAdViewable(jioAdView: JioAdView): Boolean {
                if (jioAdView.adType == JioAdView.AD_TYPE.INTERSTITIAL) return true
                return Utility.checkVisibility(jioAdView, 50)
        }

        /**
         * The response header wins when it is present and non-empty. Otherwise the stored Jio data
         * value for the same key decides. Substring matching also accepts values with parameters,
         * such as "text/html; charset=UTF-8".
         */
        private fun isHtmlContent(headers: Map<String, String>?): Boolean {
                if (headers == null || !headers.containsKey(Constants.ResponseHeaderKeys.Content_Type.responseHeader)
                        || TextUtils.isEmpty(headers[Constants.ResponseHeaderKeys.Content_Type.responseHeader])
                ) {
                        return getJioDataValue(Constants.ResponseHeaderKeys.Content_Type.responseHeader)
                                ?.contains("application/xhtml+xml") == true || getJioDataValue(
                                Constants.ResponseHeaderKeys.Content_Type.responseHeader
                        )?.contains("text/html") == true
                } else {
                        return headers[Constants.ResponseHeaderKeys.Content_Type.responseHeader]!!
                                .contains("text/html") || headers[Constants.ResponseHeaderKeys.Content_Type.responseHeader]!!
                                .contains("application/xhtml+xml")
                }
        }

        private fun isSleepTimeActive(localValues: JSONObject): Boolean {
                try {
                        val sl = localValues.optLong("sl")
                        val last_adRequest_time = localValues.optLong("last_adRequest_time")
                        // "sl" is an absolute time in milliseconds. A missing value reads as 0, so
                        // sleep is never active without it.
                        if (System.currentTimeMillis() < sl) {
                                return true
                        }
                } catch (e: Exception) {
                }
                return false
        }

        /**
         * Moves the local sequence one step forward only while the next "sk" stays within the
         * header's "sk", and saves the result. Example: local sk=2, sh=5 and header sk=3 give
         * sk=3, sh=6 and true. The next call gives 4 > 3, so it returns false. Missing keys read
         * as 0, and localValues is changed in place.
         */
        private fun tryAdvanceSequence(
                localValues: JSONObject,
                headerValues: JSONObject
        ): Boolean {
                return try {
                        val skFromSH = headerValues.optInt("sk")
                        val sk = localValues.optInt("sk")
                        val sh = localValues.optInt("sh")

                        val nextSh = sh + 1
                        val nextSk = sk + 1
                        if (nextSk <= skFromSH) {
                                localValues.put("sh", nextSh)
                                localValues.put("sk", nextSk)
                                saveAdSequence(localValues.toString(), false)
                                true
                        } else {
                                false
                        }
                } catch (e: Exception) {
                        Logger.printer.logError(Utility.printStacktrace(e))
                        false
                }
        }

        private fun hasVimAd(): Boolean {
                // Any failure while reading "vim" counts as absent.
                return try {
                        !TextUtils.isEmpty(getJioDataValue("vim"))
                } catch (e: Exception) {
                        false
                }
        }

        private fun showAudioAd(isInterstitial: Boolean) {
                val audioBundle = Bundle()
                audioBundle.putString("adSpotId", adView?.adSpotId)
                // "skd" becomes the close delay handed to the audio controller.
                audioBundle.putInt("close_delay", getJioDataInt("skd"))

                try {
                        // With no context, nothing is built or played and no error is reported.
                        if (context != null) {
                                audioAd = AudioAdController(
                                        context!!,
                                        audioBundle,
                                        vastParser as JioVastAdController,
                                        adListener,
                                        isInterstitial,
                                        ccbValue
                                )
                                // The audio ad is prepared only when both the pod id and the
                                // height are set. A non-numeric value makes toInt throw, which is
                                // handled below as a rendition error.
                                if (!TextUtils.isEmpty(adPodId) && !TextUtils.isEmpty(audioAdHeight)) {
                                        audioAd?.prepare(
                                                adContainer2,
                                                adPodId!!.toInt(),
                                                audioAdHeight!!.toInt(),
                                                adBackground,
                                                placeholderDrawable
                                        )
                                }
                                adView?.let {
                                        audioAd?.attachAdView(
                                                it
                                        )
                                }
                                audioAd?.play()
                        }
                } catch (e: Exception) {
                        Logger.printer.logError("Error while showing audio ad.error= " + e.message)
                        audioAd = null
                        // Marks the ad FAILED and reports a rendition error only when a listener
                        // exists. audioAd is cleared either way.
                        if (adListener != null) {
                                adListener?.setAdState(JioAdView.AdState.FAILED)
                                JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR).also {
                                        it.errorDescription = "Rendition Error"
                                }.let {
                                        adListener?.handleAdError(it,false,CdnErrorRequest.Severity.HIGH,getAdId(),"prepareAudioAd","JioAdViewController","Exception in prepareAudioAd")
                                }
                        }
                }
        }

        /**
         * Checks if the video file is already available in the local memory.
         *
         */
        private fun isVideoCached(
            fileURL: String?,
            adId: String?,
            filename: String?
        ): Boolean {
                // The cache key is the given filename. Without one it is the URL up to the first
                // "?", so the same file with different query parameters maps to the same entry.
                try {
                        if (!TextUtils.isEmpty(fileURL) && context != null) {
                                var key = ""
                                if (!TextUtils.isEmpty(filename)) {
                                        key = filename!!
                                } else {
                                        //removing the query params
                                        if (fileURL!!.contains("?")) key =
                                                fileURL.substring(0, fileURL.indexOf("?"))
                                }

                                Logger.printer.logDebug("Checking if video is already available in local memory.Key: $key")
                                val videoFilePathJsonStr: String =
                                    CachePrefsProvider.getPref(context!!, 0, "video_cache_pref", key, "") as String
                                if (!TextUtils.isEmpty(videoFilePathJsonStr)) {
                                        val videoFilePathJsonObject = JSONObject(
                                                videoFilePathJsonStr
                                        )
                                        val dnmFrequencyCapTime = videoFilePathJsonObject.optLong("expiryTime")
                                        val currentTime = System.currentTimeMillis()
                                        val path = videoFilePathJsonObject.optString("cachePath")
                                        val file = File(path)
                                        // A missing expiryTime reads as 0, so the entry counts as
                                        // expired. The file and its pref are then removed.
                                        if (currentTime < dnmFrequencyCapTime) {
                                                //ad being served from file memory
                                                if (file.exists() && adParams != null) {
                                                        Logger.printer.logDebug("Video is already cached. It will be shown from local directory")
                                                        adParams!![adId!!] = path
                                                        return true
                                                }
                                        } else {
                                                //expired
                                                if (file.exists()) {
                                                        file.delete()
                                                }
                                                CachePrefsProvider.removePref(
                                                        context!!,
                                                    "video_cache_pref",
                                                    key
                                                )
                                                Logger.printer.logDebug("Local stored video has been expired. Deleting from local directory")
                                        }
                                } else {
                                        Logger.printer.logDebug("Video is not cached")
                                }
                        }
                } catch (e: Exception) {
                        Logger.printer.logDebug(
                                "Exception while checking video cached status-->" + Utility.printStacktrace(e)
                        )
                }
                return false
        }

        /**
         * Same lookup order as isHtmlContent: a non-empty response header first, then the stored
         * value. No value means false.
         */
        private fun isJsonContent(headers: Map<String, String>?): Boolean {
                if (headers != null && headers.containsKey(Constants.ResponseHeaderKeys.Content_Type.responseHeader) && !TextUtils.isEmpty(
                        headers[Constants.ResponseHeaderKeys.Content_Type.responseHeader]
                )) {
                        return headers[Constants.ResponseHeaderKeys.Content_Type.responseHeader]!!.contains(
                                "application/json"
                        )
                }
                return getJioDataValue(Constants.ResponseHeaderKeys.Content_Type.responseHeader)?.contains(
                        "application/json"
                ) ?: false
        }

        /**
         * Custom elements count as present when there are skipped campaign ids for this ad, native
         * custom elements, or a "vim" value.
         */
        private fun hasCustomElements(): Boolean {
                if (vastParser != null) {
                        val vastAdViewController = vastParser as JioVastAdController?
                        if (vastAdViewController!!.getSkippedCampaignIds(getAdId()) != null && vastAdViewController.getSkippedCampaignIds(
                                        getAdId()
                                )!!.size > 0
                        ) {
                                return true
                        }
                }
                if (nativeAdParser?.customElements != null && nativeAdParser?.customElements!!.size > 0) {
                        return true
                }

                return hasVimAd()
        }

    private fun notifyAdReceived() {
        // Only response type 0 with a native parser takes this branch; a native video ad returns
        // here, so the checks below never apply to it.
        if (adListener != null && adListener?.getResponseType() == 0 && nativeAdParser != null) {
            if (nativeAdParser?.isVideoAd(adView?.adType) == true) {
                if (!adListener!!.isSkipped() && instreamAd == null) {
                    Logger.logDebug("First Native video ad so giving onAdReceived() callback")
                    adListener?.hideSkipButton()
                }
                // Interstitials are not resumed here, nor a native video ad that has completed.
                if (adType != JioAdView.AD_TYPE.INTERSTITIAL && !completed) {
                    adListener?.resumeAd()
                }
                return
            }
        }
        // Looping instream video and instream audio always return here; only the first one, with
        // no instreamAd yet, hides the skip button.
        if ((adType == JioAdView.AD_TYPE.INSTREAM_VIDEO && Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP == adView?.getAdpodVariant()) || adType == JioAdView.AD_TYPE.INSTREAM_AUDIO) {

            if (instreamAd == null) {
                Logger.logDebug("First Infinite looping video ad so giving onAdReceived() callback")
                adListener?.hideSkipButton()
                return
            } else {
                return
            }
        }
        // With a listener present, dynamic display ads never reach the generic path below.
        if (adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
            if (adListener != null) {
                if (!adListener!!.isSkipped()) {
                    adListener?.hideSkipButton()
                }
                return
            }
        }
        if (adListener == null || adListener!!.isSkipped()) {
            return
        }
        adListener?.hideSkipButton()
    }

    private fun onHtmlResponseReceived(viewController: AdViewController, htmlResponse: String) {
        // Stored before the guard below, so the response is kept even when nothing is shown now
        // (no context, view or listener, or while buffering).
        viewController.vastModel = htmlResponse
        if (viewController.context == null || viewController.adView == null || viewController.adListener == null || viewController.adListener!!.isBuffering()) {
            return
        } else {
            when {
                viewController.adType === JioAdView.AD_TYPE.INTERSTITIAL -> {
                    viewController.loadInterstitialAd()
                }

                viewController.adType === JioAdView.AD_TYPE.DYNAMIC_DISPLAY -> {
                    viewController.prepareWebView()
                }
            }
            // Response type 2 only continues once the "im" value is empty
            if ((viewController.adListener == null || viewController.adListener!!.getResponseType() != 2 ||
                        TextUtils.isEmpty(viewController.getJioDataValue("im")))
            ) {
                // A skipped dynamic display ad that is not visible is only marked PREPARED and
                // torn down, never resumed.
                if (viewController.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY && viewController.adListener != null && viewController.adListener!!.isSkipped() && !viewController.adListener!!.isVisible()) {
                    viewController.adListener?.setAdState(JioAdView.AdState.PREPARED)
                    // Posted to the main looper, so active is cleared on the UI thread only after
                    // this call returns; the destroys below run first.
                    Handler(Looper.getMainLooper()).post {
                        setActive(
                            viewController,
                            false
                        )
                    }

                    // Nulled after destroy so a later response finds nothing left to destroy.
                    if (viewController.adPlayerController != null) {
                        viewController.adPlayerController?.onDestroy()
                        viewController.adPlayerController = null
                    }
                    if (viewController.nativeAd2 != null) {
                        viewController.nativeAd2?.onDestroy()
                        viewController.nativeAd2 = null
                    }
                    return
                } else if (viewController.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY && viewController.adListener != null) {
                    if (viewController.adListener!!.isSkipped()) {
                        return
                    }
                    viewController.adListener?.resumeAd()
                    return
                }
                viewController.adListener?.resumeAd()
            }
        }
    }

    /**
     * Sets the flag on the given controller, which need not be this one.
     */
    fun setActive(viewController: AdViewController, value: Boolean) {
        viewController.active = value
    }

    /**
     * Decides whether an API request is needed and which te value goes with it, then calls
     * processAdRequest once. Nothing is called when context is null or adspotId is empty.
     */
    private fun proceedWithAdRequest(adRequestModel: AdRequestModel) {
        context?.let {context ->
            if (!TextUtils.isEmpty(adRequestModel.adspotId)) {
                Logger.printer.logDebug("${adRequestModel.adspotId} :proceedWithAdRequest")
                if (adType != JioAdView.AD_TYPE.PRISM) {
                    context?.let { context ->
                        var shouldProceedWithApiReq = true
                        try {
                            val packageName = getPackageName2()
                            Logger.printer.logDebug("${adRequestModel.adspotId} : packageName: $packageName")
                            var adSlotData: MediationResponse?
                            adSlotData = adListener?.getActiveAdSlot()
                            var masterConfig: MasterConfig? = null
                            /*
                                        When we get packageName from app, then check in sharedPreferences for configFile
                                        saved earlier, if its available is SP, then parse it right here
                                    */
                            Logger.printer.logDebug("${adRequestModel.adspotId} : checking if masterConfig available in model: $packageName")

                            // The listener's active slot takes priority. The master config saved
                            // for this package is read only when the listener has none.
                            if (adSlotData == null) {

                                // The stored master config is looked up only for a non-empty
                                // package name. Otherwise masterConfig stays null.
                                if (!TextUtils.isEmpty(packageName)) {
                                    masterConfig = MultiAdManager.getMasterConfig(
                                        context!!,
                                        getPackageName2() ?: ""
                                    )
                                }
                                Logger.printer.logDebug(
                                    "${adRequestModel.adspotId} : masterconfig fetched from sp"
                                )
                                /*
                                    save the masterConfig values into MediationResponse (adSlotData)
                                */
                                if (masterConfig != null) {
                                    adView?.let {
                                        // The lookup is keyed by the ad view's ad spot id, not by
                                        // adRequestModel.adspotId.
                                        if (masterConfig.adspots
                                                ?.containsKey(it.getAdSpotId()) == true
                                        ) {
                                            // The slot and the master config's adSlot are stored
                                            // on the listener, so later calls find them there and
                                            // skip the stored-config lookup.
                                            adSlotData = masterConfig.adspots!![it.getAdSpotId()]
                                            adListener?.setAdSlotInfo(adSlotData)
                                            adListener?.setAdSlot(masterConfig.adSlot)
                                            Logger.printer.logDebug(
                                                "${adRequestModel.adspotId} : masterconfig from sp parsed into model"
                                            )
                                        }
                                    }
                                }
                            }
                            // With neither the listener nor the stored master config giving a
                            // slot, no API request is made.
                            if (adSlotData == null) {
                                /*
                                    if the master config is not stored locally either, continue
                                    with shouldProceedWithApiReq set to false
                                */
                                shouldProceedWithApiReq = false
                            } else {
                                val config = adSlotData?.config
                                // A slot without a multiAd node keeps shouldProceedWithApiReq
                                // true, so a normal API request follows. Any multiAd value other
                                // than 1 does the same, without a log.
                                if (config?.multiAd != null) {
                                    if (config.multiAd == 1) {
                                        // The app-level te is stored per package under
                                        // "config_level_te_<package>", with "" as the default. The
                                        // cast fails if a non-String was stored.
                                        teValue = CachePrefsProvider.getPreference(
                                            context!!,
                                            0,
                                            "master_config_pref",
                                            "config_level_te_${getPackageName2()}",
                                            ""
                                        ) as String
                                        Logger.printer.logDebug(
                                            "${adRequestModel.adspotId} :te value taken from app level $teValue"
                                        )
                                        // An app-level value of "" or "0" falls back to the
                                        // adspot-level te. If config.te is null, teValue keeps the
                                        // app-level "" or "0".
                                        if (TextUtils.isEmpty(teValue) || teValue == "0") {
                                            config.te?.let {
                                                teValue = it.toString()
                                                Logger.printer.logDebug(
                                                    "${adRequestModel.adspotId} :te value taken from adspot level $teValue"
                                                )
                                            }
                                        }
                                        Logger.printer.logDebug("${adRequestModel.adspotId} :MultiAd feature is enabled, te:$teValue")
                                        /*
                                            if multiad is enabled then make this true
                                         */
                                        isMultiAd = true
                                        /*
                                            take the multi ad response model from the listener; when retrying with
                                            prefetched data, or when it is missing, it is read from SP
                                            */
                                        Logger.printer.logDebug("${adView?.getAdSpotId()} : checking if multiad response model available")
                                        var multiAdResponseModel: MediationResponse? =
                                            adListener?.getAdSlot()
                                        val language = getLanguageOfArticle2()

                                        // On a retry with prefetched data, the stored response is
                                        // always re-read and pushed to the listener, replacing
                                        // whatever the listener held, even if the read returns
                                        // null.
                                        if (adView?.retryWithPrefetchData == true && isSingleAdPod() && !TextUtils.isEmpty(
                                                language
                                            )
                                        ) {
                                            multiAdResponseModel = MultiAdManager.getMultiAdResponse(
                                                context!!,
                                                adView?.getAdSpotId()!!, adView?.getAdSpotId()!!
                                            )
                                            // A null listener throws here, which is caught below
                                            // and turns the API request off.
                                            adListener!!.setAdSlot(multiAdResponseModel)
                                        } else {
                                            Logger.printer.logDebug("${adView?.getAdSpotId()}: language of article: $language")
                                            if (isSingleAdPod() && !TextUtils.isEmpty(
                                                    language
                                                )
                                            ) {
                                                Logger.printer.logDebug("${adView?.getAdSpotId()}: hybrid multi ad is enabled")
                                                // Zero defaults mean "no expiry info stored".
                                                // expiryTime == 0 is treated that way in both checks
                                                // below.
                                                var expiryTime: Long = 0
                                                var totalAds = 0
                                                var expiredAds = 0
                                                if (!TextUtils.isEmpty(
                                                        MultiAdManager.getExpiryInfo(
                                                            context!!,
                                                            this.buildTmsKey()
                                                        )
                                                    )
                                                ) {
                                                    val expiryTimeObject = JSONObject(
                                                        MultiAdManager.getExpiryInfo(
                                                            context!!,
                                                            this.buildTmsKey()
                                                        )
                                                    )
                                                    Logger.printer.logDebug("${adView?.getAdSpotId()}: tms expiryTimeObject: $expiryTimeObject")
                                                    // The org.json parser turns an integer that fits in
                                                    // an Int into an Integer, so "tms" must be stored as
                                                    // a value too large for Int to cast to Long. Any
                                                    // ClassCastException from these three casts is
                                                    // caught below, and the API request is then skipped.
                                                    expiryTime = expiryTimeObject.get("tms") as Long
                                                    totalAds = expiryTimeObject.get("totalAds") as Int
                                                    expiredAds = expiryTimeObject.get("expiredAds") as Int
                                                }
                                                // When an in-memory model exists, only the expired
                                                // share is checked, and apz is applied only when mat
                                                // is 1. The model itself is kept.
                                                if (multiAdResponseModel != null) {
                                                    // Integer percentage of expired ads. For example, 8
                                                    // of 10 gives 80 and qualifies, while 7 of 9 gives
                                                    // 77 and does not. The totalAds > 0 check stops a
                                                    // division by zero when no expiry info was stored.
                                                    if (totalAds > 0 && (expiredAds * 100 / totalAds) >= 80) {
                                                        val isSmallAdRequestPossible =
                                                            adListener?.getActiveAdSlot()?.config
                                                                ?.mat == 1

                                                        if (isSmallAdRequestPossible) {
                                                            Logger.printer.logDebug("${adView?.getAdSpotId()} : retry with small ad request")
                                                            adRequestModel.adFetchLimit =
                                                                adListener?.getActiveAdSlot()?.config?.apz
                                                        }
                                                    }
                                                } else {
                                                    // No in-memory model. The decision rests on the
                                                    // stored expiry info and on whether a response is
                                                    // stored for adSpotKey.
                                                    val currentTime = System.currentTimeMillis()
                                                    /*
                                                        if any of the hybrid multi ad creative is not expired, then parse the
                                                        response from SP for the language
                                                        else needs to fetch the fresh ad call
                                                     */
                                                    if (expiryTime != 0L && currentTime < expiryTime && MultiAdManager.hasMultiAdResponse(
                                                            context!!,
                                                            adView?.getAdSpotId()!!,
                                                            adSpotKey
                                                        )
                                                    ) {
                                                        Logger.printer.logDebug(
                                                            "${adView?.getAdSpotId()}: multiad response model not available, fetching from SP & parsing for $adSpotKey"
                                                        )
                                                        /*
                                                        when 80% or more of the ads have expired, set the apz value
                                                        on the request instead of parsing the stored response
                                                    */

                                                        if (totalAds > 0 && (expiredAds * 100 / totalAds) >= 80) {
                                                            Logger.printer.logDebug("${adView?.getAdSpotId()}: retry with small ad request failed because of percentage")
                                                            Logger.printer.logDebug("${adView?.getAdSpotId()}: percentage reached: +${(expiredAds * 100) / totalAds}")
                                                            adRequestModel.adFetchLimit =
                                                                adListener?.getActiveAdSlot()?.config
                                                                    ?.apz
                                                        } else {
                                                            multiAdResponseModel =
                                                                MultiAdManager.getMultiAdResponse(
                                                                    context!!,
                                                                    adView?.getAdSpotId()!!,
                                                                    adSpotKey
                                                                )
                                                            adListener!!.setAdSlot(
                                                                multiAdResponseModel
                                                            )
                                                        }



                                                        Logger.printer.logDebug("${adView?.getAdSpotId()} : multiad response parsed")
                                                    } else {
                                                        // Fresh hybrid request: the fetch limit becomes apz,
                                                        // and the impression and position counters restart
                                                        // at 0 so they match the new set of ads.
                                                        adRequestModel.adFetchLimit =
                                                            adListener?.getActiveAdSlot()?.config
                                                                ?.apz

                                                        impressionCount = 0
                                                        adPosition2 = 0
                                                        // The check is strictly greater. A current time
                                                        // exactly equal to expiryTime falls into the "not
                                                        // present for language" log, and the prefs are not
                                                        // saved.
                                                        if (expiryTime != 0L && currentTime > expiryTime) {
                                                            Logger.printer.logDebug("${adView?.getAdSpotId()}: All ads are expired for hybrid multi ad")
                                                            saveMultiAdPrefs()
                                                        } else {
                                                            Logger.printer.logDebug(
                                                                "${adView?.getAdSpotId()} : Multi ad response not present for the language of article: ${
                                                                    getLanguageOfArticle2()
                                                                }"
                                                            )
                                                        }
                                                        Logger.printer.logDebug(
                                                            "${adView?.getAdSpotId()} :adding apz value: ${
                                                                adListener?.getActiveAdSlot()?.config
                                                                    ?.apz
                                                            }"
                                                        )
                                                    }
                                                }
                                            } else {
                                                // In the non-hybrid path, stored data is parsed only
                                                // when the listener has no model. An existing
                                                // in-memory model is kept as is.
                                                if (multiAdResponseModel == null) {
                                                    context?.let { ctx ->
                                                        if (adView?.getAdSpotId() != null) {
                                                            Logger.printer.logDebug("${adView?.getAdSpotId()} : multiad response model not available, fetching from SP & parsing")
                                                            multiAdResponseModel =
                                                                MultiAdManager.getMultiAdResponse(
                                                                    context!!,
                                                                    adView!!.getAdSpotId(),
                                                                    adSpotKey
                                                                )
                                                            adListener!!.setAdSlot(
                                                                multiAdResponseModel
                                                            )
                                                            Logger.printer.logDebug("${adView?.getAdSpotId()} : multiad response parsed")
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Compares the stored response's vr with the current
                                        // config's vr. A null old vr (no model) or a changed vr
                                        // keeps shouldProceedWithApiReq true. Only an equal vr
                                        // turns the API request off so the ad is shown from local
                                        // storage.
                                        val oldMasterConfigVersion =
                                            multiAdResponseModel?.config?.vr
                                        if (oldMasterConfigVersion == null) {
                                            Logger.printer.logDebug("oldMasterConfigVersion is null means 1st ad request")
                                            // On the first request, a small request with apz is
                                            // made only when mat is 1. Otherwise the fetch limit
                                            // is left as it was.
                                            if (adListener?.getActiveAdSlot()?.config?.mat == 1) {
                                                Logger.printer.logDebug(
                                                    "${adView?.getAdSpotId()} : old master config vr unavailable & mat is 1 so retry with small ad request"
                                                )
                                                adRequestModel.adFetchLimit =
                                                    adListener?.getActiveAdSlot()?.config?.apz
                                            }
                                        } else {
                                            // The comparison is by equals, so a null new vr
                                            // against a non-null old vr counts as a change.
                                            val newMasterConfigVersion = config.vr
                                            if (oldMasterConfigVersion != newMasterConfigVersion) {
                                                Logger.printer.logDebug(
                                                    "${adRequestModel.adspotId} :master config Version Changed : Old vr : " +
                                                            oldMasterConfigVersion +
                                                            " New vr : " +
                                                            newMasterConfigVersion
                                                )
                                                /*
                                                vr is changed, then only retry with small ad request is there mat is 1
                                                 */
                                                if (adListener?.getActiveAdSlot()?.config?.mat == 1) {
                                                    Logger.printer.logDebug(
                                                        "${adView?.getAdSpotId()} : master config version changed & mat is 1 so retry with small ad request"
                                                    )
                                                    adRequestModel.adFetchLimit =
                                                        adListener?.getActiveAdSlot()?.config?.apz
                                                }
                                            } else {
                                                shouldProceedWithApiReq = false
                                                Logger.printer.logDebug(
                                                    "${adRequestModel.adspotId} :Config version is same.Show ad from local storage. vr = $newMasterConfigVersion"
                                                )
                                            }
                                        }
                                    }
                                } else {
                                    Logger.printer.logDebug(
                                        "${adRequestModel.adspotId} :adspot does not have multi ad node"
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            Logger.printer.logError("Error in onSuccess() of masterConfig " + Utility.printStacktrace(e))
                            val jioAdError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_PARSING)
                            Utility.logError(
                                adRequestModel.context,
                                adRequestModel.adspotId,
                                CdnErrorRequest.Severity.HIGH,
                                "EXCEPTION_AFTER_ON_SUCCESS_OF_MASTER_CONFIG",
                                e.toString(),
                                adListener?.getCdnLogger(),
                                "proceedWithAdRequest",
                                adListener?.isPlayerReady(),
                                getPackageName2(),
                                jioAdError.getErrorCode(),
                                false
                            )
                            shouldProceedWithApiReq = false

                        }
                        /*
                            the te value is passed on only when it is set and the context is an Activity
                        */
                        if (teValue != null && !TextUtils.isEmpty(teValue) && context is Activity) {
                            // Passed only when non-empty and the context is an Activity.
                            processAdRequest(shouldProceedWithApiReq, adRequestModel, teValue!!)
                        } else {
                            teValue = null
                            Logger.printer.logDebug("te value made null")
                            processAdRequest(shouldProceedWithApiReq, adRequestModel, "")
                        }
                    }
                } else {
                    // PRISM ads skip all config handling and always pass false with an empty te.
                    processAdRequest(false, adRequestModel, "")
                }
            }
        }

    }

    /**
     * Expects a non-null object; the !! below throws NullPointerException on null, and only
     * JSONException is caught here. A JSONException is logged only, and no error reaches the
     * listener.
     */
    private fun parseNativeResponse(responseString: JSONObject?) {
        try {
            Logger.logDebug("inside parseNativeOrDynamicJsonResponse")
            val nativeObj = responseString!!
            var statusCode = 0
            var success = false
            // getString throws when "statusCode" or "success" is missing. If either is empty,
            // statusCode stays 0 and success false, which leads to the no-fill branch.
            if (!TextUtils.isEmpty(nativeObj.getString("statusCode")) && !TextUtils.isEmpty(nativeObj.getString("success"))) {
                // optInt gives 0 for a non-numeric status, which also fails the 200 check.
                statusCode = nativeObj.optInt("statusCode")
                success = nativeObj.getBoolean("success")
            }

            val results: JSONObject
            // Only status 200 together with success true parses "result"; for example, 200 with
            // success false is treated as no fill.
            if (statusCode == 200 && success) {
                results = nativeObj.getJSONObject("result")
                nativeAdParser?.parse(results, adId)
            } else {
                //Handle No Ads in Inventory case
                Logger.logError("Error while getting json response")
                // "errors" must be a JSON array, or the JSONException is caught and the no-fill
                // error is never sent.
                val errorList = nativeObj.getJSONArray("errors")
                val errList = ArrayList<String>()
                for (i in 0 until errorList.length()) {
                    errList.add(errorList.getString(i))
                    Logger.logError("Error List: $errList")
                }
                val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_NOFILL)
                error.setErrorDescription("No Ad in Inventory")
                adListener?.handleAdError(error, false,
                    CdnErrorRequest.Severity.HIGH, getAdId2(), "parseNativeOrDynamicJsonResponse", "JioAdViewController",
                    "Error while getting response in parseNativeOrDynamicJsonResponse")
            }
        } catch (jse: JSONException) {
            Logger.logError(Utility.printStacktrace(jse))
        }
    }

    private fun handlePgmCampaign() {
        // completed and the placeholder flag are reset whether or not a pgm campaign exists.
        completed = true
        adView?.isPlaceHolderPGMPrepared = false
        // The campaign is looked up under the "pgm" key at both map levels. When it is absent, no
        // request is made.
        val pgmCampaign = adListener?.getAdSlot()?.getCampaignTypeMap()?.get("pgm")?.get("pgm")
        if (pgmCampaign != null) {
            requestPgmAd(pgmCampaign)
        }
    }

    /**
     * True when Content-Type contains "application/xml", matched case-sensitively. For example,
     * "application/xml; charset=utf-8" gives true, while "text/xml" or "Application/XML" give
     * false.
     */
    private fun isXmlResponse(responseHeaders: Map<String, String>?): Boolean {
        // A non-empty Content-Type response header takes precedence over the value from
        // getJioDataValue.
        return if (responseHeaders != null && responseHeaders.containsKey(Constants.ResponseHeaderKeys.Content_Type.responseHeader) &&
            !TextUtils.isEmpty(responseHeaders[Constants.ResponseHeaderKeys.Content_Type.responseHeader])) {
            responseHeaders[Constants.ResponseHeaderKeys.Content_Type.responseHeader]?.contains("application/xml", false)!!
        } else {
            // A null fallback value counts as not XML.
            getJioDataValue(Constants.ResponseHeaderKeys.Content_Type.responseHeader)?.contains("application/xml", false) ?: false
        }
    }

    private fun requestAd2(isPrismDummyAdRequest: Boolean) {
        try {
            Logger.logInfo(adView?.adSpotId + " :inside requestAd() ")
            // Nothing is requested unless a context and adSpotId exist, requestTimeout is non-zero
            // and the listener reports it is not buffering. A null adListener makes the buffering
            // check false, so the call does nothing.
            if (context != null && !TextUtils.isEmpty(adView?.adSpotId)
                && adView?.requestTimeout != 0 && adListener?.isBuffering() == false
            ) {

                val adRequestModel = buildAdRequest()
                // For PRISM, when this is not a dummy request and xrayAdModel is null, neither
                // branch runs and no request or error is produced.
                if (adView?.adType == JioAdView.AD_TYPE.PRISM) {
                    // Dummy request: no tag or slot lookup
                    if (isPrismDummyAdRequest) {
                        adRequestModel.retryCount = 1
                        adRequestModel.userAgent = xrayAdModel?.getTitle()
                        adRequestModel.adMarkup = xrayAdModel?.getSubtitle()
                        proceedWithAdRequest(adRequestModel)
                    } else if (xrayAdModel != null) {
                        // update requestTag and requestId
                        val dimensions = adListener?.getDisplaySizes()
                        if (null != dimensions) {
                            // The size tag uses the first two display sizes, e.g. [320, 50] gives
                            // "320x50". The list needs at least two entries; a shorter one throws
                            // into the outer catch.
                            val tag = "${dimensions[0]}x${dimensions[1]}"
                            adRequestModel.tag = tag
                        }

                        val streamSlot: XrayContent.XraySlot? =
                            adView?.let { getXrayItemAt(it.videoPausedTime) }

                        adRequestModel.requestId = streamSlot?.getLabel()
                        // A null jioAdView here throws, and the outer catch only logs it, so no
                        // request and no error callback follow.
                        adRequestModel.requestTime = adView?.videoPausedTime!!
                        adRequestModel.userAgent = xrayAdModel?.getTitle()
                        adRequestModel.adMarkup = xrayAdModel?.getSubtitle()
                        adRequestModel.retryCount = null

                        // An empty or null slot label for the paused time is reported as a no-fill
                        // error instead of sending a request.
                        if (!TextUtils.isEmpty(adRequestModel.requestId)) {
                            proceedWithAdRequest(adRequestModel)

                        } else {
                            val jioAdError =
                                JioAdError.create(JioAdError.JioAdErrorType.ERROR_NOFILL)
                            jioAdError.errorDescription = "No slot available for given timestamp"
                            adView?.adFailedToLoad(
                                jioAdError, false,
                                CdnErrorRequest.Severity.HIGH, "", "requestAd",
                                "JioAdViewController", ""
                            )
                        }
                    }
                } else if (!MultiAdManager.isFiboTimerRunning(
                        getPackageName2() ?: ""
                    )
                ) {
                    val currentTime = System.currentTimeMillis()
                    val masterConfigExpiry = MultiAdManager.getMasterConfigExpiry(
                        context!!, getPackageName2() ?: ""
                    )

                    Logger.logDebug(
                        adRequestModel.adspotId + " :Current time: "
                                + currentTime
                                + " and master config Expiry time: " + masterConfigExpiry
                    )

                    Logger.logDebug(
                        "is AppSession Already Running: " + MultiAdManager.isAppSessionRunning(
                            getPackageName2()
                        )
                    )

                    // Checks run in order: a new app session, then an expired master config, then
                    // queueing. The first three all go through fetchMasterConfig, and only the
                    // last case sends the request directly.
                    if (!MultiAdManager.isAppSessionRunning(getPackageName2())) {
                        Logger.logDebug("New app session so fetching master config")
                        fetchMasterConfig(adRequestModel)
                    } else if (currentTime >= masterConfigExpiry) {
                        Logger.logDebug("master config is expired so fetching again")
                        fetchMasterConfig(adRequestModel)
                    } else if (MultiAdManager.shouldQueueRequest(getPackageName2() ?: "")) {
                        Logger.logDebug("Adding ad request into request queue")
                        fetchMasterConfig(adRequestModel)
                    } else {
                        proceedWithAdRequest(adRequestModel)
                    }
                } else {
                    // While the timer runs, the master config is not checked and the request goes
                    // straight out.
                    Logger.logDebug("Fibo timer is running, no need to fetch master config again")
                    proceedWithAdRequest(adRequestModel)
                }
            }

        } catch (e: Exception) {
            Logger.logError(Utility.printStacktrace(e))
        }
    }

    /**
     * Returns false only for CUSTOM_NATIVE with a parser that does not support the type, known
     * display sizes, and a parser JSON that is missing or lacks the "WxH" key. Any exception
     * counts as available.
     */
    fun isNativeSizeAvailable(): Boolean {
        try {
            if (adView?.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
                if (nativeAdParser != null && !nativeAdParser!!.isAdTypeSupported(
                        adView?.adType
                    )
                ) {
                    val dimensions = adListener?.getDisplaySizes()
                    if (null != dimensions) {
                        Logger.logDebug(adView?.adSpotId + ": checking if specified size available")
                        val nativeObject = nativeAdParser?.jsonObject
                        val key = "${dimensions[0]}x${dimensions[1]}"
                        if (null == nativeObject) {
                            return false
                        }
                        if (!nativeObject.has(key)) {
                            Logger.logDebug(adView?.adSpotId + ": size " + key + " not available")
                            return false
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return true
    }

    /**
     * Only banner, native, instream video and interstitial count as supported; a null view or ad
     * type counts as unsupported.
     */
    private fun isUnsupportedAdType(): Boolean {
        return when (adView?.adType) {
            JioAdView.AD_TYPE.BANNER -> false
            JioAdView.AD_TYPE.NATIVE_AD -> false
            JioAdView.AD_TYPE.INSTREAM_VIDEO -> false
            JioAdView.AD_TYPE.INTERSTITIAL -> false
            else -> true
        }
    }

    /**
     * The headers are a JSON array, and the entry at mediationIndexCounter (0 when the view is
     * null) is read. It is native when its "type" contains "native" in any case. A missing entry,
     * JSON null, missing keys or unparsable input gives false.
     */
    private fun isNativeMediation(mediationHeaders: String): Boolean {
        try {
            val mediationJsonArray = JSONArray(mediationHeaders)
            if (JSONObject.NULL != mediationJsonArray.opt(adView?.mediationIndexCounter ?: 0)) {
                val `object` =
                    mediationJsonArray.getJSONObject(adView?.mediationIndexCounter!!)
                if (`object`.has("network_name") && `object`.has("type")) {
                    val mediationNetworkName = `object`.getString("network_name")
                    val mediationNetworkType = `object`.getString("type").lowercase(Locale.getDefault())
                    return mediationNetworkType.contains("native")
                }
            }
        } catch (e: Exception) {

        }
        return false
    }

    /**
     * Expects "mediaPath#adId", e.g. "v1.mp4#ad42" gives media "v1.mp4" for ad "ad42". The string
     * is split on every '#', and only the first two parts are used.
     */
    private fun processCachedData(result: String?) {
        if (!TextUtils.isEmpty(result) && result!!.contains("#")) {
            try {
                val delimiter = "#"
                val resultArr: Array<String> =
                    result.split(delimiter).toTypedArray()
                val mediaFile = resultArr[0]
                val currAdId = resultArr[1]
                Logger.logDebug(adView?.adSpotId + ": Saving media path of adId " + currAdId)
                adParams?.put(currAdId, mediaFile)
                Logger.logDebug("Get current ad state: " + adView?.adState)
                // Once the ad has failed, the cached path is stored but no player is touched.
                if (adView?.adState != JioAdView.AdState.FAILED) {
                    if (adView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                        val currAdID1 = instreamAd?.jioVastAdRendererUtility1?.getCurrentAdId()
                        val currAdID2 = instreamAd?.jioVastAdRendererUtility2?.getCurrentAdId()

                        Logger.logDebug("currAdID1: $currAdID1")
                        Logger.logDebug("currAdID2: $currAdID2")

                        // At most one player is re-prepared: the one whose current ad matches and
                        // that is neither completed nor paused.
                        if (currAdID1 != null && currAdID1 == currAdId
                            && instreamAd?.jioVastAdRendererUtility1 != null && !instreamAd!!.jioVastAdRendererUtility1!!.isCompleted
                            && !instreamAd!!.jioVastAdRendererUtility1!!.isAdPaused
                        ) {
                            Logger.logDebug(adView?.adSpotId + ": re-preparing first media player with cached path")
                            instreamAd?.prepareMediaPlayer(mediaFile)
                        } else if (currAdID2 != null && currAdID2 == currAdId
                            && instreamAd?.jioVastAdRendererUtility2 != null && !instreamAd!!.jioVastAdRendererUtility2!!.isCompleted
                            && !instreamAd!!.jioVastAdRendererUtility2!!.isAdPaused
                        ) {
                            Logger.logDebug(adView?.adSpotId + ": re-preparing second media player with cached path")
                            instreamAd?.prepareMediaPlayer(mediaFile)
                        }
                        val qualifiedAds =
                            (vastModel as MediaFileSelector?)?.buildQualifiedAds(context, adView)
                        // Extra work is started only when more than one qualified ad exists.
                        if (qualifiedAds != null && qualifiedAds.size > 1) {
                            runOnBackgroundThread()
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.logDebug(adView?.adSpotId + ": Exception in onPostExecute VideoCacheTask")
                Logger.logError(Utility.printStacktrace(e))
            }
        } else {
            Logger.logError("Error while downloading media file")
            // An empty result or one without '#' becomes a rendition error, unless the ad has
            // already failed.
            if (adView?.adState != JioAdView.AdState.FAILED) {
                val jioAdError =
                    JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                jioAdError.errorDescription = "Error while downloading media file"
                adListener?.handleAdError(
                    jioAdError, false,
                    CdnErrorRequest.Severity.HIGH, adId2, "processCachedData",
                    "JioAdViewController", "Response is empty while processing cachedData"
                )
            }
        }
    }

    private fun handleMediationAd(): Boolean {
        if (dynamicAdId && adView?.isMediationAd == true) {
            parseMediationJsonArray()
            val headers = adListener?.getAdSlot()?.adspotHeaders?.headers
            // isDestroyed holds the native-mediation flag here. The headers must be non-null,
            // because the non-null assertion throws and this method has no catch.
            isDestroyed = isNativeMediation(headers!!)
            if (isDestroyed) {
                // Native Mediation Ad
                adListener?.setResponseType(0)
                adListener?.setAdState(JioAdView.AdState.RECEIVED)
                adEventListener2?.onDataReceived(adMarkup?.trim { it <= ' ' })
                return true
            }
            // This is reset so that a later non-native result does not keep the native flag.
            isDestroyed = false
            isFullscreen = isVideoMediation(headers)
            if (isFullscreen) {
                // VAST Mediation Ad
                Logger.logDebug("VAST Mediation Ad")
                adListener?.setResponseType(1)
            } else {
                // HTML Mediation Ad
                Logger.logDebug("HTML Mediation Ad")
                adListener?.setResponseType(2)
            }
            notifyAdReceived()
            adListener?.setAdState(JioAdView.AdState.RECEIVED)
            adEventListener2?.onDataReceived(adMarkup?.trim { it <= ' ' })
            return true
        }
        // if it's not a mediation ad, then return false.
        Logger.logDebug("Not a mediation ad so returning false")
        // isFullscreen is cleared so a previous mediation's video state does not carry over.
        isFullscreen = false
        return false
    }

    private fun prepareWebView() {
        // With the web view disabled, a rendition error is reported instead of loading content.
        if (Utility.isWebViewEnabled()) {
            if (context != null && !TextUtils.isEmpty(getJioDataValue("im"))) {
                webViewHandler = JioWebViewController(context!!, adListener, false)
                webViewHandler!!.setAdView(adView)
                webViewHandler?.loadContent(vastModel.toString(), object : JioWebViewController.WebViewListener {
                    override fun onAdLoaded() {
                        Logger.logDebug("showAd from mediation web view")

                        // The view is added only when the ad is not buffering. adController must
                        // be set by then, or the non-null assertion throws.
                        if (adView?.adState != JioAdView.AdState.BUFFERING) {
                            val context = adListener?.getView()?.context
                            if (context != null) {
                                (context as Activity).runOnUiThread {
                                    adView?.addView(adController!!.view)
                                }
                            } else {
                                adView?.addView(adController!!.view)
                            }
                        }
                    }

                    override fun onAdFailed(errorMsg: String?) {
                        Logger.logError("wrap up error")
                        // A web view error clears the fullscreen flag.
                        isFullscreen = false
                    }
                })
            }
        } else {
            val jioAdError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
            jioAdError.errorDescription = "webview is not enabled"
            adListener?.let { listener ->
                listener.handleAdError(
                    jioAdError,
                    false,
                    CdnErrorRequest.Severity.HIGH,
                    listener.getAdController()?.getAdId2(),
                    "prepareWebView",
                    "JioAdViewController",
                    "Webview is not enabled"
                )
            }
        }
    }

    private fun saveMultiAdPrefs() {
        context?.also {
            CachePrefsProvider.putString(it, "multiad_pref", adSpotKey)
            CachePrefsProvider.putString(context!!, "multiad_pref", buildTmsKey())
        }
    }

    /**
     * Reads the stored local store value, or an empty string when there is no context.
     */
    private fun getLocalStore(): String {
        val ctx = context
        return if (ctx != null) {
            // A missing entry yields the "" default, and the result is cast to String.
            CachePrefsProvider.getValue(ctx, 0, "common_prefs", "localStore", "") as String
        } else {
            ""
        }
    }

    /**
     * Clears this controller's entry from the multi ad preferences.
     */
    private fun clearMultiAdPref() {
        val ctx = context
        if (ctx != null) {
            try {
                // Any failure while removing the key is ignored, so this never throws.
                CachePrefsProvider.removeKey(ctx, "multiad_pref", buildTmsKey())
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Closes the ad pod if the ad type is INSTREAM_VIDEO.
     * @return True if the ad pod is successfully closed, false if closure fails or is not applicable.
     */
    private fun closeAdPod(): Boolean {
        Logger.printer.logDebug("called closeAdPod()")
        if (adType != JioAdView.AD_TYPE.INSTREAM_VIDEO) {
            // This API is only available for Adtype - AD_TYPE.INTSTREAM_VIDEO
            Logger.printer.logError("closeAdPod() API is only available for INSTREAM_VIDEO")
            return false
        }

        if (instreamAd != null) {
            val currentRendererUtility = instreamAd!!.currentRendererUtility
            Logger.printer.logDebug("currUtility $currentRendererUtility")
            // The match is case-sensitive. A value other than "FIRST" or "SECOND" touches neither
            // player, yet the pod is still cleaned up and true is returned.
            if (currentRendererUtility.equals("FIRST", ignoreCase = false)) {
                // The idle player is cleaned up before the pod timer of the active one is closed.
                if (instreamAd?.jioVastAdRendererUtility2 != null) {
                    // Remove second player
                    instreamAd?.jioVastAdRendererUtility2?.cleanUp()
                }
                if (instreamAd?.jioVastAdRendererUtility1 != null) {
                    // Close current ad
                    instreamAd?.jioVastAdRendererUtility1?.closePodTimer()
                }
            } else if (currentRendererUtility.equals("SECOND", ignoreCase = false)) {
                if (instreamAd?.jioVastAdRendererUtility1 != null) {
                    // Remove first player
                    instreamAd?.jioVastAdRendererUtility1?.cleanUp()
                }
                if (instreamAd?.jioVastAdRendererUtility2 != null) {
                    // Close current ad
                    instreamAd?.jioVastAdRendererUtility2?.closePodTimer()
                }
            }

            // Clearing the reference makes a second call fall to the else branch and return false.
            instreamAd?.cleanUp()
            if (instreamAd != null) {
                instreamAd = null
            }

            return true
        } else {
            Logger.printer.logError("closeAdPod() API is only available for INSTREAM_VIDEO")
            return false
        }
    }

    /**
     * Sets the error flags based on the error title.
     * @param errorTitle The error title to analyze and set flags accordingly.
     */
    private fun setErrorFlags(errorTitle: String?) {
        // The first matching branch wins, giving these three flags: empty title 1/1/1, SDK error
        // 1/1/0, delivery error 1/0/0, application error 0/0/0. Any other title leaves the flags
        // unchanged.
        if (TextUtils.isEmpty(errorTitle)) {
            adSpotKey = "1"
            adSlotId = "1"
            errorCategoryLow = "1"
        } else if (!TextUtils.isEmpty(errorTitle) && Utility.isSDKError(errorTitle!!)) {
            adSpotKey = "1"
            adSlotId = "1"
            errorCategoryLow = "0"
        } else if (!TextUtils.isEmpty(errorTitle) && Utility.isDeliveryError(errorTitle!!)) {
            adSpotKey = "1"
            adSlotId = "0"
            errorCategoryLow = "0"
        } else if (!TextUtils.isEmpty(errorTitle) && Utility.isApplicationError(errorTitle!!)) {
            adSpotKey = "0"
            adSlotId = "0"
            errorCategoryLow = "0"
        }
    }

    /**
     * Loads an interstitial ad based on the response type.
     */
    private fun loadInterstitialAd() {

        // Nothing loads while the listener is missing or buffering.
        if (adListener2 != null && !adListener2!!.isBuffering()) {
            val responseType = adListener2?.getResponseType()

            // Response type 2 is html, 0 is native and 1 is VAST
            if (responseType == 2) {
                Logger.printer.logDebug(adView?.adSpotId + ": Loading interstitial html ad")
                interstitialAd = InterstitialType.STATIC
                prepareWebView()
            } else if (responseType == 0) {
                Logger.printer.logDebug(adView?.adSpotId + ": Loading interstitial native ad")
                interstitialAd = InterstitialType.NATIVE
            } else if (responseType == 1) {
                // Without an ad id there is no companion lookup, and the ad is treated as video.
                if (!TextUtils.isEmpty(getAdId())) {
                    val isAudioInterstitial = (vastParser as JioVastAdController?)?.getCompanionAdId(
                        getAdId()!!
                    )

                    // Only a companion value equal to "audio", ignoring case, selects the audio
                    // path.
                    if (isAudioInterstitial != null && isAudioInterstitial.equals("audio", true)) {
                        Logger.printer.logDebug(adView?.adSpotId + ": Loading interstitial audio ad")
                        interstitialAd = InterstitialType.AUDIO
                    } else {
                        Logger.printer.logDebug(adView?.adSpotId + ": Loading interstitial video ad")
                        interstitialAd = InterstitialType.VIDEO
                    }

                } else {
                    interstitialAd = InterstitialType.VIDEO
                }
            }

            // A responseType other than 0, 1 or 2 sets nothing above, so this keeps whatever
            // interstitial type was set earlier, possibly null.
            val type = interstitialAd
            if (context != null && adView != null) {
                // Takes the plain path unless vastModel is a MediaFileSelector and the type is
                // VIDEO, or NATIVE with native support. Because of this test, the
                // MediaFileSelector cast in the else branch cannot fail.
                if ((type != InterstitialType.VIDEO && (type != InterstitialType.NATIVE || !isNativeAdSupported()))
                    || vastModel !is MediaFileSelector
                ) {
                    if (interstitialAd == InterstitialType.AUDIO) {
                        Logger.printer.logDebug("Interstitial audio so preparing audio ad")
                        showAudioAd(true)
                    } else {
                        interstitialAd2 = InterstitialAd(
                            context!!,
                            adView?.adSpotId,
                            interstitialAd,
                            this,
                            adListener2,
                            ccbValue
                        )
                        interstitialAd2?.setJioAdView(adView)
                    }
                } else {
                    // Content Type is Video or Native with Support for Video
                    // Calculate Start Time for the Ad to be Fetched
                    startTime = getRefreshWindow()
                    interstitialAd2 = InterstitialAd(
                        context!!,
                        adView?.adSpotId,
                        interstitialAd,
                        this,
                        adListener2,
                        vastParser as JioVastAdController?,
                        (vastModel as MediaFileSelector).buildQualifiedAds(context, adView),
                        startTime,
                        ccbValue
                    )
                    interstitialAd2?.setJioAdView(adView)
                }
            }

        }

    }

    /**
     * Updates the VAST controller with the current VAST parser.
     */
    private fun updateVastController() {
        AdManager.getInstance()?.vastAdController = vastParser as JioVastAdController?
    }

    /**
     * Executes a submitted Runnable task in the executor.
     */
    private fun runOnBackgroundThread() {
        // Each call creates its own single-thread executor, so separate calls do not queue behind
        // one another.
        Executors.newSingleThreadExecutor()?.submit(Runnable { downloadNextVideo() })
    }

    /**
     * Fires the viewable impression and cancels the viewable timer.
     */
    private fun handleViewableImpression() {
        fireViewableImpression()
        // showFlag is set and the timer cancelled even when firing the viewable impression failed.
        adListener2?.let {
            it.setShowFlag(true)
        }
        cancelViewableTimer()
    }

    /**
     * Fires the viewable impression event.
     */
    private fun fireViewableImpression() {
        try {
            // A missing "vim" value throws at the non-null assertion below and is swallowed by the
            // catch, so nothing is evaluated.
            val imjson = getJioDataValue("vim")
            Logger.printer.logDebug(adView?.adSpotId + ": ViewableImpression fired sucessfully: " + imjson)
            webViewHandler?.evaluateJavascript(imjson!!, null)
        } catch (e: Exception) {
        }
    }

    /**
     * Fires the impression event.
     */
    private fun fireImpression() {
        try {
            val imJson = getJioDataValue("im")
            Logger.printer.logDebug("impressionHeader: $imJson")
            // The listener is muted whether or not an impression script was found.
            if (!TextUtils.isEmpty(imJson)) {
                webViewHandler?.evaluateJavascript(imJson!!, null)
                adListener2?.setMuted(true)
            } else {
                adListener2?.setMuted(true)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Handles the on-prepared event for ads.
     */
    private fun onPrepared() {
        Logger.printer.logDebug(adView?.adSpotId + ": pgm giving on prepare callback")
        // The placeholder is marked prepared before the skip button is hidden and the ad resumed.
        adView?.placeHolderPGMPrepared = true
        adListener2?.hideSkipButton()
        adListener2?.resumeAd()
    }

    private fun handleAdDismiss() {
        // Does nothing when adController2 is null.
        adController2?.let {
            // With native support the VAST path fires the impressions. Otherwise the handler fires
            // them directly.
            if (isNativeAdSupported()) {
                showVastAd()
            } else {
                it.fireViewableImpressions()
                if (adListener2 != null) {
                    adListener2!!.setShowFlag(true)
                }
                cancelViewableTimer()
            }
        }
    }

    private fun startAdPodTimer() {
        adListener2?.let {
            // Reset before each pod so the per-tick count starts from zero rather than from a
            // previous pod.
            trackCount = 0
            Logger.printer.logDebug("Starting Vast Pod Timer")
            // Pod length is trackIndex seconds with one tick per second. For example, trackIndex
            // 30 gives a 30000 ms timer and about 30 ticks.
            refreshTimer = object: CountDownTimer((it.getTrackIndex() * 1000).toLong(), 1000L) {
                override fun onFinish() {
                    Logger.printer.logDebug("Ad pod time up. Closing All ads")
                    // When the pod time runs out while the listener is null or still buffering,
                    // nothing is closed.
                    if (getAdListener(this@AdViewController) != null && !getAdListener(this@AdViewController)!!.isBuffering()) {
                        //Video Ad Type is Streaming
                        if (getAdView(this@AdViewController)?.videoContentType == Constants.VideoAdType.STREAMING) {
                            Logger.printer.logDebug("${getAdView(this@AdViewController)?.adSpotId}: VideoAdType is LIVE")
                            getAdView(this@AdViewController)?.adPodTimerClosedFromVOD = false
                            getAdView(this@AdViewController)?.closeVideoAd()
                        } else {
                            //Video Ad Type is VOD
                            Logger.printer.logDebug("${getAdView(this@AdViewController)?.adSpotId}: VideoAdType is VOD. Setting mIsAdPodTimerClosedFromVOD true")
                            getAdView(this@AdViewController)?.adPodTimerClosedFromVOD = true
                        }
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Each tick passes the current trackCount plus one to setRetryCount.
                    setRetryCount(this@AdViewController, getTrackCount(this@AdViewController) + 1)
                }

            }.start()

        }

    }

    /**
     * Displays a VAST ad based on the current ad type and configuration.
     */
    private fun showVastAd() {
        try {
            var ccbValue2: String? = null
            var vastController2: JioVastAdController? = null
            var trackingUrl: String? = null
            var tracknumber = 0

            if (adView != null && adView!!.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) { // instream ad view
                // For instream ads the values come from the renderer's current VAST controller.
                // Without one, nothing is fired.
                if (instreamAd?.currentVastadController != null) {
                    vastController2 = instreamAd!!.currentVastadController
                    val videoUrlList: MutableList<Array<Any?>>? = instreamAd!!.videoUrlList
                    val trackNumberVar = instreamAd!!.trackNumber
                    // The tracking URL is column 2 of the row for the current track when that row
                    // exists, and the first ad URL otherwise.
                    if (videoUrlList != null && videoUrlList.size > trackNumberVar) {
                        trackingUrl = videoUrlList[trackNumberVar][2]?.toString()
                    } else {
                        trackingUrl = vastController2!!.getAdUrlAt(0)
                    }
                    tracknumber = instreamAd?.trackNumber ?: 0
                    ccbValue2 = instreamAd?.getCCBValue()
                }
            } else {
                if (vastParser != null) {
                    // This cast throws if the parser is not a JioVastAdController. The outer catch
                    // then skips firing.
                    vastController2 = vastParser as JioVastAdController
                    trackingUrl = vastController2.getAdUrlAt(0)
                    ccbValue2 = ccbValue
                }
            }
            // The viewable timer is only cancelled when both a tracking URL and a controller were
            // found.
            if (trackingUrl != null && vastController2 != null) {
                vastController2.fireViewableImpressions(context, trackingUrl, ccbValue2, tracknumber)
                if (adListener2 != null) {
                    adListener2!!.setShowFlag(true)
                }
                cancelViewableTimer()
            }
        } catch (ignored: Exception) {
        }
    }

    private fun startPodTimer() {
        Logger.logDebug("${adView?.getAdSpotId()}: Inside startPodTimer")
        try {
            if (adListener != null && adListener?.getAdPodTimeout() != null) {
                val integer = adListener?.getAdPodTimeout()
                Logger.logDebug("${adView?.getAdSpotId()}: PodTimeout considered: $integer")
                // The pod timeout is given in seconds and ticks once a second, so a timeout of 5
                // runs for 5000 ms. With no listener or no timeout no timer starts, and any
                // exception here is swallowed.
                podTimer = object : CountDownTimer(integer!! * 1000L, 1000) {
                    override fun onFinish() {
                        // The timeout error is raised only while the ad is still REQUESTED or
                        // RECEIVED and the listener is not destroyed. Any other state lets the
                        // timer end silently.
                        if (adListener != null && !adListener!!.isAdDestroyed() && (adView?.getAdState() == AdState.REQUESTED || adView?.getAdState() == AdState.RECEIVED)) {
                            if (adView?.getAdState() != AdState.PREPARED) {
                                Logger.logDebug("${adView?.getAdSpotId()}: Calling cleanup from onFinish of pod timer")
                                // Cleanup runs before the error callback, so the listener sees the
                                // error only after the controller has already released its state.
                                release()
                                try {
                                    if (adType == AD_TYPE.INSTREAM_VIDEO && instreamAd != null) {
                                        adView?.removeAllViews()
                                    }
                                } catch (e: Exception) {
                                }

                                val adError: JioAdError =
                                    JioAdError.create(JioAdError.JioAdErrorType.ERROR_ADPOD_TIMEOUT)
                                adError.setErrorDescription(
                                    "AdPod Timeout error"
                                )
                                adListener?.handleAdError(
                                    adError,
                                    true,
                                    CdnErrorRequest.Severity.MED,
                                    getAdId2(),
                                    "startPodTimer",
                                    "JioAdViewController",
                                    "AdPod Timer Issue"
                                )
                            }
                        }
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        Logger.logDebug("${adView?.getAdSpotId()}: onTick of podTimer")
                        // Once the ad reaches PREPARED the timer cancels itself on the next tick,
                        // so onFinish never reports a timeout for an ad that got ready in time.
                        // The check runs at one-second granularity.
                        if (adView?.getAdState() == AdState.PREPARED) {
                            Logger.logDebug("${adView?.getAdSpotId()}: Cancelling the pod timer")
                            podTimer?.cancel()
                        }
                    }
                }
                podTimer?.start()
            }
        } catch (e: Exception) {
        }
    }

    private fun reloadAd() {
        adView?.loadAd()
    }

    fun getAdSize(): IntArray {
        if (adType != AD_TYPE.DYNAMIC_DISPLAY) {
            var vge: ViewGroup.LayoutParams? = null
            if (adView?.layoutParams != null) {
                vge = adView?.layoutParams
            } else if (adView?.parent != null && (adView?.parent as ViewGroup).layoutParams != null) {
                vge = (adView?.parent as ViewGroup).layoutParams
            }
            // An explicit height or an explicit width is enough to use the layout size
            var haveExpSize = false
            if (vge != null) {
                haveExpSize =
                    vge.height != ViewGroup.LayoutParams.MATCH_PARENT && vge.height != ViewGroup.LayoutParams.WRAP_CONTENT

                if (!haveExpSize) {
                    haveExpSize =
                        vge.width != ViewGroup.LayoutParams.MATCH_PARENT && vge.width != ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            if (haveExpSize) {
                return intArrayOf(vge?.width!!, vge.height)
            } else {
                // Without an explicit size, infeed falls back to 728x90 dp on tablets and TV, or
                // 320x50 dp elsewhere, and content stream to 300x250 dp. Dynamic display and every
                // other type get 0x0.
                if (adType == AD_TYPE.INFEED) {
                    return if (Utility.isDeviceTypeTablet(context) || Utility.getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION) {
                        intArrayOf(Utility.convertDpToPixel(728F), Utility.convertDpToPixel(90F))
                    } else {
                        intArrayOf(Utility.convertDpToPixel(320F), Utility.convertDpToPixel(50F))
                    }
                } else if (adType == AD_TYPE.CONTENT_STREAM) {
                    return intArrayOf(
                        Utility.convertDpToPixel(300F),
                        Utility.convertDpToPixel(250F)
                    )
                }
            }
        }
        return intArrayOf(0, 0)
    }

    private fun startViewableTimer() {
        Logger.logDebug("viewableImpression timer stared here  ${adListener?.getViewableImpressionTime()}")

        viewableTimer =
            object : CountDownTimer(adListener?.getViewableImpressionTime()!!, 1000) {
                override fun onFinish() {
                    if (adListener == null || adListener!!.isAdDestroyed()) {
                        return
                    }
                    // Viewability type 0 starts the ad timer, 1 reports the ad ready and 2 retries
                    // the request. Any other value does nothing.
                    when (adListener?.getViewabilityType()) {
                        0 -> {
                            handleViewableImpression()
                        }
                        1 -> {
                            handleAdDismiss()
                        }
                        2 -> {
                            retryAdRequest()
                        }
                    }
                }

                override fun onTick(millisUntilFinished: Long) {}
            }

        viewableTimer?.start()
        // The running timer is handed to the listener as well as being kept here.
        adListener?.setViewableImpressionTimer(viewableTimer)
    }

    /** The media files of the current VAST ad that qualify for this device, one row a track. */
    fun getMediaFileList(): MutableList<Array<Any?>>? =
        (vastModel as? MediaFileSelector)?.buildQualifiedAds(context, adView)

    private fun downloadNextVideo() {
        Logger.logDebug("Inside downloadNextVideo")
        if (vastModel != null && vastModel is MediaFileSelector) {
            (vastModel as MediaFileSelector).buildQualifiedAds(context, adView)?.let {
                // adPosition2 starts at -1, so the first call takes media file 0 and each later
                // call the next one. Past the last file nothing happens.
                if (adPosition2 + 1 < it.size) {
                    adPosition2++
                    val videoUrl: String = it[adPosition2][0]!!.toString()
                    val mediaType: String = it[adPosition2][1]!!.toString()
                    val newAdId: String = it[adPosition2][2]!!.toString()
                    var mediaLocation = newAdId + "_" + it[adPosition2][7]!!
                    val mediaFileName: String = it[adPosition2][8]!!.toString()
                    Logger.logDebug("${adView?.getAdSpotId()}: downloading videoUrl: $videoUrl")
                    Logger.logDebug("${adView?.getAdSpotId()}: adId $newAdId")
                    // A non-empty media file name wins. Otherwise the location is the ad id joined
                    // to column 7 with "_".
                    mediaLocation = if (!TextUtils.isEmpty(mediaFileName)) {
                        mediaFileName
                    } else if (TextUtils.isEmpty(mediaLocation)) {
                        ""
                    } else {
                        mediaLocation
                    }
                    // Streaming deliveries are never treated as already cached.
                    val canCache = if ((vastModel as MediaFileSelector).getDeliveryType(adPosition2) != "streaming") {
                        isVideoCached(videoUrl, newAdId, mediaLocation).also { cached ->
                            Logger.logDebug("isVideoCached already from downloadNextVideo= $cached")
                        }
                    } else {
                        false
                    }
                    val isStorageAllowed =
                        Utility.canStoreMediaFile(context, JioAds.MediaType.VIDEO)

                    // A download starts only when video media is allowed, storage permits it, the
                    // file is not cached, the type is not streaming and the URL is non-empty.
                    // Every other case goes to runOnBackgroundThread instead.
                    if ((adListener?.getMediaType() == JioAds.MediaType.VIDEO || adListener?.getMediaType() == JioAds.MediaType.ALL) && isStorageAllowed && !canCache &&
                        mediaType != "streaming" && !TextUtils.isEmpty(videoUrl)
                    ) {
                        cacheVideo(videoUrl, newAdId, mediaLocation)
                    } else {
                        this.runOnBackgroundThread()
                    }
                }
            }
        }
    }

    private fun buildTmsKey(): String {
        return if (adView != null) {
            "${adView?.getAdSpotId()}_${getLanguageOfArticle2()?.lowercase(Locale.ROOT)}_tms"
        } else ""
    }

    private fun loadPgmAdIfPossible() {
        Logger.logDebug("${adView?.getAdSpotId()}: Inside loading pgm ad")
        // Without a context the programmatic ad is not loaded, and no error is reported.
        if (context != null) {
            handlePgmCampaign()
        }
    }

    fun getAdPodCount(): Int {
        Logger.logDebug("${adView?.getAdSpotId()}: getting adpod count from instream class= $instreamAd")
        // This returns 0 when no in-stream ad exists.
        return instreamAd?.getAdPodCount() ?: 0
    }

    fun getAdId(): String? {
        return instreamAd?.getAdID()
    }

    fun buildAdRequest(): AdRequestModel {

        // Storage figures are sent only for single-ad requests. For multi-ad requests all three
        // are null.
        val deviceFreeStorage = if (!isMultiAd) {adListener?.getFreeInternalStorage()} else null
        val deviceTotalStorage = if (!isMultiAd) {adListener?.getTotalInternalStorage()} else null
        val deviceAvailableStorage = if (!isMultiAd) {adListener?.getAvailableInternalStorage()} else null
        var phoneDimension: String? = null
        try {
            // A dimension of [1080, 2340] becomes "1080x2340". Any failure reading it leaves the
            // value null instead of failing the request.
            phoneDimension = adListener?.getPhoneDimension()?.let { size -> "${size[0]}x${size[1]}" }
        } catch (e: Exception) {
            phoneDimension = null
        }

        return AdRequestModel(
            context = context,
            adspotId = adView?.getAdSpotId(),
            predefinedMetadata = adView?.getMetaData(),
            removeMetaKeys = adView?.getRemoveMetaKeys(),
            prevOrientation = adView?.getOrientationType(),
            isRefreshRequest = null,
            packageName = adView?.getPackageName(),
            mMetaData = adListener?.getMetaData(),
            advId = AdIdentity.getAdvertisingId(),
            subscriberId = AffiliateInfo.getSubscriberId(),
            requestTimeOut = adView?.getRequestTimeout(),
            localStore = getLocalStore(),
            shouldUseVolley = false,
            adType = adView?.getAdType(),
            dynamicSizes = dynamicDisplaySizes,
            adCount = adListener?.getAdCount(),
            adMaxDuration = null,
            adMinDuration = null,
            isSetAsSystemApp = adView?.isSetAsSystemApp(),
            customAdSize = null
        )
    }

    fun getVideoUrls(): ArrayList<String>? {
        return try {
            val list = ArrayList<String>()
            val mediaFiles = (vastModel as MediaFileSelector).buildQualifiedAds(context, adView)
            if (mediaFiles != null) {
                for (i in 0 until mediaFiles.size) {
                    val videoUrl: String = mediaFiles[i][0]!!.toString()
                    // Column 9 is read as a boolean, and only the text "true" in any case counts.
                    // Rows where it is false depend on adParams: when adParams is null they are
                    // left out entirely.
                    if (!mediaFiles[i][9].toString().toBoolean()) {
                        val mediaAdId: String = mediaFiles[i][2]!!.toString()
                        if (adParams != null) {
                            // Prefer the stored location for this ad when there is one
                            var url: String? = videoUrl
                            if (!TextUtils.isEmpty(adParams?.get(mediaAdId))) {
                                url = adParams!![mediaAdId]
                            }
                            list.add(url!!)
                        }
                    } else {
                        list.add(videoUrl)
                    }
                }
            }
            // Empty entries are dropped. Any exception, including vastModel not being a MediaFileSelector,
            // makes the whole result null rather than a partial list.
            list.removeAll { TextUtils.isEmpty(it) }
            list
        } catch (e: Exception) {
            null
        }
    }

    fun getVideoAdDuration(): Int {
        val ad = instreamAd
        return if (ad != null) {
            // This throws if the in-stream ad reports no duration. It returns 0 only when there is
            // no in-stream ad.
            ad.getVideoAdDuration()!!
        } else {
            0
        }
    }

    fun getAdSlotId(): String? {
        return adSlotId
    }

    fun getVideoCurrentPosition(): Int {
        // 0 is returned when there is no in-stream ad
        if (instreamAd != null) {
            return instreamAd?.getVideoCurrentPosition()!!
        }
        return 0
    }

    fun getAdWeightageMap(): Map<String, Map<String, Int>>? = adSpotCountMap

    fun isFullScreenMode(): Boolean = isDestroyed

    fun getAdDuration(): Long = retryCount.toLong()

    fun getAdTag(): String? = ccbValue

    fun getSkipDrawable(): Drawable? = placeholderDrawable

    fun isSkippable(): Boolean = dynamicAdId

    val isAdPlaybackActive: Boolean get() = completed

    fun isSkippedAd(): Boolean = audioAdPending

    fun isMultiAdEnabledFlag(): Boolean = isMultiAd

    fun getAdViewListener(): AdViewListener? = adListener

    /**
     * For custom native, infeed and content stream ads the first non-empty of
     * brand page, click url and CTA url is returned.
     * For instream video the VAST controller's urls are checked in the same manner.
     * @return null if no url is set
     */
    fun getAdClickUrl(): String? {
        val adTag: String?
        if (adType == JioAdView.AD_TYPE.CUSTOM_NATIVE || adType == JioAdView.AD_TYPE.INFEED
            || adType == JioAdView.AD_TYPE.CONTENT_STREAM
        ) {
            // The handler is given the current view before its urls are read.
            if (adView != null) {
                adController2?.setAdView(adView!!)
            }
            val clickurl: String? = adController2?.getClickUrlOrFallback()?.trim()
            val ctaurl: String? = adController2?.getCtaUrl2()?.trim()
            val brandurl: String? = adController2?.getBrandPage()?.trim()

            // For these types the brand page wins, then the click url, then the CTA url.
            if (!TextUtils.isEmpty(brandurl)) {
                adTag = brandurl
            } else if (!TextUtils.isEmpty(clickurl)) {
                adTag = clickurl
            } else if (!TextUtils.isEmpty(ctaurl)) {
                adTag = ctaurl
            } else {
                adTag = null
            }
        } else if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
            if (vastParser != null) {
                var adId = adView?.adId
                // When the view has no ad id, the controller's own ad id is used instead.
                if (TextUtils.isEmpty(adId)) {
                    Logger.printer.logDebug("TempId is null so considering AdVIewController adId")
                    adId = getAdId2()
                }

                // vastParser must be a JioVastAdController. Any other BaseVastParser subclass
                // throws ClassCastException here.
                val controller: JioVastAdController? = vastParser as JioVastAdController?

                val brandurl: String = controller?.getAdSpotIdFor(adId)?.trim() ?: ""

                val ctaurl: String = controller?.getAdSpotIdForAd(adId)?.trim() ?: ""

                val clickurl = controller?.getClickThroughUrl(adId)?.trim() ?: ""

                // Unlike the native branch, the CTA url is preferred over the click-through url
                // here.
                adTag = if (!TextUtils.isEmpty(brandurl)) {
                    brandurl
                } else if (!TextUtils.isEmpty(ctaurl)) {
                    ctaurl
                } else if (!TextUtils.isEmpty(clickurl)) {
                    clickurl
                } else {
                    null
                }
            } else {
                adTag = null
            }
        } else {
            adTag = null
        }
        return adTag
    }

    /**
     * Checks whether a brand page, click url or CTA url is available.
     * On the STB screensaver and HaloTV apps a click or CTA url only counts
     * when an activity can handle it.
     */
    fun isAdResolvable(): Boolean {
        val adTag: Boolean
        // The urls start empty, so types other than custom native and instream video always yield
        // false. This includes infeed and content stream, which getAdClickUrl does read.
        var brandUrl: String? = ""
        var ctaUrl: String? = ""
        var clickUrl: String? = ""
        if (adType == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
            if (adView != null) {
                adController2?.setAdView(adView!!)
            }
            clickUrl = adController2?.getClickUrlOrFallback()?.trim()
            ctaUrl = adController2?.getCtaUrl2()?.trim()
            brandUrl = adController2?.getBrandPage()?.trim()
        } else if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
            if (vastParser != null) {
                var adId = adView?.adId
                if (TextUtils.isEmpty(adId)) {
                    Logger.printer.logDebug("TempId is null so considering AdVIewController adId")
                    adId = getAdId2()
                }
                val parser: JioVastAdController? = vastParser as JioVastAdController?
                brandUrl = parser!!.getAdSpotIdFor(adId)?.trim()
                ctaUrl = parser.getAdSpotIdForAd(adId)?.trim()
                clickUrl = parser.getClickThroughUrl(adId)?.trim()
            }
        }
        // On these two packages a brand page always counts, but click and CTA urls count only if
        // some activity can open them.
        if (Utility.isPackage(context, "com.galsavik.stb.screensaver", null)
            || Utility.isPackage(context, "com.galsavik.halotv", null)
        ) {
            adTag = !TextUtils.isEmpty(brandUrl) || (!TextUtils.isEmpty(clickUrl)
                    && Utility.isIntentActivityPresent(context, clickUrl)) || (!TextUtils.isEmpty(ctaUrl)
                    && Utility.isIntentActivityPresent(context, ctaUrl))
        } else {
            adTag = !TextUtils.isEmpty(brandUrl) || !TextUtils.isEmpty(clickUrl) || !TextUtils.isEmpty(
                ctaUrl
            )
        }
        return adTag
    }

    /**
     * @return true if the delivery flag of the active ad slot is 1
     */
    fun isSingleAdPod(): Boolean {
        // A missing listener, slot or headers gives false.
        return adListener?.getActiveAdSlot()?.adspotHeaders?.deliveryFlag == 1
    }

    fun getAdParams(): HashMap<String, String> {
        val adurlParamMap = HashMap<String, String>()
        val paramtempMap = HashMap<String, String>()
        // Later maps override earlier ones on equal keys: built metadata first, then global
        // metadata, then listener metadata.
        paramtempMap.putAll(this.buildAdMetaData())
        val globalMetaData = JioAds.getInstance().globalMetaData
        if (globalMetaData != null) {
            paramtempMap.putAll(globalMetaData)
        }
        val templist: Map<String, String>? = adListener?.getMetaData()
        templist?.let { paramtempMap.putAll(it) }
        val iterator: MutableIterator<String> = paramtempMap.keys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // Each pair with a non-empty key and value is added again with an "md_" prefix. For
            // example, "genre"→"news" yields both "md_genre" and "genre".
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(paramtempMap[key])) {
                val newKey = "md_$key"
                adurlParamMap[newKey] = paramtempMap[key]!!
            }
        }
        // The raw pairs are also copied unprefixed, including those with empty values that the
        // loop skipped.
        if (!paramtempMap.isEmpty()) {
            adurlParamMap.putAll(paramtempMap)
        }
        // Predefined parameters go last, so they replace any metadata key with the same name.
        adurlParamMap.putAll(Utility.getPredefinedParams(context, false))
        return adurlParamMap
    }

    /**
     * Only the infinite looping adpod variant is checked; the instream view
     * decides whether the current ad can be clicked.
     * @return null if there is no instream view to ask
     */
    fun isInfiniteLoopAdClickable(): Boolean? {
        val adpodVariant = adView?.adpodVariant
        if (adpodVariant != null && adpodVariant == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
            var adId = adView?.adId
            if (TextUtils.isEmpty(adId)) {
                Logger.printer.logDebug("TempId is null so considering AdVIewController adId")
                adId = getAdId2()
            }
            Logger.printer.logDebug("Getting adid for adclick : $adId")
            // A missing instream view or an empty id falls through to the false below.
            if (instreamAd != null && adId != null && adId.length > 0) {
                Logger.printer.logDebug("tempAdID:: $adId")
                return instreamAd?.isClickable(adId)
            } else {
                Logger.printer.logDebug("JioInstreamVideo is null || tempAdId is null")
            }
        } else {
            Logger.printer.logDebug("isInfiniteLoopingAdClickable is only for infinite adpod variant")
        }
        return false
    }

    /**
     * Reads the audio ad's length when an audio ad is set; the value is not passed on and 0 is returned.
     */
    fun getAudioAdLength(): Int {
        if (audioAd != null) {
            audioAd?.getLength()!!
        }
        return 0
    }

    /**
     * Reads the audio ad's position when an audio ad is set; the value is not passed on and 0 is returned.
     */
    fun getAudioAdPosition(): Int {
        if (audioAd != null) {
            audioAd?.getPosition()!!
        }
        return 0
    }

    /**
     * @return true if the ad is an audio ad
     */
    fun isAudioAd(): Boolean {
        return if (interstitialAd != null) interstitialAd == InterstitialType.AUDIO else false
    }

    /**
     * @return the listener's ad index, or null if there is no listener or the index is -1
     */
    fun getAdResultCode(): Int? {
        var adResponseCode: Int? = null
        if (adListener != null) {
            val adIndex = adListener!!.getAdIndex()
            if (adIndex == null || adIndex != -1) {
                adResponseCode = adListener!!.getAdIndex()
            }
        }
        return adResponseCode
    }

    /**
     * Keeps a per-spot counter under "adspotSequenceLocal_" plus the ad spot id in the
     * "ad_seq_and_blk_pref" file. Malformed header or stored JSON is swallowed by the catch below,
     * so the count is simply not raised.
     */
    fun incrementLocalAdSequence() {
        try {
            // The count only moves when the response carries "adseq", either inside the JIO_DATA
            // header's JSON or as a header of its own. When JIO_DATA is non-empty, only its JSON
            // is checked.
            val responseContainsAdSequence = if (context != null && adView != null) {
                if (responseHeaders == null) {
                    false
                } else {
                    if (!TextUtils.isEmpty(responseHeaders!![Constants.ResponseHeaderKeys.JIO_DATA.responseHeader])) {
                        val jioData =
                            JSONObject(responseHeaders!![Constants.ResponseHeaderKeys.JIO_DATA.responseHeader]!!)
                        jioData.has("adseq")
                    } else {
                        responseHeaders!!.containsKey("adseq")
                    }
                }
            } else {
                false
            }
            if (responseContainsAdSequence) {
                //Save it in cache
                val localSequenceString = CachePrefsProvider
                    .getPref(
                        context!!, Context.MODE_PRIVATE,
                        "ad_seq_and_blk_pref",
                        "adspotSequenceLocal_" + adView!!.adSpotId, ""
                    ) as String

                // With nothing stored, the counters start at zero, so the first increment saves
                // "sh" as 1. A stored {"sl":2,"sk":0,"sh":4,...} is saved back with "sh" at 5 and
                // every other key unchanged.
                val localJson =
                    if (TextUtils.isEmpty(localSequenceString)) "{\"sl\":0,\"sk\":0,\"sh\":0,\"ad-request-cycle-completed\":false}" else localSequenceString
                val localSequence = JSONObject(localJson)

                localSequence.put(
                    "sh",
                    localSequence.optInt("sh") + 1
                )

                CachePrefsProvider.setPref(
                    context!!, Context.MODE_PRIVATE, "ad_seq_and_blk_pref",
                    "adspotSequenceLocal_" + adView!!.adSpotId,
                    localSequence.toString()
                )

                Logger.printer.logDebug(adView?.adSpotId + ": local Ad sequence value after increment " +localSequence.toString())
            }
        } catch (ignored: Exception) {

        }
    }

    /**
     * Based on the updated object(if change required) it will be saved to [CachePrefsProvider]
     * */
    fun updateAdWeightage() {

        try {
            if (context != null) {
                // Without an ad id there is no entry to look up in the count map, so nothing is
                // written.
                if (getAdId2() == null) {
                    return
                }
                val weightageMap = adListener?.getAdController()?.adSpotCountMap
                if (weightageMap != null && !TextUtils.isEmpty(getAdId2()) && adListener?.getAdController()?.adSpotCountMap!!.containsKey(
                        getAdId2()!!
                    )
                ) {
                    // Weightage is stored per ad spot key under "playedAdWithWeight_" plus that
                    // key in "multiad_pref", so all ads of one key share a single array.
                    val adPodTag = getAdSpotKey()

                    Logger.printer.logDebug(adView?.adSpotId + ": Inside updateAdWeightage for adId :" + getAdId2())

                    val adInnerMap = adListener?.getAdController()?.adSpotCountMap!!.getValue(getAdId2()!!)
                    // Only the first campaign key of the inner map is used, so map order decides
                    // which campaign is recorded. An empty inner map throws here, and the outer
                    // catch swallows it, leaving the stored array untouched.
                    val campaignKey: String = adInnerMap.keys.first()


                    val countValue: Int = adInnerMap.getValue(campaignKey)


                    val array: JSONArray
                    val prefs = CachePrefsProvider
                    val jsonStringPref =
                        prefs.getPref(
                            context!!, Context.MODE_PRIVATE,
                            "multiad_pref",
                            "playedAdWithWeight_" + adPodTag, ""
                        ) as String

                    var isPresent: Boolean
                    if (!TextUtils.isEmpty(jsonStringPref)) {
                        array = JSONArray(jsonStringPref)
                        val length = array.length()
                        var childObject: JSONObject? = null
                        // Entries that already hold the campaign get the new count. Otherwise at
                        // most one new object is appended after the loop. For example, stored
                        // [{"a":2}] with campaign "b" at 1 becomes [{"a":2},{"b":1}], and with
                        // campaign "a" at 3 it becomes [{"a":3}].
                        for (i in 0 until length) {
                            val obj = array.getJSONObject(i)
                            if (obj.has(campaignKey)) {
                                obj.put(campaignKey, countValue)
                            } else {
                                isPresent = Utility.isCampaignAlreadyPresent(array, campaignKey)
                                if (!isPresent) {
                                    childObject = JSONObject()
                                    childObject.put(campaignKey, countValue)
                                }
                            }
                        }
                        if (childObject != null) {
                            array.put(childObject)
                        }
                    } else {
                        array = JSONArray()
                        val childObject = JSONObject()
                        childObject.put(campaignKey, countValue)
                        array.put(childObject)
                    }
                    Logger.printer.logDebug(adView?.adSpotId + ": storing Ad weightage in pref:  $array")
                    prefs.setPref(
                        context!!, Context.MODE_PRIVATE, "multiad_pref",
                        "playedAdWithWeight_" + adPodTag,
                        array.toString()
                    )
                }
            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * @return true if multi ad is enabled and a value is stored for this ad spot key
     */
    fun hasPlayedMultiAd(): Boolean {
        // The stored value is read only while the view is alive and multi ad is enabled. Otherwise
        // the result is false without touching prefs.
        if (adView != null && !adView!!.isDestroyed && isMultiAd) {
            val videoId: String? = adView!!.adSpotId
            val finalPref =
                CachePrefsProvider.getPref(
                    context!!, Context.MODE_PRIVATE,
                    "multiad_pref", getAdSpotKey(), ""
                ) as String
            if (!TextUtils.isEmpty(finalPref)) {
                return true
            }
        }
        return false
    }

    fun isNativeAdSupported(): Boolean {
        return nativeAdParser != null && nativeAdParser!!.isAdTypeSupported(adView?.adType)
    }

    fun getAdDetails(): JioAdView.AdDetails? {
        val adSpotId = adView?.adSpotId
        val adClickUrl = getAdClickUrl()
        val adId = getAdIdList()

        // Convert displaySizes into a readable string like "192x288"
        val displaySize = adListener?.getDisplaySizes()?.let {
            "${it[0]}x${it[1]}"
        }

        // Track numbers start at 0 while ad_position starts at 1, so track 0 reports position 1.
        val position = (instreamAd?.trackNumber ?: 0) + 1

        // An empty or null id list leaves adUrls null rather than an empty array.
        val adUrls = adId?.takeIf { it.isNotEmpty() }?.map { trackingUrl->
            val affiliateId = AffiliateInfo.getAffiliateId()
            val subscriberId = AffiliateInfo.getSubscriberId()
            Utility.replaceMacros(
                context,
                trackingUrl,
                adView?.adSpotId,
                ccbValue,
                affiliateId,
                subscriberId,
                adView?.getMetaData(),
                null,
                adType = adView?.adType,
                displaySizes =  displaySize,
                ad_position = position,
                bannerSupportEnabled =  false,
                packageName = getPackageName2(),
                clickId = getClickId(this.adId, this.campaignId),
                adView = adView,
                isScreenshot = true,
            )
        }?.toTypedArray()
        // Ensure both campaignId and adId are valid
        return if (!this.campaignId.isNullOrEmpty() && !this.adId.isNullOrEmpty()) {
            JioAdView.AdDetails(this.campaignId!!, this.adId!!, adSpotId, adClickUrl, adUrls)
        } else {
            null
        }
    }

    fun isVisibleAd() : Boolean {
        return isAdLoading
    }

    fun getMediationVideoController(): JioMediationVideoController? {
        return instreamAd?.getCurrentMediationVideoController()
    }

    fun hasPodAds(): Boolean {
        // A missing "podc" value counts as zero pods.
        return (getPodProperty("podc") ?: 0) > 0
    }

    fun getPlayCount(): Int {
        return adPosition2
    }

    fun isProgrammeActive(): Boolean {
        try {
            val currentCal: Calendar = Calendar.getInstance()
            // pgm_expiry is compared as epoch milliseconds against now. A null value counts as 0,
            // so the programme reads as inactive. A non-numeric value throws and lands on the
            // final return true.
            return((getJioDataValue("pgm_expiry")?.toLong() ?: 0L) > currentCal.timeInMillis)
        } catch (e: Exception) {

        }
        return true
    }

    fun getPrismId(): String? {
        return teValue
    }

    fun isDynamicDisplayAllowed() : Boolean {
        return if (adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
            // For DYNAMIC_DISPLAY with sub type 1, the listener's skip state decides. Every other
            // case falls back to active.
            if (adListener != null && adListener?.getAdSubType() == 1) adListener?.isSkipped()!! else active
        } else {
            active
        }
    }

    fun getPackageName2(): String? {
        if (context == null || context!!.getPackageManager() == null) {
            return null
        }
        // An explicit package name on adView takes precedence. Otherwise the context's own package
        // is read through PackageManager.
        if (TextUtils.isEmpty(adView?.getPackageName())) {
            val packageManager = context?.getPackageManager()
            var packageInfo: PackageInfo? = null
            if (context != null && packageManager != null) {
                packageInfo = packageManager.getPackageInfo(context!!.getPackageName(), 0)
            }
            return if (packageInfo != null) {
                packageInfo.packageName
            } else {
                null
            }
        }
        return if (adView != null) adView!!.getPackageName() else null
    }

    fun getCompanionHtml(): String? {
        try {

            if (adReady) {
                interstitialAd2?.setInterstitialType(InterstitialAd.InterstitialType.COMPANION)
                if (vastModel != null && vastModel is MediaFileSelector) {
                    val adManager = AdManager.getInstance()
                    adManager?.adPlaybackListener = adListener

                    adManager?.jioAdView = adView

                    val vastController = adManager?.vastAdController
                    val data = vastController?.getExtensionUrls(getAdId2())
                    val staticValue = vastController?.getMediaUrlAlt(getAdId2())

                    // An HTML extension companion wins over a static image. If neither is present,
                    // or adReady is false, the result is null.
                    if (!TextUtils.isEmpty(data)) {
                        Logger.d(adView?.adSpotId.toString() + ": " + "HTML companion Ad: " + data)
                        return data
                    } else if (!TextUtils.isEmpty(staticValue)) {
                        Logger.d(adView?.adSpotId.toString() + ": " + "static companion Ad: " + staticValue)

                        var clickData = if (vastController == null) null else vastController?.getCompanionValue(getAdId2(),
                            (vastParser as JioVastAdController).getCurrentAdId()
                        )
                        // Click target priority is the companion value, then the fallback click
                        // URL, then "#". Chosen values are trimmed of spaces and control
                        // characters (anything <= ' ').
                        clickData = if (!TextUtils.isEmpty(clickData)) {
                            vastController?.getCompanionValue(getAdId2(),
                                (vastParser as JioVastAdController).getCurrentAdId()
                            )?.trim { it <= ' ' }
                        } else if (!TextUtils.isEmpty(vastController?.getFallbackClickUrl(getAdId2()))) {
                            vastController?.getFallbackClickUrl(getAdId2())?.trim { it <= ' ' }
                        } else "#"

                        val companionAdHtml =
                            "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
                                    "<style>img {max-width: 100%; height:auto; position: fixed;" +
                                    "top: 50%;left: 50%;transform: translate(-50%, -50%);}" +
                                    "</style></head><body><center><img onclick=\"window.open('" +
                                    TextUtils.htmlEncode(escapeJsString(clickData.toString())) +
                                    "')\" src=\"" + TextUtils.htmlEncode(staticValue.toString()) + "\"></center></body></html>"

                        return companionAdHtml
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Escapes the text for a single-quoted JavaScript string. Backslash comes first so later
     * escapes are not doubled. U+2028 and U+2029 are escaped because older JavaScript engines
     * treat them as line breaks inside string literals.
     */
    private fun escapeJsString(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    fun isTrustedApp(): Boolean {
        // The multi-ad flag from app config applies only when adView, context, a non-empty adView
        // package name and isMultiAd are all present. Otherwise the "ae" jio data value must be
        // exactly "1".
        if (!(adView != null && context != null && !TextUtils.isEmpty(adView!!.getPackageName()) && isMultiAd)) {
            val value = getJioDataValue("ae")
            Logger.d(adView?.adSpotId.toString() + ": " + "inside isTrustedApp single ad " + value)
            return "1" == value
        }
        val isTrustedApp = adListener?.getAppConfig()?.multiAdFlag() == "1"
        Logger.d(adView?.adSpotId.toString() + ": " + "inside isTrustedApp MultiEnabled " + isTrustedApp)
        return isTrustedApp
    }

    fun getPlayedAdWeight(context: Context, campaignID: String, adspotId: String): Int {
        try {
            // Stored per ad spot as a JSON array of one-key objects. For [{"c1":3},{"c2":1}],
            // campaign "c2" gives 1. The first match wins, and missing data or bad JSON gives 0.
            val wtInfo = CachePrefsProvider.getValue(context,  0, "multiad_pref", "playedAdWithWeight_" + getAdSpotKey(), "")
            if (!TextUtils.isEmpty(wtInfo as String)) {
                val jsonArray = JSONArray(wtInfo)
                for (i in 0 until jsonArray.length()) {
                    val jsonObj = jsonArray.getJSONObject(i)
                    if (jsonObj.has(campaignID)) {
                        return jsonObj.getInt(campaignID)
                    }

                }
            }
            return 0
        } catch (ex: Exception) {
            return 0
        }
    }

    fun getXrayItemAt(videoPausedTime: Long): XrayContent.XraySlot? {
        return xrayAdModel?.getItems()?.find { xrayData ->
            (xrayData.getTimeRange()?.getStartTime()!! <= videoPausedTime && xrayData.getTimeRange()?.getEndTime()!! >= videoPausedTime)
        }
    }

    fun getVastValue(index: Int): String? {
        try {
            val vastItems = (vastModel as MediaFileSelector).buildQualifiedAds(context, adView)
            if (vastItems != null && vastItems.isNotEmpty()) {
                // Returns column 3 of the qualified ad at index. An out-of-range index, or a
                // vastModel that is not a MediaFileSelector, is caught and gives null.
                return vastItems[index][3].toString()
            }
        }catch (ex: Exception) {

        }
        return null
    }

    fun findCampaignIdForAds(adIds: ArrayList<String>?): String? {
        var foundCmpId: String? = null
        // In multi-ad mode the stored campaignId is returned whatever ids are passed. Otherwise
        // null or empty ids give null.
        if (adIds.isNullOrEmpty() || isMultiAd) {
            return if (isMultiAd) campaignId else null
        }
        // Walks jio data shaped as pod.cmps.<campaignId>.ads.<adId>. The break leaves only the
        // inner loop, so when several campaigns hold a matching ad id, the last one iterated wins.
        // A parse error keeps whatever was found before it.
        if (responseHeaders!!.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader)) {
            val jioDataJsonString = getJioDataValue(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader)
            try {
                val jioDataJson = JSONObject(jioDataJsonString)
                if (jioDataJson.has("pod")) {
                    val podJson = jioDataJson.getJSONObject("pod")

                    if (podJson.has("cmps")) {
                        val cmpsJson = podJson.getJSONObject("cmps")

                        val cmpsKeys = cmpsJson.keys()

                        while (cmpsKeys.hasNext()) {
                            val cmpsKey = cmpsKeys.next()

                            val cmpsElementJson = cmpsJson.getJSONObject(cmpsKey)

                            if (cmpsElementJson.has("ads")) {
                                val adsElementJson = cmpsElementJson.getJSONObject("ads")

                                for (adsKey in adIds) {
                                    if (adsElementJson.has(adsKey)) {
                                        foundCmpId = cmpsKey
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (ex: Exception) {

            }
        }
        return foundCmpId
    }

    /**
     * Category 1 sets the initial layouts and 6 sets the refresh layouts. Any other category is
     * ignored.
     */
    fun setLayoutIds(portraitLayoutId: Int, landscapeLayoutId: Int, adCategory: Int) {
        when (adCategory) {
            1 -> {
                this.portraitLayoutId = portraitLayoutId
                this.landscapeLayoutId = landscapeLayoutId
            }
            6 -> {
                refreshPortraitLayoutId = portraitLayoutId
                refreshLandscapeLayoutId = landscapeLayoutId
            }
        }
    }

    fun showRefreshAd(view: View) {
        // The fade-in is loaded once and cached. The listener is replaced on every call, so only
        // the latest view's end triggers the next local ad. Without a listener value, the "fadein"
        // anim resource is looked up by name.
        if (animationIn == null) {
            val isResource = adListener?.getVideoHeight()
            animationIn = if (isResource == null) {
                Logger.d(adView!!.adSpotId + ": " + "using default refresh fade in animation")
                AnimationUtils.loadAnimation(
                    context,
                    context!!.resources.getIdentifier("fadein", "anim", context!!.packageName)
                )
            } else {
                AnimationUtils.loadAnimation(context, isResource)
            }
        }
        animationIn!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // While the listener is buffering, the next local ad is not fetched.
                if (adListener != null && !adListener!!.isBuffering()) {
                    retrieveAndProcessLocalAd(this@AdViewController, false)
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        // Android throws when adding a view that still has a parent, so the view is detached
        // first.
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        (adView as ViewGroup).addView(view)
        view.startAnimation(animationIn)
    }

    fun transitionAds(view: View, currentAd: View) {
        // The fade-out is cached like the fade-in, with "fadeout" looked up by name as the
        // default.
        if (animationOut == null) {
            val animationResId = adListener?.getErrorCode()
            animationOut = if (animationResId == null) {
                Logger.d(adView!!.adSpotId + ": " + "using default refresh fade out animation")
                AnimationUtils.loadAnimation(
                    context,
                    context!!.resources.getIdentifier("fadeout", "anim", context!!.packageName)
                )
            } else {
                AnimationUtils.loadAnimation(context, animationResId)
            }
        }
        animationOut!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                if (adListener != null && !adListener!!.isBuffering()) {
                    if (view.parent != null) {
                        (view.parent as ViewGroup).removeView(view)
                    }
                    // Supported native types reattach currentAd and move straight to the next
                    // local ad. Other types show the ad and fade currentAd in through
                    // showRefreshAd.
                    if (getNativeAdParser() != null && adView != null && getNativeAdParser()!!.isAdTypeSupported(getAdView(this@AdViewController)!!.adType)) {
                        if (currentAd.parent != null) {
                            (currentAd.parent as ViewGroup).removeView(currentAd)
                        }

                        (getAdView(this@AdViewController) as ViewGroup).addView(currentAd)
                        retrieveAndProcessLocalAd(this@AdViewController, false)
                    } else {
                        adListener?.showAd()
                        showRefreshAd(currentAd)
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        view.startAnimation(animationOut)
    }

    fun setInstreamAudioAdContainer(
        container: ViewGroup?,
        containerSize: Constants.CompanionAdSize,
        portraitImage: Drawable?,
        landScapeImage: Drawable?
    ) {
        // containerSize must read "WIDTHxHEIGHT", for example "300x250" giving "300" and "250".
        // Without an "x", size[1] throws.
        val size = containerSize.companionAdSize.split("x")
        val width = size[0]
        val height = size[1]
        // A call with the same container id and size is skipped, even when the drawables differ,
        // so changing only the images has no effect here.
        if (adContainer != null && adContainer?.id == container?.id && companionAdWidth == width && audioAdHeight == height) {
            Logger.debug("Audio companion Container & size params already set")
        } else {
            Logger.debug("${adView?.adSpotId}: setInstreamAudioAdContainer is called by pub.companionAd Width: $width and companionAd Height: $height")
            adContainer = container
            companionAdWidth = width
            audioAdHeight = height
            adBackground = portraitImage
            placeholderDrawable = landScapeImage

            // The values are kept even when audioAd is null. Non-numeric parts throw
            // NumberFormatException from toInt.
            audioAd?.setContainer(container, width.toInt(), height.toInt(), portraitImage, landScapeImage )
        }
    }

    fun setAdPlayerController(adPlayerController: NativeAdHandler?) {
        this.adPlayerController = adPlayerController
    }

    fun setAdListener(jioAdViewListener: AdViewListener?) {
        this.adListener = jioAdViewListener
    }

    fun setAdEventListener(responseListener: AdData?) {
        this.adEventListener2 = responseListener
        // A fresh parameter map and an ad request are made only when initialization succeeds.
        // Location data is not fetched in television UI mode.
        if (initForAdRequest()) {
            adParams = HashMap()
            if (Utility.getCurrentUIModeType(context) != Configuration.UI_MODE_TYPE_TELEVISION) {
                JioAds.getInstance().getAndStoreLocationData()
            }
            Logger.debug("JioAdViewController: Skipped Advid uid fetch flow from flow")
            allowAdRequest()
        } else {
            // The state is set to FAILED before the error reaches the listener.
            adListener?.setAdState(JioAdView.AdState.FAILED)
            val mError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING)
            mError.setErrorDescription( "AdSpot Id is not valid")

            adListener?.handleAdError(mError, false,
                null, null, null,
                null, "")
            Logger.info("${adView?.adSpotId}: JioAdViewController Ad request initialization failed")
        }
    }

    fun setAudioAd(audioAd: AudioAdController?) {
        this.audioAd = audioAd
    }

    fun setInStreamAd(instreamAd: InStreamAdView?) {
        this.instreamAd = instreamAd
    }

    fun setVastParser(vastParser: BaseVastParser?) {
        this.vastParser = vastParser
    }

    fun setMediationAdapter(mediationAdapter: MediationAd?) {
        this.mediationAdapter = mediationAdapter
    }

    fun setNativeAd(jioNativeAdListener: NativeAdData?) {
        this.nativeAd = jioNativeAdListener
    }

    fun setXrayAdModel(xrayAdModel: XrayContent?) {
        this.xrayAdModel = xrayAdModel
    }

    fun handleAdObject(mAdObject: Any) {
        // Context, listener and adView must all be set. If any is missing, or the listener is
        // buffering, the object is dropped with the same log line.
        if (context != null && adListener != null && adView != null) {
            if (!adListener!!.isBuffering()) {
                vastModel = mAdObject
                var isNewController = false
                // The controller is created once, and later ad objects go to the existing one.
                if (this.adController == null) {
                    if (mAdObject is MediaFileSelector) {
                        // offline ad limit applies only on the STB screensaver package
                        val offlineAdLimit = if (Utility.isPackage(context, "com.galsavik.stb.screensaver", null)) {
                            adView?.offlineAdLimit ?: 1
                        } else {
                            -1
                        }
                        adController = AdLoadState(
                            context!!,
                            adView!!,
                            this,
                            adListener!!,
                            ccbValue,
                            adListener?.getTrackIndex() ?: -1,
                            offlineAdLimit
                        )
                    } else {
                        adController = AdLoadState(context!!, adView!!, this, adListener!!, ccbValue)
                    }
                    // notifyAdReceived runs only for the first object, before that object is
                    // handed to onAdObjectReceived.
                    notifyAdReceived()
                    isNewController = true
                }
                adController?.onAdObjectReceived(
                    mAdObject,
                    vastParser as JioVastAdController?,
                    nativeAdParser
                )
                // isInitialized is true only for the call that created the controller. Every later
                // call sets it back to false.
                adController?.isInitialized = isNewController
                return
            }
        }
        Logger.error("object is destroyed")
    }

    fun postHtmlResponse(htmlResponse: String) {
        // The response is posted to the main looper, so this method may be called from any thread.
        Handler(Looper.getMainLooper()).post {
            onHtmlResponseReceived(this, htmlResponse)
        }
    }

    fun handleMediationAd(
        url: String,
        jioMediationVideoController: JioMediationVideoController,
        duration: Int?,
        skipOffset: Int,
        height: Int?,
        width: Int?
    ) {
        val mediationAd = vastParser
        // Only a JioVastAdController can select a mediation ad. With any other parser the call
        // does nothing.
        if (mediationAd != null && mediationAd is JioVastAdController) {
            val mediaFileSelector = mediationAd.selectMediationAd(
                url,
                jioMediationVideoController,
                duration,
                skipOffset,
                height,
                width
            )
            // The mediation ad starts at most once, and only after load. With no instreamAd,
            // isAdStarted stays false, so a later call can still start it.
            if (isAdLoaded && !isAdStarted) {
                instreamAd?.let {
                    vastModel = mediaFileSelector
                    it.onMediationAdReady()
                    isAdStarted = true
                }
            }
        }
    }

    /**
     * Stores the FCAP data for a campaign
     *
     * @param campaignId
     * @param key
     */
    fun addFcapCount(campaignId: String?, key: String?) {
        Logger.debug("${adView?.adSpotId}: Inside addFCAPCount.key=$key")
        // In single-ad mode responseHeaders must already be set, because the !! throws before any
        // header lookup.
        if (!isMultiAd && responseHeaders!!.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader)) {
            val jiodataString = getJioDataValue(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader)
            try {
                val jiodata = JSONObject(jiodataString)
                if (jiodata.has("fcr")) {
                    val fcr = jiodata.getString("fcr")
                    try {
                        val obj = JSONObject(fcr)
                        if (obj.has("campaignid")) {
                            // This shadows the parameter. In the "fcr" branch the campaign id
                            // comes from the header, and the campaignId argument is ignored.
                            val campaignId: String = obj.getString("campaignid")
                            if (!TextUtils.isEmpty(campaignId)) {
                                if (obj.has("mod")) {
                                    if (obj.getJSONObject("mod").has("fcr")) {
                                        val jsonObject = obj.getJSONObject("mod")
                                            .getJSONObject("fcr")
                                        FrequencyCapManager(context).apply {
                                            storeFcap(
                                                adView!!.adSpotId,
                                                campaignId,
                                                jsonObject.toString(),
                                                key!!
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A malformed nested "fcr" string is caught here, so the outer parse still
                        // completes without storing anything.
                        e.printStackTrace()
                    }
                } else {
                    //update fcap with pod campaignId
                    if (jiodata.has("pod")) {
                        campaignId?.let {
                            val podObject = jiodata.getJSONObject("pod")
                            if (podObject.has("cmps")) {
                                val cmpsObject = podObject.getJSONObject("cmps")
                                if (cmpsObject.has(it)) {
                                    val campaignObject = cmpsObject.getJSONObject(it)
                                    if (campaignObject.has("fcr")) {
                                        val fcr = campaignObject.getString("fcr")
                                        val obj = JSONObject(fcr)
                                        if (obj.has("mod")) {
                                            val objMod = obj.getJSONObject("mod")
                                            if (objMod.has("fcr")) {
                                                FrequencyCapManager(context).apply {
                                                    storeFcap(
                                                        adView!!.adSpotId,
                                                        it,
                                                        objMod.getJSONObject("fcr").toString(),
                                                        key!!
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // In multi-ad mode the campaign's priority value is stored in place of an fcr JSON
            // object.
            if (isMultiAd && !TextUtils.isEmpty(campaignId)) {
                val adSlotCampaignTypeMap = adListener?.getAdSlot()?.campaignTypeMap
               var campaign: SelectedCampaign? = null
                if(adSlotCampaignTypeMap != null)
                    // The campaign is looked up in adSlot first and in activeAdSlot only if the
                    // first lookup finds nothing.
                    campaign = findCampaignInTypeMap(adSlotCampaignTypeMap, campaignId)

                if(campaign ==null){
                    val campaignTypeMap= adListener?.getActiveAdSlot()?.campaignTypeMap
                    if(campaignTypeMap != null )
                        campaign = findCampaignInTypeMap(campaignTypeMap , campaignId)
                }
                var priority: String? = null
                campaign?.priority?.let {
                    priority = it.fcr
                    if (!TextUtils.isEmpty(priority)) {
                        // key must be non-null on every path that reaches storeFcap, because each
                        // of those calls uses key!!.
                        FrequencyCapManager(context).apply {
                            storeFcap(
                                adView!!.adSpotId,
                                campaignId!!,
                                priority.toString(),
                                key!!
                            )
                        }
                    }
                }

            }
        }
    }

    /**
     * Method to report ad errors to server
     *
     * @param errorTitle
     */
    fun reportAdErrorToServer(errorTitle: String?, isVmapMidRoll: Boolean, adSelectionCount: Int, adFailedCount: Int) {
        // Nothing is reported while the listener is buffering. The context check here also means
        // the lazy AdRequestManager below can always be created.
        if (context == null || adListener == null || adListener!!.isBuffering()) return
        Logger.debug("${adView?.adSpotId}: Inside adReportingToServer: ErrorTitle= $errorTitle")
        val reportUrls = adListener?.getActiveAdSlot()?.reportUrls
        if (reportUrls != null) {
            // The flags are recomputed for every report URL. The inputs do not change inside the
            // loop, so each URL gets the same values.
            for (reportUrl in reportUrls) {
                if (adView != null && adView!!.isGetAdsCalled) {
                    Logger.debug("${adView?.adSpotId}: Reporting To Server for VMAP")
                    if (isVmapMidRoll) {
                        // Vmap Flow
                        val selectedAdsCount = adSelectionCount - adFailedCount
                        if (TextUtils.isEmpty(errorTitle)) {
                            setAdSpotIdentifier(adSelectionCount.toString())
                            setAdSlotIdentifier(adSelectionCount.toString())
                            setErrorFlagsIdentifier("1")
                        } else if (!TextUtils.isEmpty(errorTitle) && Utility.isSDKError(errorTitle!!)) {
                            setAdSpotIdentifier(adSelectionCount.toString())
                            setAdSlotIdentifier(selectedAdsCount.toString())
                            setErrorFlagsIdentifier(if (selectedAdsCount > 0) "1" else "0")
                        } else if (!TextUtils.isEmpty(errorTitle) && Utility.isDeliveryError(errorTitle!!)) {
                            setAdSpotIdentifier(adSelectionCount.toString())
                            setAdSlotIdentifier(selectedAdsCount.toString())
                            setErrorFlagsIdentifier(if (selectedAdsCount > 0) "1" else "0")
                        } else if (!TextUtils.isEmpty(errorTitle) && Utility.isApplicationError(errorTitle!!)) {
                            setAdSpotIdentifier(selectedAdsCount.toString())
                            setAdSlotIdentifier(selectedAdsCount.toString())
                            setErrorFlagsIdentifier(if (selectedAdsCount > 0) "1" else "0")
                        }
                    } else {
                        // The pod counting is used only for a single slot that carries pod ads.
                        // "podc" must then be present, because the !! throws otherwise.
                        if (getSlotCount() == 1 && hasPodAds()) {
                            Logger.debug("${adView?.adSpotId} POD is Enabled")
                            val podCount = getPodProperty("podc")!!
                            // Example: podc 4 with 1 failure gives 3, which is then used just like
                            // selectedAdsCount in the VMAP branch.
                            val selectedAdsCount = podCount - adFailedCount
                            if (TextUtils.isEmpty(errorTitle)) {
                                setAdSpotIdentifier(podCount.toString())
                                setAdSlotIdentifier(podCount.toString())
                                setErrorFlagsIdentifier("1")
                            } else if (!TextUtils.isEmpty(errorTitle) && Utility.isSDKError(errorTitle!!)) {
                                setAdSpotIdentifier(podCount.toString())
                                setAdSlotIdentifier(selectedAdsCount.toString())
                                setErrorFlagsIdentifier(if (selectedAdsCount > 0) "1" else "0")
                            } else if (!TextUtils.isEmpty(errorTitle) && Utility.isDeliveryError(errorTitle!!)) {
                                setAdSpotIdentifier(podCount.toString())
                                setAdSlotIdentifier(selectedAdsCount.toString())
                                setErrorFlagsIdentifier(if (selectedAdsCount > 0) "1" else "0")
                            } else if (!TextUtils.isEmpty(errorTitle) && Utility.isApplicationError(errorTitle!!)) {
                                setAdSpotIdentifier(selectedAdsCount.toString())
                                setAdSlotIdentifier(selectedAdsCount.toString())
                                setErrorFlagsIdentifier(if (selectedAdsCount > 0) "1" else "0")
                            }
                        } else {
                            Logger.debug("${adView?.adSpotId} POD is Disabled")
                            setErrorFlags(errorTitle)
                        }
                    }
                } else {
                    setErrorFlags(errorTitle)
                }

                // The placeholders adreqs, adres and fs in each URL are replaced before sending.
                var urlString = Utility.replaceKey(reportUrl,
                    "adreqs",
                    getAdPodId(), true)
                urlString = Utility.replaceKey(urlString,
                    "adres",
                    getAdSlotId(), true)
                urlString = Utility.replaceKey(urlString, "fs", getPrismId(), true)
                Logger.debug("${adView?.adSpotId} replaced url for reporting $urlString")

                // A single AdRequestManager is created on first use and reused for later reports.
                if (adRequest == null && context != null) {
                    adRequest = AdRequestManager(
                        context!!
                    )
                }
                adRequest!!.sendRequest(
                    0, urlString, null,
                    Utility.getUserAgentHeader(context), 0, null,adListener?.isPlayerReady()
                )
            }
        }
    }

    init {
        this.context = context
        this.adView = adView
    }

    fun fetchSlotFile(contentId: String, isNestedCall: Boolean, isLoadAdCalled: Boolean) {
        Logger.d(adView?.getAdSpotId() + " Calling cdn slot file api")
        val networkTask = NetworkTask(0,
            null,
            null,
            adView?.getRequestTimeout(),
            MultiAdSlotFileListener(this, isNestedCall, isLoadAdCalled, contentId))
        val url: String
        // Nested calls fetch "<contentId>_warmup.json", others "<contentId>.json", both under the
        // app's package name. For example, contentId "abc" gives "abc_warmup.json" when nested.
        if (isNestedCall) {
            url = "https://mercury.akamaized.net/prism/" + context?.getPackageName() + "/" + contentId + "_warmup.json"
        } else {
            url = "https://mercury.akamaized.net/prism/" + context?.getPackageName() + "/" + contentId + ".json"
        }
        Logger.d(url)
        networkTask.execute(url)
    }

    fun setOmParams(omParams: HashMap<String, VastTrackingEvent>?) {
        this.omParams = omParams
    }

    /**
     * Returns true when the stored sequence rules block this request, after reporting
     * ERROR_REQUEST_BLOCKED to the listener. The header entry holds the limits (sk, sh, sl) and
     * the local entry holds this device's counters. Any parse or lookup exception is logged and
     * treated as not blocked.
     */
    fun isAdRequestBlocked(context: Context): Boolean {
        try {
            val adSequenceAndBlockingPrefs = CachePrefsProvider.getStringData(context,
                0,
                "ad_seq_and_blk_pref",
                "adspotSequenceHeader_" + adView!!.getAdSpotId(),
                "") as String
            if (!TextUtils.isEmpty(adSequenceAndBlockingPrefs)) {
                val adSequenceHeaderObject: JSONObject? = JSONObject(adSequenceAndBlockingPrefs)
                val seqSavedInDB = CachePrefsProvider.getStringData(context,
                    0,
                    "ad_seq_and_blk_pref",
                    "adspotSequenceLocal_" + adView!!.getAdSpotId(),
                    "") as String
                // With nothing saved yet, counting starts from zero with no sleep deadline.
                val sequence = if (TextUtils.isEmpty(seqSavedInDB)) "{\"sl\":0,\"sk\":0,\"sh\":0,\"ad-request-cycle-completed\":false}" else seqSavedInDB
                val adSequence: JSONObject? = JSONObject(sequence)

                var headerAdRequestSkipCounter = 0
                var headerShowAdCounter = 0
                var headerAdRequestSleepTime = 0
                var localAdRequestSleepTime: Long
                var localAdRequestSkipCounter = 0
                var localShowAdCounter = 0

                headerAdRequestSkipCounter = adSequenceHeaderObject!!.optInt("sk")
                headerShowAdCounter = adSequenceHeaderObject.optInt("sh")
                headerAdRequestSleepTime = adSequenceHeaderObject.optInt("sl")

                localAdRequestSleepTime =
                    adSequence!!.optLong("sl")
                localAdRequestSkipCounter = adSequence.optInt("sk")
                localShowAdCounter = adSequence.optInt("sh")

                Logger.d(
                    "${adView?.getAdSpotId()}:" +
                            " headerAdRequestSkipCounter: $headerAdRequestSkipCounter" +
                            " ,headerShowAdCounter: $headerShowAdCounter" +
                            " ,localAdRequestSkipCounter: $localAdRequestSkipCounter" +
                            " ,localShowAdCounter: $localShowAdCounter"
                )

                // While the local show count is still below the header's, nothing is blocked and
                // nothing is saved.
                if (localShowAdCounter >= headerShowAdCounter) {
                    if (headerShowAdCounter == localShowAdCounter) {
                        // The header sleep is in minutes. Reaching the show count turns it into an
                        // absolute deadline, e.g. sl 5 gives now plus 300000 ms.
                        localAdRequestSleepTime = System.currentTimeMillis() + headerAdRequestSleepTime * 60 * 1000
                        adSequence.put(
                            "sl",
                            localAdRequestSleepTime
                        )
                    }
                    val isHeaderAdRequestSleepTimeEnabled =
                        headerAdRequestSleepTime > 0
                    val isHeaderAdRequestSkipCounterEnabled =
                        headerAdRequestSkipCounter > 0
                    // Sleep-only rule: each blocked request still bumps the show count, and this
                    // save also persists the deadline set above.
                    if (!isHeaderAdRequestSkipCounterEnabled && isSleepTimeActive(adSequence)) {
                        adSequence.put(
                            "sh",
                            localShowAdCounter + 1
                        )
                        saveAdSequence(adSequence.toString(), false)
                        val adError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_REQUEST_BLOCKED)
                        val sleepTimeInMillies =
                            (localAdRequestSleepTime - System.currentTimeMillis())
                        val timeInHH_MM_SS = Utility.getTime(sleepTimeInMillies)
                        adError.setErrorDescription("Ad request blocked for $timeInHH_MM_SS ")
                        adListener?.handleAdError(
                            adError,
                            false,
                            CdnErrorRequest.Severity.HIGH, "",
                            "isAdRequestBlock", "JioAdViewController", "AD request is blocked for: $timeInHH_MM_SS "
                        )
                        return true
                    } else if (!isHeaderAdRequestSleepTimeEnabled && tryAdvanceSequence(
                            adSequence,
                            adSequenceHeaderObject
                        )
                    ) {
                        // Skip-only rule: the count comes from the counters read before
                        // tryAdvanceSequence ran, e.g. header sk 3 and local sk 1 report 2. With
                        // sleep enabled, the && skips tryAdvanceSequence in this condition, so
                        // only the next branch calls it.
                        val blockedAdRequestCount =
                            headerAdRequestSkipCounter - localAdRequestSkipCounter
                        Logger.e(
                            "Cache ad request blocked for $blockedAdRequestCount request"
                        )
                        val adError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_REQUEST_BLOCKED)
                        adError.setErrorDescription("Ad request request blocked for $blockedAdRequestCount request")
                        adListener?.handleAdError(
                            adError,
                            false,
                            CdnErrorRequest.Severity.HIGH, "",
                            "isAdRequestBlock", "JioAdViewController", "AD request is blocked for: $blockedAdRequestCount"
                        )
                        return true
                    } else if (tryAdvanceSequence(
                            adSequence,
                            adSequenceHeaderObject
                        ) && isSleepTimeActive(adSequence)
                    ) {
                        // Both rules enabled: the request is blocked only when the sequence
                        // advances and the sleep deadline is still ahead. The remaining time is
                        // reported.
                        val adError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_REQUEST_BLOCKED)
                        val sleepTimeInMillies =
                            (localAdRequestSleepTime - System.currentTimeMillis())
                        val timeInHH_MM_SS = Utility.getTime(sleepTimeInMillies)
                        adError.setErrorDescription("Ad request blocked for $timeInHH_MM_SS ")
                        adListener?.handleAdError(
                            adError,
                            false,
                            CdnErrorRequest.Severity.HIGH, "",
                            "isAdRequestBlock", "JioAdViewController", "AD request is blocked for: $timeInHH_MM_SS"
                        )
                        return true
                    } else {
                        // No rule blocked, so the cycle restarts. All counters and the deadline go
                        // back to 0, discarding any deadline just set above.
                        adSequence.put(
                            "sk",
                            0
                        )
                        adSequence.put("sh", 0)
                        adSequence.put("sl", 0)
                        saveAdSequence(adSequence.toString(), false)
                    }
                }
                return false
            }
        } catch (e: Exception) {
            val stackTrace = Utility.printStacktrace(e)
            Logger.e(stackTrace)
        }
        return false
    }

    /**
     * -1 in either dimension means no size and yields null. The initial 0 is not treated that way,
     * so unassigned sizes come back as [0, 0].
     */
    fun getDimensions(): IntArray? {
        val adWidth = width
        val adHeight = height
        if (adWidth != -1 && adHeight != -1) {
            val dimensionArray = IntArray(2)
            dimensionArray[0] = adWidth
            dimensionArray[1] = adHeight
            return dimensionArray
        }
        return null
    }

    /**
     * Returns the value for the qualified ad at index. A null or non-MediaFileSelector vastModel, an index
     * out of range or a malformed entry all yield null through the catch.
     */
    fun getVastAdValue(index: Int): String? {
        try {
            val model = vastModel as MediaFileSelector
            val qualifiedLst = model.buildQualifiedAds(context, adView)
            if (qualifiedLst == null || qualifiedLst.isEmpty()) {
                return null
            }
            val params = qualifiedLst[index]
            // Entry 9 is read as "true" or "false". When true, entry 0 is returned as is.
            // Otherwise a non-empty adParams value under the key in entry 2 replaces entry 0.
            val encryptKey = "${params!![9]}".toBoolean()
            var script: String
            script = if (encryptKey) {
                "${params[0]}"
            } else {
                val url = params[0]
                // Check if hashMap is available
                val hashMap = adParams
                val dynamicKey = params[2] as String
                if (hashMap != null && !TextUtils.isEmpty(hashMap[dynamicKey])) {
                    hashMap[dynamicKey]!!
                } else {
                    "$url"
                }
            }
            return script
        } catch (ignored: Exception) {
            return null
        }
    }

    /**
     * Lookup order: a "cid" response header wins. Otherwise single ads read the JIO_DATA header
     * JSON and multi ads read a slot's campaign map. Returns null when there are no headers.
     */
    fun getClickId(adId: String?, campaignId: String?): String? {
        val cdnResponse = responseHeaders
        var clickId: String? = null
        if (cdnResponse != null && !cdnResponse.isEmpty()) {
            if (cdnResponse.containsKey("cid")) {
                //If C id is present in response header
                clickId = cdnResponse["cid"]
            } else if (!isMultiAd && cdnResponse.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.getResponseHeader()) && !TextUtils.isEmpty(adId)) {
                val jioDataHeader: String? = cdnResponse[Constants.ResponseHeaderKeys.JIO_DATA.getResponseHeader()]
                if (!TextUtils.isEmpty(jioDataHeader) && !TextUtils.isEmpty(
                        adId
                    )
                ) {
                    try {
                        val adViewJson: JSONObject = JSONObject(jioDataHeader!!)
                        // "pod" is preferred over "fbk"; the top-level "cid" is read only when
                        // neither is present.
                        if (!isMultiAd && (adViewJson.has("pod") || adViewJson.has(
                                "fbk"
                            ))
                        ) {
                            // Look up the ad's click id inside the pod or fallback campaigns
                            val campFbk = if (adViewJson.has("pod")) adViewJson.getJSONObject(
                                "pod"
                            ) else adViewJson.getJSONObject("fbk")
                            if (campFbk.has("cmps")) {
                                val campFbkCmps =
                                    campFbk.getJSONObject("cmps")
                                val campFbkCmpsIterator: Iterator<String> = campFbkCmps.keys()
                                while (campFbkCmpsIterator.hasNext()) {
                                    val key = campFbkCmpsIterator.next()
                                    val campFbkCmpsJSONObject: JSONObject =
                                        campFbkCmps.getJSONObject(key)
                                    if (campFbkCmpsJSONObject.has("ads")) {
                                        val campFbkCrPs =
                                            campFbkCmpsJSONObject.getJSONObject("ads")
                                        if (campFbkCrPs.has(adId)) {
                                            val creativeIdObj: JSONObject =
                                                campFbkCrPs.getJSONObject(adId)
                                            if (creativeIdObj.has("cid")) {
                                                clickId = creativeIdObj.getString(
                                                    "cid"
                                                )
                                                // The first campaign whose ads hold this adId with a
                                                // "cid" wins, in the JSON object's key order.
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (adViewJson.has("cid")) {
                            clickId =
                                adViewJson.getString("cid")
                        }
                    } catch (e: Exception) {
                        Logger.d(
                            "Exception fetching click id from header"
                        )
                    }
                }
            }
            else if(isMultiAd && !TextUtils.isEmpty(adId) && !TextUtils.isEmpty(campaignId)) {

                val multiSponsoredCreativeId =
                    adId
                var campaignTypeMap: SelectedCampaign? = null
                // The current slot's campaign map is tried first, then the active slot's.
                if(adListener?.getAdSlot()?.getCampaignTypeMap() != null) {
                    campaignTypeMap = findCampaignInTypeMap(adListener?.getAdSlot()?.getCampaignTypeMap()!!,campaignId!!)
                }
                if(campaignTypeMap == null && adListener?.getActiveAdSlot()?.getCampaignTypeMap() != null) {
                    campaignTypeMap = findCampaignInTypeMap(adListener?.getActiveAdSlot()?.getCampaignTypeMap()!!,campaignId!!)
                }
                if(campaignTypeMap != null) {
                    if(campaignTypeMap.getAds()?.containsKey(multiSponsoredCreativeId) == true) {
                        campaignTypeMap.getAds()?.get(multiSponsoredCreativeId)?.getAdDetails()?.getClickId()?.let { clickId = it }
                    }
                }
            }
        }
        return clickId
    }

    fun maybeCacheMedia() {
        // Elvis binds tighter than ==, so a missing listener compares against null and gives
        // false. Only the VIDEO or ALL media types continue.
        var mediaTypes = JioAds.MediaType.VIDEO == adListener?.getMediaType() ?: null
        if (!mediaTypes) {
            mediaTypes = JioAds.MediaType.ALL == adListener?.getMediaType() ?: null
        }
        if (!mediaTypes) return
        if (Utility.canStoreMediaFile(context,
                JioAds.MediaType.VIDEO)
        ) {
            runOnBackgroundThread()
        }
    }
    /**
     * Only multi ad mode parses the markup as a master config; single ads go straight to
     * processAdResponse. Any failed check falls back to loadLocalAd(false), while an exception is
     * only logged as a parsing error and loads nothing.
     */
    fun handleMultiAdResponse(adRequestModel: AdRequestModel?) {
        if (isMultiAd) {
            var adResponseJson: JSONObject? = null
            try {
                if (context != null && !TextUtils.isEmpty(adRequestModel?.adspotId) && !TextUtils.isEmpty(
                        adMarkup
                    )
                ) {
                    adResponseJson = JSONObject(adMarkup!!)
                    if (adResponseJson.has("success")) {
                        val successFlag = adResponseJson.optString("success")
                        if (!TextUtils.isEmpty(successFlag) && successFlag.toBoolean()) {
                            if (adResponseJson.has("result")) {
                                val activeAdSlot = adListener?.getActiveAdSlot()
                                adResponseJson = if (activeAdSlot != null) {
                                    // The active slot's master config version is stamped into
                                    // result as "vr" before parsing and saving.
                                    val masterConfigVersion = activeAdSlot.config?.vr?.toString()
                                    Logger.d(
                                        adRequestModel?.adspotId + " : masterConfigVersion: " + masterConfigVersion
                                    )
                                    adResponseJson.getJSONObject("result")
                                        .putOpt("vr",
                                            masterConfigVersion)
                                } else {
                                    null
                                }
                                // Stored location, the weight history for this ad spot key and
                                // backup ad selections are cleared before parsing, so the new
                                // response starts without earlier state.
                                CachePrefsProvider.deletePrefsData(context!!,
                                    "multiad_pref",
                                    "loc")
                                Logger.d("Clearing Weightage Preference")
                                CachePrefsProvider.deletePrefsData(context!!,
                                    "multiad_pref",
                                    "playedAdWithWeight_" + getAdSpotKey())
                                Utility.isBackUpAdSelected().clear()
                                Logger.d(
                                    adView?.getAdSpotId() + " : parsing multiad response"
                                )
                                val parser = MasterConfigParser()
                                val mediationResponse = parser.parse(adResponseJson.toString(), adView!!.getAdSpotId())

                                adListener!!.setAdSlot(mediationResponse)

                                Logger.d(
                                    adView?.getAdSpotId() + " : multiad response parsed"
                                )
                                // Saved per ad spot key only after the parser returned, so a
                                // response that throws in parse is never stored.
                                MultiAdManager.saveMultiAdResponse(context!!,
                                    getAdSpotKey(),
                                    adResponseJson.toString())
                                Logger.d(
                                    "MultiAd is enabled and status is success")
                                // PRISM ads are processed from the markup right away; other types
                                // go through loadLocalAd(true).
                                if (adType == JioAdView.AD_TYPE.PRISM) {
                                    handleResponse2(adMarkup, responseHeaders)
                                } else {
                                    loadLocalAd(true)
                                }
                            } else {
                                Logger.e(
                                    "MultiAd is enabled but result node is not available, trying backup ads"
                                )
                                loadLocalAd(false)
                            }
                        } else {
                            Logger.e(
                                "inside isMultiAdEnabled block and status is not success so trying backup ads"
                            )
                            loadLocalAd(false)
                        }
                    } else {
                        Logger.e(
                            "inside isMultiAdEnabled block and success node unavailable so trying backup ads"
                        )
                        loadLocalAd(false)
                    }
                } else {
                    Logger.e(
                        "adResponse is null so trying backup ad from handleResponse()"
                    )
                    loadLocalAd(false)
                }
            } catch (e: Exception) {
                Logger.e(
                    "Error in requestAd()  $e"
                )
                val adErrorType = JioAdError.create(JioAdError.JioAdErrorType.ERROR_PARSING)
                Utility.logError(context, this.adView?.getAdSpotId(), CdnErrorRequest.Severity.HIGH, "EXCEPTION_HANDLE_AD_RESPONSE", e.toString(), adListener?.getCdnLogger(), "handleResponse", adListener?.isPlayerReady(), getPackageName2(), adErrorType.getErrorCode(), false)
            }
        } else {
            Logger.d(
                "Single Ad response"
            )
            handleResponse2(adMarkup, responseHeaders)
        }
    }

    fun processVideoAd(ad: Any?) {
        vastModel = ad
        // The ad is stored in vastModel before this check, so an ad that arrives while buffering
        // or before setup is kept but not processed.
        if (context == null || adView == null || adListener == null || adListener?.isBuffering() == true) {
            return
        }
        // A null ad or an empty string is treated as no fill, not as a format error.
        if (ad == null || ad == "") {
            adListener?.setAdState(JioAdView.AdState.FAILED)
            val jioAdError: JioAdError =
                JioAdError.create(JioAdError.JioAdErrorType.ERROR_NOFILL)
            jioAdError.setErrorDescription("No ad in inventory")
            // When native ads are supported and media is ready, the error goes to the view instead
            // of the listener's error handler.
            if (isNativeAdSupported() && (adListener != null && adListener?.isMediaReady() == true)) {
                adView?.setJioAdError(jioAdError, true)
            } else {
                adListener?.handleAdError(
                    jioAdError,
                    true,
                    CdnErrorRequest.Severity.HIGH,
                    getAdId2(),
                    "processVideoAd",
                    "JioAdViewController",
                    ""
                )
            }
        } else {
            // Only a MediaFileSelector is handled. Any other non-null value ends in the rendition
            // error below.
            if (vastModel is MediaFileSelector) {
                val vastModel: MediaFileSelector = vastModel as MediaFileSelector
                val mUrls = vastModel.buildQualifiedAds(context, adView)
                Logger.printer.logDebug((adView?.getAdSpotId()).toString() + ": Total ad url " + mUrls?.size)
                if (mUrls != null && mUrls.isNotEmpty()) {
                    notifyAdReceived()
                    val deliveryType: String
                    var adId: String
                    var videoUrl: String?
                    var isFileCached: String? = ""
                    // Only the first qualified entry is read, and only when its slot 9 equals
                    // false. A null or any other value skips the caching block below, but
                    // onVideoAdProcessed is still posted.
                    if (mUrls.get(0)[9] == false) {
                        // Slots 0, 1, 2 and 7 of the first entry must be non-null, or the !!
                        // throws here. This method has no catch around it.
                        videoUrl = mUrls.get(0)[0]!!.toString()
                        deliveryType = mUrls.get(0)[1]!!.toString()
                        adId = mUrls.get(0)[2]!!.toString()
                        var mediaName = mUrls.get(0)[7]!!.toString()
                        var cachedUrl = mUrls.get(0)[8]?.toString()
                        Logger.printer.logDebug((adView?.getAdSpotId()).toString() + ": videoUrl " + videoUrl)
                        Logger.printer.logDebug((adView?.getAdSpotId()).toString() + ": adId " + adId)

                        if (!mUrls.isNullOrEmpty()) {
                            if (mUrls.get(0)[18] != null) {
                                // The map in slot 18 is cast unchecked. Any other type throws
                                // ClassCastException here.
                                setOmParams(mUrls.get(0)[18] as HashMap<String, VastTrackingEvent>)
                            }
                        }
                        // A non-empty cached URL replaces the media name as the key for the cache
                        // lookup.
                        if (!TextUtils.isEmpty(cachedUrl)) {
                            mediaName = cachedUrl.toString()
                        }
                        var isFileCachedAlreadyOrNot: Boolean = false
                        // Streaming delivery skips the cache lookup, so isFileCachedAlreadyOrNot
                        // stays false.
                        if (context != null && vastModel.getDeliveryType(0) != "streaming") {
                            isFileCached = Utility.isFileCached(videoUrl,
                                CachePrefsProvider.getPreferences(
                                    context!!, "video_cache_pref"
                                ), mediaName)

                            // A non-null result means the file is already cached. Its value is
                            // stored under the ad id, which is skipped when adParams is null.
                            isFileCachedAlreadyOrNot = isFileCached != null
                            if (isFileCachedAlreadyOrNot) {
                                adParams?.put(adId, isFileCached!!)
                            }
                            Logger.printer.logDebug("isFileCached already from processVideoAd= $isFileCachedAlreadyOrNot")

                        }

                        // Only INSTREAM_AUDIO counts as audio. Every other ad type is checked as
                        // video for storage.
                        val prFetchMediaType: JioAds.MediaType =
                            if (adType == JioAdView.AD_TYPE.INSTREAM_AUDIO) JioAds.MediaType.AUDIO else JioAds.MediaType.VIDEO
                        val canStoreMediaFile: Boolean =
                            Utility.canStoreMediaFile(context, prFetchMediaType)
                        Logger.printer.logDebug("getCacheMode()= " + (adListener?.getMediaType()))
                        if (adListener?.getMediaType() === JioAds.MediaType.VIDEO || adListener?.getMediaType() === JioAds.MediaType.AUDIO ||
                            adListener?.getMediaType() == JioAds.MediaType.ALL) {

                            // Caching starts only when storage is allowed, the file is not already
                            // cached and the delivery type is not streaming.
                            if (canStoreMediaFile && !isFileCachedAlreadyOrNot && deliveryType != "streaming") {
                                Logger.printer.logDebug("Attempting Video/Audio Caching...")
                                if (this.vastModel is MediaFileSelector) {
                                    cancelAdRequest()
                                    if (!TextUtils.isEmpty(videoUrl)) {
                                        cacheVideo(videoUrl, adId, mediaName)
                                    }

                                }

                            }
                        }
                    }

                    // Posted to the main looper in every non-empty case (cached, streaming or
                    // freshly cached), so it runs after this method returns.
                    Handler(Looper.getMainLooper()).post(Runnable {
                        notifyAdReceived()
                    })
                } else when (adType) {
                    JioAdView.AD_TYPE.INSTREAM_VIDEO, JioAdView.AD_TYPE.INTERSTITIAL, JioAdView.AD_TYPE.INSTREAM_AUDIO -> {
                        val jioAdError: JioAdError =
                            JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                        jioAdError.setErrorDescription("No Ad available")
                        adListener?.handleAdError(
                            jioAdError,
                            true,
                            null,
                            getAdId2(),
                            "processVideoAd",
                            "JioAdViewController",
                            "URL list empty for Instream|Interstitial|Instream Ads"
                        )
                    }

                    // These types fall back to the main image URL from nativeAdParser. videoUrl
                    // holds an image URL here.
                    JioAdView.AD_TYPE.CONTENT_STREAM, JioAdView.AD_TYPE.DYNAMIC_DISPLAY -> {
                        var videoUrl: String? =
                            nativeAdParser?.getMainImageUrl()
                        if (TextUtils.isEmpty(videoUrl)) {
                            val error: JioAdError =
                                JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                            error.setErrorDescription("Insufficient elements for Content Stream Native Ad")
                            adListener?.handleAdError(
                                error,
                                true,
                                CdnErrorRequest.Severity.HIGH,
                                getAdId2(),
                                "processVideoAd",
                                "JioAdViewController",
                                "URL list empty for Content Stream Native Ad"
                            )
                        } else {
                            notifyAdReceived()
                        }
                    }

                    // Fails when there is no main image or the native image JSON is non-empty.
                    JioAdView.AD_TYPE.CUSTOM_NATIVE -> {
                        // A main image without custom image sizes is enough for a custom native ad
                        if (TextUtils.isEmpty(nativeAdParser?.getMainImageUrl()) || (nativeAdParser?.getNativeJson() != null
                                    && nativeAdParser?.getNativeJson()!!.length() > 0)
                        ) {
                            val error: JioAdError =
                                JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                            error.setErrorDescription("Insufficient elements for Custom Native Ad")
                            adListener?.handleAdError(
                                error,
                                true,
                                CdnErrorRequest.Severity.HIGH,
                                getAdId2(),
                                "processVideoAd",
                                "JioAdViewController",
                                "URL list empty for Custom Native Ad"
                            )
                        } else {
                            notifyAdReceived()
                        }
                    }

                    else -> {}
                }
            } else {
                val error: JioAdError =
                    JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                error.setErrorDescription("Rendition Error")
                adListener?.handleAdError(
                    error,
                    true,
                    CdnErrorRequest.Severity.HIGH,
                    getAdId2(),
                    "processVideoAd",
                    "JioAdViewController",
                    "Video AdData has improper format"
                )
            }
        }
    }

    /**
     * Any exception in this body is only logged. No error callback reaches the listener.
     */
    fun parseAndDownloadAdJson2(nativeJson: JSONObject) {
        try {

            val mergeImageMap: MutableMap<String, String> =
                HashMap<String, String>()

            // A fresh parser replaces the previous one on every call, so getters below read only
            // this response.
            nativeAdParser = NativeAdParser()

            if(isDestroyed){
                nativeAdParser?.parse(nativeJson, adId)
            }else {
                parseNativeResponse(nativeJson)
            }

            if (!TextUtils.isEmpty(nativeAdParser?.getIconUrl())) {
                mergeImageMap["iconByteArray"] =
                    nativeAdParser?.getIconUrl()!!
                Logger.printer.logDebug(
                    (adView?.getAdSpotId()).toString() + ": Icon image Url: " + nativeAdParser?.getIconUrl()
                )
            }
            // INFEED ads never download the main or medium image.
            if (!TextUtils.isEmpty(nativeAdParser?.getMainImageUrl()) && adType != JioAdView.AD_TYPE.INFEED) {
                mergeImageMap["mainImageByteArray"] =
                    nativeAdParser?.getMainImageUrl()!!
                Logger.printer.logDebug(
                    (adView?.getAdSpotId()).toString() + ": Main image Url: " + nativeAdParser?.getMainImageUrl()
                )
            }
            if (!TextUtils.isEmpty(nativeAdParser?.getMediumImageUrl()) && adType != JioAdView.AD_TYPE.INFEED) {
                mergeImageMap["mediumImageByteArray"] =
                    nativeAdParser?.getMediumImageUrl()!!
            }
            // Cleared on every call so a custom image URL from an earlier response is not reused
            // when this response lacks the requested size.
            adIdCache = null
            val bannerDimensions: IntArray? = adListener?.getDisplaySizes()
            if (bannerDimensions != null) {
                val nativeImagesJsonObj: JSONObject? = nativeAdParser?.getNativeJson()
                if (nativeImagesJsonObj != null) {
                    Logger.printer.logError(
                        (adView?.getAdSpotId()).toString() + ": Requested Custom Native image sizes :" + bannerDimensions[0] + "x" + bannerDimensions[1]
                    )
                    // The first two display sizes form the lookup key, e.g. [300, 250] gives
                    // "300x250". The array must hold at least two entries.
                    val customImageSizeString = bannerDimensions[0].toString() + "x" + bannerDimensions[1]
                    if (nativeImagesJsonObj.has(customImageSizeString)) {
                        Logger.printer.logDebug(" Requested ad size is available in response")
                        try {
                            // On a JSONException adIdCache stays null and no custom image is
                            // added.
                            adIdCache = nativeImagesJsonObj.getString(customImageSizeString)
                        } catch (e: JSONException) {
                            Logger.printer.logError(Utility.printStacktrace(e))
                        }
                    }
                } else {
                    // Reaching this means the response has no native image JSON. The no-fill error
                    // is raised, but processing still continues below.
                    if (nativeAdParser?.isAdTypeSupported(adView?.getAdType()) == false) {
                        val jioAdError: JioAdError =
                            JioAdError.create(JioAdError.JioAdErrorType.ERROR_NOFILL)
                        jioAdError.setErrorDescription("Custom image is not available in response")
                        adView?.setJioAdError(jioAdError, true)
                    }
                }
            } else {
                Logger.printer.logDebug("CustomNative image size is NULL")
            }
            // The custom image is added only for CUSTOM_NATIVE, even when a size match was found
            // for other types.
            if (!TextUtils.isEmpty(adIdCache) && adType == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
                Logger.printer.logDebug(
                    (adView?.getAdSpotId()).toString() + ": custom image url: " + adIdCache
                )
                mergeImageMap["customImageByteArray"] = adIdCache.toString()
            }
            // Every other ad type fails with a non-fatal, low-severity parsing error.
            if (adType == JioAdView.AD_TYPE.INFEED || adType == JioAdView.AD_TYPE.CONTENT_STREAM || adType == JioAdView.AD_TYPE.CUSTOM_NATIVE || adType == JioAdView.AD_TYPE.INTERSTITIAL || adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                Logger.printer.logDebug((adView?.getAdSpotId()).toString() + ": ccb value from JioAdView -->" + ccbValue)
                Logger.printer.logDebug("iscalledbyrefresh " + adListener?.isSkipped() + " && isrefreshsettozero: " + adListener?.isReplayed())
                adListener?.showSkipButton()
                // The previous handler is moved to nativeAdHandler before a new one is built, so
                // the refresh branch at 323 can destroy it.
                if (null != adController2) {
                    nativeAdHandler = adController2
                }
                adController2 = NativeAdHandler(
                    context,
                    nativeAdParser,
                    adView?.getAdSpotId(),
                    ccbValue,
                    adListener?.getAdUnitId(),
                    AdIdentity.getUid(),
                    adView?.getMetaData(),
                    this
                )
                bannerDimensions?.let { adController2?.setAdSize(it) }
                Logger.printer.logDebug("dynamicSizes list item: $dynamicDisplaySizes")
                // isErrorShown!! throws when null, and the outer catch only logs it. The return at
                // 336 means the VAST parse and handleAdData below run only when the listener is
                // null or an error was already shown.
                if (null != adListener && !adListener!!.isErrorShown()!!) {
                    if (nativeAdParser != null && nativeAdParser?.isAdTypeSupported(adView?.getAdType()) == false) {
                        // Refresh case: skipped, not replayed, and media type neither IMAGE nor
                        // ALL. The old handler and renderer are destroyed only after
                        // onNativeAdRefreshed is queued.
                        if (adListener!!.isSkipped() && !adListener!!.isReplayed() &&
                            adListener!!.getMediaType() != JioAds.MediaType.IMAGE && adListener!!.getMediaType() != JioAds.MediaType.ALL) {
                            adListener?.setAdState(JioAdView.AdState.PREPARED)
                            Handler(Looper.getMainLooper()).post(Runnable {
                                loadAd()
                            })
                            nativeAdHandler?.onDestroy()
                            nativeAdHandler = null
                            nativeAd2?.onDestroy()
                            nativeAd2 = null
                        } else if (!adListener!!.isSkipped()) {
                            Logger.printer.logDebug("Giving onAdReceived() callback from parseAndDownloadAdJson()")
                            notifyAdReceived()
                        }
                    }

                    // Image download is queued to the main looper and runs after this method has
                    // returned.
                    Handler(Looper.getMainLooper()).post(Runnable {
                        prepareAd(this, mergeImageMap)
                    })
                    return
                }
                if (nativeAdParser != null && nativeAdParser?.isAdTypeSupported(adView?.getAdType()) == true) {
                    val nativeVastParser = NativeVastParser(adListener)
                    vastParser = nativeVastParser
                    // handleAdData runs from the parse callback only if the listener still exists
                    // and is not buffering.
                    nativeVastParser.parseVast(nativeAdParser!!.getVastContent(), object : ParseListener {
                        override fun onParsed(data: Any?) {
                            if (adListener != null && adListener?.isBuffering() != true) {
                                parseAndDownloadAdJson2(nativeJson)
                            }
                        }
                    }, adView, context)
                    return
                }
                parseAndDownloadAdJson2(nativeJson)
            } else {
                Logger.printer.logError("${(adView?.getAdSpotId())}: Wrong Ad type for Native Ad")
                adListener?.setAdState(JioAdView.AdState.FAILED)
                val jioAdError: JioAdError =
                    JioAdError.create(JioAdError.JioAdErrorType.ERROR_PARSING)
                jioAdError.setErrorDescription("Wrong Ad type for Native Ad")
                adListener?.handleAdError(
                    jioAdError,
                    false,
                    CdnErrorRequest.Severity.LOW,
                    getAdId2(),
                    "parseAndDownloadAdJson",
                    "JioAdViewController",
                    ""
                )
            }
        } catch (e: Exception) {
            Logger.printer.logError("Error while parsing json response: " + e.message)
        }
    }

    /**
     * Returns the first size in a fixed order that fits inside the parent, in pixels: 970x250,
     * 970x90, 728x90, 320x100, 320x50, 300x600, 300x250, 300x50, then 160x600. Each miss recurses
     * to the next entry, so the chain always ends. Example at density 1 with a 400x120 parent:
     * 970x250, 970x90 and 728x90 fail, and 320x100 fits, giving [320, 100].
     */
    fun getFittedDisplaySize(displayAdSize: String): IntArray? {
        if (adView == null || adView!!.parent == null) return null
        val parentWidth: Int = (adView!!.parent as ViewGroup).width
        val parentHeight: Int = (adView!!.parent as ViewGroup).height
        // A parent that has not been laid out reports 0, so no size can be chosen until after
        // layout.
        if (parentWidth <= 0 || parentHeight <= 0) return null
        // The slot sizes are in dp and are converted to pixels so they compare directly with the
        // parent's pixel width and height.
        val width970 = Utility.convertDpToPixel(970f)
        val width728 = Utility.convertDpToPixel(728f)
        val width320 = Utility.convertDpToPixel(320f)
        val width300 = Utility.convertDpToPixel(300f)
        val width160 = Utility.convertDpToPixel(160f)
        val height250 = Utility.convertDpToPixel(250f)
        val height90 = Utility.convertDpToPixel(90f)
        val height100 = Utility.convertDpToPixel(100f)
        val height50 = Utility.convertDpToPixel(50f)
        val height600 = Utility.convertDpToPixel(600f)
        val displaySize = when (displayAdSize) {
            Constants.DynamicDisplaySize.SIZE_970x250.dynamicSize -> {
                if (width970 <= parentWidth && height250 <= parentHeight) {
                    intArrayOf(width970, height250)
                } else {
                    getFittedDisplaySize(Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize)
                }
            }

            Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize -> {
                if (width970 <= parentWidth && height90 <= parentHeight) {
                    intArrayOf(width970, height90)
                } else {
                    getFittedDisplaySize(Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize)
                }
            }

            Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize -> {
                if (width728 <= parentWidth && height90 <= parentHeight) {
                    intArrayOf(width728, height90)
                } else {
                    getFittedDisplaySize(Constants.DynamicDisplaySize.SIZE_320x100.dynamicSize)
                }
            }

            Constants.DynamicDisplaySize.SIZE_320x100.dynamicSize -> {
                if (width320 <= parentWidth && height100 <= parentHeight) {
                    intArrayOf(width320, height100)
                } else {
                    getFittedDisplaySize(Constants.DynamicDisplaySize.SIZE_320x50.dynamicSize)
                }
            }

            Constants.DynamicDisplaySize.SIZE_320x50.dynamicSize -> {
                if (width320 <= parentWidth && height50 <= parentHeight) {
                    intArrayOf(width320, height50)
                } else {
                    getFittedDisplaySize(Constants.DynamicDisplaySize.SIZE_300x600.dynamicSize)
                }
            }

            Constants.DynamicDisplaySize.SIZE_300x600.dynamicSize -> {
                if (width300 <= parentWidth && height600 <= parentHeight) {
                    intArrayOf(width300, height600)
                } else {
                    getFittedDisplaySize(Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize)
                }
            }

            Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize -> {
                if (width300 <= parentWidth && height250 <= parentHeight) {
                    intArrayOf(width300, height250)
                } else {
                    getFittedDisplaySize(Constants.DynamicDisplaySize.SIZE_300x50.dynamicSize)
                }
            }

            Constants.DynamicDisplaySize.SIZE_300x50.dynamicSize -> {
                if (width300 <= parentWidth && height50 <= parentHeight) {
                    intArrayOf(width300, height50)
                } else {
                    getFittedDisplaySize(Constants.DynamicDisplaySize.SIZE_160x600.dynamicSize)
                }
            }

            Constants.DynamicDisplaySize.SIZE_160x600.dynamicSize -> {
                if (width160 <= parentWidth && height600 <= parentHeight) {
                    intArrayOf(width160, height600)
                } else {
                    // The chain ends here, so null means not even 160x600 fits.
                    null
                }
            }

            else -> {
                // An unknown size string also yields null, with no fallback.
                null
            }
        }
        return displaySize
    }

    fun getNativeAdParser(): NativeAdParser? {
        return nativeAdParser
    }

    /**
     * Returns null when neither slot has headers. Returns 0 when multi-ad opt-in is anything but
     * 1. Otherwise "podc" gives the pod count, "pmnd" gives the pod minimum duration, and any
     * other name gives 0.
     */
    fun getPodProperty(property: String): Int? {
        val adspotPropertyParams: AdspotHeaders? =
            adListener?.getAdSlot()?.getAdspotHeaders()

        // Fall back to the active slot when the first slot has no opt-in value
        val adspotProperty: AdspotHeaders? =
            if (adspotPropertyParams?.getMultiAdOptIn() == null) adListener?.getActiveAdSlot()?.getAdspotHeaders()
            else adspotPropertyParams
        if (adspotProperty != null) {
            val multooptin = adspotProperty.getMultiAdOptIn()
            // Opt-in must be exactly 1, so a missing value or any other number disables pod
            // properties.
            if (multooptin == null || multooptin != 1) return 0
            var value: Int? = 0
            if (property == "podc") value =
                adspotProperty.getPodCount()
            else if (property == "pmnd") value =
                adspotProperty.getPodMinDuration()
            return value
        } else {
            return null
        }
    }

    /**
     * Lookup order: a top-level "vce" response header always wins. Without it, a non-multi ad
     * reads the JIO_DATA header JSON, and a multi ad reads its campaign from the slot maps.
     * Missing or empty headers give null.
     */
    fun findVceValue(adId: String?, campaignId: String?): String? {
        if (responseHeaders != null && !responseHeaders!!.isEmpty()) {
            if (responseHeaders!!.containsKey("vce")) {
                return responseHeaders!!["vce"]
            } else if (!isMultiAd && responseHeaders!!.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader)
                && !TextUtils.isEmpty(adId)
            ) {
                val jioDataHeader = responseHeaders!![Constants.ResponseHeaderKeys.JIO_DATA.responseHeader]
                if (!TextUtils.isEmpty(jioDataHeader) && !TextUtils.isEmpty(adId)) {
                    try {
                        val jsonObject = JSONObject(jioDataHeader!!)
                        // When both "pod" and "fbk" are present, "pod" is used and "fbk" is
                        // ignored.
                        if (!isMultiAd && (jsonObject.has("pod") || jsonObject.has("fbk"))) {
                            val podOfFbk = if (jsonObject.has("pod")) {
                                jsonObject.getJSONObject("pod")
                            } else {
                                jsonObject.getJSONObject("fbk")
                            }
                            if (podOfFbk.has("cmps")) {
                                val cmpsList = podOfFbk.getJSONObject("cmps")
                                // Returns the vce of the first campaign whose "ads" contains adId.
                                // If several campaigns hold the same adId, the key iteration order
                                // decides which one wins.
                                for (key in cmpsList.keys()) {
                                    val cmp = cmpsList.getJSONObject(key)
                                    if (cmp.has("ads")) {
                                        val adsList = cmp.getJSONObject("ads")
                                        if (adsList.has(adId)) {
                                            val ad = adsList.getJSONObject(adId)
                                            if (ad.has("vce")) {
                                                return ad.getString("vce")
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (jsonObject.has("vce")) {
                            return jsonObject.getString("vce")
                        }
                    } catch (e: Exception) {
                        // Malformed JSON or unexpected value types end up here and the method
                        // returns null.
                        Logger.debug("Exception fetching vce from header")
                    }
                }
            } else if (isMultiAd && !TextUtils.isEmpty(adId) && !TextUtils.isEmpty(campaignId)) {
                // The first slot's campaign map is searched before the active slot's.
                var selectedCampaign: SelectedCampaign? = null
                if (adListener?.getAdSlot()?.getCampaignTypeMap() != null) {
                    selectedCampaign =
                        findCampaignInTypeMap(adListener!!.getAdSlot()!!.getCampaignTypeMap()!!, campaignId!!)
                }
                if (selectedCampaign == null && (adListener?.getActiveAdSlot()?.getCampaignTypeMap() != null)) {
                    selectedCampaign =
                        findCampaignInTypeMap(adListener!!.getActiveAdSlot()!!.getCampaignTypeMap()!!, campaignId!!)
                }
                if (selectedCampaign != null && selectedCampaign.getAds()?.containsKey(adId) == true) {
                    val ad = selectedCampaign.getAds()!![adId]
                    if (ad?.getAdDetails() != null) {
                        return ad.getAdDetails()!!.getVce()
                    }
                }
            }
        }
        return null
    }

    /**
     * Does nothing unless the parser is a JioVastAdController. A counter of 0 or below leaves the
     * controller's current counter unchanged.
     */
    fun applyMediationIndex(mediationIndexCounter: Int) {
        vastParser?.let {
            if (it is JioVastAdController) {
                jsonAdsArray?.let { arr ->
                    it.setMediationArray(arr)
                }
                if (mediationIndexCounter > 0) {
                    val vastAdController: JioVastAdController =
                        vastParser as JioVastAdController
                    vastAdController.setCounter(mediationIndexCounter)
                }
            }
        }
    }

    fun prepareVastAd(isMediation: Boolean) {
        // Nothing is prepared while the listener is missing or the player is buffering.
        if (adListener == null || adListener!!.isBuffering()) return
        try {
            Logger.debug("Inside prepareVastAd")
            val extras = Bundle()
            extras.putString("adSpotId", adView?.adSpotId)
            extras.putInt("close_delay", getJioDataInt("skd"))
            // This overwrites the close_delay set just above. It becomes -1 when the native parser
            // disables the close delay for this ad type, and "skd" otherwise.
            if (nativeAdParser != null && nativeAdParser!!.shouldDisableCloseDelay(adView?.adType)) {
                extras.putInt(
                    "close_delay",
                    -1
                )
            } else {
                extras.putInt(
                    "close_delay",
                    getJioDataInt("skd")
                )
            }

            // Mediation requests only render instream video
            if (isMediation) {
                // Mediation needs both INSTREAM_VIDEO and an adapter. Anything else is reported as
                // a rendition error.
                if (adType == AD_TYPE.INSTREAM_VIDEO && mediationAdapter != null) {
                    // The controller is built only once. Later mediation calls just swap the media
                    // updater on the existing controller.
                    if (vastParser == null && adEventListener2 != null && adView != null && context != null) {
                        val vastAdController = JioVastAdController(adListener)
                        vastParser = vastAdController
                        vastAdController.initialize(
                            mediationAdapter!!,
                            adEventListener2!!,
                            adView!!,
                            context!!
                        )

                        if (instreamAd == null) {
                            instreamAd = InStreamAdView(
                                context,
                                extras,
                                vastParser as JioVastAdController,
                                adListener,
                                ccbValue
                            )
                        }

                        // Marks the ad loaded even though prepare() is not called on this path.
                        isAdLoaded = true
                    } else {
                        (vastParser as JioVastAdController).setMediaUpdater(mediationAdapter!!)
                    }
                } else {
                    val error =
                        JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                    error.setErrorDescription("Error while preparing media file")
                    adListener?.handleAdError(
                        error,
                        false,
                        CdnErrorRequest.Severity.HIGH,
                        getAdId2(),
                        "prepareVastAd",
                        "JioAdViewController",
                        "Rendition error in instream as jioMediationSelector is null "
                    )

                }
            } else {
                // load the video ad with instream ad view
                if (adListener != null && adType == AD_TYPE.INSTREAM_VIDEO || adType == AD_TYPE.CONTENT_STREAM || adType == AD_TYPE.CUSTOM_NATIVE || adType == AD_TYPE.DYNAMIC_DISPLAY) {
                    // Because && binds tighter than ||, the listener check in the condition above
                    // guards only the INSTREAM_VIDEO case.
                    try {
                        // For the infinite looping pod, the ccb value is refreshed and an existing
                        // view is updated in place instead of being rebuilt.
                        if (adType == AD_TYPE.INSTREAM_VIDEO && adView?.adpodVariant
                            == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP
                        ) {
                            ccbValue = Utility.getCcbValue(context, adView?.adSpotId)
                            if (instreamAd == null) {
                                instreamAd = InStreamAdView(
                                    context,
                                    extras,
                                    (vastParser as JioVastAdController?)!!,
                                    adListener,
                                    ccbValue
                                )
                                instreamAd!!.prepare()
                            } else {
                                instreamAd!!.update(
                                    context,
                                    extras,
                                    (vastParser as JioVastAdController?)!!,
                                    adListener!!
                                )
                            }
                        } else {
                            // Because && binds tighter than ||, the instreamAd == null check
                            // applies only to INSTREAM_VIDEO. For the other three types a new view
                            // is created on every call.
                            if (instreamAd == null && adType == AD_TYPE.INSTREAM_VIDEO || adType == AD_TYPE.CONTENT_STREAM
                                || adType == AD_TYPE.CUSTOM_NATIVE ||
                                adType == AD_TYPE.DYNAMIC_DISPLAY
                            ) {
                                instreamAd = InStreamAdView(
                                    context,
                                    extras,
                                    (vastParser as JioVastAdController?)!!,
                                    adListener,
                                    ccbValue
                                )
                                instreamAd!!.prepare()
                            }
                        }

                        if (adType == AD_TYPE.INSTREAM_VIDEO) {
                            val mediaFileList =
                                (vastModel as MediaFileSelector).buildQualifiedAds(
                                    context,
                                    adView
                                )
                            // The pod timer starts only when more than one qualified media file
                            // exists and the track index is past the first.
                            if (mediaFileList!!.size > 1 && adListener != null && (adListener!!.getTrackIndex() > 0)) {
                                startPodTimer()
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error(
                            adView?.adSpotId + ": Error " + Utility.printStacktrace(
                                e
                            )
                        )
                        // Cleared so that the next call builds a fresh view instead of updating a
                        // broken one.
                        instreamAd = null // clear previous instreamAd if initialisation failed
                        adListener?.setAdState(AdState.FAILED)
                        val error = JioAdError.create(
                            JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR
                        )
                        error.setErrorDescription("Ad rendition Error")
                        // When native rendering is supported and media is already ready, the error
                        // is sent straight to the ad view instead of through handleAdError.
                        if (isNativeAdSupported() && adListener != null && adListener!!.isMediaReady()) {
                            if (adView == null) return
                            adView!!.setJioAdError(error, false)
                        } else {
                            adListener?.handleAdError(
                                error,
                                false,
                                CdnErrorRequest.Severity.HIGH,
                                getAdId2(),
                                "prepareVastAd",
                                "JioAdViewController",
                                "Exception in prepareVastAd"
                            )
                        }
                        // The outer catch is skipped so that the error is reported only once.
                        return
                    }
                } else if (adType == AD_TYPE.INTERSTITIAL) {
                    loadInterstitialAd()
                } else if (adType == AD_TYPE.INSTREAM_AUDIO) {
                    Logger.debug("${adView?.adSpotId}: INSTREAM_AUDIO")
                    showAudioAd(false)
                }
            }
        } catch (e: Exception) {
            // Catches failures outside the inner block, such as in the mediation path or the
            // interstitial and audio loaders, and reports them as a rendition error.
            e.printStackTrace()
            val error = JioAdError.create(
                JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR
            )
            error.setErrorDescription("Error while preparing media file")
            adListener?.handleAdError(
                error,
                false,
                CdnErrorRequest.Severity.HIGH,
                getAdId2(),
                "prepareVastAd",
                "JioAdViewController",
                "exception in prepareVastAd while preparing media file"
            )

        }
    }

    fun getAudioAdController(): AudioAdController? {
        return audioAd
    }

    fun isNativeVideoAd(): Boolean = isLoading

    fun getCcbString(): String? = ccbValue

    /**
     * Reports a failed interstitial rendering to the ad view as a rendition error.
     */
    fun handleRenderFailure() {
        val jioAdError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
        jioAdError.setErrorDescription("Interstitial render failed")
        adView?.adFailedToLoad(jioAdError, false, null, null, null, null, "")
    }

    fun getResponseHeader(key: String): String? = responseHeaders?.get(key)

    fun setNativeAdController(nativeAdRenderer: NativeAdRenderer) {
        this.nativeAdRenderer = nativeAdRenderer
    }

    /**
     * Drops the custom native renderer a new one replaced, once the native video shows in its place.
     */
    private fun destroyCustomNativeAdView() {
        nativeAd2?.onDestroy()
        nativeAd2 = null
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

    fun setAdPosition(adPosition: Int) {
        adPosition2 = adPosition
    }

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
                    Logger.printer.logDebug("Exception fetching streaming enabled flag from header")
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
                            adListener?.getAdSlot()?.let { adSlot -> adSlot.getCampaignTypeMap() }
                        if (typeMap != null) {
                            selectedCampaign = findCampaignInTypeMap(typeMap, campaignId)
                        }
                        if (selectedCampaign == null) {
                            val activeAdSlotTypeMap = adListener?.getActiveAdSlot()?.getCampaignTypeMap()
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
                                    ?.get(adId)?.getAdDetails()?.getStrm() == "1"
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
        es.shutdown()
    }

    fun getJioDataInt(key: String): Int {
        if (responseHeaders != null && responseHeaders?.containsKey(ResponseHeaderKeys.JIO_DATA.responseHeader) == true) {
            try {
                val jsonData =
                    responseHeaders!![ResponseHeaderKeys.JIO_DATA.responseHeader]
                val jsonDataObject = JSONObject(jsonData)
                // "at" accepts only 5, 7, 8, 9, 10 or 11. Any other value, or a non-numeric one, is
                // reported as 0, the same as a missing key.
                return if (key == "at" && jsonDataObject.has(key)) {
                    try {
                        val `val` = jsonDataObject.getString(key)
                        val at = `val`.toInt()
                        if (at == 5 || at == 7 || at == 9 || at == 8 || at == 10 || at == 11) {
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
        Logger.printer.logDebug("Cancelling the pod timer")
        podTimer?.let { podTimer?.cancel() }
        podTimer = null
    }

    fun setPodIndex(impressionCount: Int) {
        this.impressionCount = impressionCount
    }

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
        Logger.printer.logDebug("Inside onDestroy of JioAdViewController")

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
        // The listener is removed from the shared SDKEventManager before the field is cleared; once
        // nulled it could no longer be removed.
        SDKEventManager.getInstance()?.removeListener(adRequestInfo)
        adRequestInfo = null

        jsonAdsArray = null
        campaignId = null
        adId = null
    }

    fun loadLocalAd(shouldCheckProd: Boolean) {
        try {
            // The executor is kept in a field so release() can shut it down.
            executor?.shutdown()
            executor = Executors.newSingleThreadExecutor()
            executor?.submit(Runnable { retrieveAndProcessLocalAd(this, shouldCheckProd) })
        } catch (e: Exception) {
            Logger.printer.logError(
                adView?.adSpotId + ": exception while retrieving local ad: " + e.message
            )
            // If submitting fails, an empty response is passed on first, and then a HIGH severity
            // backup-ad error is logged. The logging only happens while a context is still
            // attached.
            handleResponse2(null, HashMap())
            context?.let {
                val errorResponse = JioAdError.create(
                    JioAdError.JioAdErrorType.ERROR_IN_BACKUP_AD
                )
                Utility.logError(
                    it,
                    adView?.adSpotId,
                    CdnErrorRequest.Severity.HIGH,
                    errorResponse.errorTitle,
                    "Exception while retrieving local ad",
                    adListener?.getCdnLogger(),
                    "JioAdViewController-retrieveAndProcessLocalAd",
                    adListener?.isPlayerReady(),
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

    /** The error-report "adreqs" flag that setErrorFlags sets, as "adres" reads getAdSlotId. */
    private fun getAdPodId(): String = adSpotKey

    /** A getAds response arrived: the ad counts as loaded, though nothing is rendered here. */
    private fun onAdsReceived() {
        isAdLoaded = true
    }

    /** Viewability type 2: the viewable time passed, so the spot requests again. */
    private fun retryAdRequest() {
        cancelViewableTimer()
        requestAd2(false)
    }

    /** Viewability is checked when the ad server gave the spot a viewable-impression time. */
    private fun isViewabilityCheckEnabled(): Boolean = (adListener?.getViewableImpressionTime() ?: 0L) > 0L

    /** A multi-ad slot that also holds a programmatic ("pgm") campaign. */
    fun isHybridMultiAd(): Boolean =
        isMultiAd && adListener?.getAdSlot()?.getCampaignTypeMap()?.containsKey("pgm") == true

    private fun fetchAdInBackground() {
        requestAd2(false)
    }

    private fun prefetchAdInBackground() {
        requestAd2(false)
    }

    fun fetchAdAsync() {
        val es: ExecutorService = Executors.newFixedThreadPool(1)
        es.submit(Runnable { fetchAdInBackground() })
        es.shutdown()
    }

    fun setAdShown(adShown: Boolean) {
        dynamicAdId = adShown
    }

    fun getNativeAdHandler(): NativeAdData? {
        return nativeAd
    }

    fun notifyMultiAdState(flag: Boolean) {
        // This is forwarded only when the listener reports a replay.
        if (adListener != null && adListener?.isReplayed() == true) {
            adController?.onMultiAdStateChanged(flag)
        }
    }

    fun getXrayAdViewController(): JioXrayAdViewController? {
        return xrayAdViewController
    }

    fun processPromotionalResponse() {
        Logger.printer.logDebug("${adView?.adSpotId}: pgm inside processSelectedPromotionalresponse")
        // adId2 is handed over as the stored response. When it is null, a rendition error tagged
        // "NoFillFromPGM" is raised instead.
        if (adId2 != null) {
            handleResponse2(adId2, responseHeaders)
        } else {
            Logger.printer.logDebug("${adView?.adSpotId}: pgm selected response is null")
            val adError = JioAdError
                .create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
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

    fun setAdPlaying(adPlaying: Boolean) {
        completed = adPlaying
    }

    fun getLanguageOfArticle2(): String? {
        var languageOfArticle: String? = null
        var metaData: Map<String, String>?

        adListener?.getMetaData().also { metaData = it }

        // Precedence: metadata "loa", then the view's language, then the global JioAds value. The
        // result is null when none is set.
        if (metaData?.containsKey("loa") == true) {
            languageOfArticle = metaData!!["loa"]
        } else if (!TextUtils.isEmpty(adView?.languageOfArticle)) {
            languageOfArticle = adView!!.languageOfArticle
        } else if (!TextUtils.isEmpty(JioAds.getInstance().languageOfArticle)) {
            languageOfArticle = JioAds.getInstance().languageOfArticle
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
                val trackIndex = adListener!!.getTrackIndex()
                val videoWidth: Int = adListener!!.getVideoWidth() ?: 0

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

    fun closeInterstitial() {
        interstitialAd2?.forceCloseAd2()
    }

    fun setNativeVideoAd(isNativeVideo: Boolean) {
        isLoading = isNativeVideo
    }

    fun getLoadSignal(): String? {
        return getJioDataValue("ls")
    }

    fun stopInstreamAudio() {
        audioAd?.stopAd()
    }

    fun setAudioAdPending(audioAdPending: Boolean) {
        this.audioAdPending = audioAdPending
    }

    fun getVastAdController(): BaseVastParser? {
        return vastParser
    }

    fun stopAdPresenter() {
        adController?.stop()
    }

    fun setInstreamVideoShown(isAdLoading: Boolean) {
        this.isAdLoading = isAdLoading
    }

    fun getNativeJsonArray(): JSONArray? {
        return jsonAdsArray
    }

    /**
     * There are two paths. If an "im" value exists, the existing web view is attached and the
     * impression and viewability flow runs at once. Otherwise a new JioWebViewController loads
     * vastModel, and HtmlAdListener receives the layout params to finish later.
     */
    fun showDynamicHtmlAd() {
        var adSize = adView?.getDisplayAdSize()
        // The view's display size takes precedence, and getAdDimensions is the fallback. Index 0
        // is the width and index 1 is the height, both in dp.
        if (adSize == null) {
            adSize = getAdSize()
        }
        val widthInPx = Utility.convertDpToPixel(adSize[0].toFloat())
        val heightInPx = Utility.convertDpToPixel(adSize[1].toFloat())
        val layoutParams = RelativeLayout.LayoutParams(widthInPx, heightInPx)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        // Existing children are removed so the web view is the only child centred in the ad view.
        adView?.removeAllViews()
        if (!TextUtils.isEmpty(getJioDataValue("im"))) {
            adView?.addView(webViewHandler, layoutParams)
            updateAdWeightage()
            webViewHandler?.visibility = View.VISIBLE
            addFcapCount(findCampaignIdForAds(null), "i")
            if (adListener?.shouldResumeCountdown() == true) {
                adListener?.resumeCountdown()
            }
            adListener?.showAd()
            incrementLocalAdSequence()
            Logger.printer.logDebug("viewableImpression timer started from showdynamicHTMLAd")
            adListener?.setShowFlag(false)
            checkViewability()
            fireImpression()

        } else {
            // Without a context, or when WebView is disabled, nothing is loaded and no listener
            // callback is made here.
            if (context != null && Utility.isWebViewEnabled()) {
                webViewHandler = JioWebViewController(context!!, adListener, false).also {
                    it.setAdView(adView)
                }
                webViewHandler?.loadContent(
                    vastModel.toString(),
                    HtmlAdListener(this, layoutParams)
                )
            }
        }
    }

    fun setVideoPrepared2(isVideoPrepared: Boolean) {
        adReady = isVideoPrepared
        Logger.printer.logDebug("${adView?.adSpotId}: setVideoPrepared() called.isVideoPrepared $isVideoPrepared , isNativeVideoShowCalled $active")
        // Native video is shown only when the video is prepared and active is already set.
        // Otherwise a paused or started dynamic display ad that has not completed is handed back
        // to the VAST controller.
        if (isVideoPrepared && active) {
            showNativeVideo()
        } else {
            if (adListener != null && adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY
                && adListener?.getPlaybackState() == 1 && !adListener!!.isAdCompleted()
                && (adListener?.isVideoPaused()!! || adListener?.isPlaybackStarted()!!)
            ) {
                // The posted update runs later on the main looper. The player controller and
                // renderer are destroyed and nulled first, without waiting for it.
                Handler(Looper.getMainLooper()).post {
                    updateVastController()
                }
                adPlayerController?.onDestroy()
                adPlayerController = null
                nativeAd2?.onDestroy()
                nativeAd2 = null
            }
        }
    }

    /**
     * Builds the per-language spot key. When the slot's language flag is 1 and the article
     * language is non-empty, the language is appended in lower case. For example, spot "abc" with
     * language "EN" gives "abc_en". Without an ad view the key is an empty string.
     */
    fun getAdSpotKey(): String {
        adView?.let {
            val contextImpl = adListener?.getActiveAdSlot()?.getConfig()?.getLanguageFlag() == 1
            val adSlotPrefix =
                if (contextImpl && !TextUtils.isEmpty(getLanguageOfArticle2())) "${it.adSpotId}_${getLanguageOfArticle2()?.lowercase()}" else it.adSpotId
            return adSlotPrefix
        } ?: return ""
    }

    fun loadInstreamAd() {
        if (adView != null && adView?.adType != null) {
            if (adView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO || adView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                if (adListener != null) {
                    Logger.printer.logInfo("Loading instream ad")
                    instreamAd?.loadAd(adListener?.getAdCount(), adType, null)

                    // The pod timer starts only for streaming instream video with a positive pod
                    // timeout. A null timeout counts as 0.
                    if ((adListener?.getAdPodTimeout() ?: 0) > 0) {
                        if (adView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO && adView?.videoContentType == Constants.VideoAdType.STREAMING) {
                            startAdPodTimer()
                        }
                    }
                }
            }
        }
    }

    fun fireCompanionTracking() {
        Logger.printer.logDebug("Inside fireCompanionTrackingUrl")
        // The flag is set before any tracker is sent. A later call only logs, even if the first
        // call found no trackers to send.
        if (!isCompanionFired) {
            isCompanionFired = true
            // vastParser must be a JioVastAdController here, or these casts throw.
            if ((vastParser as JioVastAdController).getComponentTrackers(
                    getAdSlotId(),
                    (vastParser as JioVastAdController).currentAdId
                ) != null && (vastParser as JioVastAdController).getComponentTrackers(
                    getAdSlotId(),
                    (vastParser as JioVastAdController).currentAdId
                )?.size!! > 0
            ) {
                val vastAdModels = (vastParser as JioVastAdController).getComponentTrackers(
                    getAdSlotId(),
                    (vastParser as JioVastAdController).currentAdId
                )
                vastAdModels?.forEach {
                    if (!TextUtils.isEmpty(it.getUrl())) {
                        val url = Utility.replaceMacros(
                            context,
                            it.getUrl(),
                            adView?.adSpotId,
                            ccbValue,
                            adListener?.getAdvertisingId(),
                            AdIdentity.getUid(),
                            adListener?.getMetaData(),
                            "",
                            adType,
                            "",
                            1,
                            false,
                            adView?.packageName,
                            responseHeaders?.get("cid"),
                            adView,
                            false
                        )
                        Logger.printer.logDebug("fireCompanionTrackEvent url = $url")
                        adRequest?.sendRequest(
                            0,
                            url?.trim { it <= ' ' },
                            null,
                            Utility.getUserAgentHeader(context),
                            0,
                            null,
                            adListener?.isPlayerReady()
                        )
                    }
                }
            }
        } else {
            Logger.printer.logDebug("${adView?.adSpotId}: Companion tracker is already fired")
        }
    }

    fun getVastAdModels(): HashMap<String, VastTrackingEvent>? {
        return omParams
    }

    fun showInstreamAudioAd() {
        // Accepts instream audio ads, and also interstitial ads, because audio interstitials are
        // routed here from showInstreamAudioAd's caller.
        if ((context != null && adView?.adType != null
                    && adView?.adType == JioAdView.AD_TYPE.INSTREAM_AUDIO)
            || adView!!.adType == JioAdView.AD_TYPE.INTERSTITIAL
        ) {
            Logger.printer.logInfo("Loading instream audio ad")
            val audioManager = context!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val currentDeviceVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC)
            Logger.printer.logInfo("current device Volume: $currentDeviceVolume")
            // A muted music stream is reported as a HIGH-severity rendition error instead of
            // starting the audio ad.
            if (currentDeviceVolume > 0) {
                audioAd?.startAd()
            } else {
                Logger.printer.logError("device volume is zero.So can't show audio ad")
                val errorResponse: JioAdError =
                    JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                errorResponse.setErrorDescription("Device volume is zero so can not show Audio Ad")
                updateAdWeightage()
                adListener?.handleAdError(
                    errorResponse,
                    false,
                    CdnErrorRequest.Severity.HIGH,
                    getAdSlotId(),
                    "showInstreamAudioAd",
                    "JioAdViewController",
                    "Device volume is zero so can not show Audio Ad"
                )
            }
        }
    }

    fun fireFirstImpression() {
        Logger.printer.logDebug("${adView?.adSpotId}: Inside fireFirstImpression")
        // Image based ads only need a small visible part for the first impression
        if (adView != null && Utility.checkVisibility(adView!!, 5)
            && adController2 != null && nativeAd != null
        ) {
            if (adListener?.isFirstImpressionFired() == false &&
                !adController2!!.isVideoAd()
            ) {
                Logger.printer.logDebug("${adView?.adSpotId}: Firing Impression for image based ad")
                adListener?.setShowFlag(false)
                nativeAd?.fireImpressionTrackers()
                adListener?.setFirstImpressionFired(true)
            }
        }
        // Native video needs 50% of the view visible before its first impression, while image ads
        // above need only 5%. Both paths share the first-impression flag, so trackers fire at most
        // once until the listener resets it.
        if (adView != null && Utility.checkVisibility(adView!!, 50)
            && adController2 != null && nativeAd != null
            && adListener?.isFirstImpressionFired() == false &&
            adController2!!.isVideoAd()
        ) {
            Logger.printer.logDebug("${adView?.adSpotId}: Firing Impression for native video")
            nativeAd?.fireImpressionTrackers()
            adListener?.setFirstImpressionFired(true)
        } else {
            Logger.printer.logDebug("${adView?.adSpotId}: fireFirstImpression().check visibility ${
                Utility.checkVisibility(
                    adView!!,
                    50
                )
            }, getFirstImpressionFired = ${adListener?.isFirstImpressionFired()}")
        }
        // The viewability check restarts only after the 50% threshold is met. Native video ads are
        // excluded below.
        if (adView != null && Utility.checkVisibility(
                adView!!,
                50
            )
        ) {
            if (adController2 != null && nativeAd != null)
            {
                Logger.printer.logDebug("${adView?.adSpotId}: viewableImpression refresh ad fired from first impression")
                if (adView == null || !adView!!.isNativeVideoAd) {
                    // Restart the viewability check unless this is a native video ad
                    adListener?.setShowFlag(false)
                    checkViewability()
                }
            }
        }
    }

    fun getXrayAdModel(): XrayContent? {
        return xrayAdModel
    }

    /**
     * Tells the listener the ad takes the full screen before an interstitial is shown.
     */
    private fun expandInterstitialAdIfRequired() {
        adListener?.onAdExpand()
    }

    fun showInterstitialAd() {
        // The interstitial is expanded before the type-specific show call.
        expandInterstitialAdIfRequired()
        when (interstitialAd) {
            InterstitialAd.InterstitialType.STATIC -> {
                // When "im" content is already loaded, the existing web view is registered with
                // WebViewHolder for this ad view before the HTML interstitial is shown.
                if (!TextUtils.isEmpty(getJioDataValue("im")) && webViewHandler != null) {
                    WebViewHolder.getInstance().setWebView(adView, webViewHandler)
                }
                interstitialAd2?.showAd(vastModel)
            }

            InterstitialAd.InterstitialType.NATIVE -> {
                interstitialAd2?.showAd(adController2)
            }

            InterstitialAd.InterstitialType.VIDEO -> {
                interstitialAd2?.showWithLayouts(portraitLayoutId, landscapeLayoutId)
            }

            InterstitialAd.InterstitialType.AUDIO -> {
                Logger.printer.logDebug("Interstitial audio type so calling showInstreamAudio()")
                showInstreamAudioAd()
            }

            else -> {
                Logger.printer.logDebug("Wrong Interstitial ad type received")
                updateAdWeightage()
            }
        }
    }

    /**
     * Returns 0 for replays and for any ad type other than instream video. Callers can tell that
     * case apart from the -100 "unknown" result.
     */
    fun getPodCount(): Int {
        if (adListener?.isReplayed() == false && adView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
            if (context != null && adListener != null && adView != null) {
                val podSize = adListener!!.getPodSize()
                val podCount = getPodProperty("podc")
                // Maps the server pod count to the returned value. A missing "podc" gives -100 and
                // a positive value is returned as is. Zero means the server left it open, so the
                // pod size is used when positive and 1 otherwise. For example, podc 0 with pod
                // size 3 gives 3, and podc 0 with pod size 0 gives 1.
                return if (podCount == null) {
                    -100
                } else if (podCount == 0) {
                    // if podCount is 0 from the server and we have rtb ads then podCount = podSize
                    if (podSize > 0) podSize else 1
                } else {
                    podCount
                }
            }
            // -100 marks an unknown pod count
            return -100
        }
        return 0
    }

    fun loadAd() {
        // The renderer being replaced is kept in nativeAd2 so it stays reachable after a new one
        // is built below.
        nativeAdRenderer?.let { nativeAd2 = it }
        nativeAdRenderer = NativeAdRenderer(
            context,
            adController2,
            adView,
            adListener!!,
            NativeAdListener(this)
        )
        // The three preset layouts load only while adStatus is 0. Any other status, or any other
        // ad type, falls through to the custom native branch.
        if (adType == JioAdView.AD_TYPE.INFEED && adListener?.getAdStatus() == 0) {
            Logger.printer.logInfo("${adView?.adSpotId}: Loading In-feed Ad")
            nativeAdRenderer?.setNativeInfeedAd()
        } else if (adType == JioAdView.AD_TYPE.CONTENT_STREAM && adListener?.getAdStatus() == 0) {
            Logger.printer.logInfo("${adView?.adSpotId}: Loading Content Stream Ad")
            nativeAdRenderer?.setNativeContentStream()
        } else if (adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY && adListener?.getAdStatus() == 0) {
            Logger.printer.logInfo("${adView?.adSpotId}: Loading Native Dynamic Display Ad")
            nativeAdRenderer?.setDynamicDisplayAd()
        } else if (adListener != null && nativeAdRenderer != null) {
            Logger.printer.logInfo("${adView?.adSpotId}: Loading Custom Native Ad")
            // The listener's adContainer must be non-null here, or the !! throws a
            // NullPointerException.
            adListener!!.getAdContainer()!!.visibility = View.INVISIBLE
            nativeAdRenderer!!.renderInParentView(adListener!!.getAdContainer())
        }

    }

    fun resolveNativeAdDuration(): Int {
        var duration = 0
        if (context == null || adListener == null) {
            return duration
        }
        if (adView != null) {
            val videoWidth = adListener!!.getVideoWidth()
            // A positive pod value wins. A value of zero or less falls back to videoWidth, but
            // only when that is positive. With no pod value the result stays 0. For example, 30
            // gives 30, while 0 with videoWidth 15 gives 15.
            val podDuration = getPodProperty("pmnd")
            if (podDuration != null) {
                if (podDuration <= 0) {
                    if (videoWidth != null && videoWidth > 0) {
                        duration = videoWidth
                    }
                } else {
                    duration = podDuration
                }
            }
        }
        return duration
    }

    fun showNativeVideo() {
        Logger.printer.logDebug("${adView?.adSpotId}: Is Native Video show called: $active & is prepared to play: $adReady , Is container available: ${instreamAd != null && adContainer != null}")
        if (instreamAd != null && adContainer != null && adReady && active) {
            // An Android View can have only one parent, and addView throws IllegalStateException
            // for a child that is still attached elsewhere.
            if (instreamAd?.parent != null) {
                (instreamAd?.parent as ViewGroup).removeView(instreamAd)
            }
            adContainer?.removeAllViews()
            adContainer?.addView(instreamAd)
            if (adListener?.getAdContainer() != null && nativeAdRenderer?.getMediaContainer() != null) {
                Logger.printer.logDebug("${adView?.adSpotId}: using publisher pass container")
                instreamAd?.setupView(-1, adType, nativeAdRenderer?.getMediaContainer())
            } else {
                Logger.printer.logDebug("${adView?.adSpotId}: Using preDefined Container as publisher contaniner is null")
                instreamAd?.setupView(
                    context?.resources?.getIdentifier(
                        "jio_native_video",
                        "layout",
                        context?.packageName
                    ), adType, null
                )
            }
            adListener?.let {
                if (it.isLoaded()) {
                    // Always runs on the main thread 300 ms later, whatever thread called this
                    // method.
                    Handler(Looper.getMainLooper()).postDelayed({
                        destroyCustomNativeAdView()
                    }, 300)
                }
            }
            // Both flags are cleared so a repeated call does not re-attach the view until the ad
            // is prepared and activated again.
            adReady = false
            active = false
            nativeAdRenderer?.requestCtaFocus()
        } else if (isNativeAdSupported()) {
            //if ad url is empty then refresh native video on timer
            if (getVideoUrls() == null || getVideoUrls()?.isEmpty() == true) {
                adView?.restartRefreshNativeVideo(false)
            }
        }
    }

    fun getSlotCount(): Int {
        var slotCount: AdspotHeaders? = adListener?.getAdSlot()?.adspotHeaders
        // The count from adSlot headers is used first, with activeAdSlot headers as the fallback.
        // The result is 0 when neither slot has headers.
        if (slotCount?.slotCount == null) {
            slotCount = adListener?.getActiveAdSlot()?.adspotHeaders
        }
        return if (slotCount != null) slotCount.slotCount!! else 0
    }

    fun buildAdMetaData(): HashMap<String, String> {
        // Only non-null view fields are written, and each one overwrites any entry already stored
        // under the same key.
        val map = JioAds.getInstance().predefinedMetaData
        adView?.apply {
            this.channelID?.let { map["chid"] = it }//channelID
            this.channelName?.let { map["chnm"] = it }//channelName
            this.showName?.let { map["shnm"] = it }//showName
            this.pageCategory?.let { map["pcat"] = it }//pageCategory
            this.sectionCategory?.let { map["scat"] = it }//sectionCategory
            this.languageOfArticle?.let { map["loa"] = it }//langArticle
            this.language?.let { map["lang"] = it }//language
            this.contentID?.let { map["ctid"] = it }//contentID
            this.contentTitle?.let { map["cttitle"] = it }//contentTitle
            this.contentType?.let { map["ctype"] = it }//contentType
            this.vendor?.let { map["vnm"] = it }//vendor
            this.actor?.let { map["act"] = it }//actor
            this.objects?.let { map["obj"] = it }//object
            this.isKidsProtected?.let { map["iskp"] = it.value }//isKidsProtected
            this.gender?.let { map["gn"] = it.value }//gender
            this.appVersion?.let { map["avr"] = it }//appVersion
            this.genre?.let { map["gnr"] = it }//genre
            this.state?.let { map["st"] = it }//state
            this.city?.let { map["ci"] = it }//city
            this.age?.let { map["ag"] = it }//age
            this.country?.let { map["co"] = it }//country
            this.pincode?.let { map["pc"] = it }//pin
            this.keywords?.let { map["kwrds"] = it }//keywords
            if (this.placementName != null) {
                map["pln"]
            }

        }
        return map
    }

    fun getAdView(): NativeAdHandler? {
        return adPlayerController
    }

    fun getAdCtaText(): String? {
        return if (adType == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
            adController2?.getDescriptionText()
        } else if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
            instreamAd?.getAdCtaText()
        } else null
    }

    fun getRequestHeaders(): Map<String, String>? {
        return responseHeaders
    }

    fun checkViewability() {
        // Returns early if a countdown timer is already running, the video is ready, the view is
        // not viewable, or there are no custom elements.
        if (adView == null || adListener == null || adListener?.getCountDownTimer() != null || (adListener != null && adListener?.isVideoReady()!!) || !isAdViewable(adView!!) || !hasCustomElements()) return
        // Instream audio and prism ads skip both the seek and the viewable timer.
        if (adView!!.adType != JioAdView.AD_TYPE.INSTREAM_AUDIO && adView!!.adType != JioAdView.AD_TYPE.PRISM) {
            adListener?.seekTo(Utility.getViewableTime(adView!!))
            startViewableTimer()
        }
    }

    fun getRefreshWindow(): Long? {
        return try {
            // A missing key gives null. A non-numeric value makes toLong throw, and the catch
            // turns that into null.
            getJioDataValue("rwin")?.toLong()
        } catch (_: Exception) {
            null
        }
    }

    fun getAdDuration2(): Int {
        if (adType == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
            // Returns 0 when adView is null.
            adView?.let { return it.refreshRate!! }
        } else if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
            Logger.printer.logError("getting ad duration from instream class= $instreamAd")
            // Returns 0 when instreamAd is null.
            instreamAd?.let { return it.getVideoAdDuration()!! }
        }
        return 0
    }

    fun cancelViewableTimer() {
        // Nothing is cancelled unless the listener holds a timer. In that case both the listener's
        // timer and viewableTimer are cancelled and cleared together.
        if (adListener?.getCountDownTimer() != null) {
            adListener?.getCountDownTimer()?.cancel()
            adListener?.setCountDownTimer(null)
            viewableTimer?.cancel()
            viewableTimer = null
            Logger.printer.logDebug("removing viewable timer")
        }
    }

    fun getAdId2(): String? {
        try {
            // Qualified VAST ads are checked first, and element 2 of the first entry holds the ad
            // id. The jio data header is the fallback. Any exception yields null.
            if(vastModel != null && vastModel is MediaFileSelector && (vastModel as MediaFileSelector).buildQualifiedAds(context, adView) != null
                && (vastModel as MediaFileSelector).buildQualifiedAds(context, adView)!!.isNotEmpty() ) {
                //get ad id for direct request in vast
                val vastAdInfo = (vastModel as MediaFileSelector).buildQualifiedAds(context, adView)
                return(vastAdInfo!![0] as Array<*>)[2].toString()
            } else if(responseHeaders != null && responseHeaders!!.isNotEmpty()
                && responseHeaders!!.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader)) {
                return getJioDataValue("adid")
            }
        } catch (_: Exception) {
            return null
        }
        return null
    }

    fun getCachedAdId(): String? {
        return teValue
    }

    fun loadMultiAd() {
        // Applies only to single-ad pods past index 0 that have a non-empty getLanguageOfArticle2().
        // TextUtils.isEmpty treats both null and "" as empty.
        if (isSingleAdPod()) {
            if (adListener!!.getAdSlot()?.adspotHeaders != null) {
                val isFirstPodIndex = adListener!!.getAdSlot()?.adspotHeaders?.podIndex == 0
                if (!isFirstPodIndex && !TextUtils.isEmpty(getLanguageOfArticle2())) {
                    // A campaign is requested when none is cached for this key, and otherwise the
                    // cached one is applied.
                    if (TextUtils.isEmpty(MultiAdManager.getCampaignForSlot(context!!, buildTmsKey()))) {
                        MultiAdManager.requestCampaign(
                            context!!,
                            buildTmsKey(),
                            adListener!!.getAdSlot()?.adspotHeaders?.podIndex!!,
                            impressionCount,
                            adPosition2
                        )
                    } else {
                        MultiAdManager.applyCampaign(
                            context!!,
                            buildTmsKey(),
                            adListener!!.getAdSlot()?.adspotHeaders?.podIndex!!,
                            impressionCount,
                            adPosition2
                        )
                    }
                }
            }
        }
    }


    companion object {
        /**
         * Loads a new ad when the player is not buffering.
         */
        private fun reloadAd(jioAdViewController: AdViewController) {

            // A null listener or a buffering player skips the reload.
            if (jioAdViewController.adListener != null && !jioAdViewController.adListener!!.isBuffering()) {
                jioAdViewController.adView?.loadAd()
            }
        }

        private fun showDelayedVideoAd(jioAdViewController: AdViewController) {
            Logger.logDebug(
                "${jioAdViewController.adView?.getAdSpotId()}: Showing video ads after ${jioAdViewController.adPosition} seconds"
            )
            // The ready flag is set before showNativeVideo is called.
            jioAdViewController.adReady = true
            jioAdViewController.showNativeVideo()
        }

        private fun prepareNextVideoAd2(jioAdViewController: AdViewController) {
            Logger.logDebug("prepareNextVideoAd() - preparing next ad for infinte looping")

            // All of these are required before looking for a production ad. If any is missing,
            // nothing is requested and no callback fires.
            if (jioAdViewController.context != null && jioAdViewController.adView != null && jioAdViewController.adView!!.getAdSpotId() != null && jioAdViewController.adListener != null) {

                val adParams = jioAdViewController.getAdParams()

                Logger.logInfo("Checking if Production Ad Available locally")

                // When the ad was replayed, the skip time is passed as the repeat count; otherwise
                // the track index is. Either falls back to -1 when the listener gives nothing.
                var repeatcount = -1L
                if (jioAdViewController.adListener?.isReplayed() == true) {
                    repeatcount = jioAdViewController.adListener?.getSkipTime() ?: -1L
                } else {
                    repeatcount =
                        jioAdViewController.adListener?.getTrackIndex()?.toLong() ?: -1L
                }
                MultiAdManager.selectProductionAd(
                    jioAdViewController.context!!,
                    jioAdViewController.adListener!!.getAdSlot(),
                    jioAdViewController.adView!!.getAdType()!!,
                    jioAdViewController.adView!!.getAdSpotId(),
                    jioAdViewController.ccbValue,
                    repeatcount,
                    adParams,
                    jioAdViewController.teValue,
                    jioAdViewController.adListener?.isPlayerReady() ?: false,
                    object : MultiAdSelector.MultiAdCallback {
                        override fun onAdSelected(
                            selectedAd: MultiAdInfo?,
                            adspotHeaders: AdspotHeaders?,
                            selectedCampaign: SelectedCampaign?,
                            pgmResult: String?,
                            pgmServerHeaders: Map<String, String>?,
                            skippedAd: ArrayList<String>?,
                            skippedCampaign: ArrayList<String>?
                        ) {
                            var mediationAdResponse: String? =
                                selectedAd?.getAdResponse()
                            // A non-empty programmatic result replaces the selected ad's response
                            // as the payload handed to loadMultiAd.
                            if (pgmResult != null && !TextUtils.isEmpty(pgmResult)) {
                                mediationAdResponse = pgmResult
                            }


                            // No production ad and no programmatic result: fall back to a backup ad
                            if (selectedAd == null && pgmResult == null) {

                                // These fields are vars and are read again inside the callback, so
                                // they are re-checked here rather than relying on the check made
                                // before the request.
                                if (jioAdViewController.context == null || jioAdViewController.adView == null || jioAdViewController.adView!!.getAdType() == null || jioAdViewController.adListener == null) {
                                    return
                                }

                                Logger.logInfo("No Production ads available. Checking if Backup Ad Available locally")

                                // Recomputed with the same rule as the outer repeat count, from
                                // the listener's state at callback time.
                                var repeatcount = -1L
                                if (jioAdViewController.adListener?.isReplayed() == true) {
                                    repeatcount = jioAdViewController.adListener?.getSkipTime() ?: -1L
                                } else {
                                    repeatcount =
                                        jioAdViewController.adListener?.getTrackIndex()?.toLong() ?: -1L
                                }

                                // For a hybrid multi-ad with an article language, no backup ad is
                                // tried. A HIGH-severity rendition error reports that the
                                // inventory is empty.
                                if (jioAdViewController.isHybridMultiAd() && !TextUtils.isEmpty(jioAdViewController.getLanguageOfArticle2())) {
                                    Logger.logDebug("Ignoring backup ad selection incase of hybrid multi ad")
                                    val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                                    error.setErrorDescription("No ad in Inventory")
                                    jioAdViewController.adListener?.handleAdError(
                                        error, false, CdnErrorRequest.Severity.HIGH, jioAdViewController.getAdId2(),
                                        "retrieveAndProcessLocalAd", "JioAdViewController", "Ignoring backup ad selection incase of hybrid multi ad"
                                    )
                                } else {
                                    // The backup lookup uses the active ad slot and the backup ad
                                    // id from the current slot's adspot headers. Results go to
                                    // MultiAdSelectionListener instead of this inline callback.
                                    MultiAdManager.selectBackupAd(
                                        jioAdViewController.context!!,
                                        jioAdViewController.adListener!!.getActiveAdSlot(),
                                        jioAdViewController.adListener!!.getAdSlot()?.getAdspotHeaders()?.getBackupAdId(),
                                        jioAdViewController.adView!!.getAdType()!!,
                                        if (jioAdViewController.adView != null) jioAdViewController.adView!!.getAdSpotId() else null,
                                        jioAdViewController.ccbValue,
                                        repeatcount,
                                        adParams,
                                        jioAdViewController.teValue,
                                        jioAdViewController.adListener?.isPlayerReady() ?: false,
                                        MultiAdSelectionListener(jioAdViewController),
                                        jioAdViewController.getPackageName2() ?: "",
                                        jioAdViewController.getPodCount(),
                                        jioAdViewController.isSkippedAd(),
                                        jioAdViewController.adListener
                                    )
                                }


                            } else {
                                // The "pgm_load_ad" marker means there is no ad to load here, so a
                                // prefetch is started instead.
                                if (pgmResult != null && pgmResult == "pgm_load_ad") {
                                    Logger.logDebug("${jioAdViewController.adView?.getAdSpotId()}: pgm load ad inside infinite loop case")
                                    jioAdViewController.prefetchAd()

                                } else {
                                    jioAdViewController.loadMultiAd(
                                        selectedAd,
                                        true,
                                        adspotHeaders,
                                        selectedCampaign,
                                        mediationAdResponse,
                                        pgmServerHeaders
                                    )
                                }
                            }
                        }
                    },
                    jioAdViewController.getPackageName2() ?: "", jioAdViewController.getPodCount(), jioAdViewController.audioAdPending,
                    jioAdViewController.adListener
                )
            }


        }

        internal fun resetAdState(adController: AdViewController) {
            // Resetting is done by preparing the VAST ad with false.
            adController.prepareVastAd(false)
        }

        private fun loadAdView(adController: AdViewController) {
            adController.adView?.loadAd()
        }

        private fun prepareAd(adViewController: AdViewController, imageUrls: Map<String, String>) {
            // Interstitials without native support load the interstitial first, then still fall
            // through to the media checks below.
            if (adViewController.adType == JioAdView.AD_TYPE.INTERSTITIAL) {
                if (!adViewController.isNativeAdSupported()) {
                    adViewController.loadInterstitialAd()
                }
            }
            when {
                (adViewController.context != null && (adViewController.adListener?.getMediaType() == JioAds.MediaType.IMAGE || adViewController.adListener?.getMediaType() == JioAds.MediaType.ALL)) && (imageUrls.isNotEmpty()) -> {
                    val downloadResponseListener = DownloadResponseListener(adViewController)
                    val downloader = FileCacheDownloader(
                        adViewController.context!!, imageUrls, "", "JioImage", true,
                        JioAds.MediaType.IMAGE, downloadResponseListener, true, ""
                    )
                    downloader.start()
                }
                // Dynamic display needs one of the listed sizes; in-feed never takes the native video path
                adViewController.nativeAdParser != null && adViewController.nativeAdParser!!.isNativeVideoAvailable(
                    adViewController.adView?.adType
                ) && ((adViewController.adView?.adType != JioAdView.AD_TYPE.DYNAMIC_DISPLAY && adViewController.adView?.adType != JioAdView.AD_TYPE.INFEED) ||
                        (adViewController.adView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) && (adViewController.dynamicDisplaySizes?.contains(
                    Constants.DynamicDisplaySize.SIZE_300x600
                ) == true
                                || adViewController.dynamicDisplaySizes!!.contains(Constants.DynamicDisplaySize.SIZE_300x250) == true
                                || adViewController.dynamicDisplaySizes!!.contains(Constants.DynamicDisplaySize.SIZE_970x250) == true)) -> {
                    Logger.logDebug("Native video available in response2")
                    val vastAdController = JioVastAdController(adViewController.adListener)
                    adViewController.vastParser = vastAdController
                    vastAdController.initialize(
                        adViewController.nativeAdParser!!.getVastContent(),
                        AdDataListener(adViewController), adViewController.adView,
                        adViewController.context
                    )
                }
                else -> {
                    if (adViewController.adListener != null && !adViewController.adListener!!.isCachingEnabled()) {
                        Logger
                            .logDebug("Caching is not enabled and it is not a native video so giving onAdPrepared() callback")

                        if (adViewController.isNativeSizeAvailable()) {
                            adViewController.adListener?.onAdPrepared()
                        } else {
                            val jioAdError =
                                JioAdError.create(JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING)
                            jioAdError.setErrorDescription("Requested size not available in response")
                            adViewController.adView?.adFailedToLoad(
                                jioAdError,
                                false,
                                null,
                                null,
                                null,
                                null,
                                ""
                            )
                        }
                    }
                }
            }
        }

        private fun restartNativeVideoRefresh(adViewController: AdViewController) {
            // Refresh state is re-enabled on the in-stream view before the view restarts native
            // video refresh.
            adViewController.instreamAd?.updateRefreshState(true)
            adViewController.adView?.restartRefreshNativeVideo(false)
        }

        fun isAdReady(this_: AdViewController): Boolean {
            return this_.closeAdPod()
        }

        fun refreshAdSpot(this_: AdViewController) {
            this_.runOnBackgroundThread()
        }

        /**
         * Picks a production ad from MultiAdManager when isProductionAdNeedsToBeChecked is true,
         * otherwise a backup ad. Nothing runs unless context and ad spot id are set and the
         * listener reports isBuffering() == false; a null listener gives null, not false, so it is
         * skipped too.
         */
        private fun retrieveAndProcessLocalAd(this_: AdViewController, isProductionAdNeedsToBeChecked: Boolean) {
            try {
                val params = this_.getAdParams()
                if (this_.context != null && this_.adView?.getAdSpotId() != null &&
                    this_.adListener?.isBuffering() == false) {
                    Logger.logDebug("${this_.adView?.getAdSpotId()} : shouldCheckProd :$isProductionAdNeedsToBeChecked")
                    if (isProductionAdNeedsToBeChecked) {
                        //Checking for production ads only in MultiAdManager.
                        Logger.logInfo("Checking if Production Ad Available locally")
                        // On replay the skip time is the tracking position, otherwise the track
                        // index widened to Long (track index 3 gives 3L). It is -1 when the
                        // listener or value is absent.
                        val positionForTracking = if (this_.adListener?.isReplayed() == true) {
                            this_.adListener?.getSkipTime() ?: -1L
                        } else {
                            (this_.adListener?.getTrackIndex() ?: -1).toLong()
                        }
                        MultiAdManager.selectProductionAd(this_.context!!, this_.adListener!!.getAdSlot(),
                            this_.adView!!.getAdType()!!, this_.adView!!.getAdSpotId(), this_.ccbValue,
                            positionForTracking, params, this_.teValue, this_.adListener?.isPlayerReady() ?: false,
                            object : MultiAdSelector.MultiAdCallback {
                                override fun onAdSelected(selectedAd: MultiAdInfo?, adspotHeaders: AdspotHeaders?,
                                                          selectedCampaign: SelectedCampaign?, url: String?, pgmServerHeaders: Map<String, String>?,
                                                          skippedCreativeId: ArrayList<String>?, skippedCampaignId: ArrayList<String>?) {
                                    val adListener = this_.adListener
                                    // Skipped ads are recorded unless the listener reports a track index of -1
                                    if (adListener?.getTrackIndex() != -1) {
                                        if (this_.adView?.getAdSpotId() != null) MultiAdManager.updateSkippedAds(this_.adView!!.getAdSpotId(), skippedCreativeId, skippedCampaignId)
                                    }
                                    val adData = selectedAd?.getAdResponse()
                                    // Both null means no production ad was chosen, so the backup
                                    // path is tried. If either is present, the result is loaded
                                    // directly.
                                    if (selectedAd == null && url == null) {
                                        if (this_.context != null && this_.adView != null && this_.adView!!.getAdType() != null &&
                                            this_.adListener != null) {
                                            Logger.logInfo("No Production ads available. Checking if Backup Ad Available locally")
                                            val positionForTracking: Long
                                            if (this_.adListener?.isReplayed() == true) {
                                                positionForTracking = this_.adListener?.getSkipTime() ?: -1L
                                            } else {
                                                positionForTracking = (this_.adListener?.getTrackIndex() ?: -1).toLong()
                                            }
                                            // A single ad pod with a non-empty article language
                                            // gets no backup ad; a rendition error with severity
                                            // HIGH is reported instead.
                                            if (this_.isSingleAdPod() && !TextUtils.isEmpty(this_.getLanguageOfArticle2())) {
                                                Logger.logDebug("Ignoring backup ad selection incase of hybrid multi ad")
                                                val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                                                error.setErrorDescription("No ad in Inventory")
                                                this_.adListener?.handleAdError(error, false,
                                                    CdnErrorRequest.Severity.HIGH, this_.getAdId2(), "retrieveAndProcessLocalAd",
                                                    "JioAdViewController", "Ignoring backup ad selection incase of hybrid multi ad")
                                            } else {
                                                MultiAdManager.selectBackupAd(this_.context!!, this_.adListener!!.getActiveAdSlot(),
                                                    this_.adListener!!.getAdSlot()?.getAdspotHeaders()?.getBackupAdConfig(),
                                                    this_.adView!!.getAdType()!!, this_.adView?.getAdSpotId(),
                                                    this_.ccbValue, positionForTracking, params, this_.teValue,
                                                    this_.adListener?.isPlayerReady() ?: false, object : MultiAdSelector.MultiAdCallback {
                                                        override fun onAdSelected(selectedAd: MultiAdInfo?, adspotHeaders: AdspotHeaders?,
                                                                                  selectedCampaign: SelectedCampaign?, url: String?,
                                                                                  pgmServerHeaders: Map<String, String>?, backupSkippedCreativeId: ArrayList<String>?, backupSkippedCampaignId: ArrayList<String>?) {
                                                            // Skipped ads are recorded only when the track index
                                                            // is not -1 and an ad spot id exists.
                                                            if (this_.adListener?.getTrackIndex() != -1 && this_.adView?.getAdSpotId() != null) {
                                                                MultiAdManager.updateSkippedAds(this_.adView!!.getAdSpotId(), backupSkippedCreativeId, backupSkippedCampaignId)
                                                            }
                                                            this_.loadMultiAd(selectedAd, true, adspotHeaders, selectedCampaign,
                                                                selectedAd?.getAdResponse(), pgmServerHeaders)
                                                        }
                                                    }, this_.getPackageName2() ?: "", this_.getPodCount(), this_.isSkippedAd(), this_.adListener)
                                            }
                                        }
                                    } else {
                                        // A non-empty url takes priority over the ad content as
                                        // the response passed to loadMultiAd.
                                        val response = if (!TextUtils.isEmpty(url)) url else adData
                                        // The "pgm_load_ad" value, once loadAd has been called on
                                        // the view, leads to a prefetch and returns without
                                        // calling loadMultiAd.
                                        if (url == "pgm_load_ad" && this_.adView?.isLoadAdCalled == true) {
                                            this_.prefetchAd()
                                            return
                                        }
                                        this_.loadMultiAd(selectedAd, true, adspotHeaders, selectedCampaign, response, pgmServerHeaders)
                                    }
                                }
                            }, this_.getPackageName2() ?: "", this_.getPodCount(), this_.audioAdPending,
                            this_.adListener)
                    } else {
                        // The backup path serves every ad type except PRISM, which gets a "No ad
                        // in Inventory" error instead.
                        if (this_.adType != JioAdView.AD_TYPE.PRISM) {
                            val positionForTracking = if (this_.adListener?.isReplayed() == true) {
                                this_.adListener?.getSkipTime() ?: -1L
                            } else {
                                (this_.adListener?.getTrackIndex() ?: -1).toLong()
                            }
                            // Same hybrid multi ad rule as the production path; the return stops
                            // selectBackupAd from running after the error.
                            if (this_.isSingleAdPod() && !TextUtils.isEmpty(this_.getLanguageOfArticle2())) {
                                Logger.logDebug("Ignoring backup ad selection incase of hybrid multi ad")
                                val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                                error.setErrorDescription("No ad in Inventory")
                                this_.adListener?.handleAdError(error, false,
                                    CdnErrorRequest.Severity.HIGH, this_.getAdId2(), "retrieveAndProcessLocalAd",
                                    "JioAdViewController", "Ignoring backup ad selection incase of hybrid multi ad")
                                return
                            }
                            //Selecting Backup Ad from MultiAdManager
                            MultiAdManager.selectBackupAd(this_.context!!, this_.adListener!!.getActiveAdSlot(),
                                this_.adListener!!.getAdSlot()?.getAdspotHeaders()?.getBackupAdConfig(), this_.adView!!.getAdType()!!,
                                this_.adView?.getAdSpotId(), this_.ccbValue, positionForTracking, params,
                                this_.teValue, this_.adListener?.isPlayerReady() ?: false,
                                object : MultiAdSelector.MultiAdCallback {
                                    override fun onAdSelected(selectedAd: MultiAdInfo?, adspotHeaders: AdspotHeaders?,
                                                              selectedCampaign: SelectedCampaign?, url: String?, pgmServerHeaders: Map<String, String>?,
                                                              skippedCreativeId: ArrayList<String>?, skippedCampaignId: ArrayList<String>?) {
                                        val adListener = this_.adListener
                                        if (adListener?.getTrackIndex() != -1) {
                                            if (this_.adView?.getAdSpotId() != null) MultiAdManager.updateSkippedAds(this_.adView!!.getAdSpotId(), skippedCreativeId, skippedCampaignId)
                                        }
                                        this_.loadMultiAd(selectedAd, true, adspotHeaders, selectedCampaign,
                                            selectedAd?.getAdResponse(), pgmServerHeaders)
                                    }
                                }, this_.getPackageName2() ?: "", this_.getPodCount(), this_.audioAdPending,
                                this_.adListener)
                        } else {
                            // No local ad is selected for the PRISM ad type
                            val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                            error.setErrorDescription("No ad in Inventory")
                            this_.adListener?.handleAdError(error, false,
                                CdnErrorRequest.Severity.HIGH, this_.getAdId2(), "retrieveAndProcessLocalAd",
                                "JioAdViewController", "Selected AdType is PRISM")
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.logError("${this_.adView?.getAdSpotId()}: exception while retrieving local ad: ${Utility.printStacktrace(e)}")
                // Any exception first passes a null body with empty headers to handleResponse. An
                // ERROR_IN_BACKUP_AD log follows only when a context is present.
                this_.handleResponse2(null, HashMap<String, String>())
                if (this_.context != null) {
                    val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_IN_BACKUP_AD)
                    Utility.logError(this_.context!!, this_.adView?.getAdSpotId(), CdnErrorRequest.Severity.HIGH,
                        error.getErrorTitle(), "Exception while retrieving local ad", this_.adListener?.getCdnLogger(),
                        "JioAdViewController-retrieveAndProcessLocalAd", this_.adListener?.isPlayerReady(), this_.getPackageName2(), error.getErrorCode(), false)
                }
            }
        }

        /**
         * These accessors let the anonymous timer and other code reach private state through the
         * controller instance.
         */
        fun getAdView(viewController: AdViewController): JioAdView? = viewController.adView

        fun getAdListener(viewController: AdViewController): AdViewListener? = viewController.adListener2

        fun getNativeAdManager(viewController: AdViewController): NativeAdData? = viewController.nativeAd

        fun getWebViewHandler(viewController: AdViewController): JioWebViewController? = viewController.webViewHandler

        fun getAdType(viewController: AdViewController): JioAdView.AD_TYPE? = viewController.adType

        fun getContext(viewController: AdViewController): Context? = viewController.context

        fun getViewGroup(viewController: AdViewController): ViewGroup? = viewController.adContainer

        fun getCountDownTimer(viewController: AdViewController): CountDownTimer? = viewController.podTimer

        fun getNativeAdHolder(viewController: AdViewController): NativeAdRenderer? = viewController.nativeAd2

        fun getAdPosition(viewController: AdViewController): Int = viewController.adPosition

        /**
         * Returns teValue, not the ad view's adSpotId.
         */
        fun getAdSpotId(viewController: AdViewController): String? = viewController.teValue

        fun getTrackCount(viewController: AdViewController): Int = viewController.trackCount

        fun setRetryCount(viewController: AdViewController, count: Int) {
            viewController.trackCount = count
        }
    }

    // What the VAST renderer asks of its controller.

    /** True when the app asked to show the ad (loadAd) and has not been told it is ready to show. */
    fun isReadyToShowPending(): Boolean = adView?.isLoadAdCalled == true && !isAdShown

    /** Tells the app, once, the ready-to-show it asked for before the renderer was ready. */
    fun processPendingCallback() {
        if (isReadyToShowPending()) {
            isAdShown = true
            adListener?.notifyReadyToShow()
        }
    }

    /** Whether the native video has been prepared (setVideoPrepared2). */
    fun isNativeVideoReady(): Boolean = adReady

    /** Records whether a native ad waits to be shown (the renderer clears it on a replay). */
    fun setNativeAdPending(pending: Boolean) {
        isRequestPending = pending
    }

    /** Recorded by the renderer once its native video offers Play Again. */
    var playAgainEnabled = false

    fun onAdStart() {
        adListener?.onAdStart()
    }
}
