/*
 * Gson-mapped pair of strings: the ad-spot app id and the ad-spot id.
 */
package com.v18.gardarix.featuregating.domain.model.ads.jio

import com.google.gson.annotations.SerializedName

data class SpotAds(
    @SerializedName("adspot_app_id") val adspotAppId: String,
    @SerializedName("adspot_id") val adspotId: String
)
