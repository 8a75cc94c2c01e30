/*
 * Wraps a login code so it can travel in an Android Parcel. writeToParcel writes the single code
 * string, and CREATOR reads it back in that same order.
 */
package com.v18.gardarix.data.auth.datasource.response.jio

import android.os.Parcel
import android.os.Parcelable

data class JVLoginCodeResponse(val code: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JVLoginCodeResponse> = object : Parcelable.Creator<JVLoginCodeResponse> {
            override fun createFromParcel(parcel: Parcel): JVLoginCodeResponse {
                // Throws if the parcel yields a null string, because code is non-null.
                return JVLoginCodeResponse(parcel.readString()!!)
            }
            override fun newArray(size: Int): Array<JVLoginCodeResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
