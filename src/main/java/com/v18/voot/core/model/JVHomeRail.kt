/*
 * Holds a URL, label and count that Gson fills from the JSON keys given in SerializedName, and
 * makes the object Parcelable so Android can pass it between components.
 */
package com.v18.voot.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class JVHomeRail(@SerializedName("url") val url: String? = null, @SerializedName("label") val label: String? = null, @SerializedName("count") val count: Int? = null) : Parcelable {
    // count is stored as a presence flag followed by its value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * Writes url, label, the count flag and then count, in the order the Parcel constructor reads
     * them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(label)
        val count = count
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: a count of 5 writes 1 then 5, while null writes only 0, so a null count and
            // a count of zero stay distinct.
            parcel.writeInt(count)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JVHomeRail> {
        override fun createFromParcel(parcel: Parcel): JVHomeRail {
            return JVHomeRail(parcel)
        }

        override fun newArray(size: Int): Array<JVHomeRail?> {
            return arrayOfNulls(size)
        }
    }
}
