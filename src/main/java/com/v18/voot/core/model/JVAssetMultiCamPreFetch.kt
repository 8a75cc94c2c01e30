/*
 * Carries a playback URL, thumbnail, type, title and selection state, and makes them Parcelable so
 * Android can pass them between components. The Parcel constructor rebuilds an object by reading
 * back the exact sequence writeToParcel writes.
 */
package com.v18.voot.core.model

import android.os.Parcel
import android.os.Parcelable

data class JVAssetMultiCamPreFetch(
    var playbackUrl: String? = null,
    var thumbnail: String? = null,
    var type: String? = null,
    var title: String? = null,
    var isSelected: Boolean? = false
) : Parcelable {
    // isSelected is stored as a presence flag followed by its value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    /**
     * Field order here must match the reads in the Parcel constructor; a mismatch shifts every
     * later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(playbackUrl)
        parcel.writeString(thumbnail)
        parcel.writeString(type)
        parcel.writeString(title)
        // A local copy is needed so the compiler can smart-cast the mutable property.
        val isSelected = isSelected
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: true writes 1 then 1, false writes 1 then 0, and null writes only 0.
            parcel.writeInt(if (isSelected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JVAssetMultiCamPreFetch> {
        override fun createFromParcel(parcel: Parcel): JVAssetMultiCamPreFetch {
            return JVAssetMultiCamPreFetch(parcel)
        }

        override fun newArray(size: Int): Array<JVAssetMultiCamPreFetch?> {
            return arrayOfNulls(size)
        }
    }
}
