/*
 * Wraps a single string read from the JSON key "default".
 */
package com.v18.gardarix.featuregating.domain.model.path.bff

import com.google.gson.annotations.SerializedName

data class CardsAndLayouts(
    @SerializedName("default")
    val default: String
)
