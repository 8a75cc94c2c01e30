/*
 * Groups the IMA and Jio ad settings, with SerializedName mapping snake_case JSON keys for Gson.
 */
package com.v18.gardarix.featuregating.domain.model.ads

import com.google.gson.annotations.SerializedName

data class AdConfig(
    @SerializedName("ima_ad_config")
    val imaAdConfig: IMAAdConfig,
    @SerializedName("jio_ads")
    val jioAds: JioAds
){

}
