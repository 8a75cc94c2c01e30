/*
 * Holds an asset's language, id, selection flag, track id and optional list of JVOption entries,
 * and writes them to and reads them from an Android Parcel in one fixed order that both sides must
 * keep.
 */
package com.v18.voot.core.model

import android.os.Parcel
import android.os.Parcelable

data class JVAssetByLanguage(
    var assetId: String? = null,
    var language: String? = null,
    var id: String? = null,
    var isSelected: Boolean? = false,
    var trackUniqueId: String? = null,
    var audioTracksByType: MutableList<JVOption>? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // A leading 0 marks a null value; otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<JVOption>(size).apply {
                // Each element is read with JVOption's creator, so that creator must consume
                // exactly what JVOption.writeToParcel writes.
                repeat(size) { add(JVOption.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assetId)
        parcel.writeString(language)
        parcel.writeString(id)
        val selected = isSelected
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (selected) 1 else 0)
        }
        parcel.writeString(trackUniqueId)
        val tracks = audioTracksByType
        if (tracks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For two tracks the parcel gets 1, then 2, then both tracks' data.
            parcel.writeInt(tracks.size)
            for (track in tracks) {
                track.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<JVAssetByLanguage> {
        override fun createFromParcel(parcel: Parcel): JVAssetByLanguage =
            JVAssetByLanguage(parcel)

        override fun newArray(size: Int): Array<JVAssetByLanguage?> =
            arrayOfNulls(size)
    }
}
