package com.galsavik.jioads.controller

import com.galsavik.jioads.multiad.AdSelector
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.pojo.Ad
import com.galsavik.jioads.multiad.pojo.AdspotHeaders
import com.galsavik.jioads.multiad.pojo.Campaign

 class SkippedAdSelectionListener @JvmOverloads constructor(
     private val controller: AdViewController,
     private val skippedAdList: ArrayList<String?>
 ) : AdSelector.AdSelectionCallback {
     override fun onAdSelected(
         selectedAd: Ad?,
         adspotHeaders: AdspotHeaders?,
         selectedCampaign: Campaign?,
         pgmResult: String?,
         pgmServerHeaders: Map<String, String>?,
         skippedAd: ArrayList<String?>?,
         skippedCampaign: ArrayList<String?>?
     ) {
         // Skipped ads are recorded unless a listener exists with track index -1. With no listener
         // they are still recorded.
         if (!(controller.adListener != null && controller.adListener?.getTrackIndex() == -1)) {
             // A null ad spot id skips recording but still loads the ad.
             if (controller.adView?.adSpotId != null) {
                 MultiAdManager.recordSkippedAds(
                     controller.adView!!.adSpotId,
                     skippedAd,
                     skippedAdList
                 )
             }
         }
         // Unlike a fresh selection, the flag here is false.
         controller.loadMultiAd(
             selectedAd,false, adspotHeaders, selectedCampaign,
             selectedAd?.getAdId(),
             pgmServerHeaders
         )
     }
 }
