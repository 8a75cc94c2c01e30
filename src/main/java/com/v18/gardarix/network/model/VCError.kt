/*
 * Parcelable error carrying a code (default -1), the raw error text, a URL and a throwable.
 */
package com.v18.gardarix.network.model

import android.os.Parcel
import android.os.Parcelable

data class VCError(var code: Int = -1, val rawError: String?) : Parcelable {

    var throwable: Throwable? = null

    var url: String? = null

    constructor(source: Parcel) : this(source.readInt(), source.readString()) {
        url = source.readString()
    }

    override fun describeContents() = 0

    /**
     * The write order code, rawError, url must match the reads in the Parcel constructor, and
     * throwable is not written, so it is null after unparcelling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(code)
        writeString(rawError)
        writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<VCError> {
        override fun createFromParcel(parcel: Parcel): VCError = VCError(parcel)
        override fun newArray(size: Int): Array<VCError?> = arrayOfNulls(size)
    }
}
