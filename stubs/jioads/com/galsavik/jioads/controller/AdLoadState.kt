// Stand-in for the ads SDK maker's AdLoadState (SDK core, not served): the view that shows the ad
// objects a controller receives. No renderer stands behind it; it shows nothing.
package com.galsavik.jioads.controller

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.nativeads.parser.NativeAdParser

class AdLoadState(
    context: Context,
    adView: JioAdView,
    controller: AdViewController,
    adListener: AdViewListener,
    ccb: String?,
    trackIndex: Int = -1,
    offlineAdLimit: Int = -1
) {
    val view: View = FrameLayout(context)
    var isInitialized = false

    fun onAdObjectReceived(adObject: Any?, vastController: JioVastAdController?, nativeAdParser: NativeAdParser?) {}

    fun onMultiAdStateChanged(flag: Boolean) {}

    fun stop() {}
}
