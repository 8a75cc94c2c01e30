// Stand-in for the ads SDK maker's MultiAdCallback (SDK core, not served): takes the answer to a
// request shared by the ad views of one app package and one spot, and hands it to every request
// queued for that spot.
package com.galsavik.jioads.multiad.callback

import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.network.AdRequestModel
import com.galsavik.jioads.network.NetworkTaskListener

class MultiAdCallback(
    private val packageName: String,
    private val adRequestModel: AdRequestModel
) : NetworkTaskListener {
    override fun onSuccess(response: String?, headers: Map<String, String>?) {
        MultiAdManager.dequeueAdRequests(packageName, adRequestModel.adspotId ?: "")
            .forEach { it.onSuccess(response, headers) }
    }

    override fun onError(responseCode: Int, error: Any?) {
        MultiAdManager.dequeueAdRequests(packageName, adRequestModel.adspotId ?: "")
            .forEach { it.onError(responseCode, error) }
    }
}
