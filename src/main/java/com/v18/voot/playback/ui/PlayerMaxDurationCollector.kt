/*
 * Applies each max-duration update to the playback controls: it sets the seekbar maximum and the
 * fragment's float copy of that value, and for VOD it also fills the end and start time labels.
 * Updates during live playback are dropped, as are values outside 0 to Int.MAX_VALUE - 1; for
 * example, 90 sets the seekbar max to 90, maxProgressFloat to 90.0 and the end label to " / " plus
 * the converted time.
 */
package com.v18.voot.playback.ui

import androidx.core.view.isVisible
import com.v18.voot.common.data.model.JVPlaybackType
import com.v18.voot.core.utils.JVAssetUtils
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIState
import kotlinx.coroutines.flow.FlowCollector

class PlayerMaxDurationCollector(private val fragment: JVPlaybackFragment) :
    FlowCollector<PlaybackUIState.UpdatePlayerMaxDuration> {
    override suspend fun emit(value: PlaybackUIState.UpdatePlayerMaxDuration) {
        // Checked on every emission, so a live stream never touches the seekbar even if durations
        // arrive.
        if (fragment.playbackType == JVPlaybackType.LIVE) return
        fragment.binding.layoutPlayerControls.apply {
            // Negative values and Int.MAX_VALUE mean the duration is not known yet
            if (value.maxDuration in 0..(Int.MAX_VALUE - 1)) {
                playerSeekbar.max = value.maxDuration
                fragment.maxProgressFloat = value.maxDuration.toFloat()
                if (fragment.playbackType == JVPlaybackType.VOD) {
                    playerTimeEnd.text =
                        " / ${JVAssetUtils.convertToTime(value.maxDuration)}"
                    playerTimeEnd.isVisible = true
                    playerTimeStart.isVisible = true
                    // Seeds the start label with the converted zero only when it is empty, so a
                    // position already shown is kept.
                    if (playerTimeStart.text.isNullOrEmpty()) {
                        playerTimeStart.text = JVAssetUtils.convertToTime(0)
                    }
                }
            }
        }
    }
}
