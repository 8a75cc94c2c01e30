/*
 * Handles the result of the multi-cam tray view request that MultiCamTrayCoroutine sends. A
 * success publishes MultiCamViewSuccess to the view model's UI state. A failure goes to
 * handlePlayBackRelatedViewError, so multi-cam and related-view failures share one error path.
 */
package com.v18.voot.playback.viewmodel

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.voot.common.data.model.JVTrayModelList
import com.v18.voot.playback.intent.JVPlaybackMVI

import timber.log.Timber

internal class MultiCamTrayCallback(
    private val viewModel: JVPlaybackViewModel
) : (Either<*, *>) -> Unit {
    override fun invoke(either: Either<*, *>) {
        if (either is Either.Success) {
            val response = either.result as JVTrayModelList
            Timber.tag("JVPlaybackViewModel").d("handleViewSuccess: response = $response")
            Timber.tag("JVPlaybackViewModel")
                .d("handleMultiCamViewResponse Success :: $response")
            // A null or empty tray list leaves multicamResponseList at its earlier value. The
            // success state below is still emitted with the full response.
            if (response.trayList != null && response.trayList!!.isNotEmpty()) {
                viewModel.multicamResponseList = response.trayList
            }
            viewModel._uiState.value =
                JVPlaybackMVI.PlaybackUIState.MultiCamViewSuccess(response)
        }
        if (either is Either.Failure) {
            val response = either.data as JVErrorDomainModel
            Timber.tag("JVPlaybackViewModel").d("handleViewFailure: response = $response")
            viewModel.handlePlayBackRelatedViewError()
        }
    }
}
