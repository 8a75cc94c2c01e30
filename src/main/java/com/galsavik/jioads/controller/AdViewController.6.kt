package com.galsavik.jioads.controller

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.ViewIdAnnotation
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.instreamads.InStreamAdView
import com.galsavik.jioads.instreamads.audioad.AudioAdController
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.network.AdRequestManager
import com.galsavik.jioads.network.AdRequestModel
import com.galsavik.jioads.util.CachePrefsProvider
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility
import java.io.File
import org.json.JSONObject

/**
 * Controller behind a [JioAdView]: requests, caches and renders its ads.
 */
class AdViewController {

        private var active = false
        private var adListener: AdViewListener? = null

        private var context: Context? = null
        private var adView: JioAdView? = null

        private var ccbValue: String? = null

        private var adIndex = 0
        private var nativeAdParser: NativeAdParser? = null
        private var adParams: HashMap<String?, String?>? = null
        private var nativeVideoContainer: ViewGroup? = null
        private var adContainer: ViewGroup? = null
        private var adContainer2: ViewGroup? = null
        private var audioAdHeight: String? = null
        private var adId2: String? = null
        private var teValue: String? = null
        private var adSpotKey: String? = null

        private var isMultiAd = false
        private var adPodId: String? = null
        private var customElementsValue: String? = null
        private var adBackground: Drawable? = null
        private var placeholderDrawable: Drawable? = null
        private var stateFlag = false

        private var adType: JioAdView.AD_TYPE? = null
        private var retryCount = 0
        private var adPosition = 0

        private var vastParser: BaseVastParser? = null
        private var instreamAd: InStreamAdView? = null
        private var audioAd: AudioAdController? = null
        private var adRequest: AdRequestManager? = null

        /**
         * Stores sequencing data per adspot under separate header and local keys. Malformed header
         * JSON is logged and not stored.
         */
        private fun saveAdSequence(data: String?, isHeaderData: Boolean) {
                context?.let { context ->
                        val sharedPreferences: SharedPreferences = CachePrefsProvider.getPrefs(context, "ad_seq_and_blk_pref")
                        Logger2.printer.logDebug(
                                adView?.adSpotId + ": Ad sequencing value " + data + ", isHeader = " + isHeaderData
                        )
                        try {
                                if (isHeaderData) {
                                        if (!TextUtils.isEmpty(data)) {
                                                val headerData = JSONObject(
                                                        data!!
                                                )
                                                // A header without "sh" is ignored and leaves any
                                                // previously stored header in place, while an empty
                                                // header clears it.
                                                if (headerData.has("sh")) {
                                                        sharedPreferences.edit()
                                                                .putString(
                                                                        "adspotSequenceHeader_" + adView?.adSpotId,
                                                                        headerData.toString()
                                                                )
                                                                .apply()
                                                }
                                        } else {
                                                sharedPreferences.edit().remove(
                                                        "adspotSequenceHeader_" + adView?.adSpotId
                                                ).apply()
                                        }
                                } else {
                                        // Local data is stored as given, with no JSON check, so
                                        // null is passed to putString unchanged.
                                        sharedPreferences.edit()
                                                .putString(
                                                        "adspotSequenceLocal_" + adView?.adSpotId,
                                                        data
                                                )
                                                .apply()
                                }
                        } catch (e: Exception) {
                                Logger2.printer.logDebug(
                                        "Exception while storing Ad sequence header value " + Utility.printStacktrace(e)
                                )
                        }
                }
        }

