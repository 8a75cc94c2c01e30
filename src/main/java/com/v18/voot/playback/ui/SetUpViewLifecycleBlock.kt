/*
 * Collects subtitle and audio availability whenever the fragment lifecycle is at least CREATED;
 * repeatOnLifecycle cancels the collection below that state and suspends until destroyed.
 */
package com.v18.voot.playback.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class SetUpViewLifecycleBlock(private val fragment: JVPlaybackFragment) {

            suspend fun invoke() {
                fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    SubtitleNAudioCollectBlock(fragment).invoke()
                }
            }
        }
