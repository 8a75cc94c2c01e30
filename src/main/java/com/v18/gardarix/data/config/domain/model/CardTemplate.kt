/*
 * Models a card layout with optional background, padding, corner radius, shape, id and UI
 * elements, and parcels it by hand. writeToParcel emits the nine fields in declaration order, with
 * a presence flag before each nested object, the Boolean and the list, and the private constructor
 * reads them in exactly that order, so a field added on one side must go in the same place on the
 * other.
 */
package com.v18.gardarix.data.config.domain.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.v18.gardarix.data.config.domain.model.common.ContentPadding
import com.v18.gardarix.data.config.domain.model.common.CornerRadius

@Keep
data class CardTemplate(
    val backgroundColors: List<String>? = null,
    val backgroundImage: String? = null,
    val bgOrientation: String? = null,
    val contentPadding: ContentPadding? = null,
    val cornerRadius: CornerRadius? = null,
    val id: String? = null,
    val shape: String? = null,
    val showBackgroundImage: Boolean? = null,
    val uiElements: List<UiElement>? = null

) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    private constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ContentPadding.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<CornerRadius>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { UiElement.CREATOR.createFromParcel(parcel) }

    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Pairing writeStringList with createStringArrayList keeps a null list null and an empty
        // list empty.
        parcel.writeStringList(backgroundColors)
        parcel.writeString(backgroundImage)
        parcel.writeString(bgOrientation)
        if (contentPadding == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contentPadding.writeToParcel(parcel, flags)
        }
        // The constructor gets the CornerRadius creator through parcelableCreator instead of a
        // CREATOR field, but it still reads this flag first.
        if (cornerRadius == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cornerRadius.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
        parcel.writeString(shape)
        // The Boolean takes up to two ints: null writes only 0, false writes 1 then 0, and true
        // writes 1 then 1, so null and false stay distinct.
        if (showBackgroundImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showBackgroundImage) 1 else 0)
        }
        // Elements go out as flag, count, then each element in order: two elements give 1, 2, A,
        // B, while an empty list gives 1, 0 and reads back as empty, not null.
        if (uiElements == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(uiElements.size)
            for (uiElement in uiElements) {
                uiElement.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardTemplate> {
            override fun createFromParcel(parcel: Parcel): CardTemplate {
                return CardTemplate(parcel)
            }

            override fun newArray(size: Int): Array<CardTemplate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
