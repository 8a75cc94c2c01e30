/*
 * Forwards a multi-ad selection straight to the controller's loadMultiAd, with true as its second
 * argument and the selected ad's id, which is null when no ad was selected. The callback's
 * pgmResult and its skipped-ad and skipped-campaign lists are not used.
 */
package com.galsavik.jioads.controller

import com.galsavik.jioads.multiad.MultiAdSelector
import com.galsavik.jioads.multiad.pojo.MultiAdInfo
import com.galsavik.jioads.multiad.pojo.AdspotHeaders
import com.galsavik.jioads.multiad.pojo.SelectedCampaign

 class MultiAdSelectionListener @JvmOverloads constructor(private val controller: AdViewController) :
     MultiAdSelector.MultiAdCallback {
     override fun onAdSelected(
         selectedAd: MultiAdInfo?,
         adspotHeaders: AdspotHeaders?,
         selectedCampaign: SelectedCampaign?,
         pgmResult: String?,
         pgmServerHeaders: Map<String, String>?,
         skippedAd: ArrayList<String>?,
         skippedCampaign: ArrayList<String>?
     ) {
         controller.loadMultiAd(
             selectedAd,true, adspotHeaders, selectedCampaign,
             selectedAd?.getAdId(),
             pgmServerHeaders
         )
     }
 }
