/*
 * Holds a user's subscription status: an optional nested active-till date and three optional
 * strings, all moved through an Android Parcel. The nested date is written inline after a presence
 * int, using its own writeToParcel, and read back through JVLastActiveDateDomainModel.CREATOR.
 */
package com.v18.gardarix.data.model.entitlement

import android.os.Parcel
import android.os.Parcelable

data class JVUserStatusResponseDomainModel(
    val activeTillDate: JVLastActiveDateDomainModel? = null,
    val status: String? = null,
    val preFreeTrialLimit: String? = null,
    val preFreeTrialDays: String? = null
) : Parcelable {
    /**
     * The three strings are read back in order: status, preFreeTrialLimit, then preFreeTrialDays.
     * Because they share one type, a mismatch with the write order would silently swap their
     * values instead of failing.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else JVLastActiveDateDomainModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * When activeTillDate is null, only a 0 is written and no bytes follow for the date, so the
     * strings come right after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val activeTillDate = this.activeTillDate
        if (activeTillDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            activeTillDate.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
        parcel.writeString(preFreeTrialLimit)
        parcel.writeString(preFreeTrialDays)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JVUserStatusResponseDomainModel> {
        override fun createFromParcel(parcel: Parcel): JVUserStatusResponseDomainModel {
            return JVUserStatusResponseDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<JVUserStatusResponseDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
