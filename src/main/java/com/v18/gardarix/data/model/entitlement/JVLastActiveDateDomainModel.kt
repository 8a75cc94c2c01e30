/*
 * Holds an optional timestamp and a GMT date string, and stores them in an Android Parcel. The
 * timestamp is written as a presence int followed by a long, and then the string. The Parcel
 * constructor reads them back in that same order.
 */
package com.v18.gardarix.data.model.entitlement

import android.os.Parcel
import android.os.Parcelable

data class JVLastActiveDateDomainModel(
    val timeStamp: Long? = 0L, val gmtDate: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(), parcel.readString()
    )

    /**
     * A timeStamp of 0L writes 1 and then 0L, so it reads back as 0 and not as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val timeStamp = this.timeStamp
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

    companion object CREATOR : Parcelable.Creator<JVLastActiveDateDomainModel> {
        override fun createFromParcel(parcel: Parcel): JVLastActiveDateDomainModel {
            return JVLastActiveDateDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<JVLastActiveDateDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
