// Stand-in for the ads SDK maker's NativeAdData (SDK core, not served): what the ad view
// controller asks of the renderer of a native ad.
package com.galsavik.jioads.nativeads

import com.galsavik.jioads.nativeads.parser.NativeAdParser

interface NativeAdData {
    fun setParser(nativeAdParser: NativeAdParser?)
    fun fireImpressionTrackers()
    fun setCtaButtonVisibility(isCtaVisible: Boolean)
    fun onDestroy()
}
