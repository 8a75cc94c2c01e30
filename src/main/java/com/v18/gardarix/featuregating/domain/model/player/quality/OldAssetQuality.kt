/*
 * A bitrate range mapped to a quality label; its merge keeps base values wherever the override
 * leaves a field empty or not positive.
 */
package com.v18.gardarix.featuregating.domain.model.player.quality

import com.google.gson.annotations.SerializedName

/**
 * A quality label for a range of track bitrates (inclusive).
 */
data class OldAssetQuality(
    @SerializedName("quality") val quality: String,
    @SerializedName("bitrate_from") val bitrateFrom: Long,
    @SerializedName("bitrate_to") val bitrateTo: Long,
) {
    /** Non-empty strings and positive bounds from highPriorityData win. */
    fun mergeData(highPriorityData: OldAssetQuality?): OldAssetQuality {
        // A null override returns this same instance.
        if (highPriorityData == null) return this
        // Example: base "HD" 1000000..3000000 merged with an override of "FHD", 0 and 0 gives
        // "FHD" 1000000..3000000.
        return copy(
            quality = if (!highPriorityData.quality.isNullOrEmpty()) highPriorityData.quality else quality,
            bitrateFrom = if (highPriorityData.bitrateFrom > 0) highPriorityData.bitrateFrom else bitrateFrom,
            bitrateTo = if (highPriorityData.bitrateTo > 0) highPriorityData.bitrateTo else bitrateTo,
        )
    }
}
