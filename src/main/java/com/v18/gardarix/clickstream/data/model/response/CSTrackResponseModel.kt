/*
 * Holds the optional Boolean status that a track endpoint's JSON reply carries.
 */
package com.v18.gardarix.clickstream.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CSTrackResponseModel {
    @Expose
    @SerializedName("status")
    var status: Boolean? = null
}
