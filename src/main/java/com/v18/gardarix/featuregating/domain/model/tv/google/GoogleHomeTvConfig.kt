/*
 * Pairs one default rail config with a list of rail configs, both deserialized by Gson.
 */
package com.v18.gardarix.featuregating.domain.model.tv.google

import com.google.gson.annotations.SerializedName

data class GoogleHomeTvConfig(
    @SerializedName("default")
    val default: TvRailConfig,
    @SerializedName("rails")
    val rails: List<TvRailConfig>
)
