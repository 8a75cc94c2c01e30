/*
 * Gson reads one JSON object into six nested objects, keyed offers, order, razorpay and so on,
 * plus a base_url string with an empty-string Kotlin default.
 */
package com.v18.gardarix.featuregating.domain.model.path.sms

import com.google.gson.annotations.SerializedName

data class SMS(
    @SerializedName("base_url") val baseUrl: String = "",
    @SerializedName("offers") val offers: Offers,
    @SerializedName("order") val order: Order,
    @SerializedName("razorpay") val razorpay: Razorpay,
    @SerializedName("subscription") val subscription: SubscriptionPaths,
    @SerializedName("transaction") val transaction: Transaction,
    @SerializedName("user_management") val userManagement: UserManagement
)
