/*
 * Handles the VAST controller's selection result for an in-stream ad view. On success it may
 * resume a muted, non-pod ad whose first renderer has completed. On failure it resets selection on
 * the main thread, refreshes both renderers' track lists and may show the video ad again.
 */
package com.galsavik.jioads.instreamads

import android.os.Handler
import android.os.Looper
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.controller.JioVastAdController
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger

class SelectionListener(
    private val adView: InStreamAdView,
    private val adViewListener: AdViewListener?,
) : JioVastAdController.VastAdCallback {

    override fun onSuccess2() {
        Logger.printer.logDebug(InStreamAdView.logTag(adView) + ": Selection Finished")
        // All four checks must hold. A null listener skips the block, and a null renderer or null
        // isCompleted counts as not completed.
        adViewListener?.let { adViewListenerInner ->
            if (adViewListenerInner.getAdPodVariant() == Constants.AdPodVariant.NONE
                && adViewListenerInner.isMuted()
                && InStreamAdView.isPgmRunning(adView).not()
                && adView.jioVastAdRendererUtility1?.isCompleted == true
            ) {
                InStreamAdView.setSelectionPending(adView, true)
                adViewListenerInner.resumeAd()
            }
        }
    }

    override fun onFailure() {
        // Posted to the main looper so the view work runs on the main thread, whatever thread
        // calls onFailure.
        Handler(Looper.getMainLooper()).post {
            handleUrlMediaUpdate(adView, adViewListener)
        }
    }

    private fun handleUrlMediaUpdate(adView: InStreamAdView, adViewListener: AdViewListener?) {
        Logger.printer.logDebug(InStreamAdView.logTag(adView) + ": Url media update")
        InStreamAdView.resetSelection(adView)
        adView.jioVastAdRendererUtility1?.refreshTrackList()
        adView.jioVastAdRendererUtility2?.refreshTrackList()
        val jioAdControllerInner = adViewListener?.getAdController()
        // A null listener or controller falls to the else branch, where showing the ad depends
        // only on ExoPlayer being enabled.
        if (adViewListener != null && jioAdControllerInner != null && !jioAdControllerInner.isStandardAdPod) {
            adView.showVideoAd()
        } else {
            InStreamAdView.getJioAdView(adView)?.let {
                if (it.isExoPlayerEnabled()) {
                    adView.showVideoAd()
                }
            }
        }
    }
}
