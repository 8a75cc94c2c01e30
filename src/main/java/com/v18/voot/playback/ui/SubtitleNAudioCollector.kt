/*
 * Forwards each state from the subtitle and audio flow to the fragment's handleState, the same
 * handler UiStateCollector uses.
 */
package com.v18.voot.playback.ui

import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIState
import kotlinx.coroutines.flow.FlowCollector

class SubtitleNAudioCollector(private val fragment: JVPlaybackFragment) : FlowCollector<PlaybackUIState> {
    override suspend fun emit(value: PlaybackUIState) {
        fragment.handleState(value)
    }

}
