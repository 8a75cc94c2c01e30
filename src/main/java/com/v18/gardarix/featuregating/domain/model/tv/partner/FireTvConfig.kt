/*
 * Gson maps the JSON key "epg" onto this single-string Fire TV configuration.
 */
package com.v18.gardarix.featuregating.domain.model.tv.partner

import com.google.gson.annotations.SerializedName

data class FireTvConfig (

    @SerializedName("epg")
    val epg: String,

    )
