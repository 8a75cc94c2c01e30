/*
 * Gson maps the payments_endpoint and subscription_id JSON keys onto two string fields.
 */
package com.v18.gardarix.featuregating.domain.model.path.sms

import com.google.gson.annotations.SerializedName

data class PaymentModes(
    @SerializedName("payments_endpoint") val paymentsEndpoint: String,
    @SerializedName("subscription_id") val subscriptionId: String
)
