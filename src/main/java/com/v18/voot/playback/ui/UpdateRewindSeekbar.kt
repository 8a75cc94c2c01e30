/*
 * Updates the seekbar in rewind mode every 500 ms while the rewind flag stays set.
 */
package com.v18.voot.playback.ui

import kotlinx.coroutines.delay

suspend fun updateRewindSeekbar(fragment: JVPlaybackFragment) {
    while (fragment.isRewindSeeking) {
        fragment.updateSeekbar(false)
        delay(500)
    }
}
