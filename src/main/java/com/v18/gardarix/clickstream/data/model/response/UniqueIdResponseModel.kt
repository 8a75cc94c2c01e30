/*
 * @Expose keeps the id readable by a Gson set to skip unexposed fields, and @SerializedName fixes
 * its JSON key as "id".
 */
package com.v18.gardarix.clickstream.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Response of the get-id API: the unique id click-stream events are sent with; null when the body
 * has no "id" field.
 */
class UniqueIdResponseModel {
    @Expose
    @SerializedName("id")
    var id: String? = null
}
