/*
 * Collects the playback ViewModel's uiState flow and passes every state to UiStateCollector for
 * handling.
 */
package com.v18.voot.playback.ui

internal class UiStateCollectBlock(private val fragment: JVPlaybackFragment) {

            suspend fun invoke() {
                fragment.playbackViewModel.uiState
                    .collect(UiStateCollector(fragment))
            }
        }
