/*
 * Builds and sends a playback-details request. run picks a live or VOD endpoint from the player
 * configuration and describes the device: density bucket, maker, model, app and OS versions, HEVC
 * support, and DRM and frame-rate capability. It also chooses a signature body by platform. All of
 * this goes to JVContentRepository.getPlaybackDetails along with the caller's ids. PlatformParams
 * is the expected params type, and any null field becomes an empty string at the call.
 */
package com.v18.voot.playback.domain

import android.content.Context
import android.os.Build

import com.media.jvplayer.utils.DrmUtils
import com.v18.gardarix.data.mapper.playback.JVPlaybackDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.remote.model.playback.JVCapabilityRequestModel
import com.v18.gardarix.data.remote.model.playback.JVDRMCapability
import com.v18.gardarix.data.remote.model.playback.JVFrameRateCapabilityRequestModel
import com.v18.gardarix.data.remote.model.playback.JVPlaybackRequestModel
import com.v18.gardarix.data.repository.JVContentRepository
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.domain.JVUseCase
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDeviceUtils
import com.v18.voot.playback.utils.JVPlayerUtils

import javax.inject.Inject

import timber.log.Timber

class JVJioPlaybackDataUseCase @Inject constructor(
    val context: Context,
    val repository: JVContentRepository
) : JVUseCase<JVPlaybackDomainModel, Any?>() {
    val TAG = "JVJioPlaybackUseCase"


    /**
     * The public constructor fills playbackUrl with an empty string, which run forwards as the
     * second argument to getPlaybackDetails.
     */
    data class PlatformParams private constructor(
        val contentId: String?
       , val mediaType: String?
        , val accessToken: String?
        , val playbackUrl : String
        , val uniqueId: String?
    ) {
        constructor(
            contentId: String?,
            mediaType: String?,
            accessToken: String?,
            uniqueId: String?
        ) : this(contentId, mediaType, accessToken, "", uniqueId)
    }

    override suspend fun run(params: Any?): Either<JVErrorDomainModel, JVPlaybackDomainModel?> {


        Timber.tag(TAG).d("run: ")

        // Throws ClassCastException if params is any other type; null is allowed, and every field
        // then falls back to an empty string. isLiveAsset on the media type selects liveUrl,
        // otherwise vodUrl, and a missing configuration leaves the URL null.
        val requestParams = params as PlatformParams?
        val playbackUrl = if(JVAppUtils.isLiveAsset(requestParams?.mediaType ))JVFeatureRequestHelper.PlayerConfiguration()?.jioUrlConfig?.liveUrl
        else JVFeatureRequestHelper.PlayerConfiguration()?.jioUrlConfig?.vodUrl

        val playbackHeaders = JVFeatureRequestHelper.PlayerConfiguration()?.playerRequestParams
        val x_api_signature_header = playbackHeaders?.get("X_API_SIGNATURE_HEADER")
        val playerUtils = JVPlayerUtils
        val appContext = context

        val density: Float = appContext.getResources().getDisplayMetrics().density;



        // Buckets by lower bound: density 2.75 is below 3.0 but at least 2.0, so it gives "xhdpi",
        // and anything under 2.0 falls to "hdpi".
        val  device =
            if (density >= 4.0) {
                "xxxhdpi"
            } else if (density >= 3.0) {
                "xxhdpi"
            } else if (density >= 2.0) {
                "xhdpi"
            } else {
                "hdpi"
            }


        val deviceManufacturer = JVDeviceUtils.getDeviceManufacturerName()

        val deviceModel = JVDeviceUtils.getDeviceModel()
        val appVersion = JVAppUtils.appVersion
        val androidVersion = Build.VERSION.RELEASE

        // The checks run in order: isFireTV, then isJioTV, then the default key. If the headers
        // map or the chosen key is missing, a fixed literal is sent instead.
        val x_api_signature_body =
            if (JVAppUtils.isFireTV()) {
                playbackHeaders?.get("X_API_SIGNATURE_BODY_FTV") ?: "<FTV_API_SIGNATURE>"
            } else if (JVAppUtils.isJioTV()) {
                playbackHeaders?.get("X_API_SIGNATURE_BODY_JIOSTB") ?: "<JIOSTB_API_SIGNATURE>"
            } else {
                playbackHeaders?.get("X_API_SIGNATURE_BODY_ATV") ?: "<ATV_API_SIGNATURE>"
            }

        // Only the first field is probed from the device, through DrmUtils.getDeviceDrm; the
        // others are fixed to "none".
        val jvdrmCapability  = JVDRMCapability(
            widevineL1 = DrmUtils.getDeviceDrm()
            ,widevineL2 = "none"
            , primeTimeDRM = "none"
            , fairPlayDRM = "none"

        )
        // A single fixed entry that does not depend on the actual display.
        val frameRateCapabilityRequestModel = JVFrameRateCapabilityRequestModel(
            videoQuality = "1080p"
            , frameRateSupport = "50fps"
        )
        val capabilityRequestModel = JVCapabilityRequestModel(
            frameRateCapability  = listOf(frameRateCapabilityRequestModel)
            , drmCapability = jvdrmCapability
        )

        // The positional arguments must match JVPlaybackRequestModel's parameter order; a null
        // isHardwareHevcSupported is sent as false.
        val requestModel = JVPlaybackRequestModel(
            false,
            device,
            JVAppUtils.isHardwareHevcSupported ?: false,
            false,
            deviceManufacturer,
            deviceModel,
            true,
            true,
            false,
            x_api_signature_body,
            "18+",
            false,
            appVersion,
            androidVersion,
            false,
            capabilityRequestModel
        )


        // The result is returned straight from the repository; a missing configured URL is sent as
        // an empty string.
        return repository.getPlaybackDetails(
            playbackUrl ?: "",
            requestParams?.playbackUrl ?: "",
            requestParams?.contentId ?: "",
            requestParams?.accessToken ?: "",
            requestParams?.uniqueId ?: "",
            playerUtils.getXPlatform(),
            requestModel
        )

    }

}
