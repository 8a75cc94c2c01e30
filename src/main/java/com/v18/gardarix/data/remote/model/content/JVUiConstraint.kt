/*
 * Holds a constraint as two required strings, an optional reference id and an optional padding,
 * and can be written to and rebuilt from a Parcel. writeToParcel and createFromParcel must step
 * through the same sequence of strings and ints.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class JVUiConstraint(
    @Keep val constraintFrom: String,
    @Keep val toRefId: String? = "parent",
    @Keep val constraintTo: String,
    @Keep val padding: Int? = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(constraintFrom)
        parcel.writeString(toRefId)
        parcel.writeString(constraintTo)
        // A leading 0/1 marks whether a padding value follows
        if (padding == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(padding)
        }
    }

    companion object CREATOR : Parcelable.Creator<JVUiConstraint> {
        /**
         * A null toRefId read from the parcel is passed explicitly, so it replaces the "parent"
         * default. Each !! throws if a required string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): JVUiConstraint = JVUiConstraint(
            constraintFrom = parcel.readString()!!,
            toRefId = parcel.readString(),
            constraintTo = parcel.readString()!!,
            padding = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<JVUiConstraint>(size)

    }
}
