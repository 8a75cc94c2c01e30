/*
 * Defines the contract for driving one banner ad. The setters configure type, spot, sizes,
 * properties, listener, QR view and container. The remaining methods create and load the ad, pause
 * and resume it or its refresh, release it and load a QR image.
 */
package com.media.jvbannerad.ads

import android.graphics.Bitmap
import android.widget.FrameLayout

internal interface BannerAdController {
    fun setAdType(adType: AdType)
    fun setAdSpotId(adSpotId: String)

    fun setAdSizes(adSizes: List<String>)
    fun setAdContentProperties(properties: HashMap<String, String>)
    fun setJVAdsListener(listener: JioBannerAdListener)

    fun setJioQRView(qrView: JioAdQRView)

    fun setBannerAdLayout(bannerContainer: FrameLayout)

    fun createAd()
    fun loadAd()
    fun loadCacheAd()
    fun pauseAd()
    fun resumeAd()
    fun releaseAd()
    fun pauseRefresh()
    fun resumeRefresh()

    /**
     * rawImage is nullable, so implementations must accept a missing bitmap.
     */
    fun loadQR(rawImage: Bitmap?)

    /**
     * Two overloads take the same properties either as a map keyed by Properties or as separate
     * string fields.
     */
    fun setAdProperties(properties: java.util.HashMap<com.media.jvbannerad.ads.Properties, String>)

    fun setAdProperties(     user_id:String,
                             screen_name:String,
                             email:String,
                             mobile_number:String,
                             device_type:String,
                             language:String,
                             app_version:String)
}
