/*
 * Gson-mapped ad switch; mergeData returns the receiver for a null override and otherwise always
 * takes the override's enabled value.
 */
package com.v18.gardarix.featuregating.domain.model.player.configuration

import com.google.gson.annotations.SerializedName

data class AdConfig(
    @SerializedName("enabled") val enabled: Boolean
) {
    fun mergeData(highPriorityData: AdConfig?): AdConfig {
        return if (highPriorityData == null) {
            this
        } else {
            this.copy(
                enabled = highPriorityData.enabled
            )
        }
    }
}
