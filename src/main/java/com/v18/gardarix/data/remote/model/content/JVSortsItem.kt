/*
 * Carries one sort option and passes it through an Android Parcel. The Parcel constructor must
 * read the fields in exactly the order writeToParcel writes them, so the two change together.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcel
import android.os.Parcelable

data class JVSortsItem(
    val orders: List<String>? = null,
    val preset: Boolean? = null,
    val key: String? = null,
    val order: String? = null
) : Parcelable {
    /**
     * Reads the string list, the presence flag, the Boolean, then key and order. For example, a
     * written 1,0 gives preset false, and a lone 0 gives null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(orders)
        // presence flag, then the value when present
        if (preset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (preset) 1 else 0)
        }
        parcel.writeString(key)
        parcel.writeString(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JVSortsItem> = object : Parcelable.Creator<JVSortsItem> {
            override fun createFromParcel(parcel: Parcel): JVSortsItem {
                return JVSortsItem(parcel)
            }

            override fun newArray(size: Int): Array<JVSortsItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
