/*
 * Carousel settings for a display, every one optional, that can be passed across Android Parcel
 * boundaries. The secondary constructor and writeToParcel form a matched pair: writeToParcel emits
 * the fields in declaration order, and the constructor reads them back in that same order. Each
 * nullable Int, Boolean or nested object is preceded by an int flag, 0 for null or 1 for present.
 * Strings are written bare. The CREATOR companion is the entry point Parcel uses to rebuild
 * instances.
 */
package com.v18.gardarix.data.config.domain.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.v18.gardarix.data.config.domain.model.common.ContentPadding
import com.v18.gardarix.data.config.domain.model.common.CornerRadius

data class Carousel(
    val show: Boolean? = null,
    val peeking: Int? = null,
    val spacing: Int? = null,
    val contentPadding: ContentPadding? = null,
    val inactiveColor: String? = null,
    val activeColor: String? = null,
    val width: Int? = null,
    val activeWidth: Int? = null,
    val height: Int? = null,
    val activeHeight: Int? = null,
    val shape: String? = null,
    val activeShape: String? = null,
    val activeCornerRadius: CornerRadius? = null,
    val inactiveCornerRadius: CornerRadius? = null,
) : Parcelable {
    /**
     * Arguments are evaluated top to bottom, so each read consumes the next value in exactly the
     * order writeToParcel produced them; reordering any line shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else ContentPadding.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcelableCreator<CornerRadius>().createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcelableCreator<CornerRadius>().createFromParcel(parcel) },
    )

    /**
     * Any new field must be added here and in the constructor at the same position, or every field
     * after it is read from the wrong offset.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        show.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }

        // For example, peeking = 3 writes 1 then 3, and peeking = null writes only 0.
        peeking.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        spacing.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        // The nested padding writes its own fields inline after the flag, with no length prefix,
        // so its reader must stay in step with this writer.
        contentPadding.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(inactiveColor)
        parcel.writeString(activeColor)

        width.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        activeWidth.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        height.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        activeHeight.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(shape)
        parcel.writeString(activeShape)
        // Both corner radii are written in declaration order, active then inactive, matching the
        // two parcelableCreator reads at the end of the constructor.
        activeCornerRadius.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        inactiveCornerRadius.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returning 0 declares that no file descriptors or other special objects are written into the
     * parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray returns an array of nulls of the requested size for Parcel to fill.
     */
    companion object CREATOR : Parcelable.Creator<Carousel> {
        override fun createFromParcel(parcel: Parcel): Carousel {
            return Carousel(parcel)
        }

        override fun newArray(size: Int): Array<Carousel?> {
            return arrayOfNulls(size)
        }
    }
}
