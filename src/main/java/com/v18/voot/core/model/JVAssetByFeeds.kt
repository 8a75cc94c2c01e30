/*
 * Holds a feed asset's id, icon, label and selection flag, and lets Android pass it through a
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order, with
 * the nullable Boolean written as a presence flag followed by its value.
 */
package com.v18.voot.core.model

import android.os.Parcel
import android.os.Parcelable

data class JVAssetByFeeds(
    var assetId: String? = null,
    var icon: String? = null,
    var isSelected: Boolean? = false,
    var label: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A leading 0 marks a null value; otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assetId)
        parcel.writeString(icon)
        val selected = isSelected
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // True is written as 1 then 1, false as 1 then 0, and null as a single 0, which is
            // what the constructor expects.
            parcel.writeInt(if (selected) 1 else 0)
        }
        parcel.writeString(label)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<JVAssetByFeeds> {
        override fun createFromParcel(parcel: Parcel): JVAssetByFeeds =
            JVAssetByFeeds(parcel)

        override fun newArray(size: Int): Array<JVAssetByFeeds?> =
            arrayOfNulls(size)
    }
}
