/*
 * Gson model of one navigation option: deeplink strings, defaults, a route, a screen name and a
 * relative view path, read from their JSON keys.
 */
package com.v18.gardarix.featuregating.domain.model.navigation

import com.google.gson.annotations.SerializedName

data class NavOptions(
    @SerializedName("deeplinks")
    val deeplinks: List<String>,
    @SerializedName("defaults")
    val defaults: Defaults,
    @SerializedName("route")
    val route: String,
    @SerializedName("screen_name")
    val screenName: String,
    @SerializedName("relative_view_path")
    val relativeViewPath: String
)
