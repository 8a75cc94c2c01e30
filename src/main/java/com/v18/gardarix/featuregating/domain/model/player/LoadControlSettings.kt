/*
 * Holds player buffer timings read from JSON. Its merge lays a higher-priority copy over them
 * field by field, so a partial override can change some timings and keep the rest.
 */
package com.v18.gardarix.featuregating.domain.model.player

import com.google.gson.annotations.SerializedName

/**
 * Player buffer sizes in milliseconds.
 */
data class LoadControlSettings(
    @SerializedName("allowed_video_joining_time_ms") val allowedVideoJoiningTimeMs: Int,
    @SerializedName("back_buffer_duration_ms") val backBufferDurationMs: Int,
    @SerializedName("max_player_buffer_ms") val maxPlayerBufferMs: Int,
    @SerializedName("min_buffer_after_interaction_ms") val minBufferAfterInteractionMs: Int,
    @SerializedName("min_buffer_after_rebuffer_ms") val minBufferAfterRebufferMs: Int,
    @SerializedName("min_player_buffer_ms") val minPlayerBufferMs: Int,
    @SerializedName("retain_back_buffer_from_keyframe") val retainBackBufferFromKeyframe: Boolean,
) {
    /**
     * A value of zero or less in highPriorityData means "not set" and keeps this value; the
     * keyframe flag always comes from highPriorityData.
     */
    fun mergeData(highPriorityData: LoadControlSettings?): LoadControlSettings {
        // With no override the same instance is returned, not a copy.
        if (highPriorityData == null) return this
        // Example: base minPlayerBufferMs 15000 with high 0 gives 15000, high -1 also gives 15000,
        // and high 20000 gives 20000.
        fun pick(high: Int, base: Int) = if (high <= 0) base else high
        // copy returns a new instance and leaves this one unchanged; every Int field goes through
        // pick, and only the keyframe flag bypasses it.
        return copy(
            allowedVideoJoiningTimeMs = pick(highPriorityData.allowedVideoJoiningTimeMs, allowedVideoJoiningTimeMs),
            backBufferDurationMs = pick(highPriorityData.backBufferDurationMs, backBufferDurationMs),
            maxPlayerBufferMs = pick(highPriorityData.maxPlayerBufferMs, maxPlayerBufferMs),
            minBufferAfterInteractionMs = pick(highPriorityData.minBufferAfterInteractionMs, minBufferAfterInteractionMs),
            minBufferAfterRebufferMs = pick(highPriorityData.minBufferAfterRebufferMs, minBufferAfterRebufferMs),
            minPlayerBufferMs = pick(highPriorityData.minPlayerBufferMs, minPlayerBufferMs),
            retainBackBufferFromKeyframe = highPriorityData.retainBackBufferFromKeyframe,
        )
    }
}
