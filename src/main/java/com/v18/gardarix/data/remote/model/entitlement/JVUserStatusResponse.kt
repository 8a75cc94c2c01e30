/*
 * Bundles a status string, two free-trial strings and an optional JVLastActiveDate, and makes them
 * Parcelable. The nested date is written inline into the same parcel, and the parcel constructor
 * reads it back with JVLastActiveDate's own parcel constructor.
 */
package com.v18.gardarix.data.remote.model.entitlement

import android.os.Parcel
import android.os.Parcelable

data class JVUserStatusResponse(
    val activeTillDate: JVLastActiveDate? = null,
    val status: String? = null,
    val preFreeTrialLimit: String? = null,
    val preFreeTrialDays: String? = null
) : Parcelable {
    /**
     * A 0 flag means no date. Otherwise JVLastActiveDate(parcel) consumes its fields first, and
     * only then are the three strings read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else JVLastActiveDate(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (activeTillDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The date's fields are written directly with no class name, which is why reading
            // needs the preceding 1 flag and a direct constructor call.
            activeTillDate.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
        parcel.writeString(preFreeTrialLimit)
        parcel.writeString(preFreeTrialDays)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JVUserStatusResponse> {
        override fun createFromParcel(parcel: Parcel): JVUserStatusResponse {
            return JVUserStatusResponse(parcel)
        }

        override fun newArray(size: Int): Array<JVUserStatusResponse?> {
            return arrayOfNulls(size)
        }
    }
}
