/*
 * Bridges web view load results into the ad controller. On a successful load, it attaches the
 * controller's web view to the ad container with the given params, updates weightage,
 * frequency-cap and sequence counts, and starts viewability checks. On a failure, it logs the
 * error and closes the hosting interstitial. Both callbacks do nothing while the ad listener is
 * absent or buffering.
 */
package com.galsavik.jioads.controller

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import com.galsavik.jioads.interstitial.JioInterstitalAdActivity
import com.galsavik.jioads.interstitial.JioVastInterstitialActivity
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.webviewhandler.JioWebViewController

internal class HtmlAdListener(
    private val adViewController: AdViewController,
    private val params: RelativeLayout.LayoutParams
) : JioWebViewController.WebViewListener {
    override fun onAdLoaded() {
        if (adViewController.adListener == null || adViewController.adListener!!.isBuffering()) {
            return
        }

        // Web View is loaded at this point, therefore we can add this view to
        // the ad container.
        adViewController.adView?.addView(adViewController.webViewHandler, params)

        adViewController.updateAdWeightage()

        adViewController.webViewHandler?.visibility = View.VISIBLE
        adViewController.addFcapCount(adViewController.findCampaignIdForAds(null), "i")
        adViewController.incrementLocalAdSequence()
        Logger.debug("viewableImpression timer started from showdynamicHTMLAd")
        adViewController.adListener?.setShowFlag(false)
        adViewController.checkViewability()
    }

    override fun onAdFailed(error: String?) {
        if (adViewController.adListener == null || adViewController.adListener!!.isBuffering()) {
            return
        }
        Logger.error(error)
        val mainHandler = Handler(Looper.getMainLooper())

        // Posted to the main looper so closeAd runs on the UI thread whichever thread reports the
        // failure.
        mainHandler.post {
            closeInterstitialAd(
                adViewController
            )
        }
    }

    /**
     * Acts only when the controller's context is one of the two interstitial activities; any other
     * context is left untouched.
     */
    private fun closeInterstitialAd(adViewController: AdViewController) {
        val context = adViewController.context
        if (context is JioInterstitalAdActivity) {
            context.closeAd()
        } else if (context is JioVastInterstitialActivity) {
            context.closeAd()
        }
    }
}
