package com.galsavik.jioads.controller

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.ViewGroup
import android.view.animation.Animation
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAdView.AD_TYPE
import com.galsavik.jioads.adinterfaces.JioAdView.AdState
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.NativeAdHandler
import com.galsavik.jioads.cdnlogging.CdnLogger
import com.galsavik.jioads.common.listeners.AdEventListener
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.instreamads.InStreamAdView
import com.galsavik.jioads.instreamads.vastparser.model.VastModel
import com.galsavik.jioads.interstitial.InterstitialAd
import com.galsavik.jioads.nativeads.NativeAdRenderer
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.network.RequestModel
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility
import java.util.ArrayList
import java.util.Locale

class AdViewController {

    /**
     * This will contain the response parsed to a VAST model
     */
    private var vastModel: Any? = null
    private var adView: JioAdView? = null
    private var nativeAd: NativeAdRenderer? = null
    private var nativeAdParser: NativeAdParser? = null
    private var adController: NativeAdHandler? = null
    private var adEventListener: AdEventListener? = null
    private var interstitialAd: InterstitialAd? = null
    private var instreamAd: InStreamAdView? = null
    private var adListener: AdViewListener? = null
    private var adContainer: ViewGroup? = null
    private var isMultiAd = false
    private var adType: AD_TYPE? = null
    private var interstitialType: InterstitialAd.InterstitialType? = null
    private var context: Context? = null
    private var isAdLoaded = false
    private var adBackground: Drawable? = null
    private var retryCount = 0
    private var maxRetries = 3
    private var viewableTimer: CountDownTimer? = null
    private var podTimer: CountDownTimer? = null
    private var adTimer: CountDownTimer? = null
    private var adPosition = 0
    private var animationIn: Animation? = null
    private var animationOut: Animation? = null
    private var adSpotKey: String? = null
    /**
     * Here -1 means no media file has been taken yet by downloadNextVideo.
     */
    private var adPosition2 = -1
    private var isDestroyed = false
    private var isAdPrepared = false

    /**
     * List of display sizes supported by dynamic ad
     */
    private var dynamicDisplaySizes: List<Constants.DynamicDisplaySize>? = null
    private var responseHeaders: Map<String, String>? = null
    private var adSlotId: String? = null
    private var dynamicAdId = false
    private var adCount = 0
    private var adId: String? = null
    private var adParams: HashMap<String, String>? = null

