/*
 * Runs the UI-state collection while the fragment lifecycle is at least STARTED; repeatOnLifecycle
 * restarts it on each start, cancels it on stop, and suspends until destroyed.
 */
package com.v18.voot.playback.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class PlaybackStateLifecycleBlock(private val fragment: JVPlaybackFragment) {

        suspend fun invoke() {
            fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                UiStateCollectBlock(fragment).invoke()
            }
        }
    }
