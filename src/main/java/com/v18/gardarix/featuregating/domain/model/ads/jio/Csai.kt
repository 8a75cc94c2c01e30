/*
 * Gson-mapped client-side ad settings, whose merge keeps this object's three boolean switches and
 * takes all four numeric values from a higher-priority copy.
 */
package com.v18.gardarix.featuregating.domain.model.ads.jio

import com.google.gson.annotations.SerializedName

data class Csai(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("play_preroll_for_live_content") val playPrerollForLive: Boolean,
    @SerializedName("play_midroll_for_live_content") val playMidrollForLive: Boolean,
    @SerializedName("min_thresold_ad_duration") val minThresholdAdDuration: Int,
    @SerializedName("midroll_prefetch_delta_time") val midrollPrefetchDeltaTime: Int,
    @SerializedName("presentation_threshold") val presentationThreshold: Int,
    @SerializedName("long_targeted_ad_duration_thresold") val longTargetedAdDurationThresold: Int
) {
    /**
     * Returns this when highPriorityData is null.
     */
    fun mergeData(highPriorityData: Csai?): Csai {
        return highPriorityData?.let {
            // The numbers are taken even when zero, so a higher-priority minThresholdAdDuration of
            // 0 replaces, say, 5. The higher-priority enabled and playback flags are always
            // ignored.
            this.copy(
                enabled = this.enabled,
                playPrerollForLive = this.playPrerollForLive,
                playMidrollForLive = this.playMidrollForLive,
                minThresholdAdDuration = it.minThresholdAdDuration,
                midrollPrefetchDeltaTime = it.midrollPrefetchDeltaTime,
                presentationThreshold = it.presentationThreshold,
                longTargetedAdDurationThresold = it.longTargetedAdDurationThresold
            )
        } ?: this
    }
}
