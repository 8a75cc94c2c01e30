/*
 * Carries one configured UI element across a Parcel: a type string, a refId and five optional
 * property groups for text, icon, layout, image and button. The Parcel constructor and
 * writeToParcel must visit fields in the same order so that CREATOR can rebuild an equal element.
 * Each nested group is preceded by an int flag, 0 for null and 1 for present.
 */
package com.v18.gardarix.data.config.domain.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class UiElement(
    val textProperties: TextProperties? = null,
    val refId: String? = null,
    val iconProperties: IconProperties? = null,
    val type: String? = null,
    val layoutProperties: LayoutProperties? = null,
    val imageProperties: ImageProperties? = null,
    val buttonProperties: ButtonProperties? = null
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: text, refId, icon, type, layout, image, button.
     * Reordering either side makes every later read consume the wrong data.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<TextProperties>().createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<IconProperties>().createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<LayoutProperties>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<ImageProperties>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ButtonProperties.CREATOR.createFromParcel(parcel)
    )

    /**
     * Each flag comes before its payload because the reader takes the flag first to decide whether
     * a group follows. An element holding only refId writes 0, the refId, 0, a null type string,
     * then 0, 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (textProperties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            textProperties.writeToParcel(parcel, flags)
        }
        // writeString accepts null and readString returns it, so the two strings need no flag.
        parcel.writeString(refId)
        if (iconProperties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            iconProperties.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        if (layoutProperties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            layoutProperties.writeToParcel(parcel, flags)
        }
        if (imageProperties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imageProperties.writeToParcel(parcel, flags)
        }
        if (buttonProperties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            buttonProperties.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiElement> {
        override fun createFromParcel(parcel: Parcel): UiElement {
            return UiElement(parcel)
        }

        override fun newArray(size: Int): Array<UiElement?> {
            return arrayOfNulls(size)
        }
    }
}
