package com.galsavik.jioads.controller

import android.content.Context
import android.content.pm.PackageInfo
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.instreamads.InStreamAdView
import com.galsavik.jioads.instreamads.audioad.AudioAdController
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.instreamads.vastparser.model.VastModel
import com.galsavik.jioads.interstitial.InterstitialAd
import com.galsavik.jioads.mediation.partners.videoutils.JioMediationVideoController
import com.galsavik.jioads.nativeads.NativeAdRenderer
import com.galsavik.jioads.util.CachePrefsProvider
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.webviewhandler.JioWebViewController
import com.galsavik.jioads.xrayview.models.XrayContent
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar

class AdViewController {
    private var context: Context? = null
    private var adView: JioAdView? = null
    private var adListener: AdViewListener? = null
    private var instreamAd: InStreamAdView? = null
    private var vastModel: Any? = null
    private var vastParser: BaseVastParser? = null

    private var interstitialAd2: InterstitialAd? = null

    private var nativeAd2: NativeAdRenderer? = null

    private var xrayAdModel: XrayContent? = null

    private var isLoading: Boolean = false
    private var isDestroyed: Boolean = false
    private var isAdLoading = false
    private var active: Boolean = false
    private var adReady: Boolean = false
    private var audioAd: AudioAdController? = null
    private var webViewHandler: JioWebViewController? = null
    private var ccbValue: String? = null
    private var adPosition: Int = 0
    private var adPosition2: Int = 0

    private var adType: JioAdView.AD_TYPE? = null
    private var adPodId: String? = null
    private var refreshLandscapeLayoutId: Int = 0
    private var refreshPortraitLayoutId: Int = 0

    private var landscapeLayoutId: Int = 0
    private var portraitLayoutId: Int = 0
    private var errorCategoryLow: String? = null
    private var teValue: String? = null
    private var isMultiAd: Boolean = false
    private var adId: String? = null
    private var campaignId: String? = null
    private var adId2: String? = null
    private var retryCount = 0

    private var refreshTimer: CountDownTimer? = null
    private var displayCounter = 0
    private var animationIn: Animation? = null
    private var animationOut: Animation? = null
    private var responseHeaders : Map<String, String>? = null

    fun getAdDetails(): JioAdView.AdDetails? {
        val adSpotId = adView?.adSpotId
        val adClickUrl = getAdClickUrl()
        val adId = getAdIdList()

        // Convert displaySizes into a readable string like "192x288"
        val displaySize = adListener?.getDisplaySizes()?.let {
            "${it[0]}x${it[1]}"
        }

        // Track numbers start at 0 while ad_position starts at 1, so track 0 reports position 1.
        val position = (instreamAd?.getTrackNumber() ?: 0) + 1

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
            if (adListener != null && adListener?.getAdSubType() == 1) adListener?.isSkipped!! else active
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
                if (vastModel != null && vastModel is VastModel) {
                    val adManager = AdManager.getInstance()
                    adManager?.setAdPlaybackListener(adListener)

                    adManager?.setJioAdView(adView)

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
        val isTrustedApp = adListener?.appConfig?.multiAdFlag() == "1"
        Logger.d(adView?.adSpotId.toString() + ": " + "inside isTrustedApp MultiEnabled " + isTrustedApp)
        return isTrustedApp
    }

    fun getPlayedAdWeight(context: Context, campaignID: String, adspotId: String): Int {
        try {
            // Stored per ad spot as a JSON array of one-key objects. For [{"c1":3},{"c2":1}],
            // campaign "c2" gives 1. The first match wins, and missing data or bad JSON gives 0.
            val wtInfo = CachePrefsProvider.PrefsHelper.getValue(context,  0, "multiad_pref", "playedAdWithWeight_" + getAdSpotKey(), "")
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
        return xrayAdModel?.items?.find { xrayData ->
            (xrayData.timeRange?.endTime!! <= videoPausedTime && xrayData.timeRange?.startTime!! >= videoPausedTime)
        }
    }

    fun getVastValue(index: Int): String? {
        try {
            val vastItems = (vastModel as VastModel).buildQualifiedAds(context, adView)
            if (vastItems != null && vastItems.isNotEmpty()) {
                // Returns column 3 of the qualified ad at index. An out-of-range index, or a
                // vastModel that is not a VastModel, is caught and gives null.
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
            val isResource = adListener?.videoHeight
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
            val animationResId = adListener?.errorCode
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


}
