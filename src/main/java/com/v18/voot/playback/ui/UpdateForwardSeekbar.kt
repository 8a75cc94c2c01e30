/*
 * Updates the seekbar in forward mode every 500 ms while the forward flag stays set.
 */
package com.v18.voot.playback.ui

import kotlinx.coroutines.delay

suspend fun updateForwardSeekbar(fragment: JVPlaybackFragment) {
    while (fragment.isForwardSeeking) {
        fragment.updateSeekbar(true)
        delay(500)
    }
}
