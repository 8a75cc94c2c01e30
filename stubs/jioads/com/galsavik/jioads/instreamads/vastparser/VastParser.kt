// Stand-in for the ads SDK maker's VastParser (SDK core, not served): parses a VAST document into
// the SDK's VAST model. No VAST parsing stands behind it: a document parses to a model with no ads.
package com.galsavik.jioads.instreamads.vastparser

import com.galsavik.jioads.instreamads.vastparser.model.MediaFileSelector
import com.galsavik.jioads.instreamads.vastparser.model.VastAd

class VastParser : BaseVastParser() {
    private var adSpotId: String? = null

    fun setAdSpotId(adSpotId: String) {
        this.adSpotId = adSpotId
    }

    fun parseVast(response: String?, adData: Any?, adView: Any?, requestType: String?, index: Int): MediaFileSelector? =
        MediaFileSelector().apply { setVastAds(ArrayList<VastAd?>()) }
}
