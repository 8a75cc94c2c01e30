package com.v18.gardarix.data.remote.model.playback

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Data class representing monetization details for content playback.
 *
 * @property enabled Indicates whether monetization features are enabled (default is `false`).
 * @property primaryProvider The primary provider of monetization.
 * @property cueTimes List of cue times for ad insertion.
 * @property intervalInSecs Interval for periodic ad insertion, in seconds (default is `0`).
 * @property meta Metadata related to monetization.
 * @property jio Monetization details for JIO-specific ads.
 * @property moloco Monetization details for Moloco ads.
 * @property gam Monetization details for Google Ad Manager (GAM).
 */
@Keep
data class JVMonetizationDTO(

    @SerializedName("enabled")
    val enabled: Boolean? = false,

    @SerializedName("primaryProvider")
    val primaryProvider: String? = null,

    @SerializedName("cueTimes")
    val cueTimes: List<Int>? = null,

    @SerializedName("intervalInSecs")
    val intervalInSecs: Int? = 0,

    @SerializedName("meta")
    val meta: JVMonetizationMetaDTO? = null,

    @SerializedName("jio")
    val jio: JVMonetizationJioDTO? = null,

    @SerializedName("moloco")
    val moloco: JVMonetizationMolocoDTO? = null,

    @SerializedName("gam")
    val gam: JVMonetizationGamDTO? = null
) : Parcelable   {
    companion object CREATOR : Parcelable.Creator<JVMonetizationDTO> {
        override fun createFromParcel(parcel: Parcel): JVMonetizationDTO {
            // Arguments are read in constructor order, which must match the write order in
            // writeToParcel exactly; each nullable non-string field is preceded by a 1/0 presence
            // int.
            return JVMonetizationDTO(
                parcel.let {
                    // Reads the presence flag first; only when it is non-zero is a second int read
                    // and turned into the Boolean, so null, true and false all survive the round
                    // trip.
                    if (it.readInt() == 0) null else it.readInt() != 0
                },
                parcel.readString(),
                // presence flag, then size, then each cue time
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readInt() },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<JVMonetizationMetaDTO>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else JVMonetizationJioDTO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<JVMonetizationMolocoDTO>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else JVMonetizationGamDTO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<JVMonetizationDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null enabled writes a single 0 and nothing else; true writes 1,1 and false writes 1,0.
        enabled?.let {
            dest.writeInt(1)
            dest.writeInt(if(it) 1 else 0)
        }?: run {
            dest.writeInt(0)
        }
        dest.writeString(primaryProvider)
        // The list is written as flag, size, then items, e.g. [10, 30] becomes 1, 2, 10, 30. An
        // empty list writes 1, 0 and reads back as empty rather than null.
        cueTimes?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach {
                dest.writeInt(it)
            }
        }?:kotlin.run {
            dest.writeInt(0)
        }
        // Presence flag keeps a null interval distinct from an explicit 0, which the default value
        // would otherwise make indistinguishable.
        intervalInSecs?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        }?: run {
            dest.writeInt(0)
        }

        // Nested objects are written inline after their flag, so each nested writeToParcel must
        // consume exactly what its createFromParcel reads, or every later field shifts.
        meta?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        }?: run {
            dest.writeInt(0)
        }

        jio?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        }?: run {
            dest.writeInt(0)
        }

        moloco?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        }?: run {
            dest.writeInt(0)
        }

        gam?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        }?: run {
            dest.writeInt(0)
        }
    }

}
