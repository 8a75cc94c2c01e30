/*
 * Watermark display settings; mergeData overlays a higher-priority watermark onto this one, with
 * enabled always taken from the override and the nested LiveText merged recursively.
 */
package com.v18.gardarix.featuregating.domain.model.player

import com.google.gson.annotations.SerializedName

data class PlayerWatermark(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("logo_url") val logoUrl: String?,
    @SerializedName("4k_url") val url4k: String?,
    @SerializedName("concurrency_icon_url") val concurrencyIconUrl: String?,
    @SerializedName("live_text") val liveText: LiveText?
){
    fun mergeData(highPriorityData: PlayerWatermark?): PlayerWatermark {
        return highPriorityData?.let {
            this.copy(
                enabled = it.enabled,
                logoUrl = if(it.logoUrl.isNullOrEmpty()) this.logoUrl else it.logoUrl,
                url4k = if(it.url4k.isNullOrEmpty()) this.url4k else it.url4k,
                concurrencyIconUrl = if(it.concurrencyIconUrl.isNullOrEmpty()) this.concurrencyIconUrl else it.concurrencyIconUrl,
                liveText = this.liveText?.mergeData(it.liveText)?: it.liveText
            )
        }?:this

    }
}
