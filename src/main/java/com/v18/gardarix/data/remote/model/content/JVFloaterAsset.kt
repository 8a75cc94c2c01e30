/*
 * Wraps an optional JVFloaterAdAsset read from the JSON key android, forming the middle link
 * between JVFloaterAndroidAsset and the ad settings, and parcels it as a presence flag followed by
 * the nested asset.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class JVFloaterAsset(
    @SerializedName("android") val floaterAdAsset: JVFloaterAdAsset?
) : Parcelable {
    /**
     * Reading delegates to JVFloaterAdAsset.CREATOR only after a flag of 1, so it consumes exactly
     * what writeToParcel wrote.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else JVFloaterAdAsset.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (floaterAdAsset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            floaterAdAsset.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JVFloaterAsset> {
        override fun createFromParcel(parcel: Parcel): JVFloaterAsset {
            return JVFloaterAsset(parcel)
        }

        override fun newArray(size: Int): Array<JVFloaterAsset?> {
            return arrayOfNulls(size)
        }
    }
}
