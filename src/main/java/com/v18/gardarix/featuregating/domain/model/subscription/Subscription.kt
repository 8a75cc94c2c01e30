/*
 * Holds the subscription on/off flag and the upgrade flag, which Gson fills from the snake_case
 * JSON keys given in SerializedName.
 */
package com.v18.gardarix.featuregating.domain.model.subscription

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Subscription(
    @Expose
    @SerializedName("enabled")
    val isEnabled: Boolean,
    @Expose
    @SerializedName("is_upgrade_enabled")
    val isUpgradeEnabled: Boolean
)
