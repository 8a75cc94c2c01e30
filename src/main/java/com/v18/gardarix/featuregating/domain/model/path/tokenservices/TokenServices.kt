/*
 * Holds six strings that Gson reads from snake_case JSON keys: base_url plus five other named
 * entries.
 */
package com.v18.gardarix.featuregating.domain.model.path.tokenservices

import com.google.gson.annotations.SerializedName

data class TokenServices(
    @SerializedName("base_url") val baseUrl: String,
    @SerializedName("guest_token") val guestToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("logout") val logout: String,
    @SerializedName("devicerange") val devicerange: String,
    @SerializedName("interactivity_token") val interactivityToken: String
)
