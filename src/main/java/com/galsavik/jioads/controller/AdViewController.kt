package com.galsavik.jioads.controller

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.ViewGroup
import android.view.animation.Animation
import com.galsavik.jioads.adinterfaces.AdPlayerController
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.common.listeners.ActionListener
import com.galsavik.jioads.common.listeners.AdData
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.instreamads.vastparser.model.VastTrackingEvent
import com.galsavik.jioads.instreamads.InStreamAdView
import com.galsavik.jioads.instreamads.audioad.AudioAdController
import com.galsavik.jioads.interstitial.InterstitialAd
import com.galsavik.jioads.mediation.MediationAd
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.MultiAdSelector
import com.galsavik.jioads.multiad.pojo.AdspotHeaders
import com.galsavik.jioads.multiad.pojo.MultiAdInfo
import com.galsavik.jioads.multiad.pojo.SelectedCampaign
import com.galsavik.jioads.nativeads.NativeAdData
import com.galsavik.jioads.nativeads.NativeAdRenderer
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.network.AdRequestManager
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.PrefsHelper
import com.galsavik.jioads.util.SDKEventManager
import com.galsavik.jioads.webviewhandler.JioWebViewController
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import com.galsavik.jioads.xrayview.models.XrayContent
import java.util.concurrent.ExecutorService
import org.json.JSONArray
import org.json.JSONObject

class AdViewController(
    private var adView: JioAdView?, private var context: Context?, adType: JioAdView.AD_TYPE?
) {

    private var adId: String? = null

    private var adMarkup: String? = null
    private var exchangeAdId: String? = null
    private var adRequest: AdRequestManager? = null

    private var adType: JioAdView.AD_TYPE? = adType
    private var adPlayerController: AdPlayerController? = null
    private var adController2: AdPlayerController? = null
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

    private var adPosition: Int = 3000

    private var startTime: Long? = 0L

    private var dynamicDisplaySizes: List<Constants.DynamicDisplaySize>? =
        adView?.getDynamicDisplayAdSizes()

    private var dynamicAdId = true

    private var lastAdType: JioAdView.AD_TYPE? = adType

    private var errorCategoryLow = ""
    private var adSpotKey: String = ""
    private var adSlotId = ""
    private var adSpotCountMap: Map<String, Map<String, Int>> = mutableMapOf()

    private var adParams: HashMap<String, String> = HashMap<String, String>()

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

    /**
     * This block must stay below the adRequestInfo declaration. Kotlin runs property initializers
     * and init blocks in source order, so placed higher the property would still be null and the
     * cast would throw.
     */
    init {
        SDKEventManager.getInstance()
            ?.addListener(adRequestInfo as SDKEventManager.EventListener)
    }

    private var adEventListener: ActionListener = ActionListenerImpl(this)

    private var nativeAdParser: NativeAdParser? = null

    private var definedPosition: Int = 0

    private var isDestroyed: Boolean = false

    private var adPosition2: Int = 0

    private var isLoaded: Boolean = false

    private var isPrepared: Boolean = false

    private var nativeAdRenderer: NativeAdRenderer? = null
    private var mediationAdapter: MediationAd? = null
    private var webViewHandler: JioWebViewController? = null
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

    private var nativeAd2: NativeAdData? = null

    private var nativeAd: NativeAdData? = null
    private var adListener: AdViewListener? = null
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
    private var interstitialAd: InterstitialAd? = null
    private var interstitialCallback: InterstitialAd.Callback? = null
    private var adStateManager: AdStateManager? = null

    private fun saveGlobalId() {
        val globalIdHeader = getJioDataValue("mid")
        // Throws if context is null. Nothing is stored when the "mid" value is empty, or when its
        // "type" is neither "1" nor "2".
        val mPref = PrefsHelper.getSharedPreferences(context!!, "common_prefs")

        Logger2.logDebug("globalIdHeader: $globalIdHeader")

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
                Logger2.logDebug("packageSetObject: $packageObject")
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
                Logger2.logDebug("packageSetObject: $packageObject")

                val edit = mPref.edit()
                edit?.putString("GlobalId", packageObject.toString())?.apply()
            }
        }
    }

    private fun saveLocalStore() {
        val context = this.context
        if (context != null) {
            PrefsHelper.saveValue(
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
            Logger2.logDebug("Invalid X-Jio-Block number received $e")
        }

        MultiAdManager.setBlockValue(
            context,
            adView?.getAdSpotId(),
            blkValue
        )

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
            Logger2.logDebug(
                "${jioAdViewController.adView?.getAdSpotId()}: Showing video ads after ${jioAdViewController.adPosition} seconds"
            )
            // The ready flag is set before showNativeVideo is called.
            jioAdViewController.adReady = true
            jioAdViewController.showNativeVideo()
        }

        private fun prepareNextVideoAd2(jioAdViewController: AdViewController) {
            Logger2.logDebug("prepareNextVideoAd() - preparing next ad for infinte looping")

            // All of these are required before looking for a production ad. If any is missing,
            // nothing is requested and no callback fires.
            if (jioAdViewController.context != null && jioAdViewController.adView != null && jioAdViewController.adView!!.getAdSpotId() != null && jioAdViewController.adListener != null) {

                val adParams = jioAdViewController.getAdParams()

                Logger2.logInfo("Checking if Production Ad Available locally")

                // When the ad was replayed, the skip time is passed as the repeat count; otherwise
                // the track index is. Either falls back to -1 when the listener gives nothing.
                var repeatcount = -1L
                if (jioAdViewController.adListener?.isReplayed() == true) {
                    repeatcount = jioAdViewController.adListener?.getSkipTime() ?: -1L
                } else {
                    repeatcount =
                        jioAdViewController.adListener?.getTrackIndex()?.toLong() ?: -1L
                }
                MultiAdManager.retrieveProductionAd(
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

                                Logger2.logInfo("No Production ads available. Checking if Backup Ad Available locally")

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
                                    Logger2.logDebug("Ignoring backup ad selection incase of hybrid multi ad")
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
                                    MultiAdManager.retrieveBackupAd(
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
                                    Logger2.logDebug("${jioAdViewController.adView?.getAdSpotId()}: pgm load ad inside infinite loop case")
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

    }

}
