/*
 * Holds two strings that Gson reads from the entitlement and entitlement_details keys.
 */
package com.v18.gardarix.featuregating.domain.model.path.sms

import com.google.gson.annotations.SerializedName

data class UserManagement(
    @SerializedName("entitlement") val entitlement: String,
    @SerializedName("entitlement_details") val entitlementDetails: String
)
