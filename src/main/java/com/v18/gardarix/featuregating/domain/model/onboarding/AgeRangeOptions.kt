/*
 * One age-range choice parsed by Gson from the JSON keys lable and id.
 */
package com.v18.gardarix.featuregating.domain.model.onboarding

import com.google.gson.annotations.SerializedName

data class AgeRangeOptions (
    @SerializedName("lable")
    val lable: String,
    @SerializedName("id")
    val id: String,
)
