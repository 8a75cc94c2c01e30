/*
 * Carries floater metadata that Gson parses, where the JSON keys AdProperties,
 * InhouseAssetProperties and WebProperties fill three optional nested objects, and passes it
 * between Android components as a Parcelable. writeToParcel and CREATOR must keep the same field
 * order: the type list first, then each nested object as a presence flag followed by its own data.
 */
package com.v18.gardarix.data.remote.model.content

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JVFloaterMetaData(
    val type: List<String>?, @SerializedName(
        value = "AdProperties"
    ) val inCaseAd: JVFloaterCaseAd? = null,
    @SerializedName(
        value = "InhouseAssetProperties"
    ) val inCaseInhouseAsset: JVFloaterCaseInhouseAsset? = null,
    @SerializedName(
        value = "WebProperties"
    ) val inCaseWeb: JVFloaterCaseWeb? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<JVFloaterMetaData> {
                // Reads fields in the order writeToParcel wrote them: a flag of 0 means the object
                // was null, and any other flag means its data follows for its creator to read.
                override fun createFromParcel(parcel: Parcel) = JVFloaterMetaData(
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else parcelableCreator<JVFloaterCaseAd>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<JVFloaterCaseInhouseAsset>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<JVFloaterCaseWeb>().createFromParcel(parcel)
                )
                override fun newArray(size: Int) = arrayOfNulls<JVFloaterMetaData?>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(type)
        // The 1/0 flag tells the reader whether data follows. For example, if only inCaseWeb is
        // set, the flags 0, 0, 1 are written after the list.
        if (inCaseAd != null) {
            parcel.writeInt(1)
            inCaseAd.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        if (inCaseInhouseAsset != null) {
            parcel.writeInt(1)
            inCaseInhouseAsset.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        if (inCaseWeb != null) {
            parcel.writeInt(1)
            inCaseWeb.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
    }
}
