/*
 * Holds three string values that Gson reads from the JSON keys upnext, watchnow and cw.
 */
package com.v18.gardarix.featuregating.domain.model.path.cms

import com.google.gson.annotations.SerializedName

data class Recommendation(
    @SerializedName("upnext")
    val upNext: String,
    @SerializedName("watchnow")
    val watchNow: String,
    @SerializedName("cw")
    val cw: String

)
