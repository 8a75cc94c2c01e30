/*
 * Carries a nullable profile-update flag through an Android Parcel, where writeToParcel and
 * CREATOR must use the same int order so that null, true and false all survive.
 */
package com.v18.gardarix.data.remote.model.partner

import android.os.Parcel
import android.os.Parcelable

data class JVUpdateProfileResponse(
    val isUpdated: Boolean? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // A null value is written as a single 0; otherwise a 1 marker followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isUpdated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isUpdated) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<JVUpdateProfileResponse> {
        override fun createFromParcel(parcel: Parcel): JVUpdateProfileResponse {
            // The marker int is read before the flag, so a null written as a single 0 uses up only
            // one int.
            return JVUpdateProfileResponse(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<JVUpdateProfileResponse?> {
            return arrayOfNulls(size)
        }
    }
}
