package com.v18.gardarix.data.remote.model.playback

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * JIO monetization details for playback.
 *
 * @property tag The JIO-specific tag for ad insertion.
 * @property prerollSpotid Spot ID for pre-roll ads.
 * @property midrollSpotid Spot ID for mid-roll ads.
 * @property midrollSpotid_ssai Spot ID for mid-roll ads via server-side ad insertion (SSAI).
 * @property postrollAdspotid Spot ID for post-roll ads.
 * @property defaultBitRate Default bitrate for playback (default is `0`).
 * @property macros List of macros.
 */
@Keep
class JVMonetizationJioDTO(

    @SerializedName("tag")
    val tag: String? = null,

    @SerializedName("prerollSpotid")
    val prerollSpotid: String? = null,

    @SerializedName("midrollSpotid")
    val midrollSpotid: String? = null,

    @SerializedName("midrollSpotid_ssai")
    val midrollSpotid_ssai: String? = null,

    @SerializedName("postrollAdspotid")
    val postrollAdspotid: String? = null,

    @SerializedName("defaultBitRate")
    val defaultBitRate: Int? = 0,

    @SerializedName("macros")
    val macros: List<String>? = null
) : Parcelable   {
    /**
     * Invoked inline from JVMonetizationDTO's reader after its 1 flag; any extra or missing read
     * here misaligns the moloco and gam fields that follow.
     */
    companion object CREATOR : Parcelable.Creator<JVMonetizationJioDTO> {
        override fun createFromParcel(parcel: Parcel): JVMonetizationJioDTO {
            return JVMonetizationJioDTO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<JVMonetizationJioDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Five strings, then the bitrate with its presence flag, then the macro list; createFromParcel
     * reads in this same order, so adding a field means adding it at the same position on both
     * sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeString(prerollSpotid)
        dest.writeString(midrollSpotid)
        dest.writeString(midrollSpotid_ssai)
        dest.writeString(postrollAdspotid)
        // A null bitrate writes only 0, while a value such as 800 writes 1 then 800; the reader
        // checks the first int before reading the second.
        defaultBitRate?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        }?: run {
            dest.writeInt(0)
        }
        dest.writeStringList(macros)
    }

}
