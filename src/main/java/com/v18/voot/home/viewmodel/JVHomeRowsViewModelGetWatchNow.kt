/*
 * Fetches watch-now recommendations for one asset and publishes the first returned asset to the
 * model's watch-now state, or an error to its UI state. The recommendation paths come from the
 * feature paths configuration, and the access token comes from the user preference repository. The
 * use case runs in viewModelScope on Dispatchers.IO. Its callback handles Success and Failure
 * separately. Before publishing, each asset's image paths are prefixed with base URLs built from
 * the image base and the device density.
 */
package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.gardarix.featuregating.domain.model.path.Paths
import com.v18.gardarix.featuregating.domain.model.path.imagebase.ImageBase
import com.v18.voot.common.data.model.ErrorScreenFor
import com.v18.voot.common.domain.JVRecommendationUseCase
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.JVAssetList
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVImageUtils
import com.v18.voot.home.intent.JVHomeRowsMVI

import kotlinx.coroutines.Dispatchers

import timber.log.Timber

class JVHomeRowsViewModelGetWatchNow(
    private val assetId: String?,
    private val model: JVHomeRowsViewModel
) {
    suspend fun invoke() {
        Timber.tag("JVHomeRowsViewModel").d("getWatchNow")
        // A null assetId sends no request and changes no state.
        if (assetId != null) {
            model.watchNowUseCase.invoke(
                JVRecommendationUseCase.RequestParams(
                    (JVFeatureRequestHelper.PathsConfiguration.invoke() as Paths?)?.recommendation,
                    (JVFeatureRequestHelper.PathsConfiguration.invoke() as Paths?)?.cms?.recommendation?.watchNow,
                    model.userPrefRepository.getAccessToken(),
                    assetId
                ),
                model.viewModelScope,
                Dispatchers.IO
            ) { either ->
                if (either is Either.Success<*>) {
                    // The success payload is cast to JVAssetList, so a payload of any other type
                    // throws ClassCastException.
                    val result = (either as Either.Success).result as JVAssetList
                    Timber.tag("JVHomeRowsViewModel").d("getWatchNow onSuccess = " + result)
                    val assetList: List<JVAsset>? = result.assetList
                    // A null or empty list leaves the watch-now state unchanged and emits no
                    // error.
                    if (!assetList.isNullOrEmpty()) {
                        val density =
                            JVAppUtils.getDeviceDensity(model.getApplication())
                        var imageBaseValue: ImageBase?
                        val paths = JVFeatureRequestHelper.PathsConfiguration.invoke() as Paths?
                        imageBaseValue = paths?.imageBase
                        // If the paths configuration or its imageBase is missing, an empty image
                        // base from JVImageUtils is used, so URL building still gets a non-null
                        // argument.
                        if (imageBaseValue == null) {
                            imageBaseValue = JVImageUtils.getEmptyImageBase()
                        }
                        // Both base URLs use the "16x9" key and differ only in scale key:
                        // getImageScaleKey feeds imageUri, and getPosterImageScaleKey feeds
                        // image16x9.
                        var baseImageUrl = JVImageUtils.getBaseImageUrl(
                            "16x9",
                            imageBaseValue,
                            JVImageUtils.getImageScaleKey(density)
                        )
                        var posterImageUrl = JVImageUtils.getBaseImageUrl(
                            "16x9",
                            imageBaseValue,
                            JVImageUtils.getPosterImageScaleKey(density)
                        )
                        // Prefix the asset image paths with the base image URLs
                        for (asset in assetList) {
                            // The assets are changed in place, for example "base/" plus "x.jpg"
                            // gives "base/x.jpg". Running this again on the same objects would add
                            // the prefix a second time.
                            asset.imageUri = baseImageUrl + asset.imageUri
                            asset.image16x9 = posterImageUrl + asset.image16x9
                        }
                        // Every asset is prefixed, but only the first one is published.
                        model._watchNowState.value = JVHomeRowsMVI.HomeRowsViewState.WatchNowSuccess(assetList[0])
                    }
                }
                // The failure payload is cast to JVErrorDomainModel, and its code and message are
                // copied into the error state.
                if (either is Either.Failure<*>) {
                    val errorModel = (either as Either.Failure).data as JVErrorDomainModel
                    Timber.tag("JVHomeRowsViewModel").d("getWatchNow onFailure")
                    val message = errorModel.message
                    val errorCode = errorModel.code
                    // A null message becomes an empty summary. The error is tagged WATCH_NOW_FAIL
                    // and goes to _uiState rather than _watchNowState.
                    val summaryMessage = message ?: ""
                    model._uiState.value = JVHomeRowsMVI.HomeRowsViewState.Error(
                        errorCode,
                        summaryMessage,
                        ErrorScreenFor.WATCH_NOW_FAIL
                    )
                }
            }
        }
    }
}