        private fun performAfterRender(shouldGiveRefreshCallback: Boolean) {
                (adView?.parent as ViewGroup).visibility = View.VISIBLE
                adView?.visibility = View.VISIBLE

                // A parser that does not support this ad type means custom native elements were
                // rendered, not native video. showAd is sent only when a refresh callback is
                // wanted.
                if (nativeAdParser != null && !nativeAdParser!!
                                .supportsAdType(adView?.adType)) {
                        Logger2.printer.logInfo(
                                adView?.adSpotId + ": Native Custom elements" +
                                        " rendition successful"
                        )

                        adListener?.setMuted(false)
                        fireFirstImpression2()
                        if (shouldGiveRefreshCallback) {
                                adListener?.showAd()
                        }
                        return
                }
                if (nativeAdParser != null && nativeAdParser!!.supportsAdType(adView?.adType)) {
                        adView?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                        adContainer = adView?.findViewWithTag(ViewIdAnnotation.viewIds.primaryTag)
                        // The container with the primary tag is preferred, and the secondary tag
                        // is used only when no primary container exists.
                        nativeVideoContainer =
                                if (adContainer != null) adView?.findViewWithTag(
                                        ViewIdAnnotation.viewIds.primaryTag
                                ) else adView?.findViewWithTag(
                                        ViewIdAnnotation.viewIds.secondaryTag
                                )
                        instreamAd?.setParentContainer(
                                nativeVideoContainer
                        )

                        if (nativeVideoContainer != null) {
                                nativeVideoContainer!!.visibility = View.VISIBLE
                                // "mim" is a delay in seconds before the video replaces the main
                                // image. For example, mim=3 posts showNativeVideo after 3000 ms.
                                adPosition = getJioDataInt("mim")
                                Logger2.printer.logInfo(
                                        adView?.adSpotId + ": Native Video Custom ad rendition " +
                                                "successful"
                                )

                                adListener?.showAd()

                                Logger2.printer.logDebug(
                                        adView?.adSpotId + ": performAfterRenderFun.adType is Native " +
                                                "video and X-Jio-MainImage value= " + adPosition
                                )

                                // An empty container means the main image never loaded, so the
                                // video is shown at once rather than after the delay.
                                if ((nativeVideoContainer as ViewGroup).childCount == 0) {
                                        Logger2.printer.logDebug(adView?.adSpotId + ": Image not loaded, changing delay to 0")
                                        adPosition = 0
                                }

                                if (adPosition > 0) {
                                        val handler = Handler(
                                                Looper.getMainLooper()
                                        )
                                        // The impression fires and mute is cleared right away,
                                        // before the delayed switch. active turns true only when
                                        // the posted callback runs on the main thread.
                                        handler.postDelayed({
                                                active = true
                                                showNativeVideo()
                                        }, (adPosition * 1000).toLong())

                                        adListener?.setMuted(false)
                                        fireFirstImpression2()
                                } else {
                                        adListener?.setMuted(false)
                                        fireFirstImpression2()
                                        Logger2.printer.logDebug(
                                                adView?.adSpotId + ": defaultImageTime is " +
                                                        "less then or equal to 0 inside " +
                                                        "performAfterRenderFun"
                                        )
                                        active = true
                                        showNativeVideo()
                                }
                        }
                }
        }

        private fun processAdRequest(
            shouldMakeAdRequest: Boolean,
            requestModel: AdRequestModel,
            teValue: String?
        ) {
                // The ccb value is refreshed for the adspot on every request, before the request
                // is dispatched.
                this.ccbValue = Utility.getCcbValue(context, adView?.adSpotId)
                this.teValue = teValue
                // With multi-ad and no forced request, an ad already cached for this adspot key is
                // loaded locally and the network is skipped.
                if (this.isMultiAd) {
                        if (shouldMakeAdRequest) {
                                dispatchRequest(requestModel, teValue)
                        } else {
                                val isAdPresent = MultiAdManager.isAdPresent(
                                        requestModel.adspotId, getAdSpotKey()
                                )
                                Logger2.printer.logDebug(
                                        (requestModel.adspotId +
                                                " :check if ad Present In Sp = " + isAdPresent
                                                + " , teValue " + teValue)
                                )
                                if (isAdPresent) {
                                        loadLocalAd(true)
                                } else {
                                        dispatchRequest(requestModel, teValue)
                                }
                        }
                } else {
                        dispatchRequest(requestModel, teValue)
                }
        }

