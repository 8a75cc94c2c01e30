/*
 * Gson model for a single flag read from the JSON key disable_clevertap_native_display.
 */
package com.v18.gardarix.featuregating.domain.model.notifications

import com.google.gson.annotations.SerializedName

data class AppNotifications (

  @SerializedName("disable_clevertap_native_display") val disableCleverTapNativeDisplay : Boolean
)
