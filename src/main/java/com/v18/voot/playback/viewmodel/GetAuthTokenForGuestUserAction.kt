/*
 * Requests a guest auth token before playback. It builds POST parameters from the device ID and
 * advertising ID, then passes them to the view model's guest token use case. The result handler
 * receives the same media arguments given to this action.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.util.RestMethod
import com.v18.voot.common.domain.JVGuestTokenUseCase
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDeviceUtils
import timber.log.Timber

internal class GetAuthTokenForGuestUserAction(
    private val viewModel: JVPlaybackViewModel,
    private val mediaId: String?,
    private val mediaType: String?,
    private val fromCarousel: Boolean?,
    private val assetData: JVAsset?,
    private val disablePreRoll: Boolean?,
) {

    fun run() {
        Timber.tag("JVPlaybackViewModel").d("getAuthTokenForGuestUser called")

        val deviceId = JVAppUtils.getAndroidDeviceId(viewModel.mApplication)
        // Device model and manufacturer are looked up but not sent with the request
        JVDeviceUtils.getDeviceModel()
        JVDeviceUtils.getDeviceManufacturerName()

        // The request is always a POST and is marked as not a fresh launch.
        val params = JVGuestTokenUseCase.Params(
            restMethod = RestMethod.POST,
            deviceId = deviceId,
            adId = JVAppUtils.getAdvertisingId(),
            isFreshLaunch = false
        )

        // The call runs in the view model's scope, so it is tied to that view model's lifetime.
        viewModel.guestTokenUseCase.invoke(
            params = params,
            scope = viewModel.viewModelScope,
            onResult = GetAuthTokenForGuestUserResultHandler(
                viewModel = viewModel,
                mediaId = mediaId,
                mediaType = mediaType,
                fromCarousel = fromCarousel,
                assetData = assetData,
                disablePreRoll = disablePreRoll,
            )
        )
    }
}
