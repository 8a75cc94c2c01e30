/*
 * Routes ad data from the AdData callback into the controller's video processing. Before that, a
 * skipped, hidden ad is either flagged ready, when its media is prepared, or reset to PREPARED,
 * given a main-thread reload and stripped of both native handlers.
 */
package com.galsavik.jioads.controller

import android.os.Handler
import android.os.Looper
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdData

 class AdDataListener @JvmOverloads constructor(private val controller: AdViewController) :
     AdData {
     override fun onDataReceived(data: Any?) {
         // With no listener attached, or while buffering, the data is dropped unprocessed.
         if ((controller.adListener == null) || (controller.adListener != null && controller.adListener?.isBuffering() == true)) {
             return
         }
         if (controller.adListener?.isSkipped() == true && controller.adListener?.isVisible() == false) {
             if (controller.adListener?.isMediaReady() == true) {
                 controller.adView?.adReady = true
             } else {
                 controller.adListener?.setAdState(JioAdView.AdState.PREPARED)
                 val mainHandler = Handler(Looper.getMainLooper())
                 // loadAd is posted to the main looper rather than called directly, so it runs on
                 // the main thread whatever thread delivers this data.
                 mainHandler.post { reloadAdOnMainThread(controller) }
                 controller.nativeAdHandler?.onDestroy()
                 controller.nativeAdHandler = null
                 controller.nativeAd2?.onDestroy()
                 controller.nativeAd2 = null
             }
         }
         controller.processVideoAd(data)
     }
     private fun reloadAdOnMainThread(controller: AdViewController) {
         controller.adView?.loadAd()
     }

 }
