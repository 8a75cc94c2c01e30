/*
 * Fetches key-moment assets from the given URL, sending an app-version header. On success it
 * prefixes each asset's 16x9 image path with base URLs chosen for the device density, then
 * publishes the list as a KeyMomentsDataSuccess state. run() does nothing when the URL is null or
 * empty, and a failure leaves the UI state unchanged.
 */
package com.v18.voot.playback.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.domain.CommonContentUseCase
import com.v18.voot.core.model.JVAssetList
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVImageUtils
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIState
import kotlinx.coroutines.Dispatchers

internal class KeyMomentAssetsCoroutine(
    private val apiUrl: String?,
    private val viewModel: JVPlaybackViewModel
) {
    fun run() {
        if (!TextUtils.isEmpty(apiUrl)) {
            viewModel.contentUseCase(
                CommonContentUseCase.PlatformParams(
                    apiUrl ?: "", headerParams = hashMapOf("app-version" to JVAppUtils.appVersion)
                ),
                viewModel.viewModelScope, Dispatchers.IO
            ) {
                if (it is Either.Success) {
                    val assetList = it.result as JVAssetList
                    val deviceDensityType = JVAppUtils.getDeviceDensity(viewModel.getApplication<Application>())
                    // When no path configuration exists, the empty image base is used instead, so
                    // URL building always receives a non-null base.
                    var paths = JVFeatureRequestHelper.PathsConfiguration.invoke()?.imageBase

                    if (paths == null) {
                        paths = JVImageUtils.getEmptyImageBase()
                    }

                    // Both bases use the 16x9 ratio but different scale keys. The regular image
                    // scale key builds imageUri and the poster scale key builds image16x9.
                    val baseImageUrl = JVImageUtils.getBaseImageUrl(
                        "16x9", paths, JVImageUtils.getImageScaleKey(
                            deviceDensityType
                        )
                    )
                    val baseImageUrlLandscape = JVImageUtils.getBaseImageUrl(
                        "16x9", paths, JVImageUtils.getPosterImageScaleKey(
                            deviceDensityType
                        )
                    )

                    // Order matters: imageUri must be built from the raw image16x9 path before
                    // that field is overwritten with its landscape URL. A null assetList skips the
                    // loop and the list is still published.
                    assetList.assetList?.map {
                        it.imageUri = baseImageUrl + it.image16x9
                        it.image16x9 = baseImageUrlLandscape + it.image16x9
                    }
                    viewModel._uiState.value =
                        PlaybackUIState.KeyMomentsDataSuccess(assetList)
                }
                if (it is Either.Failure) {
                    val errorDomainModel = it.data as JVErrorDomainModel
                }
            }
        }
    }
}
