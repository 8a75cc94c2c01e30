/*
 * Carries floater ad settings and parcels them field by field, with the reading constructor
 * consuming values in the same sequence writeToParcel produces them. Gson maps the JSON keys
 * view_type and targetassetid onto the two list fields.
 */
package com.v18.gardarix.data.remote.model.content

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class JVFloaterAdAsset(
    val enabled: Boolean = true,
    @SerializedName("view_type") val viewType: List<String>?,
    @SerializedName("targetassetid")
    val targetAssetId: List<String>?,
    val displayProperties: JVFloaterDisplayProperties?,
    val metaData: JVFloaterMetaData?
) : Parcelable {
    /**
     * Each nested object is preceded by a 0/1 presence int, and a 1 means that object's own fields
     * follow directly in the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcelableCreator<JVFloaterDisplayProperties>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else JVFloaterMetaData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // enabled is non-null, so it takes a single int with no presence flag, unlike the nested
        // objects below.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeStringList(viewType)
        parcel.writeStringList(targetAssetId)
        if (displayProperties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            displayProperties.writeToParcel(parcel, flags)
        }
        if (metaData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metaData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JVFloaterAdAsset> {
        override fun createFromParcel(parcel: Parcel): JVFloaterAdAsset {
            return JVFloaterAdAsset(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<JVFloaterAdAsset?> {
            return arrayOfNulls(size)
        }
    }
}
