// Stand-in for the ads SDK maker's nativeads.AdEventListener (SDK core, not served): told whether
// a native ad's views were built and attached.
package com.galsavik.jioads.nativeads

import android.view.ViewGroup

interface AdEventListener {
    fun onAttachSuccess(view: ViewGroup?)
    fun onAttachFailed(errorMessage: String?)
}
