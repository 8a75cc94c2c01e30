/*
 * Gson-mapped pair of template IDs, one for cards, one for layout.
 */
package com.v18.gardarix.featuregating.domain.model.staticview

import com.google.gson.annotations.SerializedName

data class CwViewAll(
    @SerializedName("cardTemplateID")
    val cardTemplateID: String,
    @SerializedName("layoutTemplateId")
    val layoutTemplateId: String,
)
