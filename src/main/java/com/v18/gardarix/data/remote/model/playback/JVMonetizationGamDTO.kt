package com.v18.gardarix.data.remote.model.playback

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Google Ad Manager (GAM) monetization details for playback.
 *
 * @property tag The GAM tag for ad insertion.
 * @property macros List of macros.
 */
@Keep
class JVMonetizationGamDTO(

    @SerializedName("tag")
    val tag: String? = null,

    @SerializedName("macros")
    val macros: List<String>? = null
) : Parcelable   {
    /**
     * Called from JVMonetizationDTO after its presence flag, so it must read exactly the bytes
     * writeToParcel here produced.
     */
    companion object CREATOR : Parcelable.Creator<JVMonetizationGamDTO> {
        override fun createFromParcel(parcel: Parcel): JVMonetizationGamDTO {
            return JVMonetizationGamDTO(
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<JVMonetizationGamDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The read side uses readString then createStringArrayList, so this order is fixed.
     * writeStringList writes a null list in a form createStringArrayList returns as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeStringList(macros)
    }

}
