/*
 * Carries a single string taken from the JSON key "default".
 */
package com.v18.gardarix.featuregating.domain.model.path.bff

import com.google.gson.annotations.SerializedName

data class Scaffolds(
    @SerializedName("default")
    val default: String
)
