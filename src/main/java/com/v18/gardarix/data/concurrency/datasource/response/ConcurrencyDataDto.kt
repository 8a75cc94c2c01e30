/*
 * Holds the concurrency figures that Gson reads from snake_case JSON keys; every field is
 * nullable, so a missing key leaves null.
 */
package com.v18.gardarix.data.concurrency.datasource.response

import com.google.gson.annotations.SerializedName

data class ConcurrencyDataDto(
    @SerializedName("show_concurrency")
    val showConcurrency: Boolean?,
    @SerializedName("concurrency_count")
    val concurrencyCount: Int?,
    @SerializedName("formatted_count")
    val formattedCount: String?
)
