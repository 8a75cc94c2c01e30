/*
 * Collects the fragment's playerMaxDuration flow, passing each emission to
 * PlayerMaxDurationCollector until the coroutine is cancelled.
 */
package com.v18.voot.playback.ui

internal class PlayerMaxDurationCollectBlock(private val fragment: JVPlaybackFragment) {

        suspend fun invoke() {
            fragment.playerMaxDuration
                .collect(PlayerMaxDurationCollector(fragment))
        }
    }
