/*
 * Gson-mapped wrapper whose single field holds the cwViewAll template IDs.
 */
package com.v18.gardarix.featuregating.domain.model.staticview

import com.google.gson.annotations.SerializedName

data class StaticView(
    @SerializedName("cwViewAll")
    val cwViewAll: CwViewAll,
)
