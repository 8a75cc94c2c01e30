/*
 * Runs a 3-second preview countdown that ticks once a second. When it finishes, it marks the
 * preview timer as complete and publishes any stored preview response as playback data.
 */
package com.v18.voot.playback.viewmodel

import android.os.CountDownTimer

import com.v18.gardarix.data.mapper.playback.JVPlaybackDomainModel
import com.v18.voot.playback.intent.JVPlaybackMVI

/**
 * The total time is 3000 ms and the tick interval is 1000 ms.
 */
internal class JVPlaybackViewModelStartTimer(private val model: JVPlaybackViewModel) : CountDownTimer(3000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        model.isPlayerPreviewTimerCompleted.value = false
    }

    override fun onFinish() {
        // Uses postValue, while onTick uses a direct value assignment.
        model.isPlayerPreviewTimerCompleted.postValue(true)
        val videoPreviewResponseModel: JVPlaybackDomainModel? = model.videoPreviewResponseModel
        // If no preview response has arrived yet, the UI state is left unchanged.
        if(videoPreviewResponseModel != null) {
            model._uiState.value = JVPlaybackMVI.PlaybackUIState.PlaybackDataSuccess(
                asset = videoPreviewResponseModel,
                mediaId = model.videoPreviewMediaId
            )
        }
        model.cancelTimer()
    }
}
