/*
 * Carries a preference entry that can be sent through an Android Parcel, with mutable flags
 * tracking selection state. The secondary constructor reads fields in exactly the order
 * writeToParcel writes them. Nullable Booleans go through private helpers that store a presence
 * flag before the value.
 */
package com.v18.voot.common.data.model

import android.os.Parcel
import android.os.Parcelable

data class JVPreference(
    val id: String? = null,
    val name: String? = null,
    val native: String? = null,
    val genre: String? = null,
    var settingItem: String? = null,
    var isSelected: Boolean? = false,
    var isLanguageSelected: Boolean? = false,
    var isGenreSelected: Boolean? = false) : Parcelable {
    /**
     * Reads must mirror writeToParcel's order, five strings and then three flag pairs; any
     * reordering shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readBooleanWrapper(),
        parcel.readBooleanWrapper(),
        parcel.readBooleanWrapper()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(native)
        parcel.writeString(genre)
        parcel.writeString(settingItem)
        parcel.writeBooleanWrapper(isSelected)
        parcel.writeBooleanWrapper(isLanguageSelected)
        parcel.writeBooleanWrapper(isGenreSelected)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JVPreference> {
        override fun createFromParcel(parcel: Parcel): JVPreference {
            return JVPreference(parcel)
        }

        override fun newArray(size: Int): Array<JVPreference?> {
            return arrayOfNulls(size)
        }
    }


}

// A nullable Boolean is stored as a presence flag (0 = null) followed by its value.
private fun Parcel.readBooleanWrapper(): Boolean? =
    if (readInt() == 0) null else readInt() != 0

/**
 * A non-null value takes two ints (false becomes 1 then 0), while null takes a single 0.
 */
private fun Parcel.writeBooleanWrapper(value: Boolean?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(if (value) 1 else 0)
    }
}
