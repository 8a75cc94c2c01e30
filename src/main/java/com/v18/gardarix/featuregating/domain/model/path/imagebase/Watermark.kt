/*
 * Wraps the single base_url string of ImageBase's watermark entry.
 */
package com.v18.gardarix.featuregating.domain.model.path.imagebase

import com.google.gson.annotations.SerializedName

data class Watermark(
    @SerializedName("base_url")
    val baseUrl: String,
)
