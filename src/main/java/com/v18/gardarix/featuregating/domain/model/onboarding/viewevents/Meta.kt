package com.v18.gardarix.featuregating.domain.model.onboarding.viewevents

import com.google.gson.annotations.SerializedName

/**
 * Navigation target of an action.
 */
data class Meta(
    @SerializedName("uri") val uri: String?,
    @SerializedName("route") val route: String?,
    @SerializedName("deeplink_url") val deeplinkUrl: String?,
)
