/*
 * A track-height range mapped to a quality label, with a merge that lets a higher-priority entry
 * replace only the fields it actually sets.
 */
package com.v18.gardarix.featuregating.domain.model.player.quality

import com.google.gson.annotations.SerializedName

/**
 * A quality label for a range of track heights (inclusive), e.g. 2101..4000 -> "4K".
 */
data class NewAssetQuality(
    @SerializedName("id") val id: String,
    @SerializedName("quality") val quality: String,
    @SerializedName("height_from") val heightFrom: Long,
    @SerializedName("height_to") val heightTo: Long,
) {
    /** Non-empty strings and positive bounds from highPriorityData win. */
    fun mergeData(highPriorityData: NewAssetQuality?): NewAssetQuality {
        // A null override returns this same instance.
        if (highPriorityData == null) return this
        // Example: base "4K" 2101..4000 merged with an override of empty quality, heightFrom 0 and
        // heightTo 4320 gives "4K" 2101..4320, since only the positive bound wins.
        return copy(
            id = if (!highPriorityData.id.isNullOrEmpty()) highPriorityData.id else id,
            quality = if (!highPriorityData.quality.isNullOrEmpty()) highPriorityData.quality else quality,
            heightFrom = if (highPriorityData.heightFrom > 0) highPriorityData.heightFrom else heightFrom,
            heightTo = if (highPriorityData.heightTo > 0) highPriorityData.heightTo else heightTo,
        )
    }
}
