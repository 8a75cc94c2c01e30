/*
 * Gson parses the concurrency response into this shape: identifiers and stream type at the top
 * level, counts nested under the data key, and every field nullable.
 */
package com.v18.gardarix.data.concurrency.datasource.response

import com.google.gson.annotations.SerializedName

data class ConcurrencyDto(
    @SerializedName("content_id")
    val contentId: String?,
    @SerializedName("match_id")
    val matchId: String?,
    @SerializedName("stream_type")
    val streamType: String?,
    @SerializedName("last_refreshed")
    val lastRefreshed: Int?,
    @SerializedName("data")
    val data: ConcurrencyDataDto?
)
