/*
 * Optional watermark text; merging keeps this text when the override is null or carries a null or
 * empty string.
 */
package com.v18.gardarix.featuregating.domain.model.player

import com.google.gson.annotations.SerializedName

data class LiveText(
    @SerializedName("text") val text: String?
){
    fun mergeData(highPriorityData: LiveText?): LiveText {
        return highPriorityData?.let {
            this.copy(
                text = if(it.text.isNullOrEmpty()) this.text else it.text
            )
        } ?: this
    }
}
