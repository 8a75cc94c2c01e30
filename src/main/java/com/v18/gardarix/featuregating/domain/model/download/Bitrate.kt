/*
 * Gson model holding the from and to bounds of a bitrate range.
 */
package com.v18.gardarix.featuregating.domain.model.download

import com.google.gson.annotations.SerializedName

data class Bitrate(
    @SerializedName("from") val from: Int,
    @SerializedName("to") val to: Int,
)
