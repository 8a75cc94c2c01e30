package com.galsavik.jioads.controller

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.NativeAdHandler
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.common.listeners.AdData
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.instreamads.InStreamAdView
import com.galsavik.jioads.instreamads.vastparser.model.MediaFileSelector
import com.galsavik.jioads.interstitial.InterstitialAd
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.nativeads.NativeAdRenderer
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.CachePrefsProvider
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.webviewhandler.JioWebViewController
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import com.galsavik.jioads.xrayview.models.XrayContent
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

class AdViewController(
    private var jioAdView: JioAdView?,
    private var context: Context?
) {

    private var isFullscreen: Boolean = false
    private var retryCount = 0

    private var adController: AdLoadState? = null
    private var webViewHandler: JioWebViewController? = null
    private var xrayAdViewController: JioXrayAdViewController? = null
    private var xrayAdModel: XrayContent? = null

    private var adEventListener2: AdData? = null
    private var isAdLoaded: Boolean = false
    private var isDestroyed: Boolean = false

    private var nativeAdParser: NativeAdParser? = null
    private var nativeAdRenderer: NativeAdRenderer? = null
    private var nativeAd2: NativeAdRenderer? = null
    private var adPlayerController: NativeAdHandler? = null
    private var adController2: NativeAdHandler? = null
    private var adListener: AdViewListener? = null

    private var vastModel: Any? = null
    private var adParams: HashMap<String, String>? = null
    private var instreamAd: InStreamAdView? = null

    private var interstitialAd: InterstitialAd? = null

    private var adMarkup: String? = null
    private var cachedAdSpotKey: String? = null
    private var adCount = 0
    private var adId: String? = null
    private var ccbValue: String? = null

    private var dynamicDisplaySizes: List<Constants.DynamicDisplaySize>? = null
    private var isMultiAd: Boolean = false
    private var dynamicAdId: Boolean = false

    private fun requestAd2(isPrismDummyAdRequest: Boolean) {
        try {
            Logger2.logInfo(jioAdView?.adSpotId + " :inside requestAd() ")
            // Nothing is requested unless a context and adSpotId exist, requestTimeout is non-zero
            // and the listener reports it is not buffering. A null adListener makes the buffering
            // check false, so the call does nothing.
            if (context != null && !TextUtils.isEmpty(jioAdView?.adSpotId)
                && jioAdView?.requestTimeout != 0 && adListener?.isBuffering == false
            ) {

                val adRequestModel = buildAdRequest()
                // For PRISM, when this is not a dummy request and xrayAdModel is null, neither
                // branch runs and no request or error is produced.
                if (jioAdView?.adType == JioAdView.AD_TYPE.PRISM) {
                    // Dummy request: no tag or slot lookup
                    if (isPrismDummyAdRequest) {
                        adRequestModel.retryCount = 1
                        adRequestModel.userAgent = xrayAdModel?.title
                        adRequestModel.adMarkup = xrayAdModel?.subtitle
                        proceedWithAdRequest(adRequestModel)
                    } else if (xrayAdModel != null) {
                        // update requestTag and requestId
                        val dimensions = adListener?.displaySizes
                        if (null != dimensions) {
                            // The size tag uses the first two display sizes, e.g. [320, 50] gives
                            // "320x50". The list needs at least two entries; a shorter one throws
                            // into the outer catch.
                            val tag = "${dimensions[0]}x${dimensions[1]}"
                            adRequestModel.tag = tag
                        }

                        val streamSlot: XrayContent.XraySlot? =
                            jioAdView?.let { getXrayItemAt(it.videoPausedTime) }

                        adRequestModel.requestId = streamSlot?.label
                        // A null jioAdView here throws, and the outer catch only logs it, so no
                        // request and no error callback follow.
                        adRequestModel.requestTime = jioAdView?.videoPausedTime!!
                        adRequestModel.userAgent = xrayAdModel?.title
                        adRequestModel.adMarkup = xrayAdModel?.subtitle
                        adRequestModel.retryCount = null

                        // An empty or null slot label for the paused time is reported as a no-fill
                        // error instead of sending a request.
                        if (!TextUtils.isEmpty(adRequestModel.requestId)) {
                            proceedWithAdRequest(adRequestModel)

                        } else {
                            val jioAdError =
                                JioAdError.createError(JioAdError.JioAdErrorType.ERROR_NOFILL)
                            jioAdError.errorDescription = "No slot available for given timestamp"
                            jioAdView?.adFailedToLoad(
                                jioAdError, false,
                                CdnErrorRequest.Severity.HIGH, "", "requestAd",
                                "JioAdViewController", ""
                            )
                        }
                    }
                } else if (!MultiAdManager.isFiboTimerRunning(
                        packageName2 ?: ""
                    )
                ) {
                    val currentTime = System.currentTimeMillis()
                    val masterConfigExpiry = MultiAdManager.getMasterConfigExpiry(
                        context!!, packageName2 ?: ""
                    )

                    Logger2.logDebug(
                        adRequestModel.adspotId + " :Current time: "
                                + currentTime
                                + " and master config Expiry time: " + masterConfigExpiry
                    )

                    Logger2.logDebug(
                        "is AppSession Already Running: " + MultiAdManager.isAppSessionRunning(
                            packageName2
                        )
                    )

                    // Checks run in order: a new app session, then an expired master config, then
                    // queueing. The first three all go through fetchMasterConfig, and only the
                    // last case sends the request directly.
                    if (!MultiAdManager.isAppSessionRunning(packageName2)) {
                        Logger2.logDebug("New app session so fetching master config")
                        fetchMasterConfig(adRequestModel)
                    } else if (currentTime >= masterConfigExpiry) {
                        Logger2.logDebug("master config is expired so fetching again")
                        fetchMasterConfig(adRequestModel)
                    } else if (MultiAdManager.shouldQueueRequest(packageName2 ?: "")) {
                        Logger2.logDebug("Adding ad request into request queue")
                        fetchMasterConfig(adRequestModel)
                    } else {
                        proceedWithAdRequest(adRequestModel)
                    }
                } else {
                    // While the timer runs, the master config is not checked and the request goes
                    // straight out.
                    Logger2.logDebug("Fibo timer is running, no need to fetch master config again")
                    proceedWithAdRequest(adRequestModel)
                }
            }

        } catch (e: Exception) {
            Logger2.logError(Utility.printStacktrace(e))
        }
    }

    /**
     * Returns false only for CUSTOM_NATIVE with a parser that does not support the type, known
     * display sizes, and a parser JSON that is missing or lacks the "WxH" key. Any exception
     * counts as available.
     */
    private fun isNativeSizeAvailable(): Boolean {
        try {
            if (jioAdView?.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
                if (nativeAdParser != null && !nativeAdParser!!.isAdTypeSupported(
                        jioAdView?.adType
                    )
                ) {
                    val dimensions = adListener?.displaySizes
                    if (null != dimensions) {
                        Logger2.logDebug(jioAdView?.adSpotId + ": checking if specified size available")
                        val nativeObject = nativeAdParser?.jsonObject
                        val key = "${dimensions[0]}x${dimensions[1]}"
                        if (null == nativeObject) {
                            return false
                        }
                        if (!nativeObject.has(key)) {
                            Logger2.logDebug(jioAdView?.adSpotId + ": size " + key + " not available")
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
        return when (jioAdView?.adType) {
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
            if (JSONObject.NULL != mediationJsonArray.opt(jioAdView?.mediationIndexCounter ?: 0)) {
                val `object` =
                    mediationJsonArray.getJSONObject(jioAdView?.mediationIndexCounter!!)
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
                Logger2.logDebug(jioAdView?.adSpotId + ": Saving media path of adId " + currAdId)
                adParams?.put(currAdId, mediaFile)
                Logger2.logDebug("Get current ad state: " + jioAdView?.adState)
                // Once the ad has failed, the cached path is stored but no player is touched.
                if (jioAdView?.adState != JioAdView.AdState.FAILED) {
                    if (jioAdView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                        val currAdID1 = instreamAd?.jioVastAdRendererUtility1?.currentAdId
                        val currAdID2 = instreamAd?.jioVastAdRendererUtility2?.currentAdId

                        Logger2.logDebug("currAdID1: $currAdID1")
                        Logger2.logDebug("currAdID2: $currAdID2")

                        // At most one player is re-prepared: the one whose current ad matches and
                        // that is neither completed nor paused.
                        if (currAdID1 != null && currAdID1 == currAdId
                            && instreamAd?.jioVastAdRendererUtility1 != null && !instreamAd!!.jioVastAdRendererUtility1!!.isCompleted
                            && !instreamAd!!.jioVastAdRendererUtility1!!.isAdPaused
                        ) {
                            Logger2.logDebug(jioAdView?.adSpotId + ": re-preparing first media player with cached path")
                            instreamAd?.prepareMediaPlayer(mediaFile)
                        } else if (currAdID2 != null && currAdID2 == currAdId
                            && instreamAd?.jioVastAdRendererUtility2 != null && !instreamAd!!.jioVastAdRendererUtility2!!.isCompleted
                            && !instreamAd!!.jioVastAdRendererUtility2!!.isAdPaused
                        ) {
                            Logger2.logDebug(jioAdView?.adSpotId + ": re-preparing second media player with cached path")
                            instreamAd?.prepareMediaPlayer(mediaFile)
                        }
                        val qualifiedAds =
                            (vastModel as MediaFileSelector?)?.buildQualifiedAds(context, jioAdView)
                        // Extra work is started only when more than one qualified ad exists.
                        if (qualifiedAds != null && qualifiedAds.size > 1) {
                            runOnBackgroundThread()
                        }
                    }
                }
            } catch (e: Exception) {
                Logger2.logDebug(jioAdView?.adSpotId + ": Exception in onPostExecute VideoCacheTask")
                Logger2.logError(Utility.printStacktrace(e))
            }
        } else {
            Logger2.logError("Error while downloading media file")
            // An empty result or one without '#' becomes a rendition error, unless the ad has
            // already failed.
            if (jioAdView?.adState != JioAdView.AdState.FAILED) {
                val jioAdError =
                    JioAdError.createError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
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
        if (dynamicAdId && jioAdView?.isMediationAd == true) {
            parseMediationJsonArray()
            val headers = adListener?.adSlot?.adspotHeaders?.headers
            // isDestroyed holds the native-mediation flag here. The headers must be non-null,
            // because the non-null assertion throws and this method has no catch.
            isDestroyed = isNativeMediation(headers!!)
            if (isDestroyed) {
                // Native Mediation Ad
                adListener?.responseType = 0
                adListener?.adState = JioAdView.AdState.RECEIVED
                adEventListener2?.onDataReceived(adMarkup?.trim { it <= ' ' })
                return true
            }
            // This is reset so that a later non-native result does not keep the native flag.
            isDestroyed = false
            isFullscreen = isVideoMediation(headers)
            if (isFullscreen) {
                // VAST Mediation Ad
                Logger2.logDebug("VAST Mediation Ad")
                adListener?.responseType = 1
            } else {
                // HTML Mediation Ad
                Logger2.logDebug("HTML Mediation Ad")
                adListener?.responseType = 2
            }
            notifyAdReceived()
            adListener?.adState = JioAdView.AdState.RECEIVED
            adEventListener2?.onDataReceived(adMarkup?.trim { it <= ' ' })
            return true
        }
        // if it's not a mediation ad, then return false.
        Logger2.logDebug("Not a mediation ad so returning false")
        // isFullscreen is cleared so a previous mediation's video state does not carry over.
        isFullscreen = false
        return false
    }

    private fun prepareWebView() {
        // With the web view disabled, a rendition error is reported instead of loading content.
        if (Utility.isWebViewEnabled()) {
            if (context != null && !TextUtils.isEmpty(getJioDataValue("im"))) {
                webViewHandler = JioWebViewController(context!!, adListener, false)
                webViewHandler!!.setAdView(jioAdView)
                webViewHandler?.loadContent(vastModel.toString(), object : WebViewAdListener {
                    override fun onShowAd() {
                        Logger2.logDebug("showAd from mediation web view")

                        // The view is added only when the ad is not buffering. adController must
                        // be set by then, or the non-null assertion throws.
                        if (jioAdView?.adState != JioAdView.AdState.BUFFERING) {
                            val context = adListener?.view?.context
                            if (context != null) {
                                (context as Activity).runOnUiThread {
                                    jioAdView?.addView(adController!!.view)
                                }
                            } else {
                                jioAdView?.addView(adController!!.view)
                            }
                        }
                    }

                    override fun onError() {
                        Logger2.logError("wrap up error")
                        // A web view error clears the fullscreen flag.
                        isFullscreen = false
                    }
                })
            }
        } else {
            val jioAdError = JioAdError.createError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
            jioAdError.errorDescription = "webview is not enabled"
            adListener?.let { listener ->
                listener.handleAdError(
                    jioAdError,
                    false,
                    CdnErrorRequest.Severity.HIGH,
                    listener.adViewController?.adId2,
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

}
