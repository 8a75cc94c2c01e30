/*
 * Loads a multi-ad selection through the controller's loadMultiAd with false as the second
 * argument, unlike MultiAdSelectionListener. Before loading, it passes the view's ad spot id, the
 * callback's skipped ads and its own skipped list to MultiAdManager.updateSkippedAds.
 */
package com.galsavik.jioads.controller

import com.galsavik.jioads.multiad.MultiAdSelector
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.pojo.MultiAdInfo
import com.galsavik.jioads.multiad.pojo.AdspotHeaders
import com.galsavik.jioads.multiad.pojo.SelectedCampaign

 class SkippedAdSelectionListener @JvmOverloads constructor(
     private val controller: AdViewController,
     private val skippedAdList: ArrayList<String?>
 ) : MultiAdSelector.MultiAdCallback {
     override fun onAdSelected(
         selectedAd: MultiAdInfo?,
         adspotHeaders: AdspotHeaders?,
         selectedCampaign: SelectedCampaign?,
         pgmResult: String?,
         pgmServerHeaders: Map<String, String>?,
         skippedAd: ArrayList<String>?,
         skippedCampaign: ArrayList<String>?
     ) {
         // The update is left out only when a listener exists and reports a track index of -1;
         // with no listener attached it still runs, as long as the ad spot id is non-null.
         if (!(controller.adListener != null && controller.adListener?.getTrackIndex() == -1)) {
             if (controller.adView?.adSpotId != null) {
                 MultiAdManager.updateSkippedAds(
                     controller.adView!!.adSpotId,
                     skippedAd,
                     skippedAdList
                 )
             }
         }
         controller.loadMultiAd(
             selectedAd,false, adspotHeaders, selectedCampaign,
             selectedAd?.getAdId(),
             pgmServerHeaders
         )
     }
 }
