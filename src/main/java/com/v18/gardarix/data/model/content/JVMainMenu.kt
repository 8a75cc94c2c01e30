/*
 * Describes a menu entry that can nest child entries of the same type, with hand-written
 * Parcelable code instead of @Parcelize. The secondary constructor reads the fields in exactly the
 * order that writeToParcel writes them. CREATOR rebuilds each nested sub-menu by calling that same
 * constructor again, so a whole menu tree round-trips through one Parcel.
 */
package com.v18.gardarix.data.model.content

import android.os.Parcel
import android.os.Parcelable

data class JVMainMenu(
    var label: String? = null,
    var menuType: String? = null,
    var viewType: String? = null,
    var title: String? = null,
    var description: String? = null,
    var subMenus: MutableList<JVMainMenu>? = null,
    var platformId: String? = null,
    var enabled: Boolean? = null,
    var activeIconUrl: String? = null,
    var inactiveIconUrl: String? = null,
    var activeDrawable: Int = 0,
    var inActiveDrawable: Int = 0
) : Parcelable {
    /**
     * The reads must match writeToParcel field for field; swapping two reads would silently put
     * values into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(CREATOR),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(menuType)
        parcel.writeString(viewType)
        parcel.writeString(title)
        parcel.writeString(description)
        // A null subMenus is written as a marker, and createTypedArrayList reads that marker back
        // as null rather than as an empty list.
        parcel.writeTypedList(subMenus)
        parcel.writeString(platformId)
        // writeValue keeps a null enabled distinct from false, and readValue with the safe cast
        // restores it as null.
        parcel.writeValue(enabled)
        parcel.writeString(activeIconUrl)
        parcel.writeString(inactiveIconUrl)
        parcel.writeInt(activeDrawable)
        parcel.writeInt(inActiveDrawable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JVMainMenu> {
        override fun createFromParcel(parcel: Parcel): JVMainMenu {
            return JVMainMenu(parcel)
        }

        override fun newArray(size: Int): Array<JVMainMenu?> {
            return arrayOfNulls(size)
        }
    }
}
