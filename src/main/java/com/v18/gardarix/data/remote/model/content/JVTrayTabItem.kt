/*
 * Holds one tray tab's id, label, type and API URL as nullable strings, and can be written to and
 * rebuilt from a Parcel. Writing and reading go field by field in one fixed order.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class JVTrayTabItem(
    @Keep val id: String? = null,
    @Keep val label: String? = null,
    @Keep val type: String? = null,
    @Keep val apiUrl: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel, since a Parcel stores values
     * without names. A null string is written as null and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeString(type)
        parcel.writeString(apiUrl)
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up to rebuild this
     * class.
     */
    companion object CREATOR : Parcelable.Creator<JVTrayTabItem> {
        override fun createFromParcel(parcel: Parcel): JVTrayTabItem = JVTrayTabItem(
            id = parcel.readString(),
            label = parcel.readString(),
            type = parcel.readString(),
            apiUrl = parcel.readString()
        )

        override fun newArray(size: Int): Array<JVTrayTabItem?> = arrayOfNulls(size)
    }
}
