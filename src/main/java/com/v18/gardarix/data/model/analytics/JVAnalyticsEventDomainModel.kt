/*
 * Holds a list of event strings and a provider id, made Parcelable by hand. writeToParcel writes
 * the fields in the same order the secondary constructor reads them back, and CREATOR passes each
 * parcel to that constructor.
 */
package com.v18.gardarix.data.model.analytics

import android.os.Parcel
import android.os.Parcelable

data class JVAnalyticsEventDomainModel(
    val events: List<String>? = mutableListOf(),
    val providerId: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readInt()
    ) {
    }

    /**
     * Must stay in step with the constructor: string list first, then int. A null events list is
     * written as a marker and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(events)
        parcel.writeInt(providerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JVAnalyticsEventDomainModel> {
        override fun createFromParcel(parcel: Parcel): JVAnalyticsEventDomainModel {
            return JVAnalyticsEventDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<JVAnalyticsEventDomainModel?> {
            return arrayOfNulls(size)
        }
    }

}
