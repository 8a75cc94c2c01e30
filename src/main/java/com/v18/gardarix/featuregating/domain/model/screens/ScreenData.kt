/*
 * Gson-mapped model of one screen: scaffold and theme IDs, its view events, and a raw JSON
 * payload.
 */
package com.v18.gardarix.featuregating.domain.model.screens

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.v18.gardarix.featuregating.domain.model.onboarding.viewevents.ViewEvent

/**
 * Only dataJson is nullable; Gson leaves it null when "data" is absent.
 */
data class ScreenData(
    @SerializedName("scaffold_id")
    val scaffoldId: String,
    @SerializedName("theme_id")
    val themeId: String,
    @SerializedName("view_events")
    val viewEvents: List<ViewEvent>,
    @SerializedName("data")
    val dataJson: JsonObject?,
)
