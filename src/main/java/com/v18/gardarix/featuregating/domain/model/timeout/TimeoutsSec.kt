/*
 * Holds timeout settings in seconds, keyed by JSON name, and can overlay them with a
 * higher-priority copy.
 */
package com.v18.gardarix.featuregating.domain.model.timeout

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeoutsSec(
    @SerializedName("bg_to_fg_refresh")
    val bgToFgRefresh: Int
) {
    /**
     * Returns a copy whose bgToFgRefresh comes from highPriorityData; when that is null the
     * receiver itself is returned, so the result is never null.
     */
    fun mergeData(
        highPriorityData: TimeoutsSec?
    ): TimeoutsSec? {
        if (highPriorityData == null) return this
        return this.copy(
            bgToFgRefresh = highPriorityData.bgToFgRefresh
        )
    }
}
