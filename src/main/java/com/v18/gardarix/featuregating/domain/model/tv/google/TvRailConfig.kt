/*
 * Describes one rail by its url, label and count, which Gson reads from the matching JSON keys.
 */
package com.v18.gardarix.featuregating.domain.model.tv.google

import com.google.gson.annotations.SerializedName

data class TvRailConfig(
    @SerializedName("url")
    val url: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("count")
    val count: Int
)
