package com.galsavik.jioads.controller

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.NativeAdHandler
import com.galsavik.jioads.cdnlogging.CdnLogConfig
import com.galsavik.jioads.common.listeners.AdData
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.callback.MultiAdCallback
import com.galsavik.jioads.multiad.pojo.AdspotHeaders
import com.galsavik.jioads.multiad.pojo.MultiAdInfo
import com.galsavik.jioads.multiad.pojo.SelectedCampaign
import com.galsavik.jioads.nativeads.NativeAdRenderer
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AdViewController {
    private var adListener: AdViewListener? = null
    private var isRequestPending = false
    private var teValue: String? = null
    private var isAdShown = false
    private var responseBody: String? = null
    private var adId: String? = null
    private var placeholderDrawable: Drawable? = null
    private var isInitialized = false
    private var trackers: JSONArray? = null
    private var xrayAdViewController: JioXrayAdViewController? = null
    private var retryCount = 0
    private var refreshTimer: CountDownTimer? = null
    private var completed = false
    private var audioAdPending = false
    private var adDataListener: AdData? = null
    private var nativeAdRenderer: NativeAdRenderer? = null
    private var nativeAdHandler: NativeAdHandler? = null
    private var nativeAdParser: NativeAdParser? = null
    private var responseType: String? = null
    private var adView: JioAdView? = null
    private var context: Context? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var refreshRate = 0
    private var adCount = 0
    private var ccbValue: String? = null
    private var isPrefetched = false
    private var adspotRangeMap: Map<String, Map<String, Int>>? = null

    companion object {
        fun isAdReady(this_: AdViewController): Boolean {
            return this_.closeAdPod2()
        }

        fun refreshAdSpot(this_: AdViewController) {
            this_.runOnBackgroundThread()
        }

        /**
         * Picks a production ad from MultiAdManager when isProductionAdNeedsToBeChecked is true,
         * otherwise a backup ad. Nothing runs unless context and ad spot id are set and the
         * listener reports isBuffering() == false; a null listener gives null, not false, so it is
         * skipped too.
         */
        private fun retrieveAndProcessLocalAd(this_: AdViewController, isProductionAdNeedsToBeChecked: Boolean) {
            try {
                val params = this_.getAdParams()
                if (this_.context != null && this_.adView?.getAdSpotId() != null &&
                    this_.adListener?.isBuffering() == false) {
                    Logger2.logDebug("${this_.adView?.getAdSpotId()} : shouldCheckProd :$isProductionAdNeedsToBeChecked")
                    if (isProductionAdNeedsToBeChecked) {
                        //Checking for production ads only in MultiAdManager.
                        Logger2.logInfo("Checking if Production Ad Available locally")
                        // On replay the skip time is the tracking position, otherwise the track
                        // index widened to Long (track index 3 gives 3L). It is -1 when the
                        // listener or value is absent.
                        val positionForTracking = if (this_.adListener?.isReplayed() == true) {
                            this_.adListener?.getSkipTime() ?: -1L
                        } else {
                            (this_.adListener?.getTrackIndex() ?: -1).toLong()
                        }
                        MultiAdManager.selectProductionAd(this_.context!!, this_.adListener!!.getAdSlot(),
                            this_.adView!!.getAdType()!!, this_.adView!!.getAdSpotId(), this_.ccbValue,
                            positionForTracking, params, this_.teValue, this_.adListener?.isPlayerReady() ?: false,
                            object : MultiAdCallback {
                                override fun onAdSelected(selectedAd: MultiAdInfo?, adspotHeaders: AdspotHeaders?,
                                                          selectedCampaign: SelectedCampaign?, url: String?, pgmServerHeaders: Map<String, String>?,
                                                          skippedCreativeId: ArrayList<String>?, skippedCampaignId: ArrayList<String>?) {
                                    val adListener = this_.adListener
                                    // Skipped ads are recorded unless the listener reports a track index of -1
                                    if (adListener?.getTrackIndex() != -1) {
                                        if (this_.adView?.getAdSpotId() != null) MultiAdManager.updateSkippedAds(this_.adView!!.getAdSpotId(), skippedCreativeId, skippedCampaignId)
                                    }
                                    val adData = selectedAd?.getAdContent()
                                    // Both null means no production ad was chosen, so the backup
                                    // path is tried. If either is present, the result is loaded
                                    // directly.
                                    if (selectedAd == null && url == null) {
                                        if (this_.context != null && this_.adView != null && this_.adView!!.getAdType() != null &&
                                            this_.adListener != null) {
                                            Logger2.logInfo("No Production ads available. Checking if Backup Ad Available locally")
                                            val positionForTracking: Long
                                            if (this_.adListener?.isReplayed() == true) {
                                                positionForTracking = this_.adListener?.getSkipTime() ?: -1L
                                            } else {
                                                positionForTracking = (this_.adListener?.getTrackIndex() ?: -1).toLong()
                                            }
                                            // A single ad pod with a non-empty article language
                                            // gets no backup ad; a rendition error with severity
                                            // HIGH is reported instead.
                                            if (this_.isSingleAdPod() && !TextUtils.isEmpty(this_.getLanguageOfArticle2())) {
                                                Logger2.logDebug("Ignoring backup ad selection incase of hybrid multi ad")
                                                val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                                                error.setErrorDescription("No ad in Inventory")
                                                this_.adListener?.handleAdError(error, false,
                                                    CdnLogConfig.Severity.HIGH, this_.getAdId2(), "retrieveAndProcessLocalAd",
                                                    "JioAdViewController", "Ignoring backup ad selection incase of hybrid multi ad")
                                            } else {
                                                MultiAdManager.selectBackupAd(this_.context!!, this_.adListener!!.getActiveAdSlot(),
                                                    this_.adListener!!.getAdSlot()?.getAdspotHeaders()?.getBackupAdConfig(),
                                                    this_.adView!!.getAdType()!!, this_.adView?.getAdSpotId(),
                                                    this_.ccbValue, positionForTracking, params, this_.teValue,
                                                    this_.adListener?.isPlayerReady() ?: false, object : MultiAdCallback {
                                                        override fun onAdSelected(selectedAd: MultiAdInfo?, adspotHeaders: AdspotHeaders?,
                                                                                  selectedCampaign: SelectedCampaign?, url: String?,
                                                                                  pgmServerHeaders: Map<String, String>?, backupSkippedCreativeId: ArrayList<String>?, backupSkippedCampaignId: ArrayList<String>?) {
                                                            // Skipped ads are recorded only when the track index
                                                            // is not -1 and an ad spot id exists.
                                                            if (this_.adListener?.getTrackIndex() != -1 && this_.adView?.getAdSpotId() != null) {
                                                                MultiAdManager.updateSkippedAds(this_.adView!!.getAdSpotId(), backupSkippedCreativeId, skippedCampaignId)
                                                            }
                                                            loadMultiAd(this_, selectedAd, true, adspotHeaders, selectedCampaign,
                                                                selectedAd?.getAdContent(), pgmServerHeaders)
                                                        }
                                                    }, this_.getPackageName2() ?: "", this_.getPodCount(), this_.isSkippedAd(), this_.adListener)
                                            }
                                        }
                                    } else {
                                        // A non-empty url takes priority over the ad content as
                                        // the response passed to loadMultiAd.
                                        val response = if (!TextUtils.isEmpty(url)) url else adData
                                        // The "pgm_load_ad" value, once loadAd has been called on
                                        // the view, leads to a prefetch and returns without
                                        // calling loadMultiAd.
                                        if (url == "pgm_load_ad" && this_.adView?.isLoadAdCalled == true) {
                                            this_.prefetchAd()
                                            return
                                        }
                                        loadMultiAd(this_, selectedAd, true, adspotHeaders, selectedCampaign, response, pgmServerHeaders)
                                    }
                                }
                            }, this_.getPackageName2() ?: "", this_.getPodCount(), this_.audioAdPending,
                            this_.adListener)
                    } else {
                        // The backup path serves every ad type except PRISM, which gets a "No ad
                        // in Inventory" error instead.
                        if (this_.adType != JioAdView.AD_TYPE.PRISM) {
                            val positionForTracking = if (this_.adListener?.isReplayed() == true) {
                                this_.adListener?.getSkipTime() ?: -1L
                            } else {
                                (this_.adListener?.getTrackIndex() ?: -1).toLong()
                            }
                            // Same hybrid multi ad rule as the production path; the return stops
                            // selectBackupAd from running after the error.
                            if (this_.isSingleAdPod() && !TextUtils.isEmpty(this_.getLanguageOfArticle2())) {
                                Logger2.logDebug("Ignoring backup ad selection incase of hybrid multi ad")
                                val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                                error.setErrorDescription("No ad in Inventory")
                                this_.adListener?.handleAdError(error, false,
                                    CdnLogConfig.Severity.HIGH, this_.getAdId2(), "retrieveAndProcessLocalAd",
                                    "JioAdViewController", "Ignoring backup ad selection incase of hybrid multi ad")
                                return
                            }
                            //Selecting Backup Ad from MultiAdManager
                            MultiAdManager.selectBackupAd(this_.context!!, this_.adListener!!.getActiveAdSlot(),
                                this_.adListener!!.getAdSlot()?.getAdspotHeaders()?.getBackupAdConfig(), this_.adView!!.getAdType()!!,
                                this_.adView?.getAdSpotId(), this_.ccbValue, positionForTracking, params,
                                this_.teValue, this_.adListener?.isPlayerReady() ?: false,
                                object : MultiAdCallback {
                                    override fun onAdSelected(selectedAd: MultiAdInfo?, adspotHeaders: AdspotHeaders?,
                                                              selectedCampaign: SelectedCampaign?, url: String?, pgmServerHeaders: Map<String, String>?,
                                                              skippedCreativeId: ArrayList<String>?, skippedCampaignId: ArrayList<String>?) {
                                        val adListener = this_.adListener
                                        if (adListener?.getTrackIndex() != -1) {
                                            if (this_.adView?.getAdSpotId() != null) MultiAdManager.updateSkippedAds(this_.adView!!.getAdSpotId(), skippedCreativeId, skippedCampaignId)
                                        }
                                        loadMultiAd(this_, selectedAd, true, adspotHeaders, selectedCampaign,
                                            selectedAd?.getAdContent(), pgmServerHeaders)
                                    }
                                }, this_.getPackageName2() ?: "", this_.getPodCount(), this_.audioAdPending,
                                this_.adListener)
                        } else {
                            // No local ad is selected for the PRISM ad type
                            val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                            error.setErrorDescription("No ad in Inventory")
                            this_.adListener?.handleAdError(error, false,
                                CdnLogConfig.Severity.HIGH, this_.getAdId2(), "retrieveAndProcessLocalAd",
                                "JioAdViewController", "Selected AdType is PRISM")
                        }
                    }
                }
            } catch (e: Exception) {
                Logger2.logError("${this_.adView?.getAdSpotId()}: exception while retrieving local ad: ${Utility.printStacktrace(e)}")
                // Any exception first passes a null body with empty headers to handleResponse. An
                // ERROR_IN_BACKUP_AD log follows only when a context is present.
                this_.handleResponse(null, HashMap<String, String>())
                if (this_.context != null) {
                    val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_IN_BACKUP_AD)
                    Utility.logError(this_.context!!, this_.adView?.getAdSpotId(), CdnLogConfig.Severity.HIGH,
                        error.getErrorTitle(), "Exception while retrieving local ad", this_.adListener?.getCdnLogger(),
                        "JioAdViewController-retrieveAndProcessLocalAd", this_.adListener?.isPlayerReady(), this_.getPackageName2(), error.getErrorCode(), false)
                }
            }
        }
    }

    /**
     * Expects a non-null object; the !! below throws NullPointerException on null, and only
     * JSONException is caught here. A JSONException is logged only, and no error reaches the
     * listener.
     */
    private fun parseNativeResponse(responseString: JSONObject?) {
        try {
            Logger2.logDebug("inside parseNativeOrDynamicJsonResponse")
            val nativeObj = responseString!!
            var statusCode = 0
            var success = false
            // getString throws when "statusCode" or "success" is missing. If either is empty,
            // statusCode stays 0 and success false, which leads to the no-fill branch.
            if (!TextUtils.isEmpty(nativeObj.getString("statusCode")) && !TextUtils.isEmpty(nativeObj.getString("success"))) {
                // optInt gives 0 for a non-numeric status, which also fails the 200 check.
                statusCode = nativeObj.optInt("statusCode")
                success = nativeObj.getBoolean("success")
            }

            val results: JSONObject
            // Only status 200 together with success true parses "result"; for example, 200 with
            // success false is treated as no fill.
            if (statusCode == 200 && success) {
                results = nativeObj.getJSONObject("result")
                nativeAdParser?.parse(results, adId)
            } else {
                //Handle No Ads in Inventory case
                Logger2.logError("Error while getting json response")
                // "errors" must be a JSON array, or the JSONException is caught and the no-fill
                // error is never sent.
                val errorList = nativeObj.getJSONArray("errors")
                val errList = ArrayList<String>()
                for (i in 0 until errorList.length()) {
                    errList.add(errorList.getString(i))
                    Logger2.logError("Error List: $errList")
                }
                val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_NOFILL)
                error.setErrorDescription("No Ad in Inventory")
                adListener?.handleAdError(error, false,
                    CdnLogConfig.Severity.HIGH, getAdId2(), "parseNativeOrDynamicJsonResponse", "JioAdViewController",
                    "Error while getting response in parseNativeOrDynamicJsonResponse")
            }
        } catch (jse: JSONException) {
            Logger2.logError(Utility.printStacktrace(jse))
        }
    }

    private fun handlePgmCampaign() {
        // completed and the placeholder flag are reset whether or not a pgm campaign exists.
        completed = true
        adView?.isPlaceHolderPGMPrepared = false
        // The campaign is looked up under the "pgm" key at both map levels. When it is absent, no
        // request is made.
        val pgmCampaign = adListener?.getAdSlot()?.getCampaignTypeMap()?.get("pgm")?.get("pgm")
        if (pgmCampaign != null) {
            requestPgmAd(pgmCampaign)
        }
    }

    /**
     * True when Content-Type contains "application/xml", matched case-sensitively. For example,
     * "application/xml; charset=utf-8" gives true, while "text/xml" or "Application/XML" give
     * false.
     */
    private fun isXmlResponse(responseHeaders: Map<String, String>?): Boolean {
        // A non-empty Content-Type response header takes precedence over the value from
        // getJioDataValue.
        return if (responseHeaders != null && responseHeaders.containsKey(Constants.ResponseHeaderKeys.Content_Type.responseHeader) &&
            !TextUtils.isEmpty(responseHeaders[Constants.ResponseHeaderKeys.Content_Type.responseHeader])) {
            responseHeaders[Constants.ResponseHeaderKeys.Content_Type.responseHeader]?.contains("application/xml", false)!!
        } else {
            // A null fallback value counts as not XML.
            getJioDataValue(Constants.ResponseHeaderKeys.Content_Type.responseHeader)?.contains("application/xml", false) ?: false
        }
    }

}
