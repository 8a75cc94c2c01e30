/*
 * Wraps an optional JVFloaterAsset found under the JSON key floaterComponent and parcels it as a
 * presence int followed, when set, by the nested asset's fields.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class JVFloaterAndroidAsset(
    @SerializedName("floaterComponent") val floaterComponent: JVFloaterAsset?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else JVFloaterAsset.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * The write order must match the constructor: one int flag, then the nested object only when
     * the flag is 1, so a null component costs exactly one int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (floaterComponent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            floaterComponent.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JVFloaterAndroidAsset> {
        override fun createFromParcel(parcel: Parcel): JVFloaterAndroidAsset {
            return JVFloaterAndroidAsset(parcel)
        }

        override fun newArray(size: Int): Array<JVFloaterAndroidAsset?> {
            return arrayOfNulls(size)
        }
    }
}
