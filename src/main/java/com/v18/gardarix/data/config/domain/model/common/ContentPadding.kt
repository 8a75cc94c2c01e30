/*
 * Carries four optional padding sides across a Parcel, each written as a presence flag int
 * followed by the value only when present. writeToParcel emits bottom, end, start, top in that
 * order, and CREATOR relies on the constructor reading them back the same way.
 */
package com.v18.gardarix.data.config.domain.model.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ContentPadding(
    val bottom: Int? = null,
    val end: Int? = null,
    val start: Int? = null,
    val top: Int? = null
) : Parcelable {
    /**
     * Each argument reads its flag before its value, so a null side takes one int and a set side
     * takes two. For example, ContentPadding(top = 8) writes 0, 0, 0, 1, 8.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * The flag keeps a real padding of 0, written as 1 then 0, distinct from a missing side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bottom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bottom)
        }
        if (end == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(end)
        }
        if (start == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(start)
        }
        if (top == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(top)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentPadding> {
        override fun createFromParcel(parcel: Parcel): ContentPadding {
            return ContentPadding(parcel)
        }

        override fun newArray(size: Int): Array<ContentPadding?> {
            return arrayOfNulls(size)
        }
    }
}
