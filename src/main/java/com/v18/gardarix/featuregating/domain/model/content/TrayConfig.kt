/*
 * Gson model for one Content.trayConfig entry, pairing an app category with its item count.
 */
package com.v18.gardarix.featuregating.domain.model.content

import com.google.gson.annotations.SerializedName

data class TrayConfig(
    @SerializedName("app_category") val appCategory: String,
    @SerializedName("items") val items: Int,
)
