package com.galsavik.jioads.controller

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.NativeAdHandler
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.instreamads.InStreamAdView
import com.galsavik.jioads.instreamads.vastparser.model.MediaFileSelector
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.pojo.AdspotHeaders
import com.galsavik.jioads.nativeads.NativeAdRenderer
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.util.AdRequestUtils.AdRequestInfo

class AdViewController {

    private var isLoading = false
    private var adListener: AdViewListener? = null
    private var adContainer: ViewGroup? = null
    private var active = false
    private var nativeAdRenderer: NativeAdRenderer? = null
    private var viewableTimer: CountDownTimer? = null
    private var impressionCount = 0
    private var adPosition2 = 0
    private var nativeAd2: NativeAdRenderer? = null
    private var nativeAdParser: NativeAdParser? = null
    private var adReady = false
    private var context: Context? = null
    private var isAdStarted = false
    private var adType: JioAdView.AD_TYPE? = null
    private var isAdLoading = false
    private var animationOut: Animation? = null
    private var maxRetries = 0
    private var retryCount = 0
    private var adView: JioAdView? = null
    private var adPlayerController: NativeAdHandler? = null
    private var adController2: NativeAdHandler? = null
    private var instreamAd: InStreamAdView? = null
    private var adId2: String? = null
    private var dynamicAdId: Boolean = false
    private var teValue: String? = null
    private var isAdLoaded = false
    private var vastModel: Any? = null
    private var responseHeaders: Map<String, String>? = null
    private var adRequestInfo: AdRequestInfo? = null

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
        if (adType == JioAdView.AD_TYPE.INFEED && adListener?.adStatus == 0) {
            Logger2.printer.logInfo("${adView?.adSpotId}: Loading In-feed Ad")
            nativeAdRenderer?.setNativeInfeedAd()
        } else if (adType == JioAdView.AD_TYPE.CONTENT_STREAM && adListener?.adStatus == 0) {
            Logger2.printer.logInfo("${adView?.adSpotId}: Loading Content Stream Ad")
            nativeAdRenderer?.setNativeContentStream()
        } else if (adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY && adListener?.adStatus == 0) {
            Logger2.printer.logInfo("${adView?.adSpotId}: Loading Native Dynamic Display Ad")
            nativeAdRenderer?.setNativeDisplayAd()
        } else if (adListener != null && nativeAdRenderer != null) {
            Logger2.printer.logInfo("${adView?.adSpotId}: Loading Custom Native Ad")
            // The listener's adContainer must be non-null here, or the !! throws a
            // NullPointerException.
            adListener!!.adContainer!!.visibility = View.INVISIBLE
            nativeAdRenderer!!.renderElements(adListener!!.adContainer)
        }

    }

    fun resolveNativeAdDuration(): Int {
        var duration = 0
        if (context == null || adListener == null) {
            return duration
        }
        if (adView != null) {
            val videoWidth = adListener!!.videoWidth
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
        Logger2.printer.logDebug("${adView?.adSpotId}: Is Native Video show called: $active & is prepared to play: $adReady , Is container available: ${instreamAd != null && adContainer != null}")
        if (instreamAd != null && adContainer != null && adReady && active) {
            // An Android View can have only one parent, and addView throws IllegalStateException
            // for a child that is still attached elsewhere.
            if (instreamAd?.parent != null) {
                (instreamAd?.parent as ViewGroup).removeView(instreamAd)
            }
            adContainer?.removeAllViews()
            adContainer?.addView(instreamAd)
            if (adListener?.adContainer != null && nativeAdRenderer?.mediaContainer != null) {
                Logger2.printer.logDebug("${adView?.adSpotId}: using publisher pass container")
                instreamAd?.setupView(-1, adType, nativeAdRenderer?.mediaContainer)
            } else {
                Logger2.printer.logDebug("${adView?.adSpotId}: Using preDefined Container as publisher contaniner is null")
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
            if (getFilteredAdUrls() == null || getFilteredAdUrls()?.isEmpty() == true) {
                adView?.restartRefreshNativeVideo(false)
            }
        }
    }

    fun getSlotCount(): Int {
        var slotCount: AdspotHeaders? = adListener?.adSlot?.adspotHeaders
        // The count from adSlot headers is used first, with activeAdSlot headers as the fallback.
        // The result is 0 when neither slot has headers.
        if (slotCount?.slotCount == null) {
            slotCount = adListener?.activeAdSlot?.adspotHeaders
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
            Logger2.printer.logError("getting ad duration from instream class= $instreamAd")
            // Returns 0 when instreamAd is null.
            instreamAd?.let { return it.getDuration()!! }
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
            Logger2.printer.logDebug("removing viewable timer")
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
        // Applies only to single-ad pods past index 0 that have a non-empty languageOfArticle2().
        // TextUtils.isEmpty treats both null and "" as empty.
        if (isSingleAdPod()) {
            if (adListener!!.adSlot?.adspotHeaders != null) {
                val isFirstPodIndex = adListener!!.adSlot?.adspotHeaders?.podIndex == 0
                if (!isFirstPodIndex && !TextUtils.isEmpty(languageOfArticle2())) {
                    // A campaign is requested when none is cached for this key, and otherwise the
                    // cached one is applied.
                    if (TextUtils.isEmpty(MultiAdManager.getCampaignForSlot(context!!, buildTmsKey()))) {
                        MultiAdManager.requestCampaign(
                            context!!,
                            buildTmsKey(),
                            adListener!!.adSlot?.adspotHeaders?.podIndex!!,
                            impressionCount,
                            adPosition2
                        )
                    } else {
                        MultiAdManager.applyCampaign(
                            context!!,
                            buildTmsKey(),
                            adListener!!.adSlot?.adspotHeaders?.podIndex!!,
                            impressionCount,
                            adPosition2
                        )
                    }
                }
            }
        }
    }
}
