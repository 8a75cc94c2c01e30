/*
 * Holds one tray's id, title, API address and template ids, and converts it to and from an Android
 * Parcel.
 */
package com.v18.voot.core.model

import android.os.Parcel
import android.os.Parcelable

data class TrayItem(
    val id: String,
    val title: String,
    val apiUrl: String,
    val cardTemplateId: String? = "default",
    val layoutTemplateId: String
): Parcelable{

    /**
     * Fields are written in the same order that createFromParcel reads them, so reordering either
     * side shifts values between fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(apiUrl)
        parcel.writeString(cardTemplateId)
        parcel.writeString(layoutTemplateId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TrayItem> {
        override fun createFromParcel(parcel: Parcel): TrayItem {
            // Only cardTemplateId may come back null. Its "default" value applies only when the
            // argument is omitted, so a null that was written stays null.
            return TrayItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TrayItem?>{
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrayItem> = Creator()
    }
}
