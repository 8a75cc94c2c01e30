/*
 * Holds three auto-hide integers for parts of the player UI, and mergeData overlays a
 * higher-priority copy onto this one.
 */
package com.v18.gardarix.featuregating.domain.model.player

import com.google.gson.annotations.SerializedName

data class AutohideSec(
    @SerializedName("keymoments_multicam") val keymomentsMulticam: Int,
    @SerializedName("language_chip") val languageChip: Int,
    @SerializedName("player_controls") val playerControls: Int
) {
    /**
     * All three fields come from highPriorityData when it is non-null, so playerControls 5 here
     * and 3 there gives 3.
     */
    fun mergeData(highPriorityData: AutohideSec?): AutohideSec {
        return highPriorityData?.let {
            this.copy(
                keymomentsMulticam = it.keymomentsMulticam,
                languageChip = it.languageChip,
                playerControls = it.playerControls
            )
        } ?: this
    }
}
