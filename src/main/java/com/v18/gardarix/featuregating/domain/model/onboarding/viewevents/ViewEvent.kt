package com.v18.gardarix.featuregating.domain.model.onboarding.viewevents

import com.google.gson.annotations.SerializedName

/**
 * What a configured view (e.g. "loginButton") does when used; a null action means the screen's
 * own fallback.
 */
data class ViewEvent(
    @SerializedName("view_id") val viewId: String?,
    @SerializedName("action") val action: Action?,
)
