/*
 * Parcels an optional episode number (a Double) and season (an Int) using a flag-then-value
 * layout: int 0 for null, or int 1 followed by the value. The Parcel constructor, reached through
 * CREATOR, must read in the order written: episodeNo first, then season.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcel
import android.os.Parcelable

data class EpisodeMetaDomainModel(
    val episodeNo: Double? = null,
    val season: Int? = 0
) : Parcelable {
    /**
     * Example: the values 1, 3.0, 0 yield episodeNo = 3.0 and season = null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (episodeNo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(episodeNo)
        }
        if (season == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(season)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EpisodeMetaDomainModel> {
        override fun createFromParcel(parcel: Parcel): EpisodeMetaDomainModel {
            return EpisodeMetaDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<EpisodeMetaDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
