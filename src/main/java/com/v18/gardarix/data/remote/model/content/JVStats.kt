/*
 * Holds four optional engagement counters that can be serialized with kotlinx.serialization and
 * passed through an Android Parcel. Each counter is written as an int flag: 1 followed by its
 * Long, or a lone 0 for null. The order is views, loves, comments, shares, and the Parcel
 * constructor reads in that same order.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class JVStats(
    val videoViewCount: Long? = null,
    val loveCount: Long? = null,
    val commentCount: Long? = null,
    val shareCount: Long? = null,
) : Parcelable {
    /**
     * For a parcel holding 1,42,0, videoViewCount becomes 42 and loveCount null. Any nonzero flag
     * counts as present.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else parcel.readLong() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The elvis branch runs only for null, since the let block returns Unit from writeLong,
        // which is never null.
        videoViewCount?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        loveCount?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        commentCount?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        shareCount?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JVStats> = object : Parcelable.Creator<JVStats> {
            override fun createFromParcel(parcel: Parcel): JVStats {
                return JVStats(parcel)
            }

            override fun newArray(size: Int): Array<JVStats?> {
                return arrayOfNulls(size)
            }
        }
    }
}
