/*
 * A TV home-row card that hosts a banner ad inside a frame sized from the screen width. When the
 * card gains focus, parseAdSpotAndAdType reads the ad type and spot id from the ads metadata. The
 * card then configures its JioBannerAdController with sizes, a QR handler, targeting properties, a
 * layout and a listener, and calls createAd. When focus leaves, the ad is released, so every later
 * focus gain sets the controller up again. If the controller reports a failure, the view model
 * receives a MastHeadAdFail event carrying the tray id and ad type.
 */
package com.v18.voot.home.ui

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.media.jvbannerad.ads.AdType
import com.media.jvbannerad.ads.JioAdDetails
import com.media.jvbannerad.ads.JioAdQRView
import com.media.jvbannerad.ads.JioBannerAdController
import com.media.jvbannerad.ads.JioBannerAdListener
import com.media.jvbannerad.ads.Properties
import com.v18.voot.core.R
import com.v18.voot.core.cards.JVBaseCard
import com.v18.voot.core.databinding.MastheadAdLayoutBinding
import com.v18.voot.core.model.AdMetaModel
import com.v18.voot.core.model.AdsInfoModel
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.home.intent.JVHomeRowsMVI
import com.v18.voot.home.viewmodel.JVHomeRowsViewModel
import timber.log.Timber
import java.util.HashMap

