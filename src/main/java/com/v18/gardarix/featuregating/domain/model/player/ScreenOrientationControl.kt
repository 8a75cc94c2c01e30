/*
 * Portrait and landscape toggles for the overlay ad; merging copies both flags from the override,
 * so a non-null override always wins entirely.
 */
package com.v18.gardarix.featuregating.domain.model.player

import com.google.gson.annotations.SerializedName

data class ScreenOrientationControl(
    @SerializedName("enable_on_portrait") val enabledOnPortrait: Boolean,
    @SerializedName("enable_on_landscape") val enabledOnLandscape: Boolean
) {
    fun mergeData(highPriorityData: ScreenOrientationControl?): ScreenOrientationControl {
        // A null override yields this instance.
        return highPriorityData?.let {
            this.copy(
                enabledOnPortrait = it.enabledOnPortrait,
                enabledOnLandscape = it.enabledOnLandscape,
            )
        }?:this
    }
}
