/*
 * Holds two optional colour strings for an app bar and writes them to an Android Parcel by hand,
 * with the private constructor reading them back in the order writeToParcel writes them.
 */
package com.v18.gardarix.data.config.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AppBarTheme(
    val background: String? = null,
    val contentColor: String? = null
) : Parcelable {
    /**
     * Reads must match the write order below, and a string written as null comes back as null
     * here.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(background)
        parcel.writeString(contentColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppBarTheme> {
            override fun createFromParcel(parcel: Parcel): AppBarTheme {
                return AppBarTheme(parcel)
            }

            override fun newArray(size: Int): Array<AppBarTheme?> {
                return arrayOfNulls(size)
            }
        }
    }
}
