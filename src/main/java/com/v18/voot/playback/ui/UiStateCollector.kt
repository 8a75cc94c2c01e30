/*
 * Hands each PlaybackUIState from the ViewModel's uiState flow straight to the fragment's
 * handleState, with no filtering or transformation of its own.
 */
package com.v18.voot.playback.ui

import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIState
import kotlinx.coroutines.flow.FlowCollector

class UiStateCollector(private val fragment: JVPlaybackFragment) : FlowCollector<PlaybackUIState> {
    override suspend fun emit(value: PlaybackUIState) {
        fragment.handleState(value)
    }
}
