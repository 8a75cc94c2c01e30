/*
 * Names and versions an analytics data plan; in a merge, higher-priority data wins wherever it is
 * set.
 */
package com.v18.gardarix.featuregating.domain.model.analytics

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class Dataplan(
    @SerializedName("name") val name: String,
    @SerializedName("version") val version: Int
) {

    fun mergeData(highPriorityData: Dataplan?): Dataplan {
        return if (highPriorityData == null) {
            this
        } else {
            // The name falls back to this.name when the new name is null or empty, but version is
            // always taken, even 0.
            this.copy(
                name = if (!TextUtils.isEmpty(highPriorityData.name)) {
                    highPriorityData.name
                } else {
                    this.name
                },
                version = highPriorityData.version
            )
        }
    }
}
