/*
 * Gson-mapped settings holding a nullable enabled flag and one SpotAds pair.
 */
package com.v18.gardarix.featuregating.domain.model.ads.jio

import com.google.gson.annotations.SerializedName

data class Ssai(
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("spot_ads") val spotAds: SpotAds
)
