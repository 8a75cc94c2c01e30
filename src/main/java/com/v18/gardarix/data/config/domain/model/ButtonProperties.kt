/*
 * Wraps an optional set of button colours and parcels it as a presence flag. When colours exist,
 * the nested ButtonColors data follows the flag, and the private constructor reads it back through
 * ButtonColors.CREATOR.
 */
package com.v18.gardarix.data.config.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.v18.gardarix.data.config.domain.model.common.ButtonColors

@Keep
data class ButtonProperties(
    val colors: ButtonColors? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ButtonColors.CREATOR.createFromParcel(parcel)
    )

    /**
     * The flags value is passed down unchanged, so the nested colours are written under the same
     * conditions as this object.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (colors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            colors.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ButtonProperties> {
            override fun createFromParcel(parcel: Parcel): ButtonProperties {
                return ButtonProperties(parcel)
            }

            override fun newArray(size: Int): Array<ButtonProperties?> {
                return arrayOfNulls(size)
            }
        }
    }
}
