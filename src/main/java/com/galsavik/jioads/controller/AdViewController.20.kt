package com.galsavik.jioads.controller

import android.content.Context
import android.media.AudioManager
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.NativeAdHandler
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.common.listeners.AdData
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.instreamads.InStreamAdView
import com.galsavik.jioads.instreamads.audioad.AudioAdController
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.instreamads.vastparser.model.VastTrackingEvent
import com.galsavik.jioads.interstitial.InterstitialAd
import com.galsavik.jioads.nativeads.NativeAdData
import com.galsavik.jioads.nativeads.NativeAdRenderer
import com.galsavik.jioads.network.AdRequestManager
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.webviewhandler.JioWebViewController
import com.galsavik.jioads.webviewhandler.WebViewHolder
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import com.galsavik.jioads.xrayview.models.XrayContent
import org.json.JSONArray

class AdViewController {

    private var interstitialAd: InterstitialAd.InterstitialType? = null
    private var interstitialAd2: InterstitialAd? = null
    private var vastModel: Any? = null
    private var vastParser: BaseVastParser? = null
    private var instreamAd: InStreamAdView? = null
    private var omParams: HashMap<String, VastTrackingEvent>? = null
    private var adListener: AdViewListener? = null
    private var nativeAd: NativeAdData? = null
    private var active = false
    private var adReady = false
    private var webViewHandler: JioWebViewController? = null
    private var displayCounter = 0
    private var audioAd: AudioAdController? = null
    private var completed = false
    private var isCompanionFired = false
    private var jsonAdsArray: JSONArray? = null
    private var xrayAdViewController: JioXrayAdViewController? = null
    private var xrayAdModel: XrayContent? = null
    private var refreshTimer: CountDownTimer? = null
    private var dynamicAdId = false
    private var adLoadState: AdLoadState? = null
    private var isLoading = false
    private var adRequest: AdRequestManager? = null
    private var adEventListener2: AdData? = null
    private var audioAdPending = false
    private var nativeAd2: NativeAdRenderer? = null
    private var adPlayerController: NativeAdHandler? = null
    private var isAdLoading = false
    private var adController2: NativeAdHandler? = null
    private var responseHeaders: Map<String, String>? = null
    private var adId2: String? = null
    private var adView: JioAdView? = null
    private var context: Context? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var layoutWidth = 0
    private var layoutHeight = 0
    private var ccbValue: String? = null
    private var isDestroyed = false
    private var lastAdType: JioAdView.AD_TYPE? = null
    private var adSlotId: String? = null
    private var adSpotKey: String? = null
    private var errorCategoryLow: String? = null
    private var adSpotCountMap: Map<String, Map<String, Int>>? = null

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
        adLoadState?.stop()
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
            adSize = getAdDimensions()
        }
        val widthInPx = Utility.convertDpToPixel(adSize[0])
        val heightInPx = Utility.convertDpToPixel(adSize[1])
        val layoutParams = RelativeLayout.LayoutParams(widthInPx, heightInPx)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        // Existing children are removed so the web view is the only child centred in the ad view.
        adView?.removeAllViews()
        if (!TextUtils.isEmpty(getJioDataValue("im"))) {
            adView?.addView(webViewHandler, layoutParams)
            updateAdWeightage()
            webViewHandler?.visibility = View.VISIBLE
            handleResult(findCampaignIdForAds(null), "i")
            if (adListener?.shouldResumeCountdown() == true) {
                adListener?.resumeCountdown()
            }
            adListener?.showAd()
            incrementLocalAdSequence()
            Logger2.printer.logDebug("viewableImpression timer started from showdynamicHTMLAd")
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
        Logger2.printer.logDebug("${adView?.adSpotId}: setVideoPrepared() called.isVideoPrepared $isVideoPrepared , isNativeVideoShowCalled $active")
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
            val contextImpl = adListener?.getActiveAdSlot()?.getAdConfig()?.getLanguageFlag() == 1
            val adSlotPrefix =
                if (contextImpl && !TextUtils.isEmpty(getLanguageOfArticle2())) "${it.adSpotId}_${getLanguageOfArticle2()?.lowercase()}" else it.adSpotId
            return adSlotPrefix
        } ?: return ""
    }

    fun loadInstreamAd() {
        if (adView != null && adView?.adType != null) {
            if (adView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO || adView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                if (adListener != null) {
                    Logger2.printer.logInfo("Loading instream ad")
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
        Logger2.printer.logDebug("Inside fireCompanionTrackingUrl")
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
                            AdIdentity.get(),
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
                        Logger2.printer.logDebug("fireCompanionTrackEvent url = $url")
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
            Logger2.printer.logDebug("${adView?.adSpotId}: Companion tracker is already fired")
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
            Logger2.printer.logInfo("Loading instream audio ad")
            val audioManager = context!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val currentDeviceVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC)
            Logger2.printer.logInfo("current device Volume: $currentDeviceVolume")
            // A muted music stream is reported as a HIGH-severity rendition error instead of
            // starting the audio ad.
            if (currentDeviceVolume > 0) {
                audioAd?.startAd()
            } else {
                Logger2.printer.logError("device volume is zero.So can't show audio ad")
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
        Logger2.printer.logDebug("${adView?.adSpotId}: Inside fireFirstImpression")
        // Image based ads only need a small visible part for the first impression
        if (adView != null && Utility.checkVisibility(adView!!, 5)
            && adController2 != null && nativeAd != null
        ) {
            if (adListener?.isFirstImpressionFired() == false &&
                !adController2!!.isVideoAd()
            ) {
                Logger2.printer.logDebug("${adView?.adSpotId}: Firing Impression for image based ad")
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
            Logger2.printer.logDebug("${adView?.adSpotId}: Firing Impression for native video")
            nativeAd?.fireImpressionTrackers()
            adListener?.setFirstImpressionFired(true)
        } else {
            Logger2.printer.logDebug("${adView?.adSpotId}: fireFirstImpression().check visibility ${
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
                Logger2.printer.logDebug("${adView?.adSpotId}: viewableImpression refresh ad fired from first impression")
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

    fun showInterstitialAd() {
        // The interstitial is expanded before the type-specific show call.
        expandInterstitialAdIfRequired()
        when (interstitialAd) {
            InterstitialAd.InterstitialType.HTML -> {
                // When "im" content is already loaded, the existing web view is registered with
                // WebViewHolder for this ad view before the HTML interstitial is shown.
                if (!TextUtils.isEmpty(getJioDataValue("im")) && webViewHandler != null) {
                    WebViewHolder.getInstance().setWebView(adView, webViewHandler)
                }
                interstitialAd2?.showHtmlAd(vastModel)
            }

            InterstitialAd.InterstitialType.VIDEO -> {
                interstitialAd2?.showVideoAd(adController2)
            }

            InterstitialAd.InterstitialType.VAST_LAYOUT -> {
                interstitialAd2?.showVastAd(layoutWidth, layoutHeight)
            }

            InterstitialAd.InterstitialType.AUDIO -> {
                Logger2.printer.logDebug("Interstitial audio type so calling showInstreamAudio()")
                showInstreamAudioAd()
            }

            else -> {
                Logger2.printer.logDebug("Wrong Interstitial ad type received")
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
}
