/*
 * Holds an optional theme configuration and moves it across Android parcels. writeToParcel and
 * Creator.createFromParcel must stay in step: each writes or reads the same fields in the same
 * order. Most nullable fields get an int presence flag (0 for null, 1 for present) before their
 * value, and nested themes are written inline by their own writeToParcel. Any field that is added
 * or reordered must change both methods together, or every later read will be misaligned.
 */
package com.v18.gardarix.data.config.domain.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class ThemeTemplate(
    val appBar: AppBarTheme? = null,
    val baseColors: JVColors? = null,
    val darkColors: JVColors? = null,
    val enableDynamicColors: Boolean? = null,
    val id: String? = null,
    val mainMenuTheme: MainMenuTheme? = null,
    val bottomBarTheme: BottomBarTheme? = null,
    val traySpacing: Int? = null
) : Parcelable {

    /**
     * Field order is appBar, baseColors, darkColors, enableDynamicColors, id, mainMenuTheme,
     * bottomBarTheme, traySpacing, and it must match the constructor arguments in Creator; flags
     * is passed through unchanged to nested writes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (appBar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            appBar.writeToParcel(parcel, flags)
        }
        if (baseColors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            baseColors.writeToParcel(parcel, flags)
        }
        if (darkColors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            darkColors.writeToParcel(parcel, flags)
        }
        // The Boolean needs two ints so that null can be told apart from false: null writes 0;
        // false writes 1, 0; true writes 1, 1.
        if (enableDynamicColors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enableDynamicColors) 1 else 0)
        }
        // writeString encodes null itself, so id needs no presence flag, and readString in Creator
        // returns it as-is.
        parcel.writeString(id)
        if (mainMenuTheme == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mainMenuTheme.writeToParcel(parcel, flags)
        }
        if (bottomBarTheme == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bottomBarTheme.writeToParcel(parcel, flags)
        }
        // For example, traySpacing = 8 writes 1 then 8, and reading gives back 8; null writes only
        // 0.
        if (traySpacing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(traySpacing)
        }
    }

    /**
     * Zero reports no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each argument reads a presence int first and reads the value only when that int is non-zero,
     * so the argument order here must mirror writeToParcel exactly.
     */
    class Creator : Parcelable.Creator<ThemeTemplate> {
        override fun createFromParcel(parcel: Parcel): ThemeTemplate {
            return ThemeTemplate(
                if (parcel.readInt() == 0) null else AppBarTheme.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<JVColors>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<JVColors>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<MainMenuTheme>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BottomBarTheme.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ThemeTemplate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeTemplate> = Creator()
    }
}
