/*
 * Layers a higher-priority JioCast setting, including its Versions, over this one.
 */
package com.v18.gardarix.featuregating.domain.model.featurecontrol

import com.google.gson.annotations.SerializedName

data class JioCast(

    @SerializedName("enabled")
    val enabled: Boolean?,

    @SerializedName("minVerCode")
    val minVerCode: Int,

    @SerializedName("versions")
    val versions: Versions?

) {
    /**
     * As in FeatureControl, a null enabled falls back and minVerCode is always overridden.
     * Versions go through Versions.mergeData, or the override's value is taken when this side's is
     * null.
     */
    fun mergeData(highPriorityData: JioCast?) =
        if (highPriorityData == null) {
            this
        } else copy(
            enabled = highPriorityData.enabled ?: enabled,
            minVerCode = highPriorityData.minVerCode,
            versions = versions?.mergeData(highPriorityData.versions) ?: highPriorityData.versions
        )
}
