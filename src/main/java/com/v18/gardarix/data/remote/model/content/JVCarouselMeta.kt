/*
 * Holds the display data for a carousel item: two text lines, a display type, and optional
 * auto-play, live-score and concurrency objects. It can be read and written by
 * kotlinx.serialization and passed between Android components as a Parcelable. writeToParcel
 * writes the three strings, then an int presence flag for each nested object, followed by that
 * object's data when it is present. Creator reads the values back in that same order, so the two
 * sides must change together.
 */
package com.v18.gardarix.data.remote.model.content

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class JVCarouselMeta(
    val line1: String?=null,
    val line2: String?=null,
    val metaDisplayType: String?=null,
    val autoPlayContent: JVAutoPlayContent?=null,
    val liveScore: JVLiveScoreModel?=null,
    val concurrencyData: JVConcurrencyData?=null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(line1)
        parcel.writeString(line2)
        parcel.writeString(metaDisplayType)
        // For example, a null autoPlayContent writes only the int 0, so the reader creates no
        // object and moves on to the liveScore flag.
        if (autoPlayContent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            autoPlayContent.writeToParcel(parcel, flags)
        }
        if (liveScore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            liveScore.writeToParcel(parcel, flags)
        }
        if (concurrencyData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            concurrencyData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JVCarouselMeta> = Creator()
    }

    class Creator : Parcelable.Creator<JVCarouselMeta> {
        // Each nested object is preceded by an int flag: 0 means null
        override fun createFromParcel(parcel: Parcel): JVCarouselMeta {
            // The constructor arguments are read positionally, in exactly the order writeToParcel
            // wrote them.
            return JVCarouselMeta(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcelableCreator<JVAutoPlayContent>().createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else JVLiveScoreModel.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcelableCreator<JVConcurrencyData>().createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<JVCarouselMeta?> {
            return arrayOfNulls(size)
        }
    }


}
