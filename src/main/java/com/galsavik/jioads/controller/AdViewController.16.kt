package com.galsavik.jioads.controller

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.common.listeners.AdData
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.instreamads.vastparser.model.VastModel
import com.galsavik.jioads.instreamads.vastparser.model.VastTrackingEvent
import com.galsavik.jioads.multiad.MasterConfigParser
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.pojo.SelectedCampaign
import com.galsavik.jioads.network.AdRequestModel
import com.galsavik.jioads.network.NetworkTask
import com.galsavik.jioads.util.CachePrefsProvider
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import org.json.JSONObject

class AdViewController(context: Context?,
                       adView: JioAdView?) {
    private var context: Context? = null

    private var adSpotKey: String? = ""
    private var adView: JioAdView?
    private var adEventListener: AdData? = null
    private var isDestroyed = false

    private var vastModel: Any? = null
    private var adParams: HashMap<String, String>? = null
    private var omParams: HashMap<String, VastTrackingEvent>? = null

    private var responseHeaders: Map<String, String>? = null

    private var adListener: AdViewListener? = null
    private var adMarkup: String? = null
    private var adContainer: ViewGroup? = null

    private var isMultiAd = false

    private var retryCount = 0

    private var adType: JioAdView.AD_TYPE? = null

    private var width = 0
    private var height = 0


    init {
        this.context = context
        this.adView = adView
    }

    fun fetchSlotFile(contentId: String, isNestedCall: Boolean, isLoadAdCalled: Boolean) {
        Logger.d(adView?.getAdSpotId() + " Calling cdn slot file api")
        val networkTask = NetworkTask(0,
            null,
            null,
            adView?.getRequestTimeout(),
            MultiAdSlotFileListener(this, isNestedCall, isLoadAdCalled, contentId))
        val url: String
        // Nested calls fetch "<contentId>_warmup.json", others "<contentId>.json", both under the
        // app's package name. For example, contentId "abc" gives "abc_warmup.json" when nested.
        if (isNestedCall) {
            url = "https://mercury.akamaized.net/prism/" + context?.getPackageName() + "/" + contentId + "_warmup.json"
        } else {
            url = "https://mercury.akamaized.net/prism/" + context?.getPackageName() + "/" + contentId + ".json"
        }
        Logger.d(url)
        networkTask.execute(url)
    }

    fun setOmParams(omParams: HashMap<String, VastTrackingEvent>?) {
        this.omParams = omParams
    }

    /**
     * Returns true when the stored sequence rules block this request, after reporting
     * ERROR_REQUEST_BLOCKED to the listener. The header entry holds the limits (sk, sh, sl) and
     * the local entry holds this device's counters. Any parse or lookup exception is logged and
     * treated as not blocked.
     */
    fun isAdRequestBlocked(context: Context): Boolean {
        try {
            val adSequenceAndBlockingPrefs = CachePrefsProvider.getStringData(context,
                0,
                "ad_seq_and_blk_pref",
                "adspotSequenceHeader_" + adView!!.getAdSpotId(),
                "") as String
            if (!TextUtils.isEmpty(adSequenceAndBlockingPrefs)) {
                val adSequenceHeaderObject: JSONObject? = JSONObject(adSequenceAndBlockingPrefs)
                val seqSavedInDB = CachePrefsProvider.getStringData(context,
                    0,
                    "ad_seq_and_blk_pref",
                    "adspotSequenceLocal_" + adView!!.getAdSpotId(),
                    "") as String
                // With nothing saved yet, counting starts from zero with no sleep deadline.
                val sequence = if (TextUtils.isEmpty(seqSavedInDB)) "{\"sl\":0,\"sk\":0,\"sh\":0,\"ad-request-cycle-completed\":false}" else seqSavedInDB
                val adSequence: JSONObject? = JSONObject(sequence)

                var headerAdRequestSkipCounter = 0
                var headerShowAdCounter = 0
                var headerAdRequestSleepTime = 0
                var localAdRequestSleepTime: Long
                var localAdRequestSkipCounter = 0
                var localShowAdCounter = 0

                headerAdRequestSkipCounter = adSequenceHeaderObject!!.optInt("sk")
                headerShowAdCounter = adSequenceHeaderObject.optInt("sh")
                headerAdRequestSleepTime = adSequenceHeaderObject.optInt("sl")

                localAdRequestSleepTime =
                    adSequence!!.optLong("sl")
                localAdRequestSkipCounter = adSequence.optInt("sk")
                localShowAdCounter = adSequence.optInt("sh")

                Logger.d(
                    "${adView?.getAdSpotId()}:" +
                            " headerAdRequestSkipCounter: $headerAdRequestSkipCounter" +
                            " ,headerShowAdCounter: $headerShowAdCounter" +
                            " ,localAdRequestSkipCounter: $localAdRequestSkipCounter" +
                            " ,localShowAdCounter: $localShowAdCounter"
                )

                // While the local show count is still below the header's, nothing is blocked and
                // nothing is saved.
                if (localShowAdCounter >= headerShowAdCounter) {
                    if (headerShowAdCounter == localShowAdCounter) {
                        // The header sleep is in minutes. Reaching the show count turns it into an
                        // absolute deadline, e.g. sl 5 gives now plus 300000 ms.
                        localAdRequestSleepTime = System.currentTimeMillis() + headerAdRequestSleepTime * 60 * 1000
                        adSequence.put(
                            "sl",
                            localAdRequestSleepTime
                        )
                    }
                    val isHeaderAdRequestSleepTimeEnabled =
                        headerAdRequestSleepTime > 0
                    val isHeaderAdRequestSkipCounterEnabled =
                        headerAdRequestSkipCounter > 0
                    // Sleep-only rule: each blocked request still bumps the show count, and this
                    // save also persists the deadline set above.
                    if (!isHeaderAdRequestSkipCounterEnabled && isSleepTimeActive(adSequence)) {
                        adSequence.put(
                            "sh",
                            localShowAdCounter + 1
                        )
                        saveAdSequence(adSequence.toString(), false)
                        val adError = JioAdError.createError(JioAdError.JioAdErrorType.ERROR_REQUEST_BLOCKED)
                        val sleepTimeInMillies =
                            (localAdRequestSleepTime - System.currentTimeMillis())
                        val timeInHH_MM_SS = Utility.getTime(sleepTimeInMillies)
                        adError.setErrorDescription("Ad request blocked for $timeInHH_MM_SS ")
                        adListener?.handleAdError(
                            adError,
                            false,
                            CdnErrorRequest.Severity.HIGH, "",
                            "isAdRequestBlock", "JioAdViewController", "AD request is blocked for: $timeInHH_MM_SS "
                        )
                        return true
                    } else if (!isHeaderAdRequestSleepTimeEnabled && tryAdvanceSequence(
                            adSequence,
                            adSequenceHeaderObject
                        )
                    ) {
                        // Skip-only rule: the count comes from the counters read before
                        // tryAdvanceSequence ran, e.g. header sk 3 and local sk 1 report 2. With
                        // sleep enabled, the && skips tryAdvanceSequence in this condition, so
                        // only the next branch calls it.
                        val blockedAdRequestCount =
                            headerAdRequestSkipCounter - localAdRequestSkipCounter
                        Logger.e(
                            "Cache ad request blocked for $blockedAdRequestCount request"
                        )
                        val adError = JioAdError.createError(JioAdError.JioAdErrorType.ERROR_REQUEST_BLOCKED)
                        adError.setErrorDescription("Ad request request blocked for $blockedAdRequestCount request")
                        adListener?.handleAdError(
                            adError,
                            false,
                            CdnErrorRequest.Severity.HIGH, "",
                            "isAdRequestBlock", "JioAdViewController", "AD request is blocked for: $blockedAdRequestCount"
                        )
                        return true
                    } else if (tryAdvanceSequence(
                            adSequence,
                            adSequenceHeaderObject
                        ) && isSleepTimeActive(adSequence)
                    ) {
                        // Both rules enabled: the request is blocked only when the sequence
                        // advances and the sleep deadline is still ahead. The remaining time is
                        // reported.
                        val adError = JioAdError.createError(JioAdError.JioAdErrorType.ERROR_REQUEST_BLOCKED)
                        val sleepTimeInMillies =
                            (localAdRequestSleepTime - System.currentTimeMillis())
                        val timeInHH_MM_SS = Utility.getTime(sleepTimeInMillies)
                        adError.setErrorDescription("Ad request blocked for $timeInHH_MM_SS ")
                        adListener?.handleAdError(
                            adError,
                            false,
                            CdnErrorRequest.Severity.HIGH, "",
                            "isAdRequestBlock", "JioAdViewController", "AD request is blocked for: $timeInHH_MM_SS"
                        )
                        return true
                    } else {
                        // No rule blocked, so the cycle restarts. All counters and the deadline go
                        // back to 0, discarding any deadline just set above.
                        adSequence.put(
                            "sk",
                            0
                        )
                        adSequence.put("sh", 0)
                        adSequence.put("sl", 0)
                        saveAdSequence(adSequence.toString(), false)
                    }
                }
                return false
            }
        } catch (e: Exception) {
            val stackTrace = Utility.printStacktrace(e)
            Logger.e(stackTrace)
        }
        return false
    }

    /**
     * -1 in either dimension means no size and yields null. The initial 0 is not treated that way,
     * so unassigned sizes come back as [0, 0].
     */
    fun getDimensions(): IntArray? {
        val adWidth = width
        val adHeight = height
        if (adWidth != -1 && adHeight != -1) {
            val dimensionArray = IntArray(2)
            dimensionArray[0] = adWidth
            dimensionArray[1] = adHeight
            return dimensionArray
        }
        return null
    }

    /**
     * Returns the value for the qualified ad at index. A null or non-VastModel vastModel, an index
     * out of range or a malformed entry all yield null through the catch.
     */
    fun getVastAdValue(index: Int): String? {
        try {
            val model = vastModel as VastModel
            val qualifiedLst = model.buildQualifiedAds(context, adView)
            if (qualifiedLst == null || qualifiedLst.isEmpty()) {
                return null
            }
            val params = qualifiedLst[index]
            // Entry 9 is read as "true" or "false". When true, entry 0 is returned as is.
            // Otherwise a non-empty adParams value under the key in entry 2 replaces entry 0.
            val encryptKey = "${params!![9]}".toBoolean()
            var script: String
            script = if (encryptKey) {
                "${params[0]}"
            } else {
                val url = params[0]
                // Check if hashMap is available
                val hashMap = adParams
                val dynamicKey = params[2] as String
                if (hashMap != null && !TextUtils.isEmpty(hashMap[dynamicKey])) {
                    hashMap[dynamicKey]!!
                } else {
                    "$url"
                }
            }
            return script
        } catch (ignored: Exception) {
            return null
        }
    }

    /**
     * Lookup order: a "cid" response header wins. Otherwise single ads read the JIO_DATA header
     * JSON and multi ads read a slot's campaign map. Returns null when there are no headers.
     */
    fun getClickId(adId: String?, campaignId: String?): String? {
        val cdnResponse = responseHeaders
        var clickId: String? = null
        if (cdnResponse != null && !cdnResponse.isEmpty()) {
            if (cdnResponse.containsKey("cid")) {
                //If C id is present in response header
                clickId = cdnResponse["cid"]
            } else if (!isMultiAd && cdnResponse.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.getResponseHeader()) && !TextUtils.isEmpty(adId)) {
                val jioDataHeader: String? = cdnResponse[Constants.ResponseHeaderKeys.JIO_DATA.getResponseHeader()]
                if (!TextUtils.isEmpty(jioDataHeader) && !TextUtils.isEmpty(
                        adId
                    )
                ) {
                    try {
                        val adViewJson: JSONObject = JSONObject(jioDataHeader!!)
                        // "pod" is preferred over "fbk"; the top-level "cid" is read only when
                        // neither is present.
                        if (!isMultiAd && (adViewJson.has("pod") || adViewJson.has(
                                "fbk"
                            ))
                        ) {
                            // Look up the ad's click id inside the pod or fallback campaigns
                            val campFbk = if (adViewJson.has("pod")) adViewJson.getJSONObject(
                                "pod"
                            ) else adViewJson.getJSONObject("fbk")
                            if (campFbk.has("cmps")) {
                                val campFbkCmps =
                                    campFbk.getJSONObject("cmps")
                                val campFbkCmpsIterator: Iterator<String> = campFbkCmps.keys()
                                while (campFbkCmpsIterator.hasNext()) {
                                    val key = campFbkCmpsIterator.next()
                                    val campFbkCmpsJSONObject: JSONObject =
                                        campFbkCmps.getJSONObject(key)
                                    if (campFbkCmpsJSONObject.has("ads")) {
                                        val campFbkCrPs =
                                            campFbkCmpsJSONObject.getJSONObject("ads")
                                        if (campFbkCrPs.has(adId)) {
                                            val creativeIdObj: JSONObject =
                                                campFbkCrPs.getJSONObject(adId)
                                            if (creativeIdObj.has("cid")) {
                                                clickId = creativeIdObj.getString(
                                                    "cid"
                                                )
                                                // The first campaign whose ads hold this adId with a
                                                // "cid" wins, in the JSON object's key order.
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (adViewJson.has("cid")) {
                            clickId =
                                adViewJson.getString("cid")
                        }
                    } catch (e: Exception) {
                        Logger.d(
                            "Exception fetching click id from header"
                        )
                    }
                }
            }
            else if(isMultiAd && !TextUtils.isEmpty(adId) && !TextUtils.isEmpty(campaignId)) {

                val multiSponsoredCreativeId =
                    adId
                var campaignTypeMap: SelectedCampaign? = null
                // The current slot's campaign map is tried first, then the active slot's.
                if(adListener?.getAdSlot()?.getCampaignTypeMap() != null) {
                    campaignTypeMap = findCampaignInTypeMap(adListener?.getAdSlot()?.getCampaignTypeMap()!!,campaignId!!)
                }
                if(campaignTypeMap == null && adListener?.getActiveAdSlot()?.getCampaignTypeMap() != null) {
                    campaignTypeMap = findCampaignInTypeMap(adListener?.getActiveAdSlot()?.getCampaignTypeMap()!!,campaignId!!)
                }
                if(campaignTypeMap != null) {
                    if(campaignTypeMap.getAds()?.containsKey(multiSponsoredCreativeId) == true) {
                        campaignTypeMap.getAds()?.get(multiSponsoredCreativeId)?.getAdInfo()?.getClickId()?.let { clickId = it }
                    }
                }
            }
        }
        return clickId
    }

    fun maybeCacheMedia() {
        // Elvis binds tighter than ==, so a missing listener compares against null and gives
        // false. Only the VIDEO or ALL media types continue.
        var mediaTypes = JioAds.MediaType.VIDEO == adListener?.getMediaType() ?: null
        if (!mediaTypes) {
            mediaTypes = JioAds.MediaType.ALL == adListener?.getMediaType() ?: null
        }
        if (!mediaTypes) return
        if (Utility.canStoreMediaFile(context,
                JioAds.MediaType.VIDEO)
        ) {
            runOnBackgroundThread()
        }
    }

    fun setAdEventListener(rs: AdData) {
        // Setting the listener immediately starts loadLocalAd(true).
        adEventListener = rs
        loadLocalAd(true)
    }

    /**
     * Only multi ad mode parses the markup as a master config; single ads go straight to
     * processAdResponse. Any failed check falls back to loadLocalAd(false), while an exception is
     * only logged as a parsing error and loads nothing.
     */
    fun handleMultiAdResponse(adRequestModel: AdRequestModel?) {
        if (isMultiAd) {
            var adResponseJson: JSONObject? = null
            try {
                if (context != null && !TextUtils.isEmpty(adRequestModel?.getAdspotId()) && !TextUtils.isEmpty(
                        adMarkup
                    )
                ) {
                    adResponseJson = JSONObject(adMarkup!!)
                    if (adResponseJson.has("success")) {
                        val successFlag = adResponseJson.optString("success")
                        if (!TextUtils.isEmpty(successFlag) && successFlag.toBoolean()) {
                            if (adResponseJson.has("result")) {
                                val activeAdSlot = adListener?.getActiveAdSlot()
                                adResponseJson = if (activeAdSlot != null) {
                                    // The active slot's master config version is stamped into
                                    // result as "vr" before parsing and saving.
                                    val masterConfigVersion = activeAdSlot.getMasterConfig()?.getVersion()?.toString()
                                    Logger.d(
                                        adRequestModel?.getAdspotId() + " : masterConfigVersion: " + masterConfigVersion
                                    )
                                    adResponseJson.getJSONObject("result")
                                        .putOpt("vr",
                                            masterConfigVersion)
                                } else {
                                    null
                                }
                                // Stored location, the weight history for this ad spot key and
                                // backup ad selections are cleared before parsing, so the new
                                // response starts without earlier state.
                                CachePrefsProvider.deletePrefsData(context!!,
                                    "multiad_pref",
                                    "loc")
                                Logger.d("Clearing Weightage Preference")
                                CachePrefsProvider.deletePrefsData(context!!,
                                    "multiad_pref",
                                    "playedAdWithWeight_" + getAdSpotKey())
                                Utility.isBackUpAdSelected().clear()
                                Logger.d(
                                    adView?.getAdSpotId() + " : parsing multiad response"
                                )
                                val parser = MasterConfigParser()
                                val mediationResponse = parser.parse(adResponseJson.toString(), adView!!.getAdSpotId())

                                adListener!!.setMediationResponse(mediationResponse)

                                Logger.d(
                                    adView?.getAdSpotId() + " : multiad response parsed"
                                )
                                // Saved per ad spot key only after the parser returned, so a
                                // response that throws in parse is never stored.
                                MultiAdManager.saveMultiAdResponse(context!!,
                                    getAdSpotKey(),
                                    adResponseJson.toString())
                                Logger.d(
                                    "MultiAd is enabled and status is success")
                                // PRISM ads are processed from the markup right away; other types
                                // go through loadLocalAd(true).
                                if (adType == JioAdView.AD_TYPE.PRISM) {
                                    processAdResponse(adMarkup, responseHeaders)
                                } else {
                                    loadLocalAd(true)
                                }
                            } else {
                                Logger.e(
                                    "MultiAd is enabled but result node is not available, trying backup ads"
                                )
                                loadLocalAd(false)
                            }
                        } else {
                            Logger.e(
                                "inside isMultiAdEnabled block and status is not success so trying backup ads"
                            )
                            loadLocalAd(false)
                        }
                    } else {
                        Logger.e(
                            "inside isMultiAdEnabled block and success node unavailable so trying backup ads"
                        )
                        loadLocalAd(false)
                    }
                } else {
                    Logger.e(
                        "adResponse is null so trying backup ad from handleResponse()"
                    )
                    loadLocalAd(false)
                }
            } catch (e: Exception) {
                Logger.e(
                    "Error in requestAd()  $e"
                )
                val adErrorType = JioAdError.createError(JioAdError.JioAdErrorType.ERROR_PARSING)
                Utility.logError(context, this.adView?.getAdSpotId(), CdnErrorRequest.Severity.HIGH, "EXCEPTION_HANDLE_AD_RESPONSE", e.toString(), adListener?.cdnLogger, "handleResponse", adListener?.isPlayerReady, getAppPackageName(), adErrorType.getErrorCode(), false)
            }
        } else {
            Logger.d(
                "Single Ad response"
            )
            processAdResponse(adMarkup, responseHeaders)
        }
    }
}
