/*
 * Moves carousel meta data (two text lines, a display type and three optional nested models)
 * across Android Parcel boundaries with a hand-written Parcelable. writeToParcel writes the three
 * strings first. Then, for each nested model, it writes an int presence flag followed by that
 * model's own fields. CREATOR.createFromParcel reads the same sequence back. The two must stay in
 * lockstep: adding or reordering a field on one side only shifts every later read.
 */
package com.v18.gardarix.data.model.content

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class JVCarouselMetaDomainModel(
    val line1: String? = null,
    val line2: String? = null,
    val metaDisplayType: String? = null,
    val autoPlayContent: JVAutoPlayContentDomainModel? = null,
    val liveScore: JVLiveScoreDomainModel? = null,
    val concurrencyData: JVConcurrencyDataDomainModel? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JVCarouselMetaDomainModel> =
            object : Parcelable.Creator<JVCarouselMetaDomainModel> {
                // Arguments are evaluated left to right, so the reads consume the Parcel in
                // writing order. A flag of 0 gives null and nothing more is read for that model.
                // Any other value lets the nested creator read that model's fields from the same
                // position.
                override fun createFromParcel(input: Parcel): JVCarouselMetaDomainModel =
                    JVCarouselMetaDomainModel(
                        input.readString(),
                        input.readString(),
                        input.readString(),
                        if (input.readInt() == 0) null
                        else parcelableCreator<JVAutoPlayContentDomainModel>().createFromParcel(
                            input
                        ),
                        if (input.readInt() == 0) null
                        else parcelableCreator<JVLiveScoreDomainModel>().createFromParcel(input),
                        if (input.readInt() == 0) null
                        else JVConcurrencyDataDomainModel.CREATOR.createFromParcel(input)

                    )

                override fun newArray(size: Int): Array<JVCarouselMetaDomainModel?> =
                    arrayOfNulls(
                        size
                    )
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        output: Parcel,
        flags: Int,
    ) {
        with(output) {
            writeString(line1)
            writeString(line2)
            writeString(metaDisplayType)

            // 0 marks null, and 1 means the nested fields follow.
            if (autoPlayContent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                autoPlayContent.writeToParcel(this, flags)
            }
            if (liveScore == null) {
                writeInt(0)
            } else {
                writeInt(1)
                liveScore.writeToParcel(this, flags)
            }
            if (concurrencyData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                concurrencyData.writeToParcel(this, flags)
            }
        }
    }
}
