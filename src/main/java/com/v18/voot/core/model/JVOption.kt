/*
 * Holds one option with selection, clickability and display text, plus optional metadata, and
 * passes it between Android components as a Parcelable. The three secondary constructors each
 * start from the all-defaults primary constructor and then set only a few fields. writeToParcel
 * writes every field in primary-constructor order, and CREATOR reads them back in that same order,
 * so the two must change together.
 */
package com.v18.voot.core.model

import android.os.Parcel
import android.os.Parcelable

data class JVOption(
    var isSelected: Boolean = false,
    var text: String? = null,
    var nativeVal: String? = null,
    var isNotClickable: Boolean = false,
    var videoQualityType: String? = null,
    var trackUniqueId: String? = null,
    var key: String? = null,
    var isSortOption: Boolean =false,
    var isFilterOption: Boolean =false,
    var age: Int = 0,
    var assetId: String? = null,
    var language: String? = null,
    var icon: String? = null,
    var codec: String? = null,
    var label: String? = null,
):  Parcelable {
    /**
     * Sets the display text, quality and track id. When the third argument is omitted,
     * trackUniqueId becomes an empty string rather than the primary default of null.
     */
    constructor(text: String?, quality: String?, trackUniqueId: String? = "") : this() {
        this.text = text
        this.videoQualityType = quality
        this.trackUniqueId = trackUniqueId
    }

    /**
     * Maps label onto text and code onto nativeVal, so the label property itself stays null.
     */
    constructor(
        label: String?, code: String?, isSelected: Boolean, isNotClickable: Boolean
    ) : this() {
        this.isSelected = isSelected
        this.text = label
        this.nativeVal = code
        this.isNotClickable = isNotClickable
    }

    constructor(label: String?, isSelected: Boolean, trackUniqueId: String?) : this() {
        this.text = label
        this.isSelected = isSelected
        this.trackUniqueId = trackUniqueId
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as ints, 1 or 0, through writeInt. This write order is the order
     * CREATOR reads in.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(if (isSelected) 1 else 0)
            writeString(text)
            writeString(nativeVal)
            writeInt(if (isNotClickable) 1 else 0)
            writeString(videoQualityType)
            writeString(trackUniqueId)
            writeString(key)
            writeInt(if (isSortOption) 1 else 0)
            writeInt(if (isFilterOption) 1 else 0)
            writeInt(age)
            writeString(assetId)
            writeString(language)
            writeString(icon)
            writeString(codec)
            writeString(label)
        }
    }

    companion object CREATOR : Parcelable.Creator<JVOption> {
        override fun createFromParcel(parcel: Parcel): JVOption {
            // Arguments are positional, so each read must sit at the same index as its matching
            // write. Any non-zero int reads back as true.
            return JVOption(
                parcel.readInt() != 0, // isSelected
                parcel.readString(), // text
                parcel.readString(), // nativeVal
                parcel.readInt() != 0, // isNotClickable
                parcel.readString(), // videoQualityType
                parcel.readString(), // trackUniqueId
                parcel.readString(), // key
                parcel.readInt() != 0, // isSortOption
                parcel.readInt() != 0, // isFilterOption
                parcel.readInt(), // age
                parcel.readString(), // assetId
                parcel.readString(), // language
                parcel.readString(), // icon
                parcel.readString(), // codec
                parcel.readString() // label
            )
        }

        override fun newArray(size: Int): Array<JVOption?> {
            return arrayOfNulls(size)
        }
    }
}
