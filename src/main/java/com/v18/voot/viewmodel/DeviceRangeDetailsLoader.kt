/*
 * Requests the device's range category only while the stored device category is empty, using the
 * view model's device range use case. The path comes from feature configuration, or else a fixed
 * default. The request carries the Android device ID and runs on the IO dispatcher in the view
 * model's scope, and DeviceRangeDetailsCallback receives the result.
 */
package com.v18.voot.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.domain.DeviceRangeUseCase
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDeviceUtils
import kotlinx.coroutines.Dispatchers

internal class DeviceRangeDetailsLoader(
    private val viewModel: JVHomeViewModel
) {
    suspend fun run() {
        val deviceRange = viewModel.appPreferenceRepository.getDeviceCategory()
        if (deviceRange.isEmpty()) {
            // A missing configuration or a missing devicerange entry both fall back to the default
            // path.
            val url = JVFeatureRequestHelper.PathsConfiguration.invoke()?.tokenServices?.devicerange
                ?: "v3/devicerange"
            val deviceId = JVAppUtils.getAndroidDeviceId(viewModel.mApplication)
            // Model and manufacturer are looked up but not sent with the request
            JVDeviceUtils.getDeviceModel()
            JVDeviceUtils.getDeviceManufacturerName()
            viewModel.deviceRangeUseCase.invoke(
                DeviceRangeUseCase.Params(
                    restMethod = RestMethod.GET,
                    relativePath = url,
                    deviceId = deviceId
                ),
                viewModel.viewModelScope,
                Dispatchers.IO,
                DeviceRangeDetailsCallback(viewModel)
            )
        }
    }
}
