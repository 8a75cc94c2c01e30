/*
 * Parcels a content item's concurrency settings, and the carousel meta model reads it back through
 * this CREATOR. Each nullable Boolean and the Int is written as a presence int followed by the
 * value, strings go through writeString, and createFromParcel reads in the writer's exact order.
 */
package com.v18.gardarix.data.model.content

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class JVConcurrencyDataDomainModel(
    val isConcurrencyDataEnabled: Boolean? = null,
    val domain: String? = null,
    val uri: String? = null,
    val poll: Boolean? = null,
    val pollInterval: Int? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JVConcurrencyDataDomainModel> = object : Parcelable.Creator<JVConcurrencyDataDomainModel> {
            override fun createFromParcel(input: Parcel): JVConcurrencyDataDomainModel {
                // Each nullable Boolean takes two ints, presence then value. A written pair 1,0
                // reads back as false, while a lone 0 reads as null with no second read. Any
                // nonzero value counts as true.
                return JVConcurrencyDataDomainModel(
                    (if(input.readInt() == 0) null else input.readInt() != 0),
                    (input.readString()),
                    (input.readString()),
                    (if(input.readInt() == 0) null else input.readInt() != 0),
                    (if(input.readInt() == 0) null else input.readInt())
                )
            }

            override fun newArray(size: Int): Array<out JVConcurrencyDataDomainModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if(isConcurrencyDataEnabled == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(if (isConcurrencyDataEnabled) 1 else 0)
            }
            writeString(domain)
            writeString(uri)
            if(poll == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(if (poll) 1 else 0)
            }
            // The flag keeps an interval of 0 distinct from null.
            if(pollInterval == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(pollInterval)
            }

        }
    }
}
