/*
 * Reacts to a web view ad finishing or failing to load. For a dynamic display ad whose listener is
 * not buffering, a skipped, hidden ad is either flagged ready or reloaded with its native handlers
 * destroyed. An unskipped ad is resumed, and a skipped but visible one is left alone. Every other
 * case calls resumeAd on the listener. A load failure while not buffering is logged and reported
 * as a high-severity rendition error.
 */
package com.galsavik.jioads.controller

import android.os.Handler
import android.os.Looper
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.webviewhandler.JioWebViewController

class WebViewAdListener (private val controller: AdViewController) :
    JioWebViewController.WebViewListener {
    override fun onAdLoaded() {
        // Example: a skipped ad that is still visible matches neither inner branch and returns
        // without resuming. With no listener, while buffering, or for any other ad type, control
        // falls through to the resumeAd call at the end.
        if (controller.adListener != null && controller.adListener?.isBuffering() == false && controller.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
           if (controller.adListener?.isSkipped() == true && controller.adListener?.isVisible() == false) {
              if (controller.adListener?.isMediaReady() == true){
                  controller.adView?.adReady = true
                  return
              }else{
                  controller.adListener?.setAdState(JioAdView.AdState.PREPARED)
                  val mainHandler = Handler(Looper.getMainLooper())
                  mainHandler.post { reloadAdOnMainThread(controller) }
                  controller.nativeAdHandler?.onDestroy()
                  controller.nativeAdHandler = null
                  controller.nativeAd2?.onDestroy()
                  controller.nativeAd2 = null
                  return
              }
           }else if (controller.adListener?.isSkipped() == false) {
               controller.adListener?.resumeAd()
           }
            return
       }
        controller.adListener?.resumeAd()
    }

    override fun onAdFailed(errorMsg: String?) {
        if (controller.adListener == null) {
            return
        }
        controller.adListener?.let {
           // Errors that arrive while buffering are dropped without being logged or reported.
           if (controller.adListener?.isBuffering() == false) {
               Logger.printer.logError(errorMsg)
               val jioAdError =
                   JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
               jioAdError.errorDescription = "Error in loading HTML Ad"
               controller.adListener?.handleAdError(
                   jioAdError, false, CdnErrorRequest.Severity.HIGH, controller.adListener?.getAdController()?.getAdId(),
                   "prepareWebView", "JioAdViewController", "OnError Callback for HTML Add with error $errorMsg"
               )
            }
       }
    }

    private fun reloadAdOnMainThread(controller: AdViewController) {
        controller.adView?.loadAd()
    }
}
