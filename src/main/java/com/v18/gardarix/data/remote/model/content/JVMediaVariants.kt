/*
 * Carries two stream URLs, keyed mpd and m3u8, which are parsed from JSON and passed through an
 * Android Parcel. Both are written as plain nullable strings, so createFromParcel must read them
 * back in the same order.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Model representing JVMediaVariants. */
@Serializable
data class JVMediaVariants(
    @SerialName("mpd") val mpd: String? = null,
    @SerialName("m3u8") val m3u8: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mpd)
        parcel.writeString(m3u8)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JVMediaVariants> = Creator()
    }

    class Creator : Parcelable.Creator<JVMediaVariants> {
        override fun createFromParcel(parcel: Parcel): JVMediaVariants {
            // Kotlin evaluates arguments left to right, so the first readString fills mpd.
            // Swapping the order in either method would exchange the two URLs.
            return JVMediaVariants(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<JVMediaVariants?> {
            return arrayOfNulls(size)
        }
    }
}
