/*
 * Parcels concurrency settings (enabled, polling, interval, URL) with the same presence-flag
 * scheme as the concurrency data model, but in a different order: three flagged values first, then
 * the URL string. createFromParcel must read in exactly that order, because the Parcel holds no
 * field names and any mismatch misreads every later value.
 */
package com.v18.gardarix.data.model.content

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class JVConcurrencyInfoDomainModel(
    val enabled: Boolean? = null,
    val pollEnabled: Boolean? = null,
    val pollInterval: Int? = null,
    val url: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JVConcurrencyInfoDomainModel> = object : Parcelable.Creator<JVConcurrencyInfoDomainModel> {
            // Reads mirror writeToParcel. For example, enabled=true, pollEnabled=null,
            // pollInterval=30 is stored as 1,1 then 0 then 1,30, then the URL, and it decodes back
            // to the same values.
            override fun createFromParcel(input: Parcel): JVConcurrencyInfoDomainModel {
                return JVConcurrencyInfoDomainModel(
                    (if(input.readInt() == 0) null else input.readInt() != 0),
                    (if(input.readInt() == 0) null else input.readInt() != 0),
                    (if(input.readInt() == 0) null else input.readInt()),
                    (input.readString())
                )
            }

            override fun newArray(size: Int): Array<out JVConcurrencyInfoDomainModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if(enabled == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(if (enabled) 1 else 0)
            }
            if(pollEnabled == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(if (pollEnabled) 1 else 0)
            }
            if(pollInterval == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(pollInterval)
            }
            writeString(url)
        }
    }
}
