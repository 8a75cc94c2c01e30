/*
 * Holds player error-handling settings and merges them by overlaying a higher-priority copy onto
 * this one.
 */
package com.v18.gardarix.featuregating.domain.model.player

import com.google.gson.annotations.SerializedName

data class ErrorHandling(
    @SerializedName("force_widevine_L3_playback_enabled") val forceWidevineL3PlaybackEnabled: Boolean,
    @SerializedName("instream_error_codes") val instreamErrorCodes: List<Int>,
    @SerializedName("instream_retry_count") val instreamRetryCount: Int
) {
    /**
     * A null argument returns this; otherwise only the list can fall back to this value, while the
     * flag and count are always taken from highPriorityData.
     */
    fun mergeData(highPriorityData: ErrorHandling?): ErrorHandling {
        return highPriorityData?.let {
            this.copy(
                forceWidevineL3PlaybackEnabled = it.forceWidevineL3PlaybackEnabled,
                // Gson may leave the list null despite its non-null type
                instreamErrorCodes = it.instreamErrorCodes ?: this.instreamErrorCodes,
                instreamRetryCount = it.instreamRetryCount
            )
        } ?: this
    }
}
