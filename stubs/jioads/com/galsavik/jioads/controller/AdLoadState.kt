// Stand-in for the ads SDK maker's AdLoadState (SDK core, not served): the view that shows the ad
// objects a controller receives. No renderer stands behind it; it keeps the last object.
package com.galsavik.jioads.controller

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.nativeads.parser.NativeAdParser

class AdLoadState(
    context: Context,
    private val adView: JioAdView,
    private val controller: AdViewController,
    private val adListener: AdViewListener,
    private val ccb: String?,
    private val trackIndex: Int = -1,
    private val offlineAdLimit: Int = -1
) {
    val view: View = FrameLayout(context)
    var isInitialized = false
    private var adObject: Any? = null
    private var multiAdState = false

    fun onAdObjectReceived(adObject: Any?, vastController: JioVastAdController?, nativeAdParser: NativeAdParser?) {
        this.adObject = adObject
    }

    fun onMultiAdStateChanged(flag: Boolean) { multiAdState = flag }

    fun stop() { adObject = null }
}
