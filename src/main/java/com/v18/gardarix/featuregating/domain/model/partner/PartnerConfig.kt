/*
 * Holds the partner section of the feature-gating config as read by Gson, and merges it with a
 * higher-priority copy. mergeData builds a new config that takes its batch size from the
 * higher-priority side. It keeps this side's jio_stb and fire_tv sections as they are. It merges
 * the interactivity map key by key through InteractivityPartner.mergeData.
 */
package com.v18.gardarix.featuregating.domain.model.partner

import com.google.gson.annotations.SerializedName
import com.v18.gardarix.featuregating.domain.model.tv.partner.FireTvConfig
import com.v18.gardarix.featuregating.domain.model.tv.partner.JioStb

data class PartnerConfig(
    @SerializedName("jio_stb")
    val jioStbConfig: JioStb?,
    @SerializedName("fire_tv")
    val fireTvConfig: Map<String, FireTvConfig?>?,
    @SerializedName("event_processing_batch_size")
    val eventProcessingBatchSize: Int,
    @SerializedName("interactivity")
    val interactivity: Map<String, InteractivityPartner>?
) {
    /**
     * Keys come only from oldData, so a partner present only in newData is dropped. A null oldData
     * yields an empty map, never null.
     */
    private fun mergeInteractivityPartner(
        oldData: Map<String, InteractivityPartner>?,
        newData: Map<String, InteractivityPartner>?
    ): Map<String, InteractivityPartner> {
        val resultMap = HashMap<String, InteractivityPartner>()
        oldData?.let { oldMap ->
            oldMap.forEach { entry ->
                val newPartner = newData?.get(entry.key)
                if (newPartner != null) {
                    resultMap[entry.key] = entry.value.mergeData(newPartner)
                } else {
                    resultMap[entry.key] = entry.value
                }
            }
        }
        return resultMap
    }

    /**
     * A null argument returns this, so this side's batch size is kept.
     */
    fun mergeData(highPriorityData: PartnerConfig?): PartnerConfig {
        if (highPriorityData == null) {
            return this
        }
        return PartnerConfig(
            jioStbConfig = jioStbConfig,
            fireTvConfig = fireTvConfig,
            eventProcessingBatchSize = highPriorityData.eventProcessingBatchSize,
            interactivity = mergeInteractivityPartner(interactivity, highPriorityData.interactivity)
        )
    }
}
