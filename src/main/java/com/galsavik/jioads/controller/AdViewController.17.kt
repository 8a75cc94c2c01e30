package com.galsavik.jioads.controller

import android.content.Context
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
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.common.listeners.ActionListener
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.common.listeners.ParseListener
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.instreamads.vastparser.model.MediaFileSelector
import com.galsavik.jioads.mediation.MediationAd
import com.galsavik.jioads.nativeads.NativeAdRenderer
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.PrefsHelper
import com.galsavik.jioads.util.Utility
import org.json.JSONException
import org.json.JSONObject

class AdViewController {
    private var vastModel: Any? = null
    private var vastParser: BaseVastParser? = null
    private var mediationAdapter: MediationAd? = null
    private var adListener: AdViewListener? = null
    private var adIdCache: String? = null
    private var adContainer: ViewGroup? = null
    private var requestUrl: String? = null
    private var adId: String? = null
    private var placeholderDrawable: Drawable? = null
    private var isDestroyed = false
    private var adCount = 0
    private var refreshTimer: CountDownTimer? = null
    private var adPodController: AdpodController? = null
    private var nativeAd2: NativeAdRenderer? = null
    private var nativeAdHandler: NativeAdHandler? = null
    private var nativeAdRenderer: NativeAdRenderer? = null
    private var nativeAdParser: NativeAdParser? = null
    private var adController2: NativeAdHandler? = null
    private var adId2: String? = null
    private var adView: JioAdView? = null
    private var context: Context? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var rendererCount = 0
    private var retryCount = 0
    private var ccbValue: String? = null
    private var dynamicDisplaySizes: List<Constants.DynamicDisplaySize>? = null
    private var adParams: HashMap<String, String>? = null
    private var adEventListener: ActionListener? = null

