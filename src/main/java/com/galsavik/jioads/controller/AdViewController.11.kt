package com.galsavik.jioads.controller

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.NativeAdHandler
import com.galsavik.jioads.common.listeners.AdData
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.instreamads.InStreamAdView
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.instreamads.vastparser.model.MediaFileSelector
import com.galsavik.jioads.interstitial.InterstitialAd
import com.galsavik.jioads.interstitial.InterstitialAd.InterstitialType
import com.galsavik.jioads.network.AdRequestManager
import com.galsavik.jioads.nativeads.NativeAdData
import com.galsavik.jioads.nativeads.NativeAdRenderer
import com.galsavik.jioads.util.AdRequestUtility.AdRequestInfo
import com.galsavik.jioads.util.CachePrefsProvider
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.webviewhandler.JioWebViewController
import java.util.concurrent.Executors

// Ad view controller: sets up interstitial ad display, runs the ad pod timer,
// fires impression and viewable callbacks, and shows VAST ads.
// Members used here but declared elsewhere in the class:
// fun setRetryCount(viewController: AdViewController, count: Int)
// fun showAudioAd(isInterstitial: Boolean)
// fun prepareWebView()
// fun buildTmsKey(): String
// fun getJioDataValue(key: String): String?
// fun getAdId(): String?
// fun runBackgroundTask()
// val isNativeAdSupported: Boolean
// val refreshWindow: Long?
// fun cancelViewableTimer()
class AdViewController {

    private var interstitialAd: InterstitialType? = null
    private var interstitialAd2: InterstitialAd? = null
    private var vastModel: Any? = null
    private var vastParser: BaseVastParser? = null
    private var instreamAd: InStreamAdView? = null
    private var podTimer: CountDownTimer? = null
    private var adListener2: AdViewListener? = null
    private var nativeAd: NativeAdData? = null
    private var adContainer: ViewGroup? = null
    private var webViewHandler: JioWebViewController? = null
    private var teValue: String? = null
    private var adPodId: String? = null
    private var isDestroyed = false
    private var trackCount = 0
    private var refreshTimer: CountDownTimer? = null
    private var adController: AdLoadState? = null
    private var adRequest: AdRequestManager? = null
    private var adEventListener2: AdData? = null
    private var nativeAd2: NativeAdRenderer? = null
    private var adPlayerController: NativeAdHandler? = null
    private var nativeAdRenderer: NativeAdRenderer? = null
    private var adController2: NativeAdHandler? = null
    private var isConfigLoaded = false
    private var adId2: String? = null
    private var adView: JioAdView? = null
    private var context: Context? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var adCount = 0
    private var refreshCount = 0
    private var adIndex = 0
    private var viewableImpressionCount = 0
    private var ccbValue: String? = null
    private var adPosition = 0
    private var startTime: Long? = null
    private var dynamicDisplaySizes: List<Constants.DynamicDisplaySize>? = null
    private var adSpotKey: String? = null
    private var adSlotId: String? = null
    private var errorCategoryLow: String? = null
    private var adRequestInfo: AdRequestInfo? = null

