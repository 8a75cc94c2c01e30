/*
 * Reports ad errors by firing their error tracker URLs. Each public method fixes an error code:
 * 401, 402 or 405 by method, 101 for a single VAST ad, and 100 for each ad of a model. Each method
 * also skips null or empty URLs before calling sendErrorLog. sendErrorLog fills the URL's macros
 * with that code and the ad details, then sends it as a GET through AdRequestManager.
 */
package com.galsavik.jioads.controller

import android.content.Context
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.ErrorFlags
import com.galsavik.jioads.instreamads.vastparser.model.MediaFileSelector
import com.galsavik.jioads.instreamads.vastparser.model.VastAd
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.network.AdRequestManager
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility

/**
 * Both constructor values may be null. With a null context every log call only writes a debug
 * line; isVolleyEnabled is passed to each request as it is.
 */
class AdEventTracker(private val context: Context?, private val isVolleyEnabled: Boolean?) {

    private fun sendErrorLog(
        errorUrl: String,
        errorCode: String,
        adSpotId: String?,
        advertisingId: String?,
        uid: String?,
        metaData: Map<String, String>?,
        packageName: String?,
        cid: String?,
        jioAdView: JioAdView?
    ) {
        // The error code fills the error macro, the ccb value is looked up for the spot, and the
        // ad type is fixed to instream video. With no context the URL stays null.
        val finalErrorUrl =
            if (null != context) Utility.replaceMacros(
                context,
                errorUrl,
                adSpotId,
                Utility.getCcbValue(context, adSpotId),
                advertisingId,
                uid,
                metaData,
                errorCode,
                JioAdView.AD_TYPE.INSTREAM_VIDEO,
                "",
                1,
                false,
                packageName,
                cid,
                jioAdView,
                false
            ) else {
                null
            }
        // Logged even when the URL is null, so this debug line also appears for a call that sends
        // nothing.
        Logger.printer.logDebug("Error Logging : $errorCode ,Error Url->$finalErrorUrl")
        if (context != null) {
            // The trim removes every leading and trailing character up to and including the space,
            // so control characters go as well as whitespace. A null URL is passed on as null.
            val requestManager = AdRequestManager(context)
            // 0 is a GET request
            requestManager.sendRequest(
                0,
                finalErrorUrl?.trim() { it <= ' ' },
                null,
                Utility.getUserAgentHeader(context),
                0,
                null,
                isVolleyEnabled
            )
            val multiAdManager = MultiAdManager.instance
            val cdnLogger = if (multiAdManager.getErrorFlags() != null) {
                multiAdManager.getErrorFlags()
            } else {
                ErrorFlags()
            }
        }
    }

    fun logHttp405Error(
        errorUrl: String?,
        adSpotId: String?,
        advertisingId: String?,
        uid: String?,
        metaData: Map<String, String>?,
        packageName: String?,
        cid: String?,
        jioAdView: JioAdView?
    ) {
        // Null and empty URLs are both dropped before sendErrorLog; the 401 and 402 methods use
        // the same check.
        if (errorUrl != null && !TextUtils.isEmpty(errorUrl)) {
            sendErrorLog(
                errorUrl, "405", adSpotId, advertisingId, uid, metaData,
                packageName, cid, jioAdView
            )
        }
    }

    fun logHttp401Error(
        errorUrl: String?,
        adSpotId: String?,
        advertisingId: String?,
        uid: String?,
        metaData: Map<String, String>?,
        packageName: String?,
        cid: String?,
        jioAdView: JioAdView?
    ) {
        if (errorUrl != null && !TextUtils.isEmpty(errorUrl)) {
            sendErrorLog(
                errorUrl, "401", adSpotId, advertisingId, uid, metaData,
                packageName, cid, jioAdView
            )
        }
    }

    fun logHttp402Error(
        errorUrl: String?,
        adSpotId: String?,
        advertisingId: String?,
        uid: String?,
        metaData: Map<String, String>?,
        packageName: String?,
        cid: String?,
        jioAdView: JioAdView?
    ) {
        if (errorUrl != null && !TextUtils.isEmpty(errorUrl)) {
            sendErrorLog(
                errorUrl, "402", adSpotId, advertisingId, uid, metaData,
                packageName, cid, jioAdView
            )
        }
    }

    fun logVastAdError(
        vastAd: VastAd?, adSpotId: String, advertisingId: String,
        uid: String?, metaData: Map<String, String>?,
        packageName: String?, cid: String?, jioAdView: JioAdView?
    ) {
        // Only the linear ad's error URL is used. A missing ad, linear ad or URL, or an empty URL,
        // logs nothing. Example: a VastAd whose linear ad has an error URL sends it once with code
        // 101.
        vastAd?.getLinearAd()?.getErrorUrl()?.let { errorUrl ->
            if (!TextUtils.isEmpty(errorUrl)) {
                sendErrorLog(
                    errorUrl, "101", adSpotId, advertisingId, uid, metaData,
                    packageName, cid, jioAdView
                )
            }
        }
    }

    fun logVastModelError(
        vastModel: MediaFileSelector?, adSpotId: String,
        advertisingId: String, uid: String?, metaData: Map<String, String>?,
        packageName: String?, cid: String?, jioAdView: JioAdView?
    ) {
        // Each ad in the model is handled on its own, so a model with three ads can send up to
        // three code-100 requests.
        vastModel?.getVastAds()?.forEach { vastAd ->
            // The wrapper error url is only used when the ad has no creative
            if (vastAd?.getLinearAd() != null) {
                vastAd.getLinearAd()?.getErrorUrl()?.let { errorUrl ->
                    if (!TextUtils.isEmpty(errorUrl)) {
                        sendErrorLog(
                            errorUrl,
                            "100",
                            adSpotId,
                            advertisingId,
                            uid,
                            metaData,
                            packageName,
                            cid,
                            jioAdView
                        )
                    }
                }
            } else if (vastAd?.getWrapperTagUrl() != null) {
                // Reached only for an ad without a linear ad. The wrapper tag URL itself is sent
                // as the error URL, and an ad with neither URL sends nothing.
                vastAd.getWrapperTagUrl()?.let { errorUrl ->
                    if (!TextUtils.isEmpty(errorUrl)) {
                        sendErrorLog(
                            errorUrl, "100", adSpotId, advertisingId, uid, metaData,
                            packageName,
                            cid, jioAdView
                        )
                    }
                }
            }
        }
    }
}
