package com.v18.gardarix.featuregating.domain.model.download

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * Gson can leave the map null when downloads_config is absent, which mergeData covers. Only the
 * enabled flag always comes from the high-priority data; the config map falls back to it only when
 * this one is null.
 */
data class Download(
    @SerializedName("enabled") @Expose val isEnabled: Boolean,
    @SerializedName("downloads_config") @Expose val downloadsConfigMap: Map<String, DownloadParams>
) {

    /**
     * Returns this instance when [highPriorityData] is null.
     *
     * @return [Download] : A new instance of [Download] with the enabled flag of [highPriorityData] and
     * the downloads config of this, else of [highPriorityData], else an empty map
     */
    fun mergeData(highPriorityData: Download?) = if (highPriorityData == null) this else Download(
        isEnabled = highPriorityData.isEnabled,
        downloadsConfigMap = downloadsConfigMap ?: highPriorityData.downloadsConfigMap ?: HashMap()
    )
}
