/*
 * Holds three optional strings for an asset (assetId, id and label) and moves them through Android
 * Parcels. writeToParcel writes them in declaration order, and the CREATOR companion reads them
 * back into the constructor.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcel
import android.os.Parcelable

data class JVAssetByLanguageResponseDTO(
    val assetId: String? = null,
    val id: String? = null,
    val label: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assetId)
        parcel.writeString(id)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JVAssetByLanguageResponseDTO> {
        override fun createFromParcel(parcel: Parcel): JVAssetByLanguageResponseDTO {
            // Reads must match the write order assetId, id, label, because all three are strings
            // and a swap would fill the wrong fields without any error.
            return JVAssetByLanguageResponseDTO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<JVAssetByLanguageResponseDTO?> {
            return arrayOfNulls(size)
        }
    }

}
