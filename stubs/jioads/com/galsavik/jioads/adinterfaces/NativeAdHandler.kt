// Stand-in for the ads SDK maker's NativeAdHandler (SDK core, not served): holds a parsed native
// ad for the views that show it and answers its texts and click targets from the parser.
package com.galsavik.jioads.adinterfaces

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.galsavik.jioads.controller.AdViewController
import com.galsavik.jioads.nativeads.ImageRequest2
import com.galsavik.jioads.nativeads.parser.NativeAdParser

class NativeAdHandler(
    private val context: Context?,
    private var parser: NativeAdParser?,
    adSpotId: String?,
    ccb: String?,
    adUnitId: String?,
    uid: String?,
    metaData: Map<String, String>?,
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
            val adChoiceTag = "NativeAdChoice"
            val adTitleTag = "NativeAdAdTitle"
            val mediaAltTag = "NativeAdMediaAlt"
            val skipTextTag = "NativeAdSkipText"
            val brandPageTag = "NativeAdBrandPage"
            val sponsorTextTag = "NativeAdSponsorText"
            val phoneTag = "NativeAdPhone"
            val customImageLayoutTag = "NativeAdCustomImageLayout"
            val hiddenTextTag = "NativeAdHiddenText"
            val priceTag = "NativeAdPrice"
            val discountTag = "NativeAdDiscount"
            val xrayIconLayoutTag = "NativeAdXrayIconLayout"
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

    // What the native renderer reads, by the names it reads them under; texts the stand-in parser
    // has no getter for are read from its JSON by name.
    private var impressionRegistered = false

    private fun text(name: String): String? = parser?.jsonObject?.optString(name)?.takeIf { it.isNotEmpty() }

    fun getAdSize(): IntArray? = adSize
    fun getSalePriceText(): String? = parser?.getMainImageUrl()
    fun getDisplayUrlText(): String? = parser?.getIconUrl()
    fun getCustomImage2(): String? = text("customImage")
    fun getBrandUrl(): String? = parser?.getBrandUrl()
    fun getNativeClickUrl(): String? = parser?.getClickUrl()
    fun getAdTitle(): String? = parser?.getTitle()
    fun getAdIcon(): String? = text("ctaText")
    fun getCtaTextColor(): String? = text("ctaTextColor")
    fun getMediaUrl(): String? = text("ctaBgColor")
    fun getSecondaryDescription(): String? = text("desc2")
    fun getRatingText(): String? = text("rating")
    fun getPhoneNumber(): String? = text("phone")
    fun getSponsorText(): String? = text("sponsored")
    fun getVideoSkipText(): String? = text("skipText")
    fun getMediaAltUrl(): String? = text("mediaAlt")
    fun getAdChoiceUrl(): String? = text("adChoice")
    fun isNativeVideoAd(): Boolean = isVideoAd()

    fun createNativeAd(url: String?, container: View?, width: Int, height: Int, isGif: Boolean): ImageRequest2 =
        ImageRequest2(url, container, width, height, isGif)

    /** Counts the ad as seen once its views are shown; the click views are handled by the renderer. */
    fun registerImpression(context: Context, adView: JioAdView?, container: View?, impressionView: View?, clickViews: List<View>?) {
        if (adView != null) this.adView = adView
        if (!impressionRegistered) {
            impressionRegistered = true
            fireImpressionTrackers()
        }
    }

    /** The stand-in parser keeps no impression trackers, so there is none to fire. */
    fun fireImpressionTrackers() {}

    fun setNativeContainer(container: ViewGroup?) {}
}
