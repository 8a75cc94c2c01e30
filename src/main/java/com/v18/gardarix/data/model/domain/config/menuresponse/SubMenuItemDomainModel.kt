/*
 * Holds an optional id, text and nested JVActionDomainModel, and carries them through an Android
 * Parcel. The id and the action each get a 0/1 presence int, so null survives the round trip. The
 * constructor and writeToParcel must keep the same field order.
 */
package com.v18.gardarix.data.model.domain.config.menuresponse

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class SubMenuItemDomainModel(
    val id: Int? = 0, val text: String? = null, val action: JVActionDomainModel? = null
) : Parcelable {
    /**
     * Reads the action through the kotlinx.parcelize creator for JVActionDomainModel, whose data
     * begins right after its presence flag.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcelableCreator<JVActionDomainModel>().createFromParcel(parcel) else null
    ) {
    }

    /**
     * An id of 0, the default, writes 1 then 0, so it stays distinct from a null id, which writes
     * only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(text)
        val action = this.action
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            action.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubMenuItemDomainModel> {
        override fun createFromParcel(parcel: Parcel): SubMenuItemDomainModel {
            return SubMenuItemDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<SubMenuItemDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
