package com.galsavik.jioads.controller

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.NativeAdHandler
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.common.listeners.AdData
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.interstitial.InterstitialAd
import com.galsavik.jioads.multiad.MasterConfigParser
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.pojo.AdConfig
import com.galsavik.jioads.multiad.pojo.AdspotHeaders
import com.galsavik.jioads.multiad.pojo.CampaignPriority
import com.galsavik.jioads.multiad.pojo.MultiAdInfo
import com.galsavik.jioads.multiad.pojo.SelectedCampaign
import com.galsavik.jioads.network.AdRequestManager
import com.galsavik.jioads.network.AdRequestModel
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.nativeads.NativeAdRenderer
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import com.galsavik.jioads.xrayview.models.XrayContent
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject

class AdViewController {

    private var adController: AdLoadState? = null

    private var xrayAdViewController: JioXrayAdViewController? = null
    private var xrayAdModel: XrayContent? = null
    private var teValue: String? = null
    private var isMultiAd = false
    private var adHeight = 0
    private var adWidth = 0

    private lateinit var adRequest: AdRequestManager
    private lateinit var responseHeaders: Map<String, String>
    private var adListener: AdViewListener? = null
    private var isInterstitialView = false
    private var adEventListener2: AdData? = null
    private var nativeAd: NativeAdRenderer? = null
    private var nativeAd2: NativeAdRenderer? = null
    private var adPlayerController: NativeAdHandler? = null
    private var nativeAdParser: NativeAdParser? = null
    private var adController2: NativeAdHandler? = null
    private var retryCount: Int = 0

    private var refreshTimer: CountDownTimer? = null
    private var adView: JioAdView? = null
    // backup or promo response kept for a later load
    private var adId2 : String? = null
    private var jioInterstitialAd: InterstitialAd? = null
    /**
     * When this flag is set, an instream slot with no response falls back to mediation, then the
     * stored promo, then an error.
     */
    private var isPGMOnlyConfigured = false

    private var counter = 0

    private var context: Context? = null
    private var isDestroyed = false
    private var displayCounter = 0

