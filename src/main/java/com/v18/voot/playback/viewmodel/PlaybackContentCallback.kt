/*
 * Turns the asset-content result into a UI state on the view model. When the asset list is
 * non-empty, it rewrites each asset's image fields into full URLs sized for the device density and
 * emits AssetDataSuccess. A null or empty list emits AssetListIsEmpty, and a failure emits Error.
 */
package com.v18.voot.playback.viewmodel

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.model.JVAssetList
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVImageUtils
import com.v18.voot.playback.intent.JVPlaybackMVI

import timber.log.Timber

internal class PlaybackContentCallback(
    private val viewModel: JVPlaybackViewModel
) : (Either<*, *>) -> Unit {
    override operator fun invoke(either: Either<*, *>) {
        if (either is Either.Success) {
            val response = either.result as JVAssetList
            if (response.assetList != null && response.assetList!!.isNotEmpty()) {
                val densityName = JVAppUtils.getDeviceDensity(viewModel.mApplication)
                // If the paths configuration or its image base is missing, the empty image base
                // from JVImageUtils is used so both URLs can still be built.
                val imageBase = JVFeatureRequestHelper.PathsConfiguration.invoke()?.imageBase
                    ?: JVImageUtils.getEmptyImageBase()
                val imageBaseUrl = JVImageUtils.getBaseImageUrl(
                    "16x9",
                    imageBase,
                    JVImageUtils.getImageScaleKey(densityName)
                )
                val posterImageBaseUrl = JVImageUtils.getBaseImageUrl(
                    "16x9",
                    imageBase,
                    JVImageUtils.getPosterImageScaleKey(densityName)
                )
                // Turn the relative 16x9 image paths into full URLs
                response.assetList?.forEach {
                    // Order matters: imageUri must read image16x9 before the next line overwrites
                    // it, so both fields start from the same relative path. If the lines were
                    // swapped, imageUri would become imageBaseUrl plus the poster base plus the
                    // path.
                    it.imageUri = imageBaseUrl + it.image16x9
                    it.image16x9 = posterImageBaseUrl + it.image16x9
                }
                viewModel._uiState.value =
                    JVPlaybackMVI.PlaybackUIState.AssetDataSuccess(response)
            } else {
                Timber.tag("JVPlaybackViewModel").d("assetList is Empty")
                viewModel._uiState.value = JVPlaybackMVI.PlaybackUIState.AssetListIsEmpty
            }
        }
        if (either is Either.Failure) {
            val error = either.data as JVErrorDomainModel
            // The error code passes through unchanged, and a null message becomes an empty string.
            viewModel._uiState.value = JVPlaybackMVI.PlaybackUIState.Error(
                error.code,
                error.message ?: ""
            )
        }
    }
}
