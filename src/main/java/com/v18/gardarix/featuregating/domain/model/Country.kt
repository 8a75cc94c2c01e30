/*
 * Gson-mapped pair of a country code and its dial code string.
 */
package com.v18.gardarix.featuregating.domain.model

import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("dialCode")
    val dialCode: String
)
