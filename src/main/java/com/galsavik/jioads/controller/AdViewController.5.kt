package com.galsavik.jioads.controller

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.common.listeners.ActionListener
import com.galsavik.jioads.common.listeners.AdData
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.instreamads.InStreamAdView
import com.galsavik.jioads.instreamads.audioad.AudioAdController
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.nativeads.NativeAdRenderer
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import org.json.JSONException
import org.json.JSONObject

class AdViewController {

    private var teValue: String? = null
    private var ccbValue: String? = null

    private var isDestroyed: Boolean = false

    private var completed: Boolean = false

    private var adType: JioAdView.AD_TYPE? = null

    private var adController: IAdController? = null

    private var adView: JioAdView? = null

    private var adContainer: ViewGroup? = null

    private var context: Context? = null

    private var adListener: AdViewListener? = null

    private var adEventListener: ActionListener? = null

    private var adEventListener2: AdData? = null

    private var placeholderDrawable: Drawable? = null

    private var audioAd: AudioAdController? = null
    private var audioAdHeight: String? = null
    private var instreamAd: InStreamAdView? = null
    private var vastParser: BaseVastParser? = null
    private var xrayAdViewController: JioXrayAdViewController? = null

    private var adCount: Int = 0
    private var isMultiAd: Boolean = false
    private var nativeAd2: NativeAdRenderer? = null
    private var adId2: String? = null

