/*
 * Network task listener whose success and error callbacks both do nothing, so every result is
 * discarded.
 */
package com.galsavik.jioads.controller

import com.galsavik.jioads.network.NetworkTaskListener

// Network callback whose results are ignored.
class EmptyNetworkTaskListener : NetworkTaskListener {
    override fun onError(responseCode: Int, error: Any?) {
    }

    override fun onSuccess(response: String?, headers: Map<String, String>?) {
    }
}
