/*
 * Gson model of one language, mapping the JSON keys id, name and native to strings.
 */
package com.v18.gardarix.featuregating.domain.model.languages

import com.google.gson.annotations.SerializedName

data class Language(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("native")
    val native: String
)
