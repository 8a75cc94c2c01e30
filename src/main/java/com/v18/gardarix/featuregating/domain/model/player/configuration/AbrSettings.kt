/*
 * Holds adaptive-bitrate player settings that Gson fills from snake_case JSON keys, and lets one
 * settings object be laid over another. mergeData builds a new object field by field. Each field
 * comes from the higher-priority object when that value counts as set, and from the receiver
 * otherwise. A base configuration can therefore be partly overridden without either input being
 * changed, because data-class copy returns a fresh instance.
 */
package com.v18.gardarix.featuregating.domain.model.player.configuration

import com.google.gson.annotations.SerializedName

/**
 * Each property maps to the JSON key in its SerializedName annotation. The key and the Kotlin name
 * differ in places: maxBitrate reads "max_bitrate_clear".
 */
data class AbrSettings(
    @SerializedName("algorithm") val algorithm: String,
    @SerializedName("min_bitrate") val minBitrate: Int,
    @SerializedName("max_bitrate_clear") val maxBitrate: Int,
    @SerializedName("max_bitrate_L1") val maxBitrateL1: Int,
    @SerializedName("max_bitrate_L3") val maxBitrateL3: Int,
    @SerializedName("max_bitrate_L3_old") val maxBitrateL3Old: Int,
    @SerializedName("initial_bitrate") val initialBitrate: Int,
    @SerializedName("bandwidth_fraction") val bandwidthFraction: Double,
    @SerializedName("buffered_fraction_to_live_edge_for_quality_increase") val bufferedFractionToLiveEdgeForQualityIncrease: Double,
    @SerializedName("max_bitrate_for_auto") val maxBitrateForAuto: Int,
    @SerializedName("max_duration_for_quality_decrease_ms") val maxDurationForQualityDecreaseMs: Int,
    @SerializedName("max_height_to_discard") val maxHeightToDiscard: Int,
    @SerializedName("max_video_frame_rate") val maxVideoFrameRate: Int,
    @SerializedName("max_video_size") val maxVideoSize: String?,
    @SerializedName("max_video_size_sd") val maxVideoSizeSd: Boolean,
    @SerializedName("max_width_to_discard") val maxWidthToDiscard: Int,
    @SerializedName("min_duration_for_quality_increase_ms") val minDurationForQualityIncreaseMs: Int,
    @SerializedName("min_duration_to_retain_after_discard_ms") val minDurationToRetainAfterDiscardMs: Int,
    @SerializedName("min_video_frame_rate") val minVideoFrameRate: Int,
    @SerializedName("min_video_size") val minVideoSize: String?
) {
    // The receiver is the lower-priority base and highPriorityData is the override. The result
    // never has fewer set values than the base, except for maxVideoSizeSd, which always follows
    // the override.
    fun mergeData(highPriorityData: AbrSettings?): AbrSettings {
        // A null override returns this same instance, not a copy.
        return if (highPriorityData == null) {
            this
        } else {
            // An Int field is overridden only when its value is above 0. For example, a base
            // minBitrate of 300 with an override of 0 stays 300, and with an override of 500
            // becomes 500. A Double field is overridden only when it is above 0.0, so zero,
            // negative and NaN values keep the base. A String field is overridden only when it is
            // non-null and non-empty. A Boolean has no unset value, so an override of false
            // replaces a base of true.
            this.copy(
                algorithm = if (!highPriorityData.algorithm.isNullOrEmpty()) highPriorityData.algorithm else this.algorithm,
                minBitrate = if (highPriorityData.minBitrate <= 0) this.minBitrate else highPriorityData.minBitrate,
                maxBitrate = if (highPriorityData.maxBitrate <= 0) this.maxBitrate else highPriorityData.maxBitrate,
                maxBitrateL1 = if (highPriorityData.maxBitrateL1 <= 0) this.maxBitrateL1 else highPriorityData.maxBitrateL1,
                maxBitrateL3 = if (highPriorityData.maxBitrateL3 <= 0) this.maxBitrateL3 else highPriorityData.maxBitrateL3,
                maxBitrateL3Old = if (highPriorityData.maxBitrateL3Old <= 0) this.maxBitrateL3Old else highPriorityData.maxBitrateL3Old,
                initialBitrate = if (highPriorityData.initialBitrate <= 0) this.initialBitrate else highPriorityData.initialBitrate,
                bandwidthFraction = if (!(highPriorityData.bandwidthFraction > 0.0)) this.bandwidthFraction else highPriorityData.bandwidthFraction,
                bufferedFractionToLiveEdgeForQualityIncrease = if (!(highPriorityData.bufferedFractionToLiveEdgeForQualityIncrease > 0.0)) this.bufferedFractionToLiveEdgeForQualityIncrease else highPriorityData.bufferedFractionToLiveEdgeForQualityIncrease,
                maxBitrateForAuto = if (highPriorityData.maxBitrateForAuto <= 0) this.maxBitrateForAuto else highPriorityData.maxBitrateForAuto,
                maxDurationForQualityDecreaseMs = if (highPriorityData.maxDurationForQualityDecreaseMs <= 0) this.maxDurationForQualityDecreaseMs else highPriorityData.maxDurationForQualityDecreaseMs,
                maxHeightToDiscard = if (highPriorityData.maxHeightToDiscard <= 0) this.maxHeightToDiscard else highPriorityData.maxHeightToDiscard,
                maxVideoFrameRate = if (highPriorityData.maxVideoFrameRate <= 0) this.maxVideoFrameRate else highPriorityData.maxVideoFrameRate,
                maxVideoSize = if (!highPriorityData.maxVideoSize.isNullOrEmpty()) highPriorityData.maxVideoSize else this.maxVideoSize,
                maxVideoSizeSd = highPriorityData.maxVideoSizeSd,
                maxWidthToDiscard = if (highPriorityData.maxWidthToDiscard <= 0) this.maxWidthToDiscard else highPriorityData.maxWidthToDiscard,
                minDurationForQualityIncreaseMs = if (highPriorityData.minDurationForQualityIncreaseMs <= 0) this.minDurationForQualityIncreaseMs else highPriorityData.minDurationForQualityIncreaseMs,
                minDurationToRetainAfterDiscardMs = if (highPriorityData.minDurationToRetainAfterDiscardMs <= 0) this.minDurationToRetainAfterDiscardMs else highPriorityData.minDurationToRetainAfterDiscardMs,
                minVideoFrameRate = if (highPriorityData.minVideoFrameRate <= 0) this.minVideoFrameRate else highPriorityData.minVideoFrameRate,
                minVideoSize = if (!highPriorityData.minVideoSize.isNullOrEmpty()) highPriorityData.minVideoSize else this.minVideoSize
            )
        }

    }
}