    fun processVideoAd(ad: Any?) {
        vastModel = ad
        // The ad is stored in vastModel before this check, so an ad that arrives while buffering
        // or before setup is kept but not processed.
        if (context == null || adView == null || adListener == null || adListener?.isBuffering == true) {
            return
        }
        // A null ad or an empty string is treated as no fill, not as a format error.
        if (ad == null || ad == "") {
            adListener?.setAdState(JioAdView.AdState.FAILED)
            val jioAdError: JioAdError =
                JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_NOFILL)
            jioAdError.setErrorDescription("No ad in inventory")
            // When native ads are supported and media is ready, the error goes to the view instead
            // of the listener's error handler.
            if (isNativeAdSupported() && (adListener != null && adListener?.isMediaReady == true)) {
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
                Logger2.printer.logDebug((adView?.getAdSpotId()).toString() + ": Total ad url " + mUrls?.size)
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
                        Logger2.printer.logDebug((adView?.getAdSpotId()).toString() + ": videoUrl " + videoUrl)
                        Logger2.printer.logDebug((adView?.getAdSpotId()).toString() + ": adId " + adId)

                        if (!mUrls.isNullOrEmpty()) {
                            if (mUrls.get(0)[18] != null) {
                                // The map in slot 18 is cast unchecked. Any other type throws
                                // ClassCastException here.
                                setOmParams(mUrls.get(0)[18] as HashMap<String, String>)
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
                                PrefsHelper.getPreferences(
                                    context!!, "video_cache_pref"
                                ), mediaName)

                            // A non-null result means the file is already cached. Its value is
                            // stored under the ad id, which is skipped when adParams is null.
                            isFileCachedAlreadyOrNot = isFileCached != null
                            if (isFileCachedAlreadyOrNot) {
                                adParams?.put(adId, isFileCached!!)
                            }
                            Logger2.printer.logDebug("isFileCached already from processVideoAd= $isFileCachedAlreadyOrNot")

                        }

                        // Only INSTREAM_AUDIO counts as audio. Every other ad type is checked as
                        // video for storage.
                        val prFetchMediaType: JioAds.MediaType =
                            if (adType == JioAdView.AD_TYPE.INSTREAM_AUDIO) JioAds.MediaType.AUDIO else JioAds.MediaType.VIDEO
                        val canStoreMediaFile: Boolean =
                            Utility.canStoreMediaFile(context, prFetchMediaType)
                        Logger2.printer.logDebug("getCacheMode()= " + (adListener?.mediaType))
                        if (adListener?.mediaType === JioAds.MediaType.VIDEO || adListener?.mediaType === JioAds.MediaType.AUDIO ||
                            adListener?.mediaType == JioAds.MediaType.ALL) {

                            // Caching starts only when storage is allowed, the file is not already
                            // cached and the delivery type is not streaming.
                            if (canStoreMediaFile && !isFileCachedAlreadyOrNot && deliveryType != "streaming") {
                                Logger2.printer.logDebug("Attempting Video/Audio Caching...")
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
                        onVideoAdProcessed()
                    })
                } else when (adType) {
                    JioAdView.AD_TYPE.INSTREAM_VIDEO, JioAdView.AD_TYPE.INTERSTITIAL, JioAdView.AD_TYPE.INSTREAM_AUDIO -> {
                        val jioAdError: JioAdError =
                            JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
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
                                JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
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
                                JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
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
                    JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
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
                Logger2.printer.logDebug(
                    (adView?.getAdSpotId()).toString() + ": Icon image Url: " + nativeAdParser?.getIconUrl()
                )
            }
            // INFEED ads never download the main or medium image.
            if (!TextUtils.isEmpty(nativeAdParser?.getMainImageUrl()) && adType != JioAdView.AD_TYPE.INFEED) {
                mergeImageMap["mainImageByteArray"] =
                    nativeAdParser?.getMainImageUrl()!!
                Logger2.printer.logDebug(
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
                    Logger2.printer.logError(
                        (adView?.getAdSpotId()).toString() + ": Requested Custom Native image sizes :" + bannerDimensions[0] + "x" + bannerDimensions[1]
                    )
                    // The first two display sizes form the lookup key, e.g. [300, 250] gives
                    // "300x250". The array must hold at least two entries.
                    val customImageSizeString = bannerDimensions[0].toString() + "x" + bannerDimensions[1]
                    if (nativeImagesJsonObj.has(customImageSizeString)) {
                        Logger2.printer.logDebug(" Requested ad size is available in response")
                        try {
                            // On a JSONException adIdCache stays null and no custom image is
                            // added.
                            adIdCache = nativeImagesJsonObj.getString(customImageSizeString)
                        } catch (e: JSONException) {
                            Logger2.printer.logError(Utility.printStacktrace(e))
                        }
                    }
                } else {
                    // Reaching this means the response has no native image JSON. The no-fill error
                    // is raised, but processing still continues below.
                    if (nativeAdParser?.isAdTypeSupported(adView?.getAdType()) == false) {
                        val jioAdError: JioAdError =
                            JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_NOFILL)
                        jioAdError.setErrorDescription("Custom image is not available in response")
                        adView?.setJioAdError(jioAdError, true)
                    }
                }
            } else {
                Logger2.printer.logDebug("CustomNative image size is NULL")
            }
            // The custom image is added only for CUSTOM_NATIVE, even when a size match was found
            // for other types.
            if (!TextUtils.isEmpty(adIdCache) && adType == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
                Logger2.printer.logDebug(
                    (adView?.getAdSpotId()).toString() + ": custom image url: " + adIdCache
                )
                mergeImageMap["customImageByteArray"] = adIdCache.toString()
            }
            // Every other ad type fails with a non-fatal, low-severity parsing error.
            if (adType == JioAdView.AD_TYPE.INFEED || adType == JioAdView.AD_TYPE.CONTENT_STREAM || adType == JioAdView.AD_TYPE.CUSTOM_NATIVE || adType == JioAdView.AD_TYPE.INTERSTITIAL || adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                Logger2.printer.logDebug((adView?.getAdSpotId()).toString() + ": ccb value from JioAdView -->" + ccbValue)
                Logger2.printer.logDebug("iscalledbyrefresh " + adListener?.isSkipped + " && isrefreshsettozero: " + adListener?.isReplayed)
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
                    AdIdProvider.provideId(),
                    adView?.getMetaData(),
                    this
                )
                bannerDimensions?.let { adController2?.setAdSize(it) }
                Logger2.printer.logDebug("dynamicSizes list item: $dynamicDisplaySizes")
                // isErrorShown!! throws when null, and the outer catch only logs it. The return at
                // 336 means the VAST parse and handleAdData below run only when the listener is
                // null or an error was already shown.
                if (null != adListener && !adListener!!.isErrorShown!!) {
                    if (nativeAdParser != null && nativeAdParser?.isAdTypeSupported(adView?.getAdType()) == false) {
                        // Refresh case: skipped, not replayed, and media type neither IMAGE nor
                        // ALL. The old handler and renderer are destroyed only after
                        // onNativeAdRefreshed is queued.
                        if (adListener!!.isSkipped && !adListener!!.isReplayed &&
                            adListener!!.mediaType != JioAds.MediaType.IMAGE && adListener!!.mediaType != JioAds.MediaType.ALL) {
                            adListener?.setAdState(JioAdView.AdState.PREPARED)
                            Handler(Looper.getMainLooper()).post(Runnable {
                                onNativeAdRefreshed()
                            })
                            nativeAdHandler?.onDestroy()
                            nativeAdHandler = null
                            nativeAd2?.onDestroy()
                            nativeAd2 = null
                        } else if (!adListener!!.isSkipped) {
                            Logger2.printer.logDebug("Giving onAdReceived() callback from parseAndDownloadAdJson()")
                            notifyAdReceived()
                        }
                    }

                    // Image download is queued to the main looper and runs after this method has
                    // returned.
                    Handler(Looper.getMainLooper()).post(Runnable {
                        downloadNativeImages(mergeImageMap)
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
                            if (adListener != null && adListener?.isBuffering != true) {
                                handleAdData(nativeJson)
                            }
                        }
                    }, adView, context)
                    return
                }
                handleAdData(nativeJson)
            } else {
                Logger2.printer.logError("${(adView?.getAdSpotId())}: Wrong Ad type for Native Ad")
                adListener?.setAdState(JioAdView.AdState.FAILED)
                val jioAdError: JioAdError =
                    JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_PARSING)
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
            Logger2.printer.logError("Error while parsing json response: " + e.message)
        }
    }


}
