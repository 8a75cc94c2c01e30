/*
 * Holds the multi-audio duration setting, which mergeData can override from a higher-priority
 * copy.
 */
package com.v18.gardarix.featuregating.domain.model.player

import com.google.gson.annotations.SerializedName

data class Audio (
    @SerializedName("multi_audio_duration") val multiAudioDuration: Int
) {
    /**
     * A null argument keeps this unchanged; otherwise its duration wins.
     */
    fun mergeData(highPriorityData: Audio?): Audio {
        return highPriorityData?.let {
            this.copy(
                multiAudioDuration = it.multiAudioDuration,
            )
        } ?: this
    }
}
