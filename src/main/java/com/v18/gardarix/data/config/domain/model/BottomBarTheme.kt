/*
 * Carries four optional colour strings for a bottom bar: background, content, and active and
 * inactive title colours. These are made Parcelable by hand, with writeToParcel emitting the four
 * strings in declaration order and the private constructor reading them back in that same order.
 */
package com.v18.gardarix.data.config.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BottomBarTheme(
    val background: String? = null,
    val contentColor: String? = null,
    val titleActiveColor: String? = null,
    val titleInactiveColor: String? = null
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so each readString lines up with the
     * matching writeString, and reordering either side would silently swap colours.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(background)
        parcel.writeString(contentColor)
        parcel.writeString(titleActiveColor)
        parcel.writeString(titleInactiveColor)
    }

    /**
     * Zero declares that the parcelled data holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BottomBarTheme> {
            override fun createFromParcel(parcel: Parcel): BottomBarTheme {
                return BottomBarTheme(parcel)
            }

            override fun newArray(size: Int): Array<BottomBarTheme?> {
                return arrayOfNulls(size)
            }
        }
    }
}
