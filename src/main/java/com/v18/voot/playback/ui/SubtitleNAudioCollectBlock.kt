/*
 * Feeds each subtitleNAudioAvailable emission to SubtitleNAudioCollector and suspends for as long
 * as the flow keeps emitting.
 */
package com.v18.voot.playback.ui

internal class SubtitleNAudioCollectBlock(private val fragment: JVPlaybackFragment) {

        suspend fun invoke() {
            fragment.subtitleNAudioAvailable.collect(SubtitleNAudioCollector(fragment))
        }
    }
