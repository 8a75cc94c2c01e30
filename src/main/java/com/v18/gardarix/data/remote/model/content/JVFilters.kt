/*
 * Holds one filter entry and flattens it into an Android Parcel so it can be passed between
 * components. The secondary constructor reads fields in exactly the order writeToParcel writes
 * them, so any change to one must be mirrored in the other. Nullable strings and the string list
 * rely on Parcel's own null handling, while each nullable Boolean takes one or two ints.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcel
import android.os.Parcelable

data class JVFilters(
    val values: String? =null,
    val scope: String? =null ,
    val exposed:Boolean? = false,
    val preset:Boolean? = false,
    val validValues: List<String>? = null,
    val key: String? =null,
    val derived:Boolean? =false,
    val propagate: Boolean? = false
) : Parcelable {
    // Nullable booleans are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(values)
        parcel.writeString(scope)
        // Example: exposed = true writes 1 then 1, false writes 1 then 0, and null writes only 0,
        // which the reader maps back to null without consuming a second int.
        if (exposed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (exposed) 1 else 0)
        }
        if (preset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (preset) 1 else 0)
        }
        // A null list round-trips as null through createStringArrayList, while an empty list comes
        // back empty.
        parcel.writeStringList(validValues)
        parcel.writeString(key)
        if (derived == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (derived) 1 else 0)
        }
        if (propagate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (propagate) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JVFilters> {
        override fun createFromParcel(parcel: Parcel): JVFilters {
            return JVFilters(parcel)
        }

        override fun newArray(size: Int): Array<JVFilters?> {
            return arrayOfNulls(size)
        }
    }
}
