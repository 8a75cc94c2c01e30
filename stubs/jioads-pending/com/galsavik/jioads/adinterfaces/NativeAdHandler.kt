// Stand-in for the ads SDK maker's NativeAdHandler (SDK core, not served): holds a parsed native
// ad for the views that show it and answers its texts and click targets from the parser.
package com.galsavik.jioads.adinterfaces

import android.content.Context
import com.galsavik.jioads.controller.AdViewController
import com.galsavik.jioads.nativeads.parser.NativeAdParser

class NativeAdHandler(
    private val context: Context?,
    private var parser: NativeAdParser?,
    private val adSpotId: String?,
    private val ccb: String?,
    private val adUnitId: String?,
    private val uid: String?,
    private val metaData: Map<String, String>?,
    private val controller: AdViewController?
) {
    /** The tags that mark a native ad layout's views. */
    class ViewIdAnnotation {
        class ViewIds {
            val primaryTag = "NativeAdPrimaryContainer"
            val secondaryTag = "NativeAdSecondaryContainer"
            val titleTag = "NativeAdTitle"
            val iconLayoutTag = "NativeAdIconLayout"
            val ctaTag = "NativeAdCtaButton"
            val mediaLayoutTag = "NativeAdMediaLayout"
            val descriptionTag = "NativeAdDescription"
            val secondaryDescriptionTag = "NativeAdSecondaryDescription"
            val ratingTag = "NativeAdRating"
        }

        companion object {
            @JvmField
            val viewIds = ViewIds()
        }
    }

    private var adView: JioAdView? = null
    private var adSize: IntArray? = null

    fun setParser(parser: NativeAdParser?) { this.parser = parser }
    fun setAdView(adView: JioAdView) { this.adView = adView }
    fun setAdSize(size: IntArray) { adSize = size }
    fun getAdIds(): List<String>? = parser?.getAdId()?.let { listOf(it) }
    fun getAdText(): String? = parser?.getTitle()
    fun getDescriptionText(): String? = parser?.getDescription()
    fun getClickUrlOrFallback(): String? = parser?.getClickUrl()
    fun getCtaUrl2(): String? = parser?.getCtaUrl()
    fun getBrandPage(): String? = parser?.getBrandUrl()
    fun isVideoAd(): Boolean = parser?.isVideoAd(adView?.adType) == true
    /** The stand-in parser keeps no viewable-impression trackers, so there is none to fire. */
    fun fireViewableImpressions() {}
    fun onDestroy() { adView = null }
}
