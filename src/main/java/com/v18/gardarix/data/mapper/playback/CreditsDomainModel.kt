/*
 * Carries eight optional credit markers (start and end for end, intro, precap and recap credits)
 * and moves them across Android Parcels. writeToParcel and the Parcel constructor share one
 * layout: for each field, in declaration order, an int flag of 0 for null or 1 for present,
 * followed by the int value only when present. The CREATOR companion rebuilds instances by handing
 * the parcel to that constructor, so reads must follow exactly the order writeToParcel wrote.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcel
import android.os.Parcelable

data class CreditsDomainModel(
    val endCreditEnd: Int? = 0,
    val endCreditStart: Int? = 0,
    val introCreditEnd: Int? = 0,
    val introCreditStart: Int? = 0,
    val precapCreditEnd: Int? = 0,
    val precapCreditStart: Int? = 0,
    val recapCreditEnd: Int? = 0,
    val recapCreditStart: Int? = 0
) : Parcelable {
    /**
     * Each argument reads a flag and reads a value only when the flag is nonzero, so the ints 0,
     * 1, 30 give endCreditEnd = null and endCreditStart = 30; a null field takes up one int slot,
     * not two.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    ) {
    }

    /**
     * Writing null as flag 0 alone keeps it distinct from a real 0, which is written as the two
     * ints 1 and 0, so the round trip keeps both cases intact.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (endCreditEnd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(endCreditEnd)
        }
        if (endCreditStart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(endCreditStart)
        }
        if (introCreditEnd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(introCreditEnd)
        }
        if (introCreditStart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(introCreditStart)
        }
        if (precapCreditEnd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(precapCreditEnd)
        }
        if (precapCreditStart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(precapCreditStart)
        }
        if (recapCreditEnd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recapCreditEnd)
        }
        if (recapCreditStart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recapCreditStart)
        }
    }

    /**
     * Zero says the parceled content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditsDomainModel> {
        override fun createFromParcel(parcel: Parcel): CreditsDomainModel {
            return CreditsDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<CreditsDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
