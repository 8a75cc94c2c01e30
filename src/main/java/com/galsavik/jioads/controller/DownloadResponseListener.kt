/*
 * Handles the results of cached file downloads for one ad. Each non-null payload is fed by key
 * into the controller's native ad parser, which is then handed to the native ad manager, and the
 * state is set to PREPARED. The parser then picks the path. An unsupported ad type, or a dynamic
 * display ad whose size list lacks all three expected sizes, is resumed or failed directly. A
 * supported native video type builds a JioVastAdController whose response comes back through an
 * AdDataListener. A null or empty result reports a no-fill error through either the listener or
 * the view.
 */
package com.galsavik.jioads.controller

import android.os.Handler
import android.os.Looper
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.network.FileCacheDownloader
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger

 class  DownloadResponseListener( private val controller: AdViewController) :
     FileCacheDownloader.ResponseCallback {

     override fun onResponsesReceived(responses: Map<String, FileCacheDownloader.CacheResult>?) {

         // Nothing is processed while no listener is attached or while playback is buffering.
         if (controller.adListener == null || controller.adListener?.isBuffering() == true) {
             return
         }
         if (!responses.isNullOrEmpty()) {
             for (key in responses.keys) {
                 // Entries whose data is null are skipped; non-null data is cast to ByteArray,
                 // which throws ClassCastException if the downloader stored any other type.
                 responses[key]?.let { cacheResponse ->
                     cacheResponse.getData()?.let { data ->
                         controller.nativeAdParser?.parseData(
                             cacheResponse.getKey(), data as ByteArray
                         )
                     }
                 }
             }
             // The parser reaches the native ad manager only after every entry has been parsed, so
             // the manager gets the full data set.
             AdViewController.getNativeAdManager(controller)?.setParser(controller.nativeAdParser)
             Logger.printer.logInfo("${controller.adView?.adSpotId}: File downloaded successfully")
             controller.adListener?.setAdState(JioAdView.AdState.PREPARED)
             // Ad type not supported by the parser, or a dynamic display ad without any of the expected sizes
             if (controller.nativeAdParser != null
                 && (controller.nativeAdParser?.isAdTypeSupported(controller.adView?.adType) != true
                         || (controller.adView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY
                         && controller.dynamicDisplaySizes != null
                         && controller.dynamicDisplaySizes?.contains(Constants.DynamicDisplaySize.SIZE_300x600) != true
                         && controller.dynamicDisplaySizes?.contains(Constants.DynamicDisplaySize.SIZE_300x250) != true
                         && controller.dynamicDisplaySizes?.contains(Constants.DynamicDisplaySize.SIZE_970x250) != true))
             ) {
                 // A paused video leaves the ad untouched here, yet the method still returns below
                 // without taking the video path.
                 if (controller.adListener != null && controller.adListener?.isVideoPaused() != true) {
                     // Same skipped-and-hidden handling as in AdDataListener, with the added
                     // condition that the ad is not in full screen.
                     if (controller.adListener?.isFullScreen() != true
                         && controller.adListener?.isSkipped() == true
                         && controller.adListener?.isVisible() != true
                     ) {
                         if (controller.adListener?.isMediaReady() == true) {
                             controller.adView?.adReady = true
                         } else {
                             controller.adListener?.setAdState(JioAdView.AdState.PREPARED)
                             val mainThreadHandler = Handler(Looper.getMainLooper())
                             mainThreadHandler.post { reloadAdOnMainThread(controller) }
                             controller.nativeAdHandler?.onDestroy()
                             controller.nativeAdHandler = null
                             controller.nativeAd2?.onDestroy()
                             controller.nativeAd2 = null
                         }
                     }

                     // Reached even after the skip handling above: the ad resumes when the native
                     // size is available, and otherwise the view reports a missing-parameter
                     // failure.
                     if (controller.isNativeSizeAvailable()) {
                         controller.adListener?.resumeAd()
                     } else {
                         val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING)
                         error.errorDescription = "Requested size not available in response"
                         controller.adView?.adFailedToLoad(
                             error,
                             false,
                             null,
                             null,
                             null,
                             "JioAdViewController",
                             ""
                         )
                     }
                 }
                 return
             } else if (controller.nativeAdParser?.isAdTypeSupported(controller.adView?.adType) == true &&
                 // Native video: any type other than dynamic display or infeed, or dynamic display with an expected size
                 (((controller.adView?.adType != JioAdView.AD_TYPE.DYNAMIC_DISPLAY) && (controller.adView?.adType != JioAdView.AD_TYPE.INFEED))
                         || ((controller.adView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) && (controller.dynamicDisplaySizes?.contains(Constants.DynamicDisplaySize.SIZE_300x600) == true
                         || controller.dynamicDisplaySizes?.contains(Constants.DynamicDisplaySize.SIZE_300x250) == true
                         || controller.dynamicDisplaySizes?.contains(Constants.DynamicDisplaySize.SIZE_970x250) == true)))
             ) {
                 // The cast below relies on setVastParser having stored the JioVastAdController it
                 // was given.
                 Logger.printer.logInfo("Native video available in response1")
                 // Reached for a supported type other than DYNAMIC_DISPLAY and INFEED, or for a
                 // dynamic display ad listing at least one of the three sizes. A supported INFEED
                 // ad, or a dynamic display ad with a null size list, matches neither branch and
                 // is left PREPARED with nothing more done. The new controller gets an
                 // AdDataListener as its response callback.
                 controller.setVastParser(
                         JioVastAdController(controller.adListener))
                 (controller.getVastAdController() as JioVastAdController).processVastResponse(
                     controller.nativeAdParser?.getAdId(),
                     responseCallback = AdDataListener( controller),
                     jioAdView = controller.adView,
                     context = controller.context
                 )
             }
         } else {

             // The failure goes through the listener as a high-severity no-fill only when native
             // ads are unsupported and no media is ready; otherwise the error is just set on the
             // view.
             if (controller.adListener != null && !controller.isNativeAdSupported() && controller.adListener?.isMediaReady() != true) {
                 Logger.printer.logError("${controller.adView?.adSpotId}: Error while downloading ad file")
                 controller.adListener?.setAdState(JioAdView.AdState.FAILED)
                 val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_NOFILL)
                 error.errorDescription = "Error while downloading ad image"
                 controller.adListener?.handleAdError(
                     error,
                     true,
                     CdnErrorRequest.Severity.HIGH,
                     controller.getAdId(),
                     "parseAndDownloadAdJson",
                     "JioAdViewController",
                     "Image Ad file failed to download"
                 )
             } else {
                 val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_NOFILL)
                 error.errorDescription = "Error while downloading ad image"
                 controller.adView?.setJioAdError(error, true)
             }
         }
     }

     /**
      * Called only from the runnable posted above, so loadAd runs on the main looper.
      */
     private fun reloadAdOnMainThread(controller: AdViewController) {
         controller.adView?.loadAd()
     }
 }
