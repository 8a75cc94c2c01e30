// Stand-in for the ads SDK maker's MultiAdSelector (SDK core, not served): the selection of a
// stored multi-ad for a spot, told through its callback.
package com.galsavik.jioads.multiad

import com.galsavik.jioads.multiad.pojo.AdspotHeaders
import com.galsavik.jioads.multiad.pojo.MultiAdInfo
import com.galsavik.jioads.multiad.pojo.SelectedCampaign

class MultiAdSelector {
    interface MultiAdCallback {
        fun onAdSelected(
            selectedAd: MultiAdInfo?,
            adspotHeaders: AdspotHeaders?,
            selectedCampaign: SelectedCampaign?,
            pgmResult: String?,
            pgmServerHeaders: Map<String, String>?,
            skippedAd: ArrayList<String>?,
            skippedCampaign: ArrayList<String>?
        )
    }
}
