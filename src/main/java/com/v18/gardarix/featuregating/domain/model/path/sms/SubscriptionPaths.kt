/*
 * Holds Gson-parsed strings under the JSON keys subscriptions and upgrade, plus a nested
 * PaymentModes object.
 */
package com.v18.gardarix.featuregating.domain.model.path.sms

import com.google.gson.annotations.SerializedName

data class SubscriptionPaths(
    @SerializedName("payment_modes") val paymentModes: PaymentModes,
    @SerializedName("subscriptions") val subscriptions: String,
    @SerializedName("upgrade") val upgrade: String
)
