/*
 * Gson model holding an optional feature control for each of two device kinds, with mergeData
 * laying a higher-priority copy over this one.
 */
package com.v18.gardarix.featuregating.domain.model.featurecontrol

import com.google.gson.annotations.SerializedName

data class Versions(
    @SerializedName("mediacabledongle")
    val mediacabledongle: FeatureControl?,
    @SerializedName("stb")
    val stb: FeatureControl?
){
    fun mergeData(highPriorityData: Versions?): Versions {
        if (highPriorityData == null) {
            return this
        }
        // Each side is merged field by field; when this side is null, the high-priority side is
        // taken as is.
        return Versions(
            mediacabledongle = mediacabledongle?.mergeData(highPriorityData.mediacabledongle) ?: highPriorityData.mediacabledongle,
            stb = stb?.mergeData(highPriorityData.stb) ?: highPriorityData.stb
        )
    }
}
