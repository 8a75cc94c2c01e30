/*
 * Holds retry and manifest-timeout settings for generic player errors, with mergeData letting a
 * higher-priority copy replace them.
 */
package com.v18.gardarix.featuregating.domain.model.player

import com.google.gson.annotations.SerializedName

data class GenericErrorPolicy(
    @SerializedName("retry_count") val retryCount: Int,
    @SerializedName("retry_duration_millis") val retryDuration: Int,
    @SerializedName("manifest_connect_timeout_millis") val manifestConnectTimeoutMillis: Int,
    @SerializedName("manifest_read_timeout_millis") val manifestReadTimeoutMillis: Int
) {
    /**
     * A non-null argument replaces all four values, zeros included, so retryCount 3 here with 0
     * there yields 0; a null argument returns this.
     */
    fun mergeData(highPriorityData: GenericErrorPolicy?): GenericErrorPolicy {
        return highPriorityData?.let {
            this.copy(
                retryCount = it.retryCount,
                retryDuration = it.retryDuration,
                manifestConnectTimeoutMillis = it.manifestConnectTimeoutMillis,
                manifestReadTimeoutMillis = it.manifestReadTimeoutMillis
            )
        } ?: this
    }
}
