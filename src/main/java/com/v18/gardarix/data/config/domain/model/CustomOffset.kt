/*
 * Optional x and y offset held as a Parcelable. Each coordinate is written as a presence flag
 * followed by its value when non-null. The constructor reads x first and then y, mirroring
 * writeToParcel.
 */
package com.v18.gardarix.data.config.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CustomOffset(
    val x: Int? = null,
    val y: Int? = null,
) : Parcelable {
    /**
     * A flag of 0 gives null without reading further. For example, x = null and y = 5 are written
     * as 0, 1, 5 and read back as CustomOffset(null, 5).
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        x.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        y.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel calls createFromParcel to rebuild a CustomOffset and newArray to allocate a
     * null-filled array.
     */
    companion object CREATOR : Parcelable.Creator<CustomOffset> {
        override fun createFromParcel(parcel: Parcel): CustomOffset {
            return CustomOffset(parcel)
        }

        override fun newArray(size: Int): Array<CustomOffset?> {
            return arrayOfNulls(size)
        }
    }
}
