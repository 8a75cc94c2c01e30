/*
 * Carries the identity URL, client ID and several key strings for JioStb, each filled by Gson from
 * the snake_case JSON key named in its annotation.
 */
package com.v18.gardarix.featuregating.domain.model.tv.partner

import com.google.gson.annotations.SerializedName

data class JioStb(
    @SerializedName("user_identity_url")
    val userIdentityUrl: String,
    @SerializedName("client_x_api_key")
    val clientApiKey: String,
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("api_key")
    val apiKey: String,
    @SerializedName("app_name")
    val appName: String,
    @SerializedName("app_key")
    val appKey: String
)
