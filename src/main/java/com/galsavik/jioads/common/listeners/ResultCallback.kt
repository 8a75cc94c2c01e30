/*
 * Reports an outcome: possibly null, untyped data on success, or a JioAdError on failure.
 */
package com.galsavik.jioads.common.listeners

import com.galsavik.jioads.adinterfaces.JioAdError

interface ResultCallback {
    fun onSuccess(data: Any?)
    fun onFailure(error: JioAdError)
}
