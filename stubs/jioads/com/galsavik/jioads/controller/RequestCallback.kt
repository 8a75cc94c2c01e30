// Stand-in for the ads SDK maker's RequestCallback (SDK core, not served): takes the ad server's
// answer to an ad view controller's request. A body goes to the controller's response handling;
// 204 (no ad) goes there as an empty response, which the controller reports as no fill; any other
// failure is reported to the view as a failed load. The requests of the same spot that waited for
// this answer (MultiAdManager.resumePendingRequest) get it too, and the spot is no longer current.
package com.galsavik.jioads.controller

import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.network.AdRequestModel
import com.galsavik.jioads.network.NetworkTaskListener

class RequestCallback(
    private val controller: AdViewController,
    isMultiAdRequest: Boolean,
    private val adRequestModel: AdRequestModel
) : NetworkTaskListener {
    override fun onSuccess(response: String?, headers: Map<String, String>?) {
        val waiting = takeWaiting()
        controller.handleResponse2(response, headers ?: HashMap())
        waiting.forEach { it.onSuccess(response, headers) }
    }

    override fun onError(responseCode: Int, error: Any?) {
        takeWaiting().forEach { it.onError(responseCode, error) }
        if (responseCode == 204) {
            controller.handleResponse2(null, HashMap())
            return
        }
        val jioAdError = JioAdError.create(JioAdError.JioAdErrorType.UNKNOWN_ERROR)
        jioAdError.setErrorDescription("Ad failed to load: $error")
        controller.adListener?.handleAdError(
            jioAdError, true, CdnErrorRequest.Severity.HIGH, controller.getAdId() ?: "",
            "makeAdRequest:onError", "JioAdViewController", "$responseCode"
        )
    }

    private fun takeWaiting(): List<NetworkTaskListener> {
        val spot = adRequestModel.adspotId ?: return emptyList()
        if (MultiAdManager.currentAdspot == spot) MultiAdManager.currentAdspot = null
        return MultiAdManager.dequeueAdRequests("pending", spot)
    }
}
