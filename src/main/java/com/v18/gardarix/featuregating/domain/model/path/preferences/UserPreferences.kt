/*
 * Gson fills all five string fields from the snake_case JSON keys named in each SerializedName;
 * unlike Playback, base_url has no default here.
 */
package com.v18.gardarix.featuregating.domain.model.path.preferences

import com.google.gson.annotations.SerializedName

data class UserPreferences(
    @SerializedName("base_url") val baseUrl: String,
    @SerializedName("get_preferences") val getPreferences: String,
    @SerializedName("update_preferences") val updatePreferences: String,
    @SerializedName("update_profile") val updateProfile: String,
    @SerializedName("valid_values") val validValues: String
)
