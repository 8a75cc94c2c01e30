/*
 * Holds a timestamp and a GMT date string and makes them Parcelable. A presence int is written
 * before the timestamp so that a null Long survives the round trip.
 */
package com.v18.gardarix.data.remote.model.entitlement

import android.os.Parcel
import android.os.Parcelable

data class JVLastActiveDate(
    val timeStamp: Long? = 0,
    val gmtDate: String? = null
) : Parcelable {
    /**
     * Must read in writeToParcel's order: a 0 flag gives a null timeStamp and consumes no long.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The default timeStamp 0 is not null; it is written as flag 1 followed by 0L.
        if (timeStamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timeStamp)
        }
        parcel.writeString(gmtDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JVLastActiveDate> {
        override fun createFromParcel(parcel: Parcel): JVLastActiveDate {
            return JVLastActiveDate(parcel)
        }

        override fun newArray(size: Int): Array<JVLastActiveDate?> {
            return arrayOfNulls(size)
        }
    }
}
