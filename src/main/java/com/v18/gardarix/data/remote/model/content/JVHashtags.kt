/*
 * Holds trending and creative hashtag lists, which kotlinx.serialization can serialize and which
 * are parcelled by hand.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * @property trend trending hashtags
 * @property creative creative hashtags
 */
@Serializable
data class JVHashtags(
    val trend: List<String?>? = null,
    val creative: List<String?>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<JVHashtags> {
                // Reads trend and then creative, matching the write order. A list written as null
                // comes back as null from createStringArrayList.
                override fun createFromParcel(parcel: Parcel) = JVHashtags(
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList()
                )
                override fun newArray(size: Int) = arrayOfNulls<JVHashtags?>(size)
            }
    }

    override fun describeContents() = 0

    /**
     * Null entries inside a list survive, because writeStringList writes each element as a
     * nullable string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(trend)
        parcel.writeStringList(creative)
    }
}