        private fun makeAdRequest(
            isMultiAdEnabled: Boolean,
            adRequestModel: AdRequestModel,
            teValue: String?,
            domainName: String?,
            requestMethod: Int?
        ) {
                Logger2.printer.logDebug(("inside makeAdRequest.isMultiAdEnabled : $isMultiAdEnabled requested method $requestMethod , teValue $teValue"))
                // This is also true when adListener is null, because null != false. The error is
                // then reported through the null listener and goes nowhere.
                if (this.context == null || adListener?.isBuffering != false) {
                        JioAdError.create(JioAdError.JioAdErrorType.ERROR_CACHE_AD).also {
                                it.errorDescription = "Ad failed to load. AdView object is null"
                        }.let {
                                adListener?.handleAdError(it, true, CdnErrorRequest.Severity.HIGH, getAdId(), "makeAdRequest:onError", "JioAdViewController", "")}
                        return
                }
                var isMultiAddRequest = isMultiAdEnabled
                // A new request manager is created for each request and stays null if context is
                // null.
                adRequest = this.context?.let {
                        AdRequestManager(it)
                }
                // An ads loader always turns the request into a single-ad request, but the PRISM
                // check below runs later and forces it back to multi-ad.
                if(adListener?.getAdsLoader() != null){
                        adListener?.getAdsLoader()?.let {
                                adRequest?.jioAdsLoader = it
                                adRequest?.contentVideoLength = it.contentVideoLength
                                it.contentVideoCuePoint?.let {
                                        adRequest?.contentVideoCuePoints = it
                                }
                        }
                        isMultiAddRequest = false
                }
                if (adType == JioAdView.AD_TYPE.PRISM){
                        isMultiAddRequest = true
                }
                val requestCallback = RequestCallback(this, isMultiAddRequest, adRequestModel)
                val pkg = packageName
                // Elvis binds tighter than &&, so a null adView counts as "getAds not called". The
                // shared queue is used only when getAds was called, the request is multi-ad, and
                // both package name and adspot id are non-null.
                val isWithAdsCalled =
                        adView?.isGetAdsCalled ?: false && isMultiAddRequest && pkg != null && adRequestModel.adspotId != null
                if (isWithAdsCalled) {
                        // When a request for this package and adspot is already queued, only the
                        // callback is added and no second network call is made. The first caller
                        // enqueues its callback and then issues the single request with a
                        // MultiAdCallback.
                        if (MultiAdManager.containsAdRequest(pkg!!, adRequestModel.adspotId!!)) {
                                MultiAdManager.enqueueAdRequest(pkg, adRequestModel.adspotId!!, requestCallback)
                                return
                        }
                        MultiAdManager.enqueueAdRequest(pkg, adRequestModel.adspotId!!, requestCallback)
                        adRequest?.makeAdRequest(
                                isMultiAddRequest, adRequestModel,
                                MultiAdCallback(pkg, adRequestModel),
                                teValue,domainName,requestMethod)
                        return
                }else{
                        // Outside the shared queue, a repeat request for the adspot recorded in
                        // currentAdspot resumes the pending request instead of starting a new one.
                        // Any other adspot becomes the new currentAdspot.
                        if (MultiAdManager.currentAdspot == adRequestModel.adspotId) {
                                MultiAdManager.resumePendingRequest(requestCallback)
                                return
                        }
                        MultiAdManager.currentAdspot = adRequestModel.adspotId
                }
                adRequest?.makeAdRequest(isMultiAddRequest, adRequestModel, requestCallback, teValue,domainName,requestMethod)
        }

        /**
         * Interstitials count as always viewable. Other types must pass the visibility check with
         * a threshold of 50.
         */
        private fun isAdViewable(jioAdView: JioAdView): Boolean {
                if (jioAdView.adType == JioAdView.AD_TYPE.INTERSTITIAL) return true
                return Utility.checkVisibility(jioAdView, 50)
        }

