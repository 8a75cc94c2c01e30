/*
 * Nested under SMS's order key; Gson fills create_order and order_details as plain strings.
 */
package com.v18.gardarix.featuregating.domain.model.path.sms

import com.google.gson.annotations.SerializedName

data class Order(
    @SerializedName("create_order") val createOrder: String,
    @SerializedName("order_details") val orderDetails: String
)
