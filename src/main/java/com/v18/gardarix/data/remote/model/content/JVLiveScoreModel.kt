/*
 * Holds live score settings that kotlinx.serialization maps from JSON and that an Android Parcel
 * can carry. writeToParcel and Creator.createFromParcel must agree on field order: enabled flag,
 * domain, uri, poll, then pollInterval. Each nullable Boolean or Int takes a presence int before
 * its value, while strings are written directly.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Model representing JVLiveScore. */
@Serializable
data class JVLiveScoreModel(
    @SerialName("isLiveScoreEnabled") val isLiveScoreEnabled: Boolean? = null,
    @SerialName("domain") val domain: String? = null,
    @SerialName("uri") val uri: String? = null,
    @SerialName("poll") val poll: Boolean? = null,
    @SerialName("pollInterval") val pollInterval: Int? = null,
) : Parcelable {

    // Nullable values are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isLiveScoreEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLiveScoreEnabled) 1 else 0)
        }
        // Strings get no presence flag because Parcel.writeString records null itself.
        parcel.writeString(domain)
        parcel.writeString(uri)
        // For example, poll = false writes 1 then 0, and poll = null writes only 0.
        if (poll == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (poll) 1 else 0)
        }
        if (pollInterval == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pollInterval)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JVLiveScoreModel> = Creator()
    }

    class Creator : Parcelable.Creator<JVLiveScoreModel> {
        override fun createFromParcel(parcel: Parcel): JVLiveScoreModel {
            // Arguments are read in the order they were written. Each conditional reads its flag
            // first and reads the value only when the flag is not 0, so a null uses one int and a
            // set value uses two.
            return JVLiveScoreModel(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<JVLiveScoreModel?> {
            return arrayOfNulls(size)
        }
    }
}
