/*
 * Carries optional styling settings for a tray title and sends them through an Android Parcel.
 * writeToParcel writes the twelve fields in constructor order, and Creator.createFromParcel reads
 * them back in that same order. Nullable numbers, the Boolean and the padding object are each
 * prefixed by an int flag, 0 for null and 1 for present. Strings go through writeString, which
 * carries null on its own. Both methods must change together whenever a field changes.
 */
package com.v18.gardarix.data.config.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.v18.gardarix.data.config.domain.model.common.ContentPadding

data class TrayTitle(
    val show: Boolean? = null,
    val fontStyle: String? = null,
    val fontFamily: String? = null,
    val contentPadding: ContentPadding? = null,
    val letterSpacing: Float? = null,
    val fontSize: Int? = null,
    val lineHeight: Int? = null,
    val fontWeight: Int? = null,
    val fontColor: String? = null,
    val maxLine: Int? = null,
    val overflow: String? = null,
    val alignment: String? = null
) : Parcelable {

    /**
     * Writes use constructor order, because Creator passes its reads positionally into the
     * constructor; swapping any two writes would shift every value after them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (show == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // With the presence flag already written, this stores true as 1 and false as 0, so
            // show = false writes 1, 0 while null writes only 0.
            parcel.writeInt(if (show) 1 else 0)
        }
        // fontStyle and fontFamily take no flag, because writeString handles null itself.
        parcel.writeString(fontStyle)
        parcel.writeString(fontFamily)
        // contentPadding writes itself inline after its flag, and ContentPadding.CREATOR reads it
        // back at the same position.
        if (contentPadding == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contentPadding.writeToParcel(parcel, flags)
        }
        // letterSpacing = 0.5f writes the int 1 and then the float 0.5; reading checks the int and
        // then calls readFloat.
        if (letterSpacing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(letterSpacing)
        }
        if (fontSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fontSize)
        }
        if (lineHeight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lineHeight)
        }
        // fontSize, lineHeight and fontWeight share one pattern, so 400 for fontWeight writes 1,
        // 400.
        if (fontWeight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fontWeight)
        }
        parcel.writeString(fontColor)
        if (maxLine == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxLine)
        }
        // overflow and alignment are the last two strings, and reading them finishes consuming
        // this object's data from the parcel.
        parcel.writeString(overflow)
        parcel.writeString(alignment)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each flagged argument reads its int and returns null on 0; otherwise it reads the value that
     * comes next, in the same order that writeToParcel used.
     */
    class Creator : Parcelable.Creator<TrayTitle> {
        override fun createFromParcel(parcel: Parcel): TrayTitle {
            return TrayTitle(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ContentPadding.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<TrayTitle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrayTitle> = Creator()
    }
}
