/*
 * Holds app update rules read by Gson: a stale-day count, an enforce flag, integer update lists
 * and a keyed mandatory map; mergeData layers two instances.
 */
package com.v18.gardarix.featuregating.domain.model.update

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class AppUpdate(
    @SerializedName("client_version_stale_days")
    val clientVersionStaleDays: Int,
    @SerializedName("enforce_stale_update")
    val enforceStaleUpdate: Boolean,
    @SerializedName("optional_update")
    val optionalUpdate: List<Int>?,
    @SerializedName("mandatory_update_v2")
    val mandatoryUpdateV2: Map<String, List<Int>>?,
    @SerializedName("mandatory_update")
    val mandatoryUpdate: List<Int>
) {
    // Values from highPriorityData win; missing (null) ones fall back to this instance.
    fun mergeData(highPriorityData: AppUpdate?): AppUpdate {
        // A null argument returns this unchanged; otherwise stale days and the enforce flag always
        // come from highPriorityData, and if both mandatoryUpdateV2 maps are null the copy gets an
        // empty HashMap.
        return if (highPriorityData == null) this
        else copy(
            highPriorityData.clientVersionStaleDays,
            highPriorityData.enforceStaleUpdate,
            highPriorityData.optionalUpdate ?: this.optionalUpdate,
            highPriorityData.mandatoryUpdateV2 ?: this.mandatoryUpdateV2 ?: HashMap(),
            highPriorityData.mandatoryUpdate ?: this.mandatoryUpdate
        )
    }
}