    // Parses the server response and hands it to the data listener, the VAST parser or the error path
    private fun handleResponse2(response: String?, responseHeaders: Map<String, String>?) {
        // Stops before any request state is touched when there is no listener or the listener
        // reports buffering. Every later `adListener!!` relies on this non-null check.
        if (adListener == null || adListener!!.isBuffering()) {
            Logger.info("JioAdView object already destroyed")
            return
        }
        // The replay path always returns, whatever the replay setting. With replay enabled the
        // data listener gets null. Otherwise a restricted-API error is raised and the response is
        // never parsed.
        if (adListener!!.isReplayed() && !isTrustedApp()) {
            if (adListener?.isReplayEnabled() == true) {
                adEventListener2?.onDataReceived(null)
            } else {
                Logger.error("This functionality is only available for Trusted Apps")
                val error = JioAdError.create(
                    JioAdError.JioAdErrorType.ERROR_RESTRICTED_API
                )
                adListener?.handleAdError(
                    error,
                    false,
                    CdnErrorRequest.Severity.HIGH,
                    getAdId2(),
                    "processResponse",
                    "JioAdViewController",
                    ""
                )
            }
            return
        }
        // The mediation path stores the raw response in adId2 and returns, so cancelAdRequest and
        // handleAdResponse are skipped here.
        if (handleMediationAd()) {
            Logger.info("inside check mediation so storing promotion $response")
            adId2 = response
            return
        }

        // These run before the empty check, so they happen for both empty and non-empty responses.
        cancelAdRequest()
        handleAdResponse()

        // TextUtils.isEmpty is true for null or a zero-length string. A whitespace-only response
        // goes to the parsing branch instead.
        if (TextUtils.isEmpty(response)) {
            val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_NOFILL)
            error.setErrorDescription("No Ad in Inventory")
            // When native ads are supported and media is ready, the no-fill error goes straight to
            // the view and handleAdError is not called.
            if (isNativeAdSupported() && adListener != null && adListener!!.isMediaReady) {
                if (adView != null) {
                    // Resend the error to JioAdView
                    adView!!.setJioAdError(error, false)
                }
            } else {
                adListener?.handleAdError(
                    error,
                    true,
                    CdnErrorRequest.Severity.HIGH,
                    getAdId2(),
                    "makeAdRequest",
                    "JioAdViewController",
                    "Ad response string is empty from server"
                )
            }
            // For an infinite looping pod that is not rendering, a no-fill completes both renderer
            // utilities so the pod does not wait on this slot.
            if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                if (adView?.adpodVariant == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
                    if (instreamAd != null && !instreamAd!!.isRendering()) {
                        instreamAd?.jioVastAdRendererUtility1?.onComplete2()
                        instreamAd?.jioVastAdRendererUtility2?.onComplete2()
                    }
                }
            }

        } else {
            var jsonObject: JSONObject? = null
            var success = false
            var errorCode: String? = ""
            var errorObj: JSONObject? = null
            var errorMessage = ""
            try {
                // If parsing throws, jsonObject stays null and success is forced true. Non-JSON
                // bodies such as VAST XML or HTML still reach the type branches below.
                jsonObject = JSONObject(response)
                success = if (jsonObject.has("success")) {
                    jsonObject.getBoolean("success")
                } else if (isMultiAd) {
                    val jsonObject1 = JSONObject()
                    try {
                        jsonObject1.put("result", jsonObject)
                        jsonObject1.put("success", true)
                        jsonObject1.put("statusCode", 200)
                    } catch (e: Exception) {
                        // Ignore
                    }
                    jsonObject = jsonObject1
                    true
                } else {
                    true
                }
            } catch (e: Exception) {
                // May be response is empty or not in json
                success = true
            }
            try {
                // jsonObject is non-null whenever success is false, because false only comes from
                // getBoolean. Only the first entry of "errors" is read. Any failure here flips the
                // response back to success.
                if (!success && jsonObject!!.has("errors")) {
                    val jsonArray = jsonObject.getJSONArray("errors")
                    errorObj = jsonArray.getJSONObject(0)
                }
            } catch (e: Exception) {
                // May be response is not in json
                success = true
            }

            // A failure with no readable errors entry keeps errorCode "" and errorMessage "", so
            // it ends as ERROR_NOFILL with the description "Ad failed to load: ".
            if (!success) {
                if (errorObj != null) {
                    try {
                        errorCode = errorObj.getString("errorCode")
                        // Every limit code from C31 to C46 is logged under its specific type but
                        // reported with the no-fill message. Only unlisted codes use the server's
                        // errorMsg.
                        if ("C31".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_DAILY_IMPRESSION_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C32".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_LIFETIME_IMPRESSION_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C37".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_DAILY_CLICK_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C38".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_LIFETIME_CLICK_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C39".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_DAILY_VIEW_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C40".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_LIFETIME_VIEW_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C41".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_MINUTE_IMPRESSION_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C42".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_HOUR_IMPRESSION_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C43".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_MINUTE_CLICK_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C44".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_HOUR_CLICK_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C45".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_MINUTE_VIEW_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else if ("C46".equals(errorCode, ignoreCase = true)) {
                            Logger.info(JioAdError.JioAdErrorType.ERROR_HOUR_VIEW_LIMIT_REACHED.errorMessage)
                            errorMessage =
                                JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                        } else {
                            errorMessage = errorObj.getString("errorMsg")
                        }
                    } catch (exception: JSONException) {
                        // May be response is not in json
                    }
                }
                // Codes are compared ignoring case. Any code not listed, including the C limit
                // codes, becomes ERROR_NOFILL.
                val jioAdErrorType: JioAdError.JioAdErrorType = when {
                    "AS16".equals(errorCode, ignoreCase = true) -> {
                        JioAdError.JioAdErrorType.ERROR_AD_SPOT_DOES_NOT_EXIST
                    }

                    "AS17".equals(errorCode, ignoreCase = true) -> {
                        JioAdError.JioAdErrorType.ERROR_UA_INVALID
                    }

                    "AS18".equals(errorCode, ignoreCase = true) -> {
                        JioAdError.JioAdErrorType.ERROR_OS_INVALID
                    }

                    "L04".equals(errorCode, ignoreCase = true) -> {
                        JioAdError.JioAdErrorType.ERROR_ADSPOT_NOT_LINKED
                    }

                    "R01".equals(errorCode, ignoreCase = true) -> {
                        JioAdError.JioAdErrorType.ERROR_INVALID_RESTRICTED_ORIGIN_REQUEST
                    }

                    else -> {
                        JioAdError.JioAdErrorType.ERROR_NOFILL
                    }
                }
                val error = JioAdError.create(jioAdErrorType)
                error.setErrorDescription("Ad failed to load: $errorMessage")
                // ERROR_NOFILL passes true as the second argument; every other mapped type passes
                // false.
                if (jioAdErrorType == JioAdError.JioAdErrorType.ERROR_NOFILL) {
                    adListener?.handleAdError(
                        error,
                        true,
                        CdnErrorRequest.Severity.LOW,
                        getAdId2(),
                        "processResponse",
                        "JioAdViewController",
                        ""
                    )
                } else {
                    adListener?.handleAdError(
                        error,
                        false,
                        CdnErrorRequest.Severity.LOW,
                        getAdId2(),
                        "processResponse",
                        "JioAdViewController",
                        ""
                    )
                }
                return
            }

            // Branch order matters. INTERSTITIAL and DYNAMIC_DISPLAY with JSON headers or "at" 7
            // or 10 are claimed here, before the VAST and HTML branches can test them.
            if ((adType == JioAdView.AD_TYPE.CONTENT_STREAM || adType == JioAdView.AD_TYPE.INFEED || adType == JioAdView.AD_TYPE.CUSTOM_NATIVE || adType == JioAdView.AD_TYPE.INTERSTITIAL || adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY)
                && (isJsonContent(responseHeaders) || getJioDataInt("at") == 7 || getJioDataInt("at") == 10)
            ) {
                //Native ad
                adListener?.setResponseType(0)
                Logger.info(adView?.adSpotId + ": jio Native Ad")
                // For multi-ad responses this is the wrapped object, not the raw body.
                if (jsonObject != null) {
                    adListener?.setAdState(JioAdView.AdState.RECEIVED)
                    adEventListener2?.onDataReceived(jsonObject.toString())
                    return
                } else {
                    // The response is non-empty here, so the trim yields "" only for whitespace or
                    // control characters. In that case nothing is delivered and no state is set.
                    if (response?.trim { it <= ' ' } != "") {
                        adListener?.setAdState(JioAdView.AdState.RECEIVED)
                        adEventListener2?.onDataReceived(response?.trim { it <= ' ' })
                    }
                    return
                }

            } else if ((adType == JioAdView.AD_TYPE.INSTREAM_VIDEO || adType == JioAdView.AD_TYPE.INTERSTITIAL || adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY || adType == JioAdView.AD_TYPE.INSTREAM_AUDIO)
                && (isXmlResponse(responseHeaders) || getJioDataInt("at") == 5 || getJioDataInt("at") == 10 || getJioDataInt("at") == 11)
                && !TextUtils.isEmpty(response)
            ) {

                //Vast content
                adListener?.setResponseType(1)
                Logger.debug("Jio Vast Ad")
                // An instream video that is already PREPARED keeps that state, so a repeat
                // response does not move it back to RECEIVED.
                if (adView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                    if (adView?.adState != JioAdView.AdState.PREPARED) {
                        adListener?.setAdState(JioAdView.AdState.RECEIVED)
                    }
                } else {
                    adListener?.setAdState(JioAdView.AdState.RECEIVED)
                }

                // Once getAds has been called for instream video, the raw VAST goes to the data
                // listener and no parser is used. The state is set to RECEIVED even if it was
                // PREPARED.
                if(adView!=null && adView!!.isGetAdsCalled && adType == JioAdView.AD_TYPE.INSTREAM_VIDEO){
                    if (isXmlResponse(responseHeaders)) {
                        adListener?.setResponseType(1)
                    }
                    adListener?.setAdState(JioAdView.AdState.RECEIVED)
                    adEventListener2?.onDataReceived(response)
                }else{
                    // An existing parser is reused, except for the infinite looping pod variant.
                    // That variant, or a missing parser, gets a new JioVastAdController per
                    // response.
                    if (vastParser != null && adListener?.adPodVariant != Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
                        // A completed instream video re-parses through the existing parser tagged
                        // "pgm", with index 0, instead of processVastResponse.
                        if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO && completed) {
                            Logger.info(adView?.adSpotId + ": pgm requesting parser in case of PGM")
                            if (vastParser == null) return
                            vastParser!!.parse(response, null, null, "pgm", 0)
                            return
                        }
                        (vastParser as JioVastAdController).processVastResponse(
                            response,
                            adEventListener2,
                            adView,
                            context
                        )

                    } else {
                        vastParser = JioVastAdController(adListener)
                        (vastParser as JioVastAdController).processVastResponse(
                            response,
                            adEventListener2,
                            adView,
                            context
                        )
                    }
                }

            } else if ((adType == JioAdView.AD_TYPE.INTERSTITIAL) && isHtmlContent(
                    responseHeaders
                ) && !TextUtils.isEmpty(response)
            ) {
                //Display html content
                adListener?.setResponseType(2)
                Logger.info("Jio Interstitial Ad")
                adListener?.hideSkipButton()
                adListener?.setAdState(JioAdView.AdState.RECEIVED)
                // The macros are filled from ccbValue, a freshly generated id for each response,
                // and the "cid" response header.
                adEventListener2?.onDataReceived(
                    Utility.replaceMacros(
                        context, response, adView?.adSpotId, ccbValue, adListener?.getAdUnitId(),
                        IdProvider.generateId(), adListener?.getMetaData(), "",
                        JioAdView.AD_TYPE.INTERSTITIAL, "", 1, false,
                        adView?.packageName, responseHeaders?.get("cid"), adView, false
                    )
                )

            } else if ((adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) && isHtmlContent(
                    responseHeaders
                ) && !TextUtils.isEmpty(response) || (getJioDataInt("at") == 10)
            ) {
                adListener?.setResponseType(2)
                Logger.info("Jio Dynamic Display HTML Ad")
                // After a skip, the skip button and ad state are left as they are, but the markup
                // is still delivered.
                if (!adListener!!.isSkipped) {
                    adListener?.hideSkipButton()
                    adListener?.setAdState(JioAdView.AdState.RECEIVED)
                }
                adEventListener2?.onDataReceived(
                    Utility.replaceMacros(
                        context, response, adView?.adSpotId,
                        ccbValue, adListener?.getAdUnitId(),
                        IdProvider.generateId(), adListener?.getMetaData(),
                        "", JioAdView.AD_TYPE.DYNAMIC_DISPLAY, "", 1, false,
                        adView?.packageName, responseHeaders?.get("cid"), adView, false
                    )
                )
            } else if ((adType == JioAdView.AD_TYPE.PRISM) && isJsonContent(responseHeaders)) {
                //Native ad
                adListener?.setResponseType(0)

                // A new controller is built for every PRISM response. This branch never sets
                // RECEIVED, so rendering goes straight into prismContainer.
                xrayAdViewController = JioXrayAdViewController(
                    adView, context, adListener, adListener?.getDisplaySizes()
                )
                xrayAdViewController?.renderResponse(response, adView?.prismContainer)


            } else {
                // error
                val error: JioAdError = JioAdError.create(
                    JioAdError.JioAdErrorType.ERROR_MISMATCH_AD_TYPE
                )
                // Reached when the ad type and the content type or "at" value fit no branch above.
                // It is reported with false as the second argument.
                error.setErrorDescription("Mismatch Ad Type")
                adListener?.handleAdError(
                    error,
                    false,
                    CdnErrorRequest.Severity.LOW,
                    getAdId2(),
                    "processResponse",
                    "JioAdViewController",
                    ""
                )
            }
        }
    }


}
