/*
 * Parcelable holder for a tag and a list of macros. writeToParcel writes the tag and then the
 * list, and the private constructor used by CREATOR reads them back in that order.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcel
import android.os.Parcelable

class JVMonetizationMolocoDomainModel(val tag: String? = null, val macros : List<String?>? = null) : Parcelable {
    private constructor(source: Parcel) : this(
        source.readString(),
        source.createStringArrayList()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(tag)
        // A null list is written as null and comes back as null from createStringArrayList, so an
        // absent list survives the round trip.
        writeStringList(macros)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JVMonetizationMolocoDomainModel> = object :
            Parcelable.Creator<JVMonetizationMolocoDomainModel> {
            override fun createFromParcel(source: Parcel): JVMonetizationMolocoDomainModel = JVMonetizationMolocoDomainModel(
                source)
            override fun newArray(size: Int): Array<JVMonetizationMolocoDomainModel?> = arrayOfNulls(size)
        }
    }
}