    private fun startPodTimer() {
        Logger2.logDebug("${adView?.getAdSpotId()}: Inside startPodTimer")
        try {
            if (adListener != null && adListener?.getPodTimeout() != null) {
                val integer = adListener?.getPodTimeout()
                Logger2.logDebug("${adView?.getAdSpotId()}: PodTimeout considered: $integer")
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
                                Logger2.logDebug("${adView?.getAdSpotId()}: Calling cleanup from onFinish of pod timer")
                                // Cleanup runs before the error callback, so the listener sees the
                                // error only after the controller has already released its state.
                                cleanUp()
                                try {
                                    if (adType == AD_TYPE.INSTREAM_VIDEO && getInstreamAdView() != null) {
                                        adView?.removeAllViews()
                                    }
                                } catch (e: Exception) {
                                }

                                val adError: JioAdError =
                                    JioAdError.createError(JioAdError.JioAdErrorType.ERROR_ADPOD_TIMEOUT)
                                adError.setErrorDescription(
                                    "AdPod Timeout error"
                                )
                                adListener?.onAdError(
                                    adError,
                                    true,
                                    CdnLogger.Severity.MED,
                                    getErrorLogData(),
                                    methodName = "startPodTimer",
                                    clazzName = "JioAdViewController",
                                    message = "AdPod Timer Issue"
                                )
                            }
                        }
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        Logger2.logDebug("${adView?.getAdSpotId()}: onTick of podTimer")
                        // Once the ad reaches PREPARED the timer cancels itself on the next tick,
                        // so onFinish never reports a timeout for an ad that got ready in time.
                        // The check runs at one-second granularity.
                        if (adView?.getAdState() == AdState.PREPARED) {
                            Logger2.logDebug("${adView?.getAdSpotId()}: Cancelling the pod timer")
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

    private fun getAdSize(): IntArray {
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
        Logger2.logDebug("viewableImpression timer stared here  ${adListener?.getViewableImpressionTime()}")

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
                            startAdTimer()
                        }
                        1 -> {
                            notifyAdReady()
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

    private fun downloadNextVideo() {
        Logger2.logDebug("Inside downloadNextVideo")
        if (vastModel != null && vastModel is VastModel) {
            (vastModel as VastModel).getMediaFiles(context, adView)?.let {
                // adPosition2 starts at -1, so the first call takes media file 0 and each later
                // call the next one. Past the last file nothing happens.
                if (adPosition2 + 1 < it.size) {
                    adPosition2++
                    val videoUrl: String = it[adPosition2][0]!!.toString()
                    val mediaType: String = it[adPosition2][1]!!.toString()
                    val newAdId: String = it[adPosition2][2]!!.toString()
                    var mediaLocation = newAdId + "_" + it[adPosition2][7]!!
                    val mediaFileName: String = it[adPosition2][8]!!.toString()
                    Logger2.logDebug("${adView?.getAdSpotId()}: downloading videoUrl: $videoUrl")
                    Logger2.logDebug("${adView?.getAdSpotId()}: adId $newAdId")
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
                    val canCache = if ((vastModel as VastModel).getDeliveryType(adPosition2) != "streaming") {
                        isVideoCached(videoUrl, newAdId, mediaLocation).also { cached ->
                            Logger2.logDebug("isVideoCached already from downloadNextVideo= $cached")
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
            "${adView?.getAdSpotId()}_${getLanguageOfArticle()?.lowercase(Locale.ROOT)}_tms"
        } else ""
    }

    private fun loadPgmAdIfPossible() {
        Logger2.logDebug("${adView?.getAdSpotId()}: Inside loading pgm ad")
        // Without a context the programmatic ad is not loaded, and no error is reported.
        if (context != null) {
            loadPgmAd()
        }
    }

    fun getAdPodCount(): Int {
        Logger2.logDebug("${adView?.getAdSpotId()}: getting adpod count from instream class= $instreamAd")
        // This returns 0 when no in-stream ad exists.
        return instreamAd?.getAdPodCount() ?: 0
    }

    fun getAdId(): String? {
        return instreamAd?.getAdID()
    }

    fun buildAdRequest(): RequestModel {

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

        return RequestModel(
            context = context,
            adSpotId = adView?.getAdSpotId(),
            urlHeaders = getFilteredAdUrlsLocal(),
            removeMetaKeys = adView?.getRemoveMetaKeys(),
            orientationType = adView?.getOrientationType(),
            isRequestSentFromChild = adListener?.isRequestSentFromChild(),
            packageName = adView?.getPackageName(),
            adSpotMetaData = adView?.getMetaData(),
            metaData = adListener?.getMetaData(),
            client = ClientProvider.getClient(),
            requestTimeOut = adView?.getRequestTimeout(),
            languageOfArticle = getLanguageOfArticle2(),
            isUabEndPoint = adListener?.isUabEndPoint(),
            adType = adView?.getAdType(),
            dynamicDisplaySize = dynamicDisplaySizes,
            freeInternalStorage = deviceFreeStorage,
            totalInternalStorage = deviceTotalStorage,
            availableInternalStorage = deviceAvailableStorage,
            isSetAsSystemApp = adView?.isSetAsSystemApp(),
            phoneDimension = phoneDimension
        )
    }

    fun getVideoUrls(): ArrayList<String>? {
        return try {
            val list = ArrayList<String>()
            val mediaFiles = (vastModel as VastModel).getMediaFiles(context, adView)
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
            // Empty entries are dropped. Any exception, including vastModel not being a VastModel,
            // makes the whole result null rather than a partial list.
            list.removeAll { TextUtils.isEmpty(it) }
            list
        } catch (e: Exception) {
            null
        }
    }

    fun getAdSpotKey(): String? {
        return adSpotKey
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
        // The position is read but 0 is always returned
        if (instreamAd != null) {
            instreamAd?.getVideoCurrentPosition()!!
        }
        return 0
    }
}
