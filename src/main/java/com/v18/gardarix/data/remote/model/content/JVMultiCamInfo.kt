/*
 * Carries multi-cam details that kotlinx.serialization can serialize and Android can pass as a
 * Parcelable. writeToParcel and Creator.createFromParcel must write and read fields in the same
 * order: enabled, the six strings, then action.
 */
package com.v18.gardarix.data.remote.model.content

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.v18.gardarix.data.remote.model.config.JVAction

import kotlinx.serialization.Serializable

@Serializable
data class JVMultiCamInfo(
    val enabled: Boolean? = false ,
    val broadcastStart: String? = null ,
    val broadcastEnd: String? = null ,
    val name: String? = null ,
    val type: String? = null ,
    val status: String? = null ,
    val icon: String? = null ,
    val action: JVAction? = null ,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JVMultiCamInfo> = Creator()
    }

    class Creator : Parcelable.Creator<JVMultiCamInfo> {
        override fun createFromParcel(parcel: Parcel): JVMultiCamInfo {
            // A leading 0/1 flag marks whether the nullable value follows
            return JVMultiCamInfo(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it!=0) parcelableCreator<JVAction>().createFromParcel(parcel) else null }
            )
        }

        override fun newArray(size: Int): Array<JVMultiCamInfo?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Null writes a single 0, false writes 1 then 0, and true writes 1 then 1; the reader maps
        // these back to null, false or true.
        if (enabled == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (enabled) 1 else 0)
        }

        // The strings go in the reader's argument order, so swapping two here would swap those
        // fields on read.
        parcel.writeString(broadcastStart)
        parcel.writeString(broadcastEnd)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(status)
        parcel.writeString(icon)

        // action is written inline after its flag and read back through JVAction's parcelable
        // creator.
        if (action == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            action.writeToParcel(parcel, flags)
        }
    }


}
