/*
 * Overlays a higher-priority feature flag and version threshold onto this one.
 */
package com.v18.gardarix.featuregating.domain.model.featurecontrol

import com.google.gson.annotations.SerializedName

data class FeatureControl(
    @SerializedName("enabled")
    val enabled: Boolean?,

    @SerializedName("minVerCode")
    val minVerCode: Int
) {
    /**
     * (true, 5) merged with (null, 10) gives (true, 10): a null flag falls back, and minVerCode is
     * always taken from the override.
     */
    fun mergeData(highPriorityData: FeatureControl?) =
        if (highPriorityData == null) {
            this
        } else copy(
            enabled = highPriorityData.enabled ?: enabled,
            minVerCode = highPriorityData.minVerCode
        )
}
