/*
 * One gender choice parsed by Gson, pairing a lable string with an id.
 */
package com.v18.gardarix.featuregating.domain.model.onboarding

import com.google.gson.annotations.SerializedName

data class GenderOptions (
    @SerializedName("lable")
    val lable: String,
    @SerializedName("id")
    val id:String,
)
