/*
 * Turns playback UI states into calls on the settings fragment's callback. Only the fragment is
 * held, so the callback is read afresh on each emission, and a callback set or cleared later is
 * honoured.
 */
package com.v18.voot.playback.ui

import com.v18.voot.playback.intent.JVPlaybackMVI

import kotlinx.coroutines.flow.FlowCollector

class PlayerSettingUiStateCollector(private val fragment: JVPlayerSettingFragment): FlowCollector<JVPlaybackMVI.PlaybackUIState> {

    /**
     * Only episode-load errors are acted on; every other state, including a successful response,
     * is ignored.
     */
    override suspend fun emit(value: JVPlaybackMVI.PlaybackUIState) {
        when (value) {
            is JVPlaybackMVI.PlaybackUIState.MoreEpisodesResponse -> {
            }
            is JVPlaybackMVI.PlaybackUIState.MoreEpisodesErrorResponse -> {
                // No callback set means the error is silently dropped.
                fragment.callback?.onLoadEpisodeError()
            }
            else -> {
            }
        }
    }

}
