/*
 * Turns an up-next response into playback UI state and is the callback that fetchUpNextContent
 * passes to the up-next use case. On success with a non-empty asset list, it prefixes each asset's
 * relative image paths with 16x9 base URLs for the device density and publishes UpNextDataSuccess.
 * On failure, it publishes an Error state carrying the error code and message.
 */
package com.v18.voot.playback.viewmodel

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.model.JVAssetList
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVImageUtils
import com.v18.voot.playback.intent.JVPlaybackMVI

/**
 * Implementing the function type lets an instance be passed straight in as the result callback.
 */
class UpNextContentResponseHandler(private val model: JVPlaybackViewModel) : (Either<*, *>) -> Unit {

    override fun invoke(upNextContent: Either<*, *>) {
        when (upNextContent) {
            is Either.Success -> {
                // The cast expects a Success result to carry a JVAssetList; any other type throws
                // ClassCastException.
                val result = upNextContent.result as JVAssetList
                val assetsList = result.assetList
                // A null or empty list changes no UI state at all.
                if (assetsList != null && assetsList.size > 0) {
                    val density = JVAppUtils.getDeviceDensity(model.mApplication)
                    val pathsConfig = JVFeatureRequestHelper.PathsConfiguration.invoke()
                    // Without a paths configuration, the empty image base from JVImageUtils is
                    // used instead.
                    val mImageBase = pathsConfig?.imageBase ?: JVImageUtils.getEmptyImageBase()

                    val imageBase = JVImageUtils.getBaseImageUrl(
                        "16x9", mImageBase,
                        JVImageUtils.getImageScaleKey(density)
                    )

                    // Posters use their own scale key, so the poster prefix can differ from the
                    // thumbnail prefix at the same density.
                    val posterImageBase = JVImageUtils.getBaseImageUrl(
                        "16x9", mImageBase,
                        JVImageUtils.getPosterImageScaleKey(density)
                    )
                    // Prefix the relative image paths with the density-specific base URLs
                    assetsList.forEach { cas ->
                        cas.imageUri = imageBase + cas.imageUri
                        // Assets are changed in place, so handling the same list twice would add
                        // the prefix twice.
                        cas.image16x9 = posterImageBase + cas.image16x9
                    }

                    model._uiState.value = JVPlaybackMVI.PlaybackUIState.UpNextDataSuccess(result)
                }
            }
            is Either.Failure -> {
                (upNextContent.data as JVErrorDomainModel).let {
                    // A null message is sent as an empty string.
                    model._uiState.value =
                        JVPlaybackMVI.PlaybackUIState.Error(it.code, it.message ?: "")
                }
            }
        }
    }
}
