/*
 * Holds Jio ad settings and merges a higher-priority JioAds into them. Only csai and the app-id
 * mappings are merged; enabled and ssai always keep this object's values.
 */
package com.v18.gardarix.featuregating.domain.model.ads

import com.google.gson.annotations.SerializedName
import com.v18.gardarix.featuregating.domain.model.ads.jio.AppIdMapping
import com.v18.gardarix.featuregating.domain.model.ads.jio.Csai
import com.v18.gardarix.featuregating.domain.model.ads.jio.Ssai

data class JioAds(
    @SerializedName("enabled")
    val enabled: Boolean?,
    @SerializedName("csai")
    val csai: Csai,
    @SerializedName("ssai")
    val ssai: Ssai,
    @SerializedName("appId_mapping")
    val appIdMappings: List<AppIdMapping>?
) {

    fun mergeData(highPriorityData: JioAds?): JioAds? {
        highPriorityData?.let {
            // Uses Csai.mergeData when this csai is non-null and falls back to the high-priority
            // csai otherwise.
            return copy(
                csai = csai?.mergeData(highPriorityData.csai) ?: highPriorityData.csai,
                appIdMappings = mergeAppIdMapping(highPriorityData.appIdMappings),
            )
        } ?: run {
            return this
        }
    }

    private fun mergeAppIdMapping(highPriorityData: List<AppIdMapping>?): List<AppIdMapping>? {
        var result: List<AppIdMapping>? = highPriorityData
        // An empty or null high-priority list keeps this list. A non-empty one replaces it
        // outright when this list is null or empty.
        if (highPriorityData?.isNotEmpty() == true) {
            appIdMappings?.let {
                if (it.isNotEmpty()) {
                    // The map is keyed by appId, so duplicate appIds collapse to one entry and
                    // later puts win.
                    val appIdMappingMap = mutableMapOf<String, AppIdMapping>()
                    (it).forEach {
                        appIdMappingMap[it.appId] =
                            it.mergeData(getAppIdMapping(highPriorityData, it.appId))
                    }
                    // This pass overwrites each shared appId with the high-priority entry merged
                    // against this list's entry. Insertion order is kept, so [a,b] plus [b,c]
                    // gives a, b, c.
                    highPriorityData.forEach {
                        appIdMappingMap[it.appId] =
                            it.mergeData(getAppIdMapping(appIdMappings, it.appId))
                    }
                    result = appIdMappingMap.values.toList()
                }
            }
        } else {
            result = appIdMappings
        }
        return result
    }

    /**
     * Returns the first mapping with a matching appId, or null when the list is null or has no
     * match.
     */
    private fun getAppIdMapping(
        newData: List<AppIdMapping>?,
        appId: String
    ): AppIdMapping? {
        newData?.forEach {
            if (it.appId == appId) {
                return@getAppIdMapping it
            }
        }
        return null
    }

}
