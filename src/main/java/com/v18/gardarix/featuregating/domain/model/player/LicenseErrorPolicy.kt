/*
 * Gson-mapped license retry settings; mergeData returns this unchanged for a null override, else
 * takes both retry values from the override, including zero or negative ones.
 */
package com.v18.gardarix.featuregating.domain.model.player

import com.google.gson.annotations.SerializedName

data class LicenseErrorPolicy(
    @SerializedName("retry_count") val retryCount: Int,
    @SerializedName("retry_duration_millis") val retryDuration: Int
) {
    fun mergeData(highPriorityData: LicenseErrorPolicy?): LicenseErrorPolicy {
        if (highPriorityData == null) {
            return this
        }
        return this.copy(
            retryCount = highPriorityData.retryCount,
            retryDuration = highPriorityData.retryDuration
        )
    }
}
