/*
 * Endpoint URLs; mergeData takes each override URL only when it has content.
 */
package com.v18.gardarix.featuregating.domain.model.player

import com.google.gson.annotations.SerializedName

data class UrlConfig(
    @SerializedName("vod_url") val vodUrl: String,
    @SerializedName("live_url") val liveUrl: String,
    @SerializedName("fps_licence_url") val fpsLicenseUrl: String
) {
    fun mergeData(highPriorityData: UrlConfig?): UrlConfig {
        return highPriorityData?.let {
            this.copy(
                vodUrl = if(it.vodUrl.orEmpty().trim().isNotEmpty()) it.vodUrl else this.vodUrl,
                liveUrl = if(it.liveUrl.orEmpty().trim().isNotEmpty()) it.liveUrl else this.liveUrl,
                fpsLicenseUrl = if(it.fpsLicenseUrl.orEmpty().isNotEmpty()) it.fpsLicenseUrl else this.fpsLicenseUrl
            )
        }?:this
    }
}
