/*
 * Holds optional display settings (title, icon, style flag, view and two template ids) and makes
 * them Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes
 * them, and the nullable Boolean is stored as a presence int followed by its value.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcel
import android.os.Parcelable

data class MoreButtons(
    val title: String? = null,
    val icon: String? = null,
    val style: Boolean? = null,
    val view: String? = null,
    val layoutTemplateId: String? = null,
    val cardTemplateId: String? = null
) : Parcelable {
    /**
     * A first int of 0 yields a null style and no second int is read, so strings stay aligned.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(icon)
        // Example: style=false writes 1 then 0, which reads back as false; null writes just 0.
        parcel.writeInt(if (style == null) 0 else 1)
        if (style != null) {
            parcel.writeInt(if (style) 1 else 0)
        }
        parcel.writeString(view)
        parcel.writeString(layoutTemplateId)
        parcel.writeString(cardTemplateId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MoreButtons> {
        override fun createFromParcel(parcel: Parcel): MoreButtons {
            return MoreButtons(parcel)
        }

        override fun newArray(size: Int): Array<MoreButtons?> {
            return arrayOfNulls(size)
        }
    }
}
