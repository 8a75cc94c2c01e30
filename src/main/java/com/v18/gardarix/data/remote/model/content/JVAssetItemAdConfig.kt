/*
 * Carries an asset's ad settings, an optional Jio block and a primary provider name, as a
 * Serializable and Parcelable value. writeToParcel puts an int flag before the Jio fields and
 * writes the provider string last, and createFromParcel must read them in that same order.
 */
package com.v18.gardarix.data.remote.model.content

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class JVAssetItemAdConfig(
    val jio: Jio? = null,
    val primaryProvider: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence marker for the nullable jio, followed by its fields
        if (jio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            jio.writeToParcel(parcel, flags)
        }
        parcel.writeString(primaryProvider)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JVAssetItemAdConfig> = object : Parcelable.Creator<JVAssetItemAdConfig> {
            override fun createFromParcel(parcel: Parcel): JVAssetItemAdConfig {
                // A flag of 0 gives null and reads no Jio data. Any other value makes Jio's
                // creator read its fields straight from the current parcel position, just as
                // jio.writeToParcel wrote them.
                return JVAssetItemAdConfig(
                    if (parcel.readInt() == 0) null else parcelableCreator<Jio>().createFromParcel(parcel),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<JVAssetItemAdConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

}
