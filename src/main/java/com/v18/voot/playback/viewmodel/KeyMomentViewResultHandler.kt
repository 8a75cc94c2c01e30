/*
 * Maps the key-moment view response: a JVTrayModelList success becomes a KeyMomentViewSuccess
 * state, and a failure calls handlePlayBackRelatedViewError.
 */
package com.v18.voot.playback.viewmodel

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.voot.common.data.model.JVTrayModelList
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIState

internal class KeyMomentViewResultHandler(private val viewModel: JVPlaybackViewModel) :
    (Either<*, *>) -> Unit {
    override fun invoke(event: Either<*, *>) {
        if (event is Either.Success) {
            val jvTrayModelList = event.result as JVTrayModelList
            viewModel._uiState.value =
                PlaybackUIState.KeyMomentViewSuccess(jvTrayModelList)
        }
        if (event is Either.Failure) {
            val errorDomainModel = event.data as JVErrorDomainModel
            // The cast above still requires the failure data to be a JVErrorDomainModel before
            // this call is reached.
            viewModel.handlePlayBackRelatedViewError()
        }
    }
}