        /**
         * The response header wins when it is present and non-empty. Otherwise the stored Jio data
         * value for the same key decides. Substring matching also accepts values with parameters,
         * such as "text/html; charset=UTF-8".
         */
        private fun isHtmlContent(headers: Map<String, String>?): Boolean {
                if (headers == null || !headers.containsKey(Constants.ResponseHeaderKeys.Content_Type.responseHeader)
                        || TextUtils.isEmpty(headers[Constants.ResponseHeaderKeys.Content_Type.responseHeader])
                ) {
                        return getJioDataValue(Constants.ResponseHeaderKeys.Content_Type.responseHeader)
                                ?.contains("application/xhtml+xml") == true || getJioDataValue(
                                Constants.ResponseHeaderKeys.Content_Type.responseHeader
                        )?.contains("text/html") == true
                } else {
                        return headers[Constants.ResponseHeaderKeys.Content_Type.responseHeader]!!
                                .contains("text/html") || headers[Constants.ResponseHeaderKeys.Content_Type.responseHeader]!!
                                .contains("application/xhtml+xml")
                }
        }

        private fun isSleepTimeActive(localValues: JSONObject): Boolean {
                try {
                        val sl = localValues.optLong("sl")
                        val last_adRequest_time = localValues.optLong("last_adRequest_time")
                        // "sl" is an absolute time in milliseconds. A missing value reads as 0, so
                        // sleep is never active without it.
                        if (System.currentTimeMillis() < sl) {
                                return true
                        }
                } catch (e: Exception) {
                }
                return false
        }

        /**
         * Moves the local sequence one step forward only while the next "sk" stays within the
         * header's "sk", and saves the result. Example: local sk=2, sh=5 and header sk=3 give
         * sk=3, sh=6 and true. The next call gives 4 > 3, so it returns false. Missing keys read
         * as 0, and localValues is changed in place.
         */
        private fun tryAdvanceSequence(
                localValues: JSONObject,
                headerValues: JSONObject
        ): Boolean {
                return try {
                        val skFromSH = headerValues.optInt("sk")
                        val sk = localValues.optInt("sk")
                        val sh = localValues.optInt("sh")

                        val nextSh = sh + 1
                        val nextSk = sk + 1
                        if (nextSk <= skFromSH) {
                                localValues.put("sh", nextSh)
                                localValues.put("sk", nextSk)
                                saveAdSequence(localValues.toString(), false)
                                true
                        } else {
                                false
                        }
                } catch (e: Exception) {
                        Logger2.printer.logError(Utility.printStacktrace(e))
                        false
                }
        }

        private fun hasVimAd(): Boolean {
                // Any failure while reading "vim" counts as absent.
                return try {
                        getJioDataValue("vim") != null
                } catch (e: Exception) {
                        false
                }
        }

