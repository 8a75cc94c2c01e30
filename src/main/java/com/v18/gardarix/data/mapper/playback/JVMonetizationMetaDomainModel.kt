/*
 * Holds a playback item's monetization metadata (title, match and tournament ids and names, audio
 * language, genres) and lets it travel through an Android Parcel. writeToParcel stores the six
 * fields in a fixed order. The private Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcel
import android.os.Parcelable

data class JVMonetizationMetaDomainModel(
    val title: String? = null,
    val matchId: String? = null,
    val tournamentId: String? = null,
    val tournamentName: String? = null,
    val audioLanguage: String? = null,
    val genres: List<String?>? = null,
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * would shift every later value into the wrong property.
     */
    private constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.createStringArrayList()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(matchId)
        writeString(tournamentId)
        writeString(tournamentName)
        writeString(audioLanguage)
        writeStringList(genres)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JVMonetizationMetaDomainModel> =
            object : Parcelable.Creator<JVMonetizationMetaDomainModel> {
                override fun createFromParcel(source: Parcel): JVMonetizationMetaDomainModel =
                    JVMonetizationMetaDomainModel(source)
                override fun newArray(size: Int): Array<JVMonetizationMetaDomainModel?> =
                    arrayOfNulls(size)
            }
    }
}
