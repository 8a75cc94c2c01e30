/*
 * Gson maps three JSON keys under the offers section of SMS onto string fields.
 */
package com.v18.gardarix.featuregating.domain.model.path.sms

import com.google.gson.annotations.SerializedName

data class Offers(
    @SerializedName("all_offers") val allOffers: String,
    @SerializedName("plan_offers") val planOffers: String,
    @SerializedName("validate_offer") val validateOffer: String
)
