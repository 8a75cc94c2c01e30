package com.v18.gardarix.data.remote.model.playback

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Data class representing the request model for frame rate capability based on video quality.
 *
 * Parameters:
 * - videoQuality: The video quality.
 * - frameRateSupport: The frame rate support value.
 */
@Keep
data class JVFrameRateCapabilityRequestModel(

    @SerializedName("videoQuality")
    val videoQuality: String? = null,

    @SerializedName("frameRateSupport")
    val frameRateSupport: String? = null
) : Parcelable  {
    /**
     * Fields are read back in the same order writeToParcel writes them: videoQuality first, then
     * frameRateSupport. Swapping either side alone would put each value into the other field.
     */
    companion object CREATOR : Parcelable.Creator<JVFrameRateCapabilityRequestModel> {
        override fun createFromParcel(parcel: Parcel): JVFrameRateCapabilityRequestModel {
            return JVFrameRateCapabilityRequestModel(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<JVFrameRateCapabilityRequestModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both strings may be null; writeString records null so readString returns null again, with no
     * presence flag needed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoQuality)
        dest.writeString(frameRateSupport)
    }
}