class JVMastHeadCardView(
    context: Context,
    val adsInfo: AdsInfoModel?,
    val viewModel: JVHomeRowsViewModel?
) : JVBaseCard(context) {

    /**
     * Assigned once in init from the inflated masthead layout; every later method reads it.
     */
    private var binding: MastheadAdLayoutBinding
    /**
     * Created with the card using an empty trayId and platform "tv". It is reconfigured on each
     * focus gain and released on each focus loss.
     */
    var jioBannerAdControllerState: JioBannerAdController? =
        JioBannerAdController(context, trayId = "", platform = "tv")
    var TAG = "JVMastHeadCV"

    init {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.masthead_ad_layout, this, false)

        // The layout is inflated with attachToRoot false, so it has to be added here before
        // binding it.
        addView(view)
        binding = MastheadAdLayoutBinding.bind(view)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) {
            try {
                val screenWidth = context.resources.displayMetrics.widthPixels.toFloat()

                // The frame is 105 dp narrower than the screen. For example, on a 1920 px wide
                // screen where 105 dp converts to 210 px, the width is 1710 px. The height is
                // fixed at 125 dp.
                val parentWidth = screenWidth - JVAppUtils.dpToPx(context, 105f)
                binding.parentLayout.layoutParams.width = parentWidth.toInt()
                binding.parentLayout.layoutParams.height = JVAppUtils.dpToPx(context, 125f).toInt()
                // The ad is configured only when adsInfo, its adsMeta and its trayID are all
                // non-null. The focused outline below is applied either way.
                adsInfo?.let { adsInfo ->
                    adsInfo.adsMeta?.let { adsMeta ->
                        adsInfo.trayID?.let { _ ->
                            val bannerLayout: FrameLayout = binding.mastheadAdsLayout
                            val (adType, adSpotId) = parseAdSpotAndAdType(adsMeta)
                            jioBannerAdControllerState?.setAdSpotId(adSpotId)
                            jioBannerAdControllerState?.setAdType(adType)
                            // If there is no jio config or no size list, an empty list is passed.
                            val sizeList = adsMeta.adConfig?.jio?.size ?: emptyList()
                            jioBannerAdControllerState?.setAdSizes(sizeList)
                            // When the controller asks for a QR code for a call-to-action URL, the
                            // view model is asked for a square 79 dp code, and the controller is
                            // passed along with the request.
                            jioBannerAdControllerState?.setJioQRView(object : JioAdQRView {
                                override fun loadQRWithCta(ctaUrl: String) {
                                    val baseSize =
                                        ((JVAppUtils.dpToPx(bannerLayout.context, 79f).toInt()))
                                    viewModel?.getQRCode(
                                        ctaUrl,
                                        baseSize,
                                        baseSize,
                                        jioBannerAdControllerState
                                    )
                                }
                            })
                            jioBannerAdControllerState?.createAd()
                            val adProperties = HashMap<Properties, String>()
                            // No known subscription status means an ad-supported user
                            adProperties[Properties.USER_SUBSCRIPTION_STATE] =
                                viewModel?.userStatus.takeIf { !it.isNullOrEmpty() }?.let { "svod" } ?: "avod"

                            // Missing profile values are sent as empty strings rather than left
                            // out of the map.
                            adProperties[Properties.USER_AGE] = viewModel?.userAge ?: ""
                            adProperties[Properties.USER_GENDER] = viewModel?.userGender ?: ""
                            adProperties[Properties.DEVICE_PRICE] = viewModel?.deviceRange ?: ""
                            adProperties[Properties.USER_COUNTRY] = viewModel?.userCountry ?: ""
                            adProperties[Properties.USER_STATE] = viewModel?.userState ?: ""
                            adProperties[Properties.USER_CITY] = viewModel?.userCity ?: ""
                            adProperties[Properties.USER_STATE_CODE] =
                                viewModel?.userStateCode ?: ""
                            adProperties[Properties.AD_REQUEST_COHORT_C1] =
                                viewModel?.userCohortValue ?: ""
                            // The ad server and platform are fixed values. OS and device type come
                            // from JVAppUtils.
                            adProperties[Properties.AD_SERVER] = "jio"
                            adProperties[Properties.OS] = JVAppUtils.osType()
                            adProperties[Properties.PLATFORM] = "tv"
                            adProperties[Properties.AD_REQUEST_DEVICE_TYPE] =
                                JVAppUtils.deviceType()
                            jioBannerAdControllerState?.setAdProperties(adProperties)
                            // This overload takes the user identity fields by position, so the
                            // argument order must match its parameter order.
                            jioBannerAdControllerState?.setAdProperties(
                                viewModel?.userId ?: "",
                                viewModel?.viewType ?: "",
                                viewModel?.emailId ?: "",
                                viewModel?.mobileNumber ?: "",
                                JVAppUtils.deviceType(),
                                viewModel?.userLanguage ?: "",
                                JVAppUtils.appVersion
                            )
                            jioBannerAdControllerState?.setBannerAdLayout(bannerLayout)
                            jioBannerAdControllerState?.setJVAdsListener(object :
                                JioBannerAdListener {
                                // Clicks are received but nothing is done with them.
                                override fun onAdClicked(jioAdDetails: JioAdDetails) {
                                }

                                override fun onAdFailed(
                                    jioAdDetails: JioAdDetails,
                                    errorCode: String,
                                    errorDescription: String,
                                ) {
                                    Timber.tag(TAG).d(
                                        "On Ad Failed Called. AdSpotID = $adSpotId + Error Code =$errorCode" +
                                                " ,Error Message = $errorDescription"
                                    )
                                    // The tray id and ad type fall back to empty strings, so the
                                    // event is always emitted once the view model exists.
                                    viewModel?.emitEvent(
                                        JVHomeRowsMVI.HomeRowsViewEvent.MastHeadAdFail(
                                            adsInfo.trayID ?: "",
                                            adsInfo.adsMeta?.type ?: ""
                                        )
                                    )
                                }

                                // Loading and rendering are only logged.
                                override fun onAdLoaded(jioAdDetails: JioAdDetails) {
                                    Timber.tag(TAG).d("onAdLoaded")
                                }

                                override fun onAdRender(jioAdDetails: JioAdDetails) {
                                    Timber.tag(TAG).d("on Ad Render")
                                }
                            })
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any exception during setup is only logged. The focused outline below is still
                // applied.
                Timber.tag(TAG).d("Exception :- $e")
            }
            binding.parentLayout.setBackgroundResource(R.drawable.card_focused_outline)
        } else {
            // Releasing on blur means an ad exists only while the card is focused.
            jioBannerAdControllerState?.releaseAd()
            binding.parentLayout.setBackgroundResource(R.drawable.card_non_focus_outline)
        }
    }

    /**
     * The defaults are AD_BANNER and an empty spot id, and they are returned unchanged unless
     * primaryProvider is "jio". For mastheadAd with "Dynamic Display" the result is
     * AD_MAST_HEAD_BANNER; for betweenTrayAd with "Dynamic Display" it is AD_BETWEEN_TRAY_BANNER.
     * Any other jio adType for those two ad types gives AD_MAST_HEAD_CUSTOM_NATIVE_TV. Other meta
     * types keep AD_BANNER but still get the spot id.
     */
    fun parseAdSpotAndAdType(adsMeta: AdMetaModel?): Pair<AdType, String> {
        var adSpotId: String = ""
        var adType: AdType = AdType.AD_BANNER
        try {
            if (adsMeta?.adConfig?.primaryProvider == "jio") {
                when (adsMeta.type) {
                    "mastheadAd" -> {
                        // A null adConfig.jio throws here. The catch below logs it and returns
                        // whatever values were set before the throw.
                        adType = if (adsMeta.adConfig!!.jio!!.adType == "Dynamic Display") {
                            AdType.AD_MAST_HEAD_BANNER
                        } else {
                            AdType.AD_MAST_HEAD_CUSTOM_NATIVE_TV
                        }
                    }

                    "betweenTrayAd" -> {
                        adType = if (adsMeta.adConfig!!.jio!!.adType == "Dynamic Display") {
                            AdType.AD_BETWEEN_TRAY_BANNER
                        } else {
                            AdType.AD_MAST_HEAD_CUSTOM_NATIVE_TV
                        }
                    }
                }
                adSpotId = adsMeta.adConfig!!.jio!!.adSpotId.toString()
            } else if (adsMeta?.adConfig?.primaryProvider == "ima") {
            }
        } catch (e: Throwable) {
            Timber.tag(TAG).e("Exception :- $e")
        }
        return Pair(adType, adSpotId)
    }

    /**
     * Applies the same frame size as a focus gain, together with the unfocused outline, but does
     * not load an ad.
     */
    fun setData(asset: JVAsset) {
        Timber.tag(TAG).d("Ads Meta =${adsInfo?.adsMeta}")
        try {
            val screenWidth = context.resources.displayMetrics.widthPixels.toFloat()
            val parentWidth = screenWidth - JVAppUtils.dpToPx(context, 105f)
            binding.parentLayout.layoutParams.width = parentWidth.toInt()
            binding.parentLayout.layoutParams.height = JVAppUtils.dpToPx(context, 125f).toInt()
            binding.parentLayout.setBackgroundResource(R.drawable.card_non_focus_outline)
        } catch (e: Throwable) {
            Timber.tag(TAG).d("Exception :- $e")
        }
    }
}
