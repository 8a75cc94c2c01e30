package com.v18.gardarix.clickstream.data.model.request

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data model for Batch Track Event Api.
 *
 * @param event: Event Name
 * @param unique_id: Unique identifier for the user.
 * @param properties: Properties which this event holds
 */
data class CSTrackRequest(
    @Expose @SerializedName("event") val event: String,
    @Expose @SerializedName("uniqueID") var unique_id: String,
    @Expose @SerializedName("properties") val properties: JsonObject
)