        private fun showAudioAd(isInterstitial: Boolean) {
                val audioBundle = Bundle()
                audioBundle.putString("adSpotId", adView?.adSpotId)
                // "skd" becomes the close delay handed to the audio controller.
                audioBundle.putInt("close_delay", getJioDataInt("skd"))

                try {
                        // With no context, nothing is built or played and no error is reported.
                        if (context != null) {
                                audioAd = AudioAdController(
                                        context!!,
                                        audioBundle,
                                        vastParser as JioVastAdController,
                                        adListener,
                                        isInterstitial,
                                        ccbValue
                                )
                                // The audio ad is prepared only when both the pod id and the
                                // height are set. A non-numeric value makes toInt throw, which is
                                // handled below as a rendition error.
                                if (!TextUtils.isEmpty(adPodId) && !TextUtils.isEmpty(audioAdHeight)) {
                                        audioAd?.prepare(
                                                adContainer2,
                                                adPodId!!.toInt(),
                                                audioAdHeight!!.toInt(),
                                                adBackground,
                                                placeholderDrawable
                                        )
                                }
                                adView?.let {
                                        audioAd?.attachAdView(
                                                it
                                        )
                                }
                                audioAd?.play()
                        }
                } catch (e: Exception) {
                        Logger2.printer.logError("Error while showing audio ad.error= " + e.message)
                        audioAd = null
                        // Marks the ad FAILED and reports a rendition error only when a listener
                        // exists. audioAd is cleared either way.
                        if (adListener != null) {
                                adListener?.setAdState(JioAdView.AdState.FAILED)
                                JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR).also {
                                        it.errorDescription = "Rendition Error"
                                }.let {
                                        adListener?.handleAdError(it,false,CdnErrorRequest.Severity.HIGH,getAdId(),"prepareAudioAd","JioAdViewController","Exception in prepareAudioAd")
                                }
                        }
                }
        }

        /**
         * Checks if the video file is already available in the local memory.
         *
         */
        private fun isVideoCached(
            fileURL: String?,
            adId: String?,
            filename: String?
        ): Boolean {
                // The cache key is the given filename. Without one it is the URL up to the first
                // "?", so the same file with different query parameters maps to the same entry.
                try {
                        if (!TextUtils.isEmpty(fileURL) && context != null) {
                                var key = ""
                                if (!TextUtils.isEmpty(filename)) {
                                        key = filename!!
                                } else {
                                        //removing the query params
                                        if (fileURL!!.contains("?")) key =
                                                fileURL.substring(0, fileURL.indexOf("?"))
                                }

                                Logger2.printer.logDebug("Checking if video is already available in local memory.Key: $key")
                                val videoFilePathJsonStr: String =
                                    CachePrefsProvider.getPref(context!!, 0, "video_cache_pref", key, "") as String
                                if (!TextUtils.isEmpty(videoFilePathJsonStr)) {
                                        val videoFilePathJsonObject = JSONObject(
                                                videoFilePathJsonStr
                                        )
                                        val dnmFrequencyCapTime = videoFilePathJsonObject.optLong("expiryTime")
                                        val currentTime = System.currentTimeMillis()
                                        val path = videoFilePathJsonObject.optString("cachePath")
                                        val file = File(path)
                                        // A missing expiryTime reads as 0, so the entry counts as
                                        // expired. The file and its pref are then removed.
                                        if (currentTime < dnmFrequencyCapTime) {
                                                //ad being served from file memory
                                                if (file.exists() && adParams != null) {
                                                        Logger2.printer.logDebug("Video is already cached. It will be shown from local directory")
                                                        adParams!![adId] = path
                                                        return true
                                                }
                                        } else {
                                                //expired
                                                if (file.exists()) {
                                                        file.delete()
                                                }
                                                CachePrefsProvider.removePref(
                                                        context!!,
                                                    "video_cache_pref",
                                                    key
                                                )
                                                Logger2.printer.logDebug("Local stored video has been expired. Deleting from local directory")
                                        }
                                } else {
                                        Logger2.printer.logDebug("Video is not cached")
                                }
                        }
                } catch (e: Exception) {
                        Logger2.printer.logDebug(
                                "Exception while checking video cached status-->" + Utility.printStacktrace(e)
                        )
                }
                return false
        }

        /**
         * Same lookup order as isHtmlContent: a non-empty response header first, then the stored
         * value. No value means false.
         */
        private fun isJsonContent(headers: Map<String, String>?): Boolean {
                if (headers != null && headers.containsKey(Constants.ResponseHeaderKeys.Content_Type.responseHeader) && !TextUtils.isEmpty(
                        headers[Constants.ResponseHeaderKeys.Content_Type.responseHeader]
                )) {
                        return headers[Constants.ResponseHeaderKeys.Content_Type.responseHeader]!!.contains(
                                "application/json"
                        )
                }
                return getJioDataValue(Constants.ResponseHeaderKeys.Content_Type.responseHeader)?.contains(
                        "application/json"
                ) ?: false
        }

        /**
         * Custom elements count as present when there are skipped campaign ids for this ad, native
         * custom elements, or a "vim" value.
         */
        private fun hasCustomElements(): Boolean {
                if (vastParser != null) {
                        val vastAdViewController = vastParser as JioVastAdController?
                        if (vastAdViewController!!.getSkippedCampaignIds(getAdId()) != null && vastAdViewController.getSkippedCampaignIds(
                                        getAdId()
                                )!!.size > 0
                        ) {
                                return true
                        }
                }
                if (nativeAdParser?.customElements != null && nativeAdParser?.customElements!!.size > 0) {
                        return true
                }

                return hasVimAd()
        }

}
