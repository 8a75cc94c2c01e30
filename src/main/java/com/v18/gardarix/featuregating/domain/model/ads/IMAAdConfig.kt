/*
 * Holds IMA ad settings read by Gson and overlays a higher-priority copy of the same settings onto
 * them.
 */
package com.v18.gardarix.featuregating.domain.model.ads

import com.google.gson.annotations.SerializedName

data class IMAAdConfig(
    val enabled: Boolean,
    @SerializedName("ad_bitrate")
    val adBitrate: Int,
    @SerializedName("ad_config_id")
    val adConfigId: String,
    @SerializedName("ad_server_url")
    val adServerUrl: String,
    @SerializedName("mime_type")
    val mimeType: String,
    @SerializedName("vast_load_timeout")
    val vastLoadTimeout: Int,
    @SerializedName("ad_media_load_timeout")
    val adMediaLoadTimeout: Int
) {
    /**
     * The enabled flag, bitrate and both timeouts always take the high-priority values. The three
     * strings take them only when non-blank after trimming, with orEmpty turning null into blank;
     * for example, an adServerUrl of "  " keeps this object's URL.
     */
    fun mergeData(highPriorityData: IMAAdConfig?): IMAAdConfig? {
        highPriorityData?.let {
            return copy(
                enabled = highPriorityData.enabled,
                adBitrate = highPriorityData.adBitrate,
                adConfigId = if (highPriorityData.adConfigId.orEmpty().trim().isNotEmpty()) highPriorityData.adConfigId else adConfigId,
                adServerUrl = if (highPriorityData.adServerUrl.orEmpty().trim().isNotEmpty()) highPriorityData.adServerUrl else adServerUrl,
                mimeType = if (highPriorityData.mimeType.orEmpty().trim().isNotEmpty()) highPriorityData.mimeType else mimeType,
                vastLoadTimeout = highPriorityData.vastLoadTimeout,
                adMediaLoadTimeout = highPriorityData.adMediaLoadTimeout
            )
        } ?: run {
            // With no high-priority data, this object is returned unchanged, so a non-null
            // receiver never yields null.
            return this
        }
    }
}
