/*
 * Gson-mapped polling setting; mergeData layers a higher-priority copy over this one.
 */
package com.v18.gardarix.featuregating.domain.model.player

import com.google.gson.annotations.SerializedName

data class KeyMoments(
    @SerializedName("polling_interval_sec") val pollingIntervalInSec: Int
) {
    fun mergeData(highPriorityData: KeyMoments?): KeyMoments {
        if (highPriorityData == null) {
            return this
        }
        return this.copy(
            pollingIntervalInSec = if (highPriorityData.pollingIntervalInSec < 0) {
                this.pollingIntervalInSec
            } else {
                highPriorityData.pollingIntervalInSec
            }
        )
    }
}
