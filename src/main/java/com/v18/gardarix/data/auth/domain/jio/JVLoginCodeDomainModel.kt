/*
 * Wraps one login code string so Android can pass it inside a Parcel.
 */
package com.v18.gardarix.data.auth.domain.jio

import android.os.Parcel
import android.os.Parcelable

data class JVLoginCodeDomainModel(val code: String) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * createFromParcel reads back just this one string.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(code)
        }

        /**
         * Named CREATOR, the field name Android looks up to rebuild instances from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<JVLoginCodeDomainModel> {
            /**
             * Throws if the string read back from the parcel is null.
             */
            override fun createFromParcel(parcel: Parcel): JVLoginCodeDomainModel {
                return JVLoginCodeDomainModel(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<JVLoginCodeDomainModel?> {
                return arrayOfNulls(size)
            }
        }
    }
