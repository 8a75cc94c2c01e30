package com.galsavik.jioads.controller

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.pojo.MasterConfig
import com.galsavik.jioads.multiad.pojo.MediationResponse
import com.galsavik.jioads.network.AdRequestModel
import com.galsavik.jioads.util.CachePrefsProvider
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import org.json.JSONObject

// Ad view controller. When an ad is requested, it reads the multi-ad configuration,
// decides whether a fresh request or a cached response is needed, and then hands
// the request on.
class AdViewController(
    context: Context,
    adView: JioAdView,
    adListener: AdViewListener? = null,
    jioXrayAdViewController: JioXrayAdViewController? = null
) {
    /**
     * Reset to 0 together with adPosition2 when a fresh hybrid multi ad request is prepared.
     */
    var impressionCount = 0
    var adPosition2: Int = 0
    /**
     * This method sets it to true when multiAd is 1 and never sets it back to false.
     */
    private var isMultiAd = false
    var isAdLoaded = false
    private var adId2: String? = null
    private var context: Context? = null
    private var adView: JioAdView? = null
    private var adListener: AdViewListener? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var teValue: String? = null
    private var dynamicAdId = false
    var adSpotKey: String? = null
    private var xrayAdViewController: JioXrayAdViewController? = null

    /**
     * Decides whether an API request is needed and which te value goes with it, then calls
     * processAdRequest once. Nothing is called when context is null or adspotId is empty.
     */
    private fun proceedWithAdRequest(adRequestModel: AdRequestModel) {
        context?.let {context ->
            if (!TextUtils.isEmpty(adRequestModel.adspotId)) {
                Logger2.printer.logDebug("${adRequestModel.adspotId} :proceedWithAdRequest")
                if (adType != JioAdView.AD_TYPE.PRISM) {
                    context?.let { context ->
                        var shouldProceedWithApiReq = true
                        try {
                            val packageName = getPackageName2()
                            Logger2.printer.logDebug("${adRequestModel.adspotId} : packageName: $packageName")
                            var adSlotData: MediationResponse?
                            adSlotData = adListener?.activeAdSlot
                            var masterConfig: MasterConfig? = null
                            /*
                                        When we get packageName from app, then check in sharedPreferences for configFile
                                        saved earlier, if its available is SP, then parse it right here
                                    */
                            Logger2.printer.logDebug("${adRequestModel.adspotId} : checking if masterConfig available in model: $packageName")

                            // The listener's active slot takes priority. The master config saved
                            // for this package is read only when the listener has none.
                            if (adSlotData == null) {

                                // The stored master config is looked up only for a non-empty
                                // package name. Otherwise masterConfig stays null.
                                if (!TextUtils.isEmpty(packageName)) {
                                    masterConfig = MultiAdManager.getMasterConfig(
                                        context!!,
                                        getPackageName2() ?: ""
                                    )
                                }
                                Logger2.printer.logDebug(
                                    "${adRequestModel.adspotId} : masterconfig fetched from sp"
                                )
                                /*
                                    save the masterConfig values into MediationResponse (adSlotData)
                                */
                                if (masterConfig != null) {
                                    adView?.let {
                                        // The lookup is keyed by the ad view's ad spot id, not by
                                        // adRequestModel.adspotId.
                                        if (masterConfig.adspots
                                                ?.containsKey(it.getAdSpotId()) == true
                                        ) {
                                            // The slot and the master config's adSlot are stored
                                            // on the listener, so later calls find them there and
                                            // skip the stored-config lookup.
                                            adSlotData = masterConfig.adspots!![it.getAdSpotId()]
                                            adListener?.setAdSlotInfo(adSlotData)
                                            adListener?.setAdSlot(masterConfig.adSlot)
                                            Logger2.printer.logDebug(
                                                "${adRequestModel.adspotId} : masterconfig from sp parsed into model"
                                            )
                                        }
                                    }
                                }
                            }
                            // With neither the listener nor the stored master config giving a
                            // slot, no API request is made.
                            if (adSlotData == null) {
                                /*
                                    if the master config is not stored locally either, continue
                                    with shouldProceedWithApiReq set to false
                                */
                                shouldProceedWithApiReq = false
                            } else {
                                val config = adSlotData?.config
                                // A slot without a multiAd node keeps shouldProceedWithApiReq
                                // true, so a normal API request follows. Any multiAd value other
                                // than 1 does the same, without a log.
                                if (config?.multiAd != null) {
                                    if (config.multiAd == 1) {
                                        // The app-level te is stored per package under
                                        // "config_level_te_<package>", with "" as the default. The
                                        // cast fails if a non-String was stored.
                                        teValue = CachePrefsProvider.PrefsHelper.getPreference(
                                            context!!,
                                            0,
                                            "master_config_pref",
                                            "config_level_te_${getPackageName2()}",
                                            ""
                                        ) as String
                                        Logger2.printer.logDebug(
                                            "${adRequestModel.adspotId} :te value taken from app level $teValue"
                                        )
                                        // An app-level value of "" or "0" falls back to the
                                        // adspot-level te. If config.te is null, teValue keeps the
                                        // app-level "" or "0".
                                        if (TextUtils.isEmpty(teValue) || teValue == "0") {
                                            config.te?.let {
                                                teValue = it.toString()
                                                Logger2.printer.logDebug(
                                                    "${adRequestModel.adspotId} :te value taken from adspot level $teValue"
                                                )
                                            }
                                        }
                                        Logger2.printer.logDebug("${adRequestModel.adspotId} :MultiAd feature is enabled, te:$teValue")
                                        /*
                                            if multiad is enabled then make this true
                                         */
                                        isMultiAd = true
                                        /*
                                            take the multi ad response model from the listener; when retrying with
                                            prefetched data, or when it is missing, it is read from SP
                                            */
                                        Logger2.printer.logDebug("${adView?.getAdSpotId()} : checking if multiad response model available")
                                        var multiAdResponseModel: MediationResponse? =
                                            adListener?.adSlot
                                        val language = getLanguageOfArticle2()

                                        // On a retry with prefetched data, the stored response is
                                        // always re-read and pushed to the listener, replacing
                                        // whatever the listener held, even if the read returns
                                        // null.
                                        if (adView?.retryWithPrefetchData == true && isSingleAdPod() && !TextUtils.isEmpty(
                                                language
                                            )
                                        ) {
                                            multiAdResponseModel = MultiAdManager.getMultiAdResponse(
                                                context!!,
                                                adView?.getAdSpotId()!!, adView?.getAdSpotId()!!
                                            )
                                            // A null listener throws here, which is caught below
                                            // and turns the API request off.
                                            adListener!!.setAdSlot(multiAdResponseModel)
                                        } else {
                                            Logger2.printer.logDebug("${adView?.getAdSpotId()}: language of article: $language")
                                            if (isSingleAdPod() && !TextUtils.isEmpty(
                                                    language
                                                )
                                            ) {
                                                Logger2.printer.logDebug("${adView?.getAdSpotId()}: hybrid multi ad is enabled")
                                                // Zero defaults mean "no expiry info stored".
                                                // expiryTime == 0 is treated that way in both checks
                                                // below.
                                                var expiryTime: Long = 0
                                                var totalAds = 0
                                                var expiredAds = 0
                                                if (!TextUtils.isEmpty(
                                                        MultiAdManager.getExpiryInfo(
                                                            context!!,
                                                            this.buildTmsKey()
                                                        )
                                                    )
                                                ) {
                                                    val expiryTimeObject = JSONObject(
                                                        MultiAdManager.getExpiryInfo(
                                                            context!!,
                                                            this.buildTmsKey()
                                                        )
                                                    )
                                                    Logger2.printer.logDebug("${adView?.getAdSpotId()}: tms expiryTimeObject: $expiryTimeObject")
                                                    // The org.json parser turns an integer that fits in
                                                    // an Int into an Integer, so "tms" must be stored as
                                                    // a value too large for Int to cast to Long. Any
                                                    // ClassCastException from these three casts is
                                                    // caught below, and the API request is then skipped.
                                                    expiryTime = expiryTimeObject.get("tms") as Long
                                                    totalAds = expiryTimeObject.get("totalAds") as Int
                                                    expiredAds = expiryTimeObject.get("expiredAds") as Int
                                                }
                                                // When an in-memory model exists, only the expired
                                                // share is checked, and apz is applied only when mat
                                                // is 1. The model itself is kept.
                                                if (multiAdResponseModel != null) {
                                                    // Integer percentage of expired ads. For example, 8
                                                    // of 10 gives 80 and qualifies, while 7 of 9 gives
                                                    // 77 and does not. The totalAds > 0 check stops a
                                                    // division by zero when no expiry info was stored.
                                                    if (totalAds > 0 && (expiredAds * 100 / totalAds) >= 80) {
                                                        val isSmallAdRequestPossible =
                                                            adListener?.activeAdSlot?.config
                                                                ?.mat == 1

                                                        if (isSmallAdRequestPossible) {
                                                            Logger2.printer.logDebug("${adView?.getAdSpotId()} : retry with small ad request")
                                                            adRequestModel.adFetchLimit =
                                                                adListener?.activeAdSlot?.config?.apz
                                                        }
                                                    }
                                                } else {
                                                    // No in-memory model. The decision rests on the
                                                    // stored expiry info and on whether a response is
                                                    // stored for adSpotKey.
                                                    val currentTime = System.currentTimeMillis()
                                                    /*
                                                        if any of the hybrid multi ad creative is not expired, then parse the
                                                        response from SP for the language
                                                        else needs to fetch the fresh ad call
                                                     */
                                                    if (expiryTime != 0L && currentTime < expiryTime && MultiAdManager.hasMultiAdResponse(
                                                            context!!,
                                                            adView?.getAdSpotId()!!,
                                                            adSpotKey
                                                        )
                                                    ) {
                                                        Logger2.printer.logDebug(
                                                            "${adView?.getAdSpotId()}: multiad response model not available, fetching from SP & parsing for $adSpotKey"
                                                        )
                                                        /*
                                                        when 80% or more of the ads have expired, set the apz value
                                                        on the request instead of parsing the stored response
                                                    */

                                                        if (totalAds > 0 && (expiredAds * 100 / totalAds) >= 80) {
                                                            Logger2.printer.logDebug("${adView?.getAdSpotId()}: retry with small ad request failed because of percentage")
                                                            Logger2.printer.logDebug("${adView?.getAdSpotId()}: percentage reached: +${(expiredAds * 100) / totalAds}")
                                                            adRequestModel.adFetchLimit =
                                                                adListener?.activeAdSlot?.config
                                                                    ?.apz
                                                        } else {
                                                            multiAdResponseModel =
                                                                MultiAdManager.getMultiAdResponse(
                                                                    context!!,
                                                                    adView?.getAdSpotId()!!,
                                                                    adSpotKey
                                                                )
                                                            adListener!!.setAdSlot(
                                                                multiAdResponseModel
                                                            )
                                                        }



                                                        Logger2.printer.logDebug("${adView?.getAdSpotId()} : multiad response parsed")
                                                    } else {
                                                        // Fresh hybrid request: the fetch limit becomes apz,
                                                        // and the impression and position counters restart
                                                        // at 0 so they match the new set of ads.
                                                        adRequestModel.adFetchLimit =
                                                            adListener?.activeAdSlot?.config
                                                                ?.apz

                                                        impressionCount = 0
                                                        adPosition2 = 0
                                                        // The check is strictly greater. A current time
                                                        // exactly equal to expiryTime falls into the "not
                                                        // present for language" log, and the prefs are not
                                                        // saved.
                                                        if (expiryTime != 0L && currentTime > expiryTime) {
                                                            Logger2.printer.logDebug("${adView?.getAdSpotId()}: All ads are expired for hybrid multi ad")
                                                            saveMultiAdPrefs()
                                                        } else {
                                                            Logger2.printer.logDebug(
                                                                "${adView?.getAdSpotId()} : Multi ad response not present for the language of article: ${
                                                                    getLanguageOfArticle2()
                                                                }"
                                                            )
                                                        }
                                                        Logger2.printer.logDebug(
                                                            "${adView?.getAdSpotId()} :adding apz value: ${
                                                                adListener?.activeAdSlot?.config
                                                                    ?.apz
                                                            }"
                                                        )
                                                    }
                                                }
                                            } else {
                                                // In the non-hybrid path, stored data is parsed only
                                                // when the listener has no model. An existing
                                                // in-memory model is kept as is.
                                                if (multiAdResponseModel == null) {
                                                    context?.let { ctx ->
                                                        if (adView?.getAdSpotId() != null) {
                                                            Logger2.printer.logDebug("${adView?.getAdSpotId()} : multiad response model not available, fetching from SP & parsing")
                                                            multiAdResponseModel =
                                                                MultiAdManager.getMultiAdResponse(
                                                                    context!!,
                                                                    adView!!.getAdSpotId(),
                                                                    adSpotKey
                                                                )
                                                            adListener!!.setAdSlot(
                                                                multiAdResponseModel
                                                            )
                                                            Logger2.printer.logDebug("${adView?.getAdSpotId()} : multiad response parsed")
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Compares the stored response's vr with the current
                                        // config's vr. A null old vr (no model) or a changed vr
                                        // keeps shouldProceedWithApiReq true. Only an equal vr
                                        // turns the API request off so the ad is shown from local
                                        // storage.
                                        val oldMasterConfigVersion =
                                            multiAdResponseModel?.config?.vr
                                        if (oldMasterConfigVersion == null) {
                                            Logger2.printer.logDebug("oldMasterConfigVersion is null means 1st ad request")
                                            // On the first request, a small request with apz is
                                            // made only when mat is 1. Otherwise the fetch limit
                                            // is left as it was.
                                            if (adListener?.activeAdSlot?.config?.mat == 1) {
                                                Logger2.printer.logDebug(
                                                    "${adView?.getAdSpotId()} : old master config vr unavailable & mat is 1 so retry with small ad request"
                                                )
                                                adRequestModel.adFetchLimit =
                                                    adListener?.activeAdSlot?.config?.apz
                                            }
                                        } else {
                                            // The comparison is by equals, so a null new vr
                                            // against a non-null old vr counts as a change.
                                            val newMasterConfigVersion = config.vr
                                            if (oldMasterConfigVersion != newMasterConfigVersion) {
                                                Logger2.printer.logDebug(
                                                    "${adRequestModel.adspotId} :master config Version Changed : Old vr : " +
                                                            oldMasterConfigVersion +
                                                            " New vr : " +
                                                            newMasterConfigVersion
                                                )
                                                /*
                                                vr is changed, then only retry with small ad request is there mat is 1
                                                 */
                                                if (adListener?.activeAdSlot?.config?.mat == 1) {
                                                    Logger2.printer.logDebug(
                                                        "${adView?.getAdSpotId()} : master config version changed & mat is 1 so retry with small ad request"
                                                    )
                                                    adRequestModel.adFetchLimit =
                                                        adListener?.activeAdSlot?.config?.apz
                                                }
                                            } else {
                                                shouldProceedWithApiReq = false
                                                Logger2.printer.logDebug(
                                                    "${adRequestModel.adspotId} :Config version is same.Show ad from local storage. vr = $newMasterConfigVersion"
                                                )
                                            }
                                        }
                                    }
                                } else {
                                    Logger2.printer.logDebug(
                                        "${adRequestModel.adspotId} :adspot does not have multi ad node"
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            Logger2.printer.logError("Error in onSuccess() of masterConfig ", e)
                            val jioAdError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_PARSING)
                            Utility.logError(
                                adRequestModel.context,
                                adRequestModel.adspotId,
                                CdnErrorRequest.Severity.HIGH,
                                "EXCEPTION_AFTER_ON_SUCCESS_OF_MASTER_CONFIG",
                                e.toString(),
                                adListener?.cdnLogger,
                                "proceedWithAdRequest",
                                adListener?.isPlayerReady,
                                getPackageName2(),
                                jioAdError.getErrorCode(),
                                false
                            )
                            shouldProceedWithApiReq = false

                        }
                        /*
                            the te value is passed on only when it is set and the context is an Activity
                        */
                        if (teValue != null && !TextUtils.isEmpty(teValue) && context is Activity) {
                            // Passed only when non-empty and the context is an Activity.
                            processAdRequest(shouldProceedWithApiReq, adRequestModel, teValue!!)
                        } else {
                            teValue = null
                            Logger2.printer.logDebug("te value made null")
                            processAdRequest(shouldProceedWithApiReq, adRequestModel, "")
                        }
                    }
                } else {
                    // PRISM ads skip all config handling and always pass false with an empty te.
                    processAdRequest(false, adRequestModel, "")
                }
            }
        }

    }
}
