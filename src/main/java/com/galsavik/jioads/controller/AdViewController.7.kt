package com.galsavik.jioads.controller

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.NativeAdHandler
import com.galsavik.jioads.common.listeners.ActionListener
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.instreamads.InStreamAdView
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.nativeads.NativeAdRenderer
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger

class AdViewController {

    private var adType: JioAdView.AD_TYPE? = null
    private var context: Context? = null

    private var adListener: AdViewListener? = null
    private var adView: JioAdView? = null
    private var vastModel: Any? = null
    private var vastParser: BaseVastParser? = null
    private var adEventListener: ActionListener? = null

    private var instreamAd: InStreamAdView? = null
    private var adContainer: ViewGroup? = null

    private var adController: AdLoadState? = null

    private var nativeAdRenderer: NativeAdRenderer? = null
    private var nativeAdParser: NativeAdParser? = null
    private var adPlayerController: NativeAdHandler? = null
    private var nativeAd2: NativeAdRenderer? = null
    private var active = false
    private var completed = false

    private fun notifyAdReceived() {
        // Only response type 0 with a native parser takes this branch; a native video ad returns
        // here, so the checks below never apply to it.
        if (adListener != null && adListener?.getResponseType() == 0 && nativeAdParser != null) {
            if (nativeAdParser?.isVideoAd(adView?.adType) == true) {
                if (!adListener!!.isSkipped() && instreamAd == null) {
                    Logger.logDebug("First Native video ad so giving onAdReceived() callback")
                    adListener?.hideSkipButton()
                }
                // Interstitials are not resumed here, nor a native video ad that has completed.
                if (adType != JioAdView.AD_TYPE.INTERSTITIAL && !completed) {
                    adListener?.resumeAd()
                }
                return
            }
        }
        // Looping instream video and instream audio always return here; only the first one, with
        // no instreamAd yet, hides the skip button.
        if ((adType == JioAdView.AD_TYPE.INSTREAM_VIDEO && Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP == adView?.getAdpodVariant()) || adType == JioAdView.AD_TYPE.INSTREAM_AUDIO) {

            if (instreamAd == null) {
                Logger.logDebug("First Infinite looping video ad so giving onAdReceived() callback")
                adListener?.hideSkipButton()
                return
            } else {
                return
            }
        }
        // With a listener present, dynamic display ads never reach the generic path below.
        if (adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
            if (adListener != null) {
                if (!adListener!!.isSkipped()) {
                    adListener?.hideSkipButton()
                }
                return
            }
        }
        if (adListener == null || adListener!!.isSkipped()) {
            return
        }
        adListener?.hideSkipButton()
    }

    private fun onHtmlResponseReceived(viewController: AdViewController, htmlResponse: String) {
        // Stored before the guard below, so the response is kept even when nothing is shown now
        // (no context, view or listener, or while buffering).
        viewController.vastModel = htmlResponse
        if (viewController.context == null || viewController.adView == null || viewController.adListener == null || viewController.adListener!!.isBuffering()) {
            return
        } else {
            when {
                viewController.adType === JioAdView.AD_TYPE.INTERSTITIAL -> {
                    viewController.loadInterstitialAd()
                }

                viewController.adType === JioAdView.AD_TYPE.DYNAMIC_DISPLAY -> {
                    viewController.prepareWebView()
                }
            }
            // Response type 2 only continues once the "im" value is empty
            if ((viewController.adListener == null || viewController.adListener!!.getResponseType() != 2 ||
                        TextUtils.isEmpty(viewController.getJioDataValue("im")))
            ) {
                // A skipped dynamic display ad that is not visible is only marked PREPARED and
                // torn down, never resumed.
                if (viewController.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY && viewController.adListener != null && viewController.adListener!!.isSkipped() && !viewController.adListener!!.isVisible()) {
                    viewController.adListener?.setAdState(JioAdView.AdState.PREPARED)
                    // Posted to the main looper, so active is cleared on the UI thread only after
                    // this call returns; the destroys below run first.
                    Handler(Looper.getMainLooper()).post {
                        setActive(
                            viewController,
                            false
                        )
                    }

                    // Nulled after destroy so a later response finds nothing left to destroy.
                    if (viewController.adPlayerController != null) {
                        viewController.adPlayerController?.onDestroy()
                        viewController.adPlayerController = null
                    }
                    if (viewController.nativeAd2 != null) {
                        viewController.nativeAd2?.onDestroy()
                        viewController.nativeAd2 = null
                    }
                    return
                } else if (viewController.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY && viewController.adListener != null) {
                    if (viewController.adListener!!.isSkipped()) {
                        return
                    }
                    viewController.adListener?.resumeAd()
                    return
                }
                viewController.adListener?.resumeAd()
            }
        }
    }

    /**
     * Sets the flag on the given controller, which need not be this one.
     */
    fun setActive(viewController: AdViewController, value: Boolean) {
        viewController.active = value
    }


}
