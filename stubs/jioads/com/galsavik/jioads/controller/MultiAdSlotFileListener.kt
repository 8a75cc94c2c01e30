// Stand-in for the ads SDK maker's MultiAdSlotFileListener (SDK core, not served): takes a
// content's x-ray slot file. Nothing in the app starts x-ray ads; the file is not read.
package com.galsavik.jioads.controller

import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.util.Logger

class MultiAdSlotFileListener(
    private val controller: AdViewController,
    isNestedCall: Boolean,
    isLoadAdCalled: Boolean,
    private val contentId: String
) : NetworkTaskListener {
    override fun onSuccess(response: String?, headers: Map<String, String>?) {
        Logger.logDebug("slot file of $contentId received")
    }

    override fun onError(responseCode: Int, error: Any?) {
        Logger.logDebug("slot file of $contentId failed: $responseCode")
    }
}
