/*
 * Optional layout constraint data, made Parcelable by hand. Three strings are written bare,
 * followed by a presence-flagged padding int. The constructor reads them back in the same order.
 */
package com.v18.gardarix.data.config.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Constraint(
    val anchorRefId: String? = null,
    val constraintToAnchor: String? = null,
    val thisConstraintFrom: String? = null,
    val padding: Int? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(anchorRefId)
        parcel.writeString(constraintToAnchor)
        parcel.writeString(thisConstraintFrom)
        // The else block runs before the outer writeInt, so a present padding writes 1 and then
        // the value, while null writes a single 0. For example, padding = 8 produces 1, 8,
        // matching the flag-then-value read in the constructor.
        parcel.writeInt(if (padding == null) 0 else {parcel.writeInt(1); padding!!})
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Constraint> {
        override fun createFromParcel(parcel: Parcel): Constraint {
            return Constraint(parcel)
        }

        override fun newArray(size: Int): Array<Constraint?> {
            return arrayOfNulls(size)
        }
    }
}
