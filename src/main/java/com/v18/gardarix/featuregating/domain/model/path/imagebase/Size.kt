/*
 * Holds one URL string for each img_url_ key in an ImageBase group.
 */
package com.v18.gardarix.featuregating.domain.model.path.imagebase

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps dotted keys like img_url_0.25, which Kotlin names cannot contain.
 */
data class Size(
    @SerializedName("img_url_0.25")
    val imgUrl025: String,
    @SerializedName("img_url_0.5")
    val imgUrl05: String,
    @SerializedName("img_url_1")
    val imgUrl1: String,
    @SerializedName("img_url_2")
    val imgUrl2: String,
    @SerializedName("img_url_3")
    val imgUrl3: String,
)
