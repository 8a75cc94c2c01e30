/*
 * Carries six optional button color strings, for normal, disabled and focus states, across a
 * Parcel. CREATOR rebuilds the object through the Parcel constructor, which reads the strings back
 * in the order writeToParcel wrote them.
 */
package com.v18.gardarix.data.config.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class ButtonColors(
    val containerColor: String? = null,
    val contentColor: String? = null,
    val disabledContainerColor: String? = null,
    val disabledContentColor: String? = null,
    val focusColor: String? = null,
    val unfocusedColor: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Nulls need no flag here because writeString and readString carry them. Swapping two writes
     * without also swapping the matching reads would silently exchange those colors.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(containerColor)
        parcel.writeString(contentColor)
        parcel.writeString(disabledContainerColor)
        parcel.writeString(disabledContentColor)
        parcel.writeString(focusColor)
        parcel.writeString(unfocusedColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ButtonColors> {
        override fun createFromParcel(parcel: Parcel): ButtonColors {
            return ButtonColors(parcel)
        }

        override fun newArray(size: Int): Array<ButtonColors?> {
            return arrayOfNulls(size)
        }
    }
}
