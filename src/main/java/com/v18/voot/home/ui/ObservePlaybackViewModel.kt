/*
 * Reacts to playback UI state while the fragment is at least STARTED, cancelling collection below
 * it and restarting it on return. Successful playback data loads the carousel video player. Errors
 * hide the player and resume normal carousel auto-scroll.
 */
package com.v18.voot.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.v18.voot.home.data.model.JVCarouselAutoScrollState
import com.v18.voot.playback.intent.JVPlaybackMVI

suspend fun JVHomeRowsFragment.observePlaybackViewModel() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        playbackViewModel.uiState.collect { uiState ->
            when (uiState) {
                is JVPlaybackMVI.PlaybackUIState.PlaybackDataSuccess -> {
                    loadCarouselVideoPlayer(
                        uiState.asset, uiState.mediaId
                    )
                }

                is JVPlaybackMVI.PlaybackUIState.Error -> {
                    // Other states fall to the empty else branch and change nothing.
                    hidePlayerView()
                    homeRowsViewModel.updateAutoScrollState(JVCarouselAutoScrollState.START_AUTO_SCROLL_NORMAL)
                }

                else -> {}
            }
        }
    }
}
