/*
 * Holds an asset action (label, enabled flag, icon and nested JVAction), serializable with kotlinx
 * and hand-written as an Android Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order: label, a presence flag then the enabled value, icon, and a
 * presence flag then the nested action.
 */
package com.v18.gardarix.data.remote.model.content

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.v18.gardarix.data.remote.model.config.JVAction
import kotlinx.serialization.Serializable

@Serializable
data class JVAssetMatchActions(
    val label: String? = null,
    val enabled: Boolean? = null,
    val icon: String? = null,
    val action: JVAction? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        // A 0/1 presence int comes before the Boolean so that null survives the round trip; for
        // example, enabled=false writes 1 then 0, while null writes only 0.
        if (enabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enabled) 1 else 0)
        }
        parcel.writeString(icon)
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested action writes itself inline, so createFromParcel reads it with the
            // JVAction creator right after its flag.
            action.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JVAssetMatchActions> {
            override fun createFromParcel(parcel: Parcel): JVAssetMatchActions {
                return JVAssetMatchActions(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<JVAction>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<JVAssetMatchActions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
