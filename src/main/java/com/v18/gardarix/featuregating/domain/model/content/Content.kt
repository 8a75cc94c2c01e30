package com.v18.gardarix.featuregating.domain.model.content

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields reflectively, so the non-null types can still hold null when a key is missing;
 * mergeData relies on that for its fallbacks. Trays, profiles and icons always come from this
 * instance, never from the high-priority one.
 */
data class Content(
    @SerializedName("tray_config") val trayConfig: List<TrayConfig>,
    @SerializedName("profiles") val profiles: Map<String, ContentProfile>,
    @SerializedName("icons") val icons: Map<String, String>,
    @SerializedName("loader_display_threshold_ms") val loaderDisplayThresholdInMs: Int,
) {

    /**
     * Returns this instance when [highPriorityData] is null.
     *
     * @return [Content] : A new instance of [Content] with the trays, profiles and icons of this instance
     * (empty when missing) and the loader threshold of [highPriorityData] if it is not negative, else the one of this
     */
    fun mergeData(highPriorityData: Content?) = if (highPriorityData == null) this else Content(
        trayConfig = trayConfig ?: emptyList(),
        profiles = profiles ?: emptyMap(),
        icons = icons ?: emptyMap(),
        loaderDisplayThresholdInMs = if (highPriorityData.loaderDisplayThresholdInMs >= 0) highPriorityData.loaderDisplayThresholdInMs else this.loaderDisplayThresholdInMs
    )
}