    private fun handleAdResponse(
        selectedAd: MultiAdInfo?,
        isProdAdSelected: Boolean,
        adspotConfig: AdspotHeaders?,
        campaign: SelectedCampaign?,
        ad: String?,
        pgmServerHeaders: Map<String, String>?
    ) {
        val jsonObject = JSONObject()
        var adHeaders = HashMap<String, String>()
        var response: String? = null
        // A PGM ad comes with its own server headers and takes precedence, so no JIO_DATA header
        // JSON is built for it.
        if (ad != null && pgmServerHeaders != null) {
            adHeaders.putAll(pgmServerHeaders)
            Logger2.logDebug("Ad selected is PGM inside JioAdViewController")
            response = ad
        } else if (null == selectedAd && adspotConfig?.med == null) {
            Logger2.logInfo("Ad Not Available")
        } else {
            try {
                response = selectedAd?.adResponse
                val latency = selectedAd?.latencyPerAd
                if (isProdAdSelected && latency != null) {
                    // Latency only drives displayCounter for a production ad.
                    this.displayCounter = latency.toInt()
                    Logger2.logDebug("latencyPerAd found in production ad $displayCounter")
                }
                jsonObject.put("adid", selectedAd?.adId)
                jsonObject.put("campaignid", campaign?.campaignId)
                jsonObject.put("campaigntype", campaign?.campaignType)
                addHeaderParams(selectedAd?.adConfig, campaign?.priority, adspotConfig, jsonObject)

                adHeaders[Constants.ResponseHeaderKeys.JIO_DATA.responseHeader] =
                    jsonObject.toString()

                Logger2.logInfo("Ad headers for " + adView?.adSpotId + ": " + adHeaders)
                Logger2.logInfo("Ad response for " + adView?.adSpotId)
                Logger2.logLong(response)
            } catch (e: JSONException) {
                e.printStackTrace()
                Utility.printStacktrace(e)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

        }
        // This must be assigned before any branch below, because the content-type checks and the
        // stored-promo path read responseHeaders, and it is lateinit. It is set even when empty.
        this.responseHeaders = adHeaders
        if (adListener != null && adListener!!.isPrepared() && adView?.isGetAdsCalled == false) {
            if(adView?.adType== JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                if (response != null) handleResponse2(response, adHeaders) else{
                    // A PGM-only slot with no response tries mediation first, then the backup or
                    // promo response stored in adId2, and only then reports NoFillFromPGM with
                    // HIGH severity.
                    if(isPGMOnlyConfigured) {
                        if(handleMediationAd()) return
                        else if (!TextUtils.isEmpty(adId2)) {
                            // promo was already captured
                            handleResponse2(adId2 as String, responseHeaders)
                            return
                        }
                        Logger2.logDebug("${adView?.adSpotId}: pgm No fill and there is no backupads ")
                        val error = JioAdError.fromErrorType(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                        adListener?.handleAdError(error,true,CdnErrorRequest.Severity.HIGH, errorLogData(), "NoFillFromPGM", "JioAdViewController", "")
                        return
                    }
                    // An endlessly looping pod whose load was already requested fetches again
                    // instead of preparing or reporting no fill.
                    if(adView?.adpodVariant==Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP){
                        if(adView?.isLoadAdCalled==true){
                            prefetchAd()
                            return
                        }
                    }
                    // "pgm_load_ad" and "pgm_add_placeholder" arrive in the ad argument as markers
                    // rather than ad markup. The placeholder case prepares only for a standard ad
                    // pod; otherwise it falls through and returns without preparing.
                    if((ad != null && ad=="pgm_load_ad") || isStandardAdPod()){
                        Logger2.logDebug("${adView?.adSpotId}: Pgm only available")
                        onPrepared()
                        return
                    } else if(ad != null && ad=="pgm_add_placeholder"){
                        Logger2.logDebug("${adView?.adSpotId}: pgm exhausted campaign identified which means only PGM theremake " +
                            "isPGMOnlyConfigured=true")
                        if(isStandardAdPod()){
                            onPrepared()
                            return
                        }
                    }
                    // Any other instream case with no response ends here without a callback.
                    return
                }
            }
            else {
                // if promo its store the promo response and header. This can be used in load ad for any case.
                Logger2.logDebug("${adView?.adSpotId}: pgm ad storing response and headers  of back up or promo locally and use in load ad if pgm not available")
                // A non-instream response is kept in adId2 so a later load can use it if PGM has
                // no fill.
                adId2 = response
                // Response type codes are 0 for JSON, 1 for XML and 2 for HTML. If no header
                // matches, no type is set.
                if (isJsonContent(responseHeaders)) {
                    adListener?.setResponseType(0)
                } else if (isXmlResponse(responseHeaders)) {
                    adListener?.setResponseType(1)
                } else if (isHtmlContent(responseHeaders)) {
                    adListener?.setResponseType(2)
                }
                adListener?.setAdState(JioAdView.AdState.RECEIVED)
                // A skipped ad prefetches the next one instead of reporting prepared.
                if(adListener!!.isSkipped){
                    Logger2.logDebug("${adView?.adSpotId}: pgm ad refresh called and loadpgm Ad getting called")
                    prefetchAd()
                } else {
                    onPrepared()
                }
            }
        } else if (adView?.isGetAdsCalled == false) {
            setAdAndCampaignIds(selectedAd?.adId, campaign?.campaignId)
            handleResponse2(response, adHeaders)
        }
        else if (adView?.isGetAdsCalled == true){
            // When getAds was called, the raw response goes to the data listener and is not
            // rendered here. If adView is null, none of the three branches runs.
            onAdsReceived()
            if (isJsonContent(responseHeaders)) {
                adListener?.setResponseType(0)
            } else if (isXmlResponse(responseHeaders)) {
                adListener?.setResponseType(1)
            } else if (isHtmlContent(responseHeaders)) {
                adListener?.setResponseType(2)
            }
            adListener?.setAdState(JioAdView.AdState.RECEIVED)
        adEventListener2?.onDataReceived(response)
        }
    }

    private fun addHeaderParams(adConfig: AdConfig?, campaignConfig: CampaignPriority?, adspotConfig: AdspotHeaders?, headerJson: JSONObject) {

        // Each section adds only the keys whose values are non-null, so a missing config object
        // adds nothing.
        if (adConfig != null) {
            adConfig.contentType?.let {
                // Codes "1" and "3" both map to XML, "0" to JSON and "2" to HTML. Any other code
                // leaves Content_Type unset.
                if ("1".equals(it, true)) headerJson.put(
                    Constants.ResponseHeaderKeys.Content_Type.responseHeader,
                    "application/xml"
                )
                else if ("0".equals(it, true)) headerJson.put(
                    Constants.ResponseHeaderKeys.Content_Type.responseHeader,
                    "application/json"
                )
                else if ("2".equals(it, true)) headerJson.put(
                    Constants.ResponseHeaderKeys.Content_Type.responseHeader,
                    "text/html"
                )
                else if ("3".equals(it, true)) headerJson.put(
                    Constants.ResponseHeaderKeys.Content_Type.responseHeader,
                    "application/xml"
                )
            }
            adConfig.cid?.let { headerJson.put("cid", it) }
            adConfig.adr?.let { headerJson.put("adr", it) }
            adConfig.vd?.let { headerJson.put("vd", it) }
            adConfig.mdc?.let { headerJson.put("mdc", it) }
            adConfig.skd?.let { headerJson.put("skd", it) }
            adConfig.vce?.let { headerJson.put("vce", it) }
            adConfig.fbk?.let { headerJson.put("fbk", it) }
            adConfig.ao?.let { headerJson.put("ao", it) }
            adConfig.im?.let { headerJson.put("im", it) }
            adConfig.vim?.let { headerJson.put("vim", it) }
            adConfig.inl?.let { headerJson.put("inl", it) }
            adConfig.wh?.let { headerJson.put("wh", it) }
            adConfig.strm?.let { headerJson.put("strm", it) }
            adConfig.oia?.let { headerJson.put("oia", it) }
            adConfig.mim?.let { headerJson.put("mim", it) }
        }

        if (campaignConfig != null) {
            campaignConfig.fcr?.let { headerJson.put("fcr", it) }
            // The campaign expiry is written under the short key "e".
            campaignConfig.expiry?.let { headerJson.put("e", it) }
            campaignConfig.aci?.let { headerJson.put("aci", it) }
        }

        if (adspotConfig != null) {
            adspotConfig.adrt?.let { headerJson.put("adrt", it) }
            adspotConfig.at?.let { headerJson.put("at", it) }
            adspotConfig.ma?.let { headerJson.put("ma", it) }
            adspotConfig.mdt?.let { headerJson.put("mdt", it) }
            adspotConfig.med?.let { headerJson.put("med", it) }
            adspotConfig.nwhit?.let { headerJson.put("nwhit", it) }
            adspotConfig.plr?.let { headerJson.put("plr", it) }
            adspotConfig.pmnd?.let { headerJson.put("pmnd", it) }
            adspotConfig.pmxd?.let { headerJson.put("pmxd", it) }
            adspotConfig.pod?.let { headerJson.put("pod", it) }
            adspotConfig.podc?.let { headerJson.put("podc", it) }
            adspotConfig.rwin?.let { headerJson.put("rwin", it) }
            adspotConfig.vr?.let { headerJson.put("vr", it) }
            adspotConfig.adseq?.let { headerJson.put("adseq", it) }
        }

        val sessionInfo = adListener?.appConfig
        if (sessionInfo != null) {
            sessionInfo.ae?.let { headerJson.put("ae", it) }
            sessionInfo.ls?.let { headerJson.put("ls", it) }
            sessionInfo.csl?.let { headerJson.put("csl", it) }
            sessionInfo.loc?.let { headerJson.put("loc", it) }
        }
    }

    private fun requestPgmAd(pgmCampaign: SelectedCampaign) {
        // Request method 1 maps to 0 and 2 maps to 1. Any other value also falls back to 0.
        val requestMethod: Int =
            if (pgmCampaign.requestMethod == 1) 0 else if (pgmCampaign.requestMethod == 2) 1 else 0
        val adRequestModel = buildAdRequest()

        val adRequestManager = AdRequestManager(context)
        val requestParams = adRequestManager.getAdRequestParams(
            adRequestModel.adspotId, adRequestModel.predefinedMetadata,
            adRequestModel.removeMetaKeys, adRequestModel.prevOrientation, adRequestModel.packageName,
            adRequestModel.metaData, adRequestModel.advId, adRequestModel.adType,
            adRequestModel.dynamicSizes, "", adRequestModel.requestId,
            adRequestModel.userAgent, adRequestModel.requestTime,
            adRequestModel.adMarkup, adRequestModel.retryCount, adRequestModel.adCount,
            adRequestModel.expiryTime, adRequestModel.adMinDuration,
            adRequestModel.adMaxDuration, adRequestModel.systemApp,
            adRequestModel.customAdSize
        )

        // te is sent only when it is non-empty.
        teValue?.let {
            if (it.isNotEmpty()) {
                requestParams["te"] = it
            }
        }

        var requestParamsString =
            Utility.encodeAdRequestParameters(requestParams, "UTF-8")
        var pgmExtraParam: String? = pgmCampaign.extraParams
        if (!TextUtils.isEmpty(pgmExtraParam)) {
            // The lod key in the campaign's extra params is rewritten before they are appended.
            if (pgmExtraParam?.contains("lod") == true) {
                pgmExtraParam = Utility.replaceKey(
                    pgmExtraParam,
                    "lod",
                    "",
                    true
                )
            }
            // If the encoded params are empty, the extra params start with "?"; otherwise they
            // join with "&". For example, "a=1" and "b=2" give "a=1&b=2".
            if (TextUtils.isEmpty(requestParamsString)) {
                requestParamsString = requestParamsString.plus("?$pgmExtraParam")
            } else {
                requestParamsString = requestParamsString.plus("&$pgmExtraParam")
            }
        }

        Logger2.logDebug("pgm request url: " + pgmCampaign.url + "?" + requestParamsString)

        val rHeaders = adRequestManager.getRequestHeaders(
            adView?.adSpotId,
            loadSignal,
            context!!,
            packageName2
        )

        adRequestManager.sendRequest(requestMethod, pgmCampaign.url,
            requestParamsString,
            rHeaders, 0,
            object : NetworkTaskListener {
                // A failed PGM request resets the ad state and is not retried here.
                override fun onError(responseCode: Int, error: Any?) {
                    Logger2.logDebug("${adView?.adSpotId}: pgm request responded with " + error.toString() + " - " + responseCode)
                    resetAdState()
                }

                override fun onSuccess(response: String?, headers: Map<String, String>?) {
                    Logger2.logInfo("PGM Response headers for: $headers")
                    Logger2.logInfo("PGM Ad response for" + adView?.adSpotId)
                    Logger2.logLong(response)

                    val adHeaders = HashMap<String, String>()
                    headers?.let { adHeaders.putAll(it) }

                    // An expiryMinutes of -1 means no expiry. Otherwise "pgm_expiry" holds an
                    // absolute epoch time in milliseconds, not a duration; with 30 minutes it is
                    // now plus 1,800,000 ms.
                    if (pgmCampaign.expiryMinutes != -1L) {
                        val expiryCalendar: Calendar = Calendar.getInstance()
                        expiryCalendar.add(Calendar.MINUTE, pgmCampaign.expiryMinutes.toInt())
                        Logger2.logDebug("PGM Ad selected expiry set to: " + expiryCalendar.time)
                        adHeaders["pgm_expiry"] =
                            expiryCalendar.timeInMillis.toString()
                    }

                    // An empty or null body calls neither handleResponse2 nor resetAdState.
                    if (!TextUtils.isEmpty(response)) {
                        var imaResponse = true
                        try {
                            // Only an explicit "success": false counts as a failed fill. A JSON
                            // body without that key, or a body that is not JSON at all (such as
                            // XML), is passed on as an ad.
                            val pgmResponse = JSONObject(response)
                            if (pgmResponse.has("success")) {
                                imaResponse = pgmResponse.getBoolean("success")
                            }
                        } catch (e: Exception) {
                            // a response that is not JSON counts as success
                        }
                        if (imaResponse) {
                            handleResponse2(response, adHeaders)
                        } else {
                            resetAdState()
                        }
                    }
                }
            }, JioAdView.isDebugEnabled()
        )

    }

    private fun fetchMasterConfig(requestModel: AdRequestModel) {
        val masterConfig = context?.let { context ->
            MultiAdManager.getMasterConfig(
                context,
                context.packageName
            )
        }

        val appEnable = masterConfig?.sessionInfo?.ae

        context?.let { context ->
            if (TextUtils.isEmpty(adView?.packageName) || appEnable == "1") {

                var networkTaskListener = object : NetworkTaskListener {
                    override fun onError(responseCode: Int, error: Any?) {
                        // A null or buffering listener is treated as a destroyed view, so
                        // resources are released instead of sending the ad request.
                        if (adListener != null && !adListener!!.isBuffering) {
                            // A failed config fetch does not block the ad request.
                            submitRequestModel(requestModel)
                        } else {
                            Logger2.logDebug("JioAdView object already destroyed in onerror on masterConfigFetch")
                            release()
                        }
                    }

                    override fun onSuccess(response: String?, headers: Map<String, String>?) {
                        if (adListener != null && !adListener!!.isBuffering) {

                            if (!TextUtils.isEmpty(response)) {
                                val masterConfigParser = MasterConfigParser()
                                val masterConfig = masterConfigParser.parse(response!!)
                                // Slot info and app config are updated only when the parsed config
                                // contains this adspot id.
                                if (masterConfig != null && masterConfig.adspotMap != null && requestModel.adspotId != null && masterConfig.adspotMap!!.containsKey(
                                        requestModel.adspotId!!
                                    )
                                ) {
                                    adListener?.setAdSlotInfo(masterConfig.adspotMap!![requestModel.adspotId!!])
                                    adListener?.setAppConfig(masterConfig.sessionInfo)
                                }
                            }

                            Logger2.logDebug("${requestModel.adspotId}: Resetting throttle index")

                            // The throttle index is reset after every successful fetch, even when
                            // parsing found nothing for this adspot.
                            requestModel.adspotId?.let { MultiAdManager.resetThrottleIndex(it) }

                            submitRequestModel(requestModel)
                        } else {
                            Logger2.logDebug("JioAdView object already destroyed in onsuccess on masterConfigFetch")
                            release()
                        }

                    }
                }

                MultiAdManager.loadMasterConfig(
                    networkTaskListener,
                    context,
                    packageName2 ?: "",
                    false
                )
            } else {
                proceedWithAdRequest(requestModel)
            }
        } ?: run {
            proceedWithAdRequest(requestModel)
        }

    }

}
