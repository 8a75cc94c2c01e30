package com.galsavik.jioads.controller

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.NativeAdHandler
import com.galsavik.jioads.cdnlogging.CdnLogger
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.instreamads.InStreamAdView
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.interstitial.InterstitialAd
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.pojo.SelectedCampaign
import com.galsavik.jioads.nativeads.NativeAdRenderer
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.network.FileCacheDownloader
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility
import org.json.JSONArray

@Suppress("PrivatePropertyName")
class AdViewController {
    private var instreamAd: InStreamAdView? = null
    private var vastModel: Any? = null
    private var vastParser: BaseVastParser? = null

    private var nativeAd2: NativeAdRenderer? = null
    private var nativeAdParser: NativeAdParser? = null
    private var ccbValue: String? = null
    private var dynamicDisplaySizes: List<Constants.DynamicDisplaySize>? = null
    private var jsonAdsArray: JSONArray? = null

    private var audioAdPending = false

    private var interstitialAd: InterstitialAd? = null
    private var adListener: AdViewListener? = null
    private var container: ViewGroup? = null
    private var isAdPrepared = false
    private var requestHandler: AdRequestHandler? = null
    private var adController2: NativeAdHandler? = null
    private var adId2: String? = null
    private var adView: JioAdView? = null
    private var context: Context? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var adPosition = 0
    private var responseHeaders: HashMap<String, String>? = null

    /**
     * A programmatic no-fill marks the audio ad as pending before choosing a fallback. Looping
     * pods fetch the next ad, standard pods cancel VAST selection or load a local ad, and other
     * in-stream pods move to the next promo. Non-in-stream types fall back to the promotional
     * response.
     */
    private fun handlePgmNoFill() {
        audioAdPending = true
        Logger2.logDebug("${adView?.adSpotId}: pgm isPgmNoFill :$audioAdPending ")
        if (adView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
            if (adView?.adpodVariant == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
                Logger2.logDebug("${adView?.adSpotId}: pgm no fill prepare next video")
                fetchAdAsync()
            } else if (isStandardAdPod()) {
                Logger2
                    .logDebug("${adView?.adSpotId}: pgm no fill only pgm configured & continue with promo or backup")
                // A VAST parser, when present, is always a JioVastAdController here, so cancelling
                // selection lets it continue with promo or backup itself.
                if (vastParser != null) {
                    val vastAdController = vastParser as JioVastAdController
                    vastAdController.cancelAdSelection()
                } else {
                    Logger2
                        .logDebug("${adView?.adSpotId}: pgm no fill so preparing next video")
                    loadLocalAd(true)
                }
            } else {
                Logger2
                    .logDebug("${adView?.adSpotId}: pgm no fill load promo ad from the list")
                instreamAd?.loadNextPromoAd()
            }
        } else {
            Logger2
                .logDebug("${adView?.adSpotId}: pgm no fill so it will use local promo or backup : $adId2")
            processPromotionalResponse()
        }
    }

    private fun validateInput(): Boolean {
        if (adType == JioAdView.AD_TYPE.PRISM || adType == JioAdView.AD_TYPE.CUSTOM_NATIVE || adType == JioAdView.AD_TYPE.INFEED || adType == JioAdView.AD_TYPE.CONTENT_STREAM
            || adType == JioAdView.AD_TYPE.INSTREAM_VIDEO || adType == JioAdView.AD_TYPE.INTERSTITIAL || adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY || adType == JioAdView.AD_TYPE.INSTREAM_AUDIO
        ) {
            if (adView?.let { TextUtils.isEmpty(it.adSpotId) } == true) {
                Logger2.logError("Mandatory parameter Adspot Key missing")
                return false
            }
        } else {
            Logger2.logError("Invalid UX type")
            return false
        }
        // The key must contain at least one digit and at least one letter, so "ab12" passes while
        // "abcd" and "1234" fail. A null adView skips the check above and throws on the !! here,
        // which initForAdRequest catches and reports as a failure.
        if (!adView?.adSpotId!!.matches(".*[0-9].*".toRegex()) || !adView?.adSpotId!!.matches(".*[a-zA-Z].*".toRegex())) {
            Logger2.logError("Invalid Adspot Key passed")
            return false
        }
        return true
    }

    private fun initForAdRequest(): Boolean {
        try {
            Logger2.logInfo("${adView?.adSpotId}: init() for ad request")
            /**Validating initial input fields.*/
            if (!validateInput()) {
                adListener?.setAdState(JioAdView.AdState.FAILED)
                val jioAdError =
                    JioAdError.create(JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING)
                jioAdError.setErrorDescription("Invalid Adspot")
                adListener?.onAdFailed(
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
                Logger2.logError("AdSpot id is blank")
                adListener?.setAdState(JioAdView.AdState.FAILED)
                val jioAdError =
                    JioAdError.create(JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING)
                jioAdError.setErrorDescription("AdSpot Id not set")
                adListener?.onAdFailed(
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
            Logger2.logError(Utility.printStacktrace(ex))
            adListener?.setAdState(JioAdView.AdState.FAILED)
            val jioAdError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING)
            jioAdError.setErrorDescription("Error while validating input")
            adListener?.onAdFailed(
                jioAdError,
                true,
                CdnLogger.Severity.LOW,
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
                    adListener?.getMediationResponse()?.getAdspotHeaders()?.getMediationAds()!!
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
                    Logger2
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

    private fun findCampaignInTypeMap(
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
        Logger2.logDebug("Inside allowAdRequest")
        // The stored uid is restored only when a listener is attached and the value is non-empty.
        // The request is sent either way.
        adListener?.let {
            val tempUid = Utility.getUidFromPreferences(context)
            Logger2.logDebug("tempUid is: $tempUid")
            if (!TextUtils.isEmpty(tempUid)) {
                AdIdentity.setUid(tempUid)
            }
        }
        requestAd2(false)
    }

    companion object {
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
                    Logger2.logDebug("Native video available in response2")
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
                        Logger2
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
    }
}
