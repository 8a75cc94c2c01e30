/*
 * Fetches the mask cohort only when no cohort key is stored yet. It sends a GET with the device
 * ID, access token and profile ID taken from user preferences, and hands the result to
 * MaskCohortResultHandler, which saves it.
 */
package com.v18.voot.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.domain.GetMaskCohortUseCase
import com.v18.voot.core.utils.JVAppUtils
import kotlinx.coroutines.Dispatchers

internal class MaskCohortLoader(
    private val viewModel: JVHomeViewModel
) {
    suspend fun run() {
        val maskCohort = viewModel.userPrefRepository.getCohortKey()
        if (maskCohort.isNotEmpty()) return
        // The URL is the configured user services base URL followed by the getMaskCohort path.
        // With no configuration or no base URL it is an empty string, which is still passed to the
        // use case.
        val maskCohortUrl = JVFeatureRequestHelper.PathsConfiguration.invoke()?.userServices?.baseUrl?.let { baseUrl ->
            "$baseUrl${JVFeatureRequestHelper.PathsConfiguration.invoke()?.userServices?.getMaskCohort}"
        } ?: ""
        viewModel.maskCohortUseCase.invoke(
            GetMaskCohortUseCase.Params(
                restMethod = RestMethod.GET,
                relativePath = maskCohortUrl,
                deviceId = JVAppUtils.getAndroidDeviceId(viewModel.mApplication),
                accessToken = viewModel.userPrefRepository.getAccessToken(),
                profileId = viewModel.userPrefRepository.getProfileId()
            ),
            viewModel.viewModelScope,
            Dispatchers.IO,
            MaskCohortResultHandler(viewModel)
        )
    }
}
