/*
 * Holds a data model that kotlinx serialization can decode and that can also pass through an
 * Android Parcel by hand. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 * The nullable Int, Boolean and action fields each carry a leading 0/1 presence flag; the strings
 * are written directly, because a Parcel string can hold null.
 */
package com.v18.gardarix.data.remote.model.content

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.v18.gardarix.data.remote.model.config.JVAction
import kotlinx.serialization.Serializable

@Serializable
data class JVCam360Info(
    val broadcastStart: Int? = 0,
    val enabled: Boolean? = null,
    val broadcastEnd: Int? = 0,
    val name: String? = null,
    val type: String? = null,
    val status: String? = null,
    val icon: String? = null,
    val action: JVAction? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JVCam360Info> = Creator()
    }

    class Creator : Parcelable.Creator<JVCam360Info> {
        override fun createFromParcel(parcel: Parcel): JVCam360Info {
            // Each read takes the presence flag first and reads the value only when the flag is
            // nonzero, as writeToParcel wrote it.
            val broadStart: Int? = if (parcel.readInt() == 0)
                null
            else
                parcel.readInt()

            val enabled: Boolean? = if (parcel.readInt() == 0)
                null
            else
                parcel.readInt() != 0

            val broadEnd: Int? = if (parcel.readInt() == 0)
                null
            else
                parcel.readInt()

            return JVCam360Info(
                broadStart,
                enabled,
                broadEnd,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // The action's own fields follow its presence flag, as written by
                    // action.writeToParcel.
                    parcelableCreator<JVAction>().createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<JVCam360Info?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable non-string fields are written with a leading presence flag

        if (broadcastStart == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(broadcastStart)
        }

        if (enabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enabled) 1 else 0)
        }

        if (broadcastEnd == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(broadcastEnd)
        }
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(status)
        dest.writeString(icon)
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        }
    }
}
