/*
 * Overlay ad switch plus orientation rules; mergeData takes enabled straight from the override and
 * merges the nested ScreenOrientationControl field by field.
 */
package com.v18.gardarix.featuregating.domain.model.player

import com.google.gson.annotations.SerializedName

data class OverlayAdConfig(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("screen_orientation_control") val orientationControl: ScreenOrientationControl
){
    fun mergeData(highPriorityData: OverlayAdConfig?): OverlayAdConfig {
        // A null override returns this instance itself, not a copy.
        return highPriorityData?.let {
            this.copy(
                enabled = it.enabled,
                orientationControl = this.orientationControl?.mergeData(it.orientationControl)?: it.orientationControl
            )
        }?:this

    }
}
