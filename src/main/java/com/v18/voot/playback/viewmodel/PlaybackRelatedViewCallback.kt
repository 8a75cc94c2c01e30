/*
 * Converts the related-view result into UI state. A success emits PlayBackRelatedViewSuccess with
 * the whole tray list, even an empty one, and a failure calls handlePlayBackRelatedViewError.
 * Unlike MultiCamTrayCallback, it stores nothing on the view model.
 */
package com.v18.voot.playback.viewmodel

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.voot.common.data.model.JVTrayModelList
import com.v18.voot.playback.intent.JVPlaybackMVI

import timber.log.Timber

internal class PlaybackRelatedViewCallback(
    private val viewModel: JVPlaybackViewModel
) : (Either<*, *>) -> Unit {
    override operator fun invoke(either: Either<*, *>) {
        if (either is Either.Success) {
            val response = either.result as JVTrayModelList
            Timber.tag("JVPlaybackViewModel").d("handleViewSuccess: response = $response")
            Timber.tag("JVPlaybackViewModel")
                .d("handlePlayBackRelatedViewResponse Success :: $response")
            viewModel._uiState.value = JVPlaybackMVI.PlaybackUIState.PlayBackRelatedViewSuccess(
                response
            )
        }
        if (either is Either.Failure) {
            // The error is only cast and logged, and its code and message never reach the UI
            // state.
            val response = either.data as JVErrorDomainModel
            Timber.tag("JVPlaybackViewModel").d("handleViewFailure: response = $response")
            viewModel.handlePlayBackRelatedViewError()
        }
    }
}
