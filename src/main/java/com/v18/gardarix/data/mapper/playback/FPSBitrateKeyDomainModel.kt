/*
 * Parcels a bitrate model, a key and a stream type. The nested bitrate object follows an int
 * presence flag and is written by its own writeToParcel. It is read back through the parcelize
 * creator for that type, so that creator's layout must match what writeToParcel writes.
 */
package com.v18.gardarix.data.mapper.playback

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class FPSBitrateKeyDomainModel(
    val bitrates: PlaylableFileBitrateDomainModel? = null,
    val key: String? = null,
    val streamType: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcelableCreator<PlaylableFileBitrateDomainModel>().createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bitrates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bitrates.writeToParcel(parcel, flags)
        }
        // The strings need no flag of their own because writeString and readString encode null
        // themselves.
        parcel.writeString(key)
        parcel.writeString(streamType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FPSBitrateKeyDomainModel> {
        override fun createFromParcel(parcel: Parcel): FPSBitrateKeyDomainModel {
            return FPSBitrateKeyDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<FPSBitrateKeyDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
