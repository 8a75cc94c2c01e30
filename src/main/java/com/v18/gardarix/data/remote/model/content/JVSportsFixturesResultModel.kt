/*
 * Holds one page of fixture results plus total and page counts, and moves it through an Android
 * Parcel. writeToParcel writes a 1/0 presence flag, the list size, each JVResult, then the two
 * counts. The Parcel constructor reads them back in that order, so changing one side alone
 * misaligns every later read.
 */
package com.v18.gardarix.data.remote.model.content

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class JVSportsFixturesResultModel(
    val JVResult: ArrayList<JVResult>?,
    val totalAsset: Int,
    val noOfPage: Int,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // With a size of 3, three JVResult records are decoded by its parcelize creator, which
            // must consume exactly what result.writeToParcel writes below.
            val size = parcel.readInt()
            ArrayList<JVResult>(size).apply {
                repeat(size) {
                    add(parcelableCreator<com.v18.gardarix.data.remote.model.content.JVResult>().createFromParcel(parcel))
                }
            }
        },
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is copied to a local so the null check smart-casts. Its name shadows the
        // JVResult type.
        val list = JVResult
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (result in list) {
                result.writeToParcel(parcel, flags)
            }
        }
        // The counts come after the list, so they are read last.
        parcel.writeInt(totalAsset)
        parcel.writeInt(noOfPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JVSportsFixturesResultModel> =
            object : Parcelable.Creator<JVSportsFixturesResultModel> {
                override fun createFromParcel(parcel: Parcel): JVSportsFixturesResultModel {
                    return JVSportsFixturesResultModel(parcel)
                }

                override fun newArray(size: Int): Array<JVSportsFixturesResultModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
