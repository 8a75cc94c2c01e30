/*
 * Merges one interactivity partner entry with a higher-priority copy, always taking that copy's
 * allow_analytics flag and taking its name only when the name is not blank.
 */
package com.v18.gardarix.featuregating.domain.model.partner

import com.google.gson.annotations.SerializedName

data class InteractivityPartner(
    @SerializedName("name")
    val name: String,
    @SerializedName("allow_analytics")
    val allowAnalytics: Boolean
) {
    /**
     * A null argument returns this unchanged. Example: this ("a", true) merged with ("", false)
     * yields ("a", false).
     */
    fun mergeData(highPriorityData: InteractivityPartner?): InteractivityPartner {
        if (highPriorityData == null) {
            return this
        }

        // Gson may leave the name null despite the declared type
        val mergedName = if (!highPriorityData.name.isNullOrEmpty()) {
            highPriorityData.name
        } else {
            this.name
        }
        return InteractivityPartner(
            name = mergedName,
            allowAnalytics = highPriorityData.allowAnalytics
        )
    }
}