    companion object {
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
        Logger2.printer.logDebug("called closeAdPod()")
        if (adType != JioAdView.AD_TYPE.INSTREAM_VIDEO) {
            // This API is only available for Adtype - AD_TYPE.INTSTREAM_VIDEO
            Logger2.printer.logError("closeAdPod() API is only available for INSTREAM_VIDEO")
            return false
        }

        if (instreamAd != null) {
            val currentRendererUtility = instreamAd!!.currentRendererUtility
            Logger2.printer.logDebug("currUtility $currentRendererUtility")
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
            Logger2.printer.logError("closeAdPod() API is only available for INSTREAM_VIDEO")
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
        if (adListener2 != null && !adListener2!!.isBuffering) {
            val responseType = adListener2?.responseType

            // Response type 2 is html, 0 is native and 1 is VAST
            if (responseType == 2) {
                Logger2.printer.logDebug(adView?.adSpotId + ": Loading interstitial html ad")
                interstitialAd = InterstitialType.STATIC
                prepareWebView()
            } else if (responseType == 0) {
                Logger2.printer.logDebug(adView?.adSpotId + ": Loading interstitial native ad")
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
                        Logger2.printer.logDebug(adView?.adSpotId + ": Loading interstitial audio ad")
                        interstitialAd = InterstitialType.AUDIO
                    } else {
                        Logger2.printer.logDebug(adView?.adSpotId + ": Loading interstitial video ad")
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
                if ((type != InterstitialType.VIDEO && (type != InterstitialType.NATIVE || !isNativeAdSupported))
                    || vastModel !is MediaFileSelector
                ) {
                    if (interstitialAd == InterstitialType.AUDIO) {
                        Logger2.printer.logDebug("Interstitial audio so preparing audio ad")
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
                        interstitialAd2?.jioAdView = adView
                    }
                } else {
                    // Content Type is Video or Native with Support for Video
                    // Calculate Start Time for the Ad to be Fetched
                    startTime = refreshWindow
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
                    interstitialAd2?.jioAdView = adView
                }
            }

        }

    }

    /**
     * Updates the VAST controller with the current VAST parser.
     */
    private fun updateVastController() {
        AdManager.getInstance()?.setVastAdController(vastParser as JioVastAdController?)
    }

    /**
     * Executes a submitted Runnable task in the executor.
     */
    private fun runOnBackgroundThread() {
        // Each call creates its own single-thread executor, so separate calls do not queue behind
        // one another.
        Executors.newSingleThreadExecutor()?.submit(Runnable { runBackgroundTask() })
    }

    /**
     * Fires the viewable impression and cancels the viewable timer.
     */
    private fun handleViewableImpression() {
        fireViewableImpression()
        // showFlag is set and the timer cancelled even when firing the viewable impression failed.
        adListener2?.let {
            it.showFlag = true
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
            Logger2.printer.logDebug(adView?.adSpotId + ": ViewableImpression fired sucessfully: " + imjson)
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
            Logger2.printer.logDebug("impressionHeader: $imJson")
            // The listener is muted whether or not an impression script was found.
            if (!TextUtils.isEmpty(imJson)) {
                webViewHandler?.evaluateJavascript(imJson!!, null)
                adListener2?.muted = true
            } else {
                adListener2?.muted = true
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Handles the on-prepared event for ads.
     */
    private fun onPrepared() {
        Logger2.printer.logDebug(adView?.adSpotId + ": pgm giving on prepare callback")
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
            if (isNativeAdSupported) {
                showVastAd()
            } else {
                it.fireViewableImpressions()
                if (adListener2 != null) {
                    adListener2!!.showFlag = true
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
            Logger2.printer.logDebug("Starting Vast Pod Timer")
            // Pod length is trackIndex seconds with one tick per second. For example, trackIndex
            // 30 gives a 30000 ms timer and about 30 ticks.
            refreshTimer = object: CountDownTimer((it.trackIndex * 1000).toLong(), 1000L) {
                override fun onFinish() {
                    Logger2.printer.logDebug("Ad pod time up. Closing All ads")
                    // When the pod time runs out while the listener is null or still buffering,
                    // nothing is closed.
                    if (getAdListener(this@AdViewController) != null && !getAdListener(this@AdViewController)!!.isBuffering) {
                        //Video Ad Type is Streaming
                        if (getAdView(this@AdViewController)?.videoContentType == Constants.VideoAdType.STREAMING) {
                            Logger2.printer.logDebug("${getAdView(this@AdViewController)?.adSpotId}: VideoAdType is LIVE")
                            getAdView(this@AdViewController)?.adPodTimerClosedFromVOD = false
                            getAdView(this@AdViewController)?.closeVideoAd()
                        } else {
                            //Video Ad Type is VOD
                            Logger2.printer.logDebug("${getAdView(this@AdViewController)?.adSpotId}: VideoAdType is VOD. Setting mIsAdPodTimerClosedFromVOD true")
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
                    adListener2!!.showFlag = true
                }
                cancelViewableTimer()
            }
        } catch (ignored: Exception) {
        }
    }


}
