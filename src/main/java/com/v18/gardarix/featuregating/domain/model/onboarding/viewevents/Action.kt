package com.v18.gardarix.featuregating.domain.model.onboarding.viewevents

import com.google.gson.annotations.SerializedName

/**
 * type is e.g. "API", "LOCAL_ACTION" or a navigation type; meta says where to go.
 */
data class Action(
    @SerializedName("type") val type: String?,
    @SerializedName("meta") val meta: Meta,
)
