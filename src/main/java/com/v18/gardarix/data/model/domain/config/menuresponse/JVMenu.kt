/*
 * Holds a menu's look, its items and nested config, and copies them across Android Parcels by
 * hand. writeToParcel writes the fields in declaration order. Creator.createFromParcel reads them
 * back in that same order into the constructor, so the two must change together. The nested item,
 * fab and action models write themselves, and their own creators rebuild them.
 */
package com.v18.gardarix.data.model.domain.config.menuresponse

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * Elevation and height default to 0 instead of null, but a parcel round trip still keeps an
 * explicit null as null.
 */
data class JVMenu(
    val id: String? = null,
    val elevation: Int? = 0,
    val behavior: String? = null,
    val bgColor: String? = null,
    val contentColor: String? = null,
    val height: Int? = 0,
    val menuItems: List<JVMenuItemDomainModel?>? = null,
    val themeId: String? = null,
    val fabConfig: JVFabConfigDomainModel? = null,
    val action: JVActionDomainModel? = null,
    val cornerRadius: Int? = null,
    val widthPercentage: Double? = null,
    val heightPercentage: Double? = null,
) : Parcelable {

    // Every nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings get no presence flag here, because writeString records a null itself and
        // readString gives it back.
        parcel.writeString(id)
        elevation?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(behavior)
        parcel.writeString(bgColor)
        parcel.writeString(contentColor)
        height?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // For menuItems = [a, null] this writes 1, the size 2, then 1 with a's fields, then 0, so
        // null entries keep their slot.
        menuItems?.let { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { menuItem -> menuItem?.let { parcel.writeInt(1); menuItem.writeToParcel(parcel, flags) } ?: parcel.writeInt(0) } } ?: parcel.writeInt(0)
        parcel.writeString(themeId)
        fabConfig?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        action?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        cornerRadius?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        widthPercentage?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        heightPercentage?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
    }

    /**
     * Zero declares that the parcel contents include no file descriptors.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<JVMenu> {
        override fun createFromParcel(parcel: Parcel): JVMenu {
            // The arguments are positional and must follow writeToParcel's order. Any nonzero flag
            // counts as present.
            return JVMenu(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else MutableList(parcel.readInt()) { if (parcel.readInt() == 0) null else parcelableCreator<JVMenuItemDomainModel>().createFromParcel(parcel) } },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcelableCreator<JVFabConfigDomainModel>().createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcelableCreator<JVActionDomainModel>().createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
            )
        }

        /**
         * Returns an array of nulls with the requested length.
         */
        override fun newArray(size: Int): Array<JVMenu?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JVMenu> = Creator()
    }
}
