/*
 * Holds an optional state string plus three optional Boolean flags and moves them through an
 * Android Parcel. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, so any field change has to be made in both places. CREATOR is what Android uses to
 * rebuild instances from a Parcel.
 */
package com.v18.gardarix.data.model.domain.config.menuresponse

import android.os.Parcel
import android.os.Parcelable

data class JVVisibilityStateDomainModel(
    val state: String? = null,
    val success: Boolean? = null,
    val failure: Boolean? = null,
    val default: Boolean? = null
) : Parcelable {
    // Each nullable Boolean is stored as a presence flag followed by its value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    /**
     * Writes state, then a presence int per flag, followed by a 1/0 value int only when the flag
     * is set. For example, failure = false writes 1 then 0, while failure = null writes a single
     * 0, which the reader turns back into null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
        val success = this.success
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        }
        val failure = this.failure
        if (failure == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (failure) 1 else 0)
        }
        val default = this.default
        if (default == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (default) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so it serves as the Parcelable creator; newArray returns
     * slots that all start as null.
     */
    companion object CREATOR : Parcelable.Creator<JVVisibilityStateDomainModel> {
        override fun createFromParcel(parcel: Parcel): JVVisibilityStateDomainModel {
            return JVVisibilityStateDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<JVVisibilityStateDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
