/*
 * Holds batching and retry settings for an analytics provider and merges in a higher-priority
 * copy.
 */
package com.v18.gardarix.featuregating.domain.model.analytics

import com.google.gson.annotations.SerializedName

data class BatchConfig(
    @SerializedName("backoffDelayInSecs") val backoffDelayInSecs: Int,
    @SerializedName("batchLimit") val batchLimit: Int,
    @SerializedName("retryBackoffEnabled") val retryBackoffEnabled: Boolean
) {

    fun mergeData(highPriorityData: BatchConfig?): BatchConfig {
        return if (highPriorityData == null) {
            this
        } else {
            // All three fields come from highPriorityData, so a non-null argument fully replaces
            // this config, including zero or false values.
            this.copy(
                backoffDelayInSecs = highPriorityData.backoffDelayInSecs,
                batchLimit = highPriorityData.batchLimit,
                retryBackoffEnabled = highPriorityData.retryBackoffEnabled
            )
        }
    }
}
