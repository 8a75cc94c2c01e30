package com.galsavik.jioads.controller

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.NativeAdHandler
import com.galsavik.jioads.common.listeners.AdData
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.instreamads.InStreamAdView
import com.galsavik.jioads.instreamads.audioad.AudioAdController
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.instreamads.vastparser.model.MediaFileSelector
import com.galsavik.jioads.interstitial.InterstitialAd
import com.galsavik.jioads.mediation.MediationAd
import com.galsavik.jioads.mediation.partners.videoutils.JioMediationVideoController
import com.galsavik.jioads.multiad.FrequencyCapManager
import com.galsavik.jioads.multiad.pojo.SelectedCampaign
import com.galsavik.jioads.nativeads.NativeAdData
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.network.AdRequestManager
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import com.galsavik.jioads.xrayview.models.XrayContent
import java.util.HashMap
import org.json.JSONObject

class AdViewController {

    private var context: Context? = null
    private var adController: AdLoadState? = null
    private var adView: JioAdView? = null
    private var adPlayerController: NativeAdHandler? = null
    private var adListener: AdViewListener? = null
    private var adEventListener: AdData? = null

    private var vastParser: BaseVastParser? = null
    private var vastModel: Any? = null


    private var adParams: HashMap<String, String>? = null

    private var adRequest: AdRequestManager? = null
    private var nativeAd: NativeAdData? = null
    private var nativeAdParser: NativeAdParser? = null

    private var isAdLoaded: Boolean = false
    private var responseHeaders: Map<String, String>? = null

    private var isAdStarted: Boolean = false
    private var isMultiAd: Boolean = false
    private var adId: String? = null

    private var ccbValue: String? = null

    private var impressionCount = 0

    private var refreshTimer: CountDownTimer? = null

    private var instreamAd: InStreamAdView? = null
    private var audioAd: AudioAdController? = null
    private var mediationAdapter: MediationAd? = null

    private var adContainer: ViewGroup? = null

    private var companionAdWidth: String? = null
    private var audioAdHeight: String? = null

    private var adBackground: Drawable? = null
    private var placeholderDrawable: Drawable? = null

    private var isDestroyed = false

    private var interstitialAd: InterstitialAd? = null

    private var contentDifferentiator: String? = null

    private var mTrackIndex = -1

    private var xrayAdViewController: JioXrayAdViewController? = null
    private var xrayAdModel: XrayContent? = null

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
        this.adEventListener = responseListener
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
            if (!adListener!!.isBuffering) {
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
                            adListener?.trackIndex ?: -1,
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
                val adSlotCampaignTypeMap = adListener?.adSlot?.campaignTypeMap
               var campaign: SelectedCampaign? = null
                if(adSlotCampaignTypeMap != null)
                    // The campaign is looked up in adSlot first and in activeAdSlot only if the
                    // first lookup finds nothing.
                    campaign = findCampaignInTypeMap(adSlotCampaignTypeMap, campaignId)

                if(campaign ==null){
                    val campaignTypeMap= adListener?.activeAdSlot?.campaignTypeMap
                    if(campaignTypeMap != null )
                        campaign = findCampaignInTypeMap(campaignTypeMap , campaignId)
                }
                var priority: String? = null
                campaign?.priority?.let {
                    priority = it.value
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
        if (context == null || adListener == null || adListener!!.isBuffering) return
        Logger.debug("${adView?.adSpotId}: Inside adReportingToServer: ErrorTitle= $errorTitle")
        val reportUrls = adListener?.activeAdSlot?.reportUrls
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
                            setPgmCampaignId(adSelectionCount.toString())
                            setPgmAdId("1")
                        } else if (!TextUtils.isEmpty(errorTitle) && Utility.isSDKError(errorTitle!!)) {
                            setAdSpotIdentifier(adSelectionCount.toString())
                            setPgmCampaignId(selectedAdsCount.toString())
                            setPgmAdId(if (selectedAdsCount > 0) "1" else "0")
                        } else if (!TextUtils.isEmpty(errorTitle) && Utility.isDeliveryError(errorTitle!!)) {
                            setAdSpotIdentifier(adSelectionCount.toString())
                            setPgmCampaignId(selectedAdsCount.toString())
                            setPgmAdId(if (selectedAdsCount > 0) "1" else "0")
                        } else if (!TextUtils.isEmpty(errorTitle) && Utility.isApplicationError(errorTitle!!)) {
                            setAdSpotIdentifier(selectedAdsCount.toString())
                            setPgmCampaignId(selectedAdsCount.toString())
                            setPgmAdId(if (selectedAdsCount > 0) "1" else "0")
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
                                setPgmCampaignId(podCount.toString())
                                setPgmAdId("1")
                            } else if (!TextUtils.isEmpty(errorTitle) && Utility.isSDKError(errorTitle!!)) {
                                setAdSpotIdentifier(podCount.toString())
                                setPgmCampaignId(selectedAdsCount.toString())
                                setPgmAdId(if (selectedAdsCount > 0) "1" else "0")
                            } else if (!TextUtils.isEmpty(errorTitle) && Utility.isDeliveryError(errorTitle!!)) {
                                setAdSpotIdentifier(podCount.toString())
                                setPgmCampaignId(selectedAdsCount.toString())
                                setPgmAdId(if (selectedAdsCount > 0) "1" else "0")
                            } else if (!TextUtils.isEmpty(errorTitle) && Utility.isApplicationError(errorTitle!!)) {
                                setAdSpotIdentifier(selectedAdsCount.toString())
                                setPgmCampaignId(selectedAdsCount.toString())
                                setPgmAdId(if (selectedAdsCount > 0) "1" else "0")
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
                    Utility.getUserAgentHeader(context), 0, null,adListener?.isPlayerReady
                )
            }
        }
    }
}
