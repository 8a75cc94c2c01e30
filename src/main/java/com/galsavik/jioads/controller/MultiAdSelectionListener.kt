package com.galsavik.jioads.controller

import com.galsavik.jioads.multiad.AdSelector
import com.galsavik.jioads.multiad.pojo.Ad
import com.galsavik.jioads.multiad.pojo.AdspotHeaders
import com.galsavik.jioads.multiad.pojo.Campaign

 /**
  * Selection callback for a fresh multi-ad pick.
  */
 class MultiAdSelectionListener @JvmOverloads constructor(private val controller: AdViewController) :
     AdSelector.AdSelectionCallback {
     override fun onAdSelected(
         selectedAd: Ad?,
         adspotHeaders: AdspotHeaders?,
         selectedCampaign: Campaign?,
         pgmResult: String?,
         pgmServerHeaders: Map<String, String>?,
         skippedAd: ArrayList<String?>?,
         skippedCampaign: ArrayList<String?>?
     ) {
         // pgmResult, skippedAd and skippedCampaign are ignored. The selected ad is loaded with
         // the flag set to true.
         controller.loadMultiAd(
             selectedAd,true, adspotHeaders, selectedCampaign,
             selectedAd?.getAdId(),
             pgmServerHeaders
         )
     }
 }
