/*
 * Merges two player configurations section by section. ABR, load-control and ad settings each
 * delegate to their own mergeData, while asyncQueuingEnabled takes the override whenever it is
 * non-null.
 */
package com.v18.gardarix.featuregating.domain.model.player

import com.google.gson.annotations.SerializedName
import com.v18.gardarix.featuregating.domain.model.player.configuration.AbrSettings
import com.v18.gardarix.featuregating.domain.model.player.configuration.AdConfig

/**
 * Player settings for one content type ("vod", "live", ...): ABR, load-control buffers and ads.
 */
data class VideoConfiguration(
    @SerializedName("type") val type: String,
    @SerializedName("abr_settings") val abrSettings: AbrSettings,
    @SerializedName("load_control_settings") val loadControlSettings: LoadControlSettings,
    @SerializedName("ad_config") val adConfig: AdConfig?,
    @SerializedName("async_queuing_enabled") val asyncQueuingEnabled: Boolean?,
) {
    /**
     * Overlays highPriorityData section by section; a null argument returns this instance.
     */
    fun mergeData(highPriorityData: VideoConfiguration?): VideoConfiguration {
        // A null override returns this same instance.
        if (highPriorityData == null) return this
        // type is not in the copy, so the result keeps this instance's type even when
        // highPriorityData names another. For each section, the ?: fallback takes the override's
        // section when the base section, or the result of merging it, is null.
        return copy(
            abrSettings = abrSettings?.mergeData(highPriorityData.abrSettings) ?: highPriorityData.abrSettings,
            loadControlSettings = loadControlSettings?.mergeData(highPriorityData.loadControlSettings)
                ?: highPriorityData.loadControlSettings,
            adConfig = adConfig?.mergeData(highPriorityData.adConfig) ?: highPriorityData.adConfig,
            asyncQueuingEnabled = highPriorityData.asyncQueuingEnabled ?: asyncQueuingEnabled,
        )
    }
}
