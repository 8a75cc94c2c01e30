/*
 * Holds a menu configuration (five identifying strings plus five optional lists of JVMenu items)
 * and lets Android pass it between components as a Parcelable. writeToParcel writes the strings
 * and then the lists in a fixed order, and the Parcel constructor, reached through
 * CREATOR.createFromParcel, reads that same sequence back. The two sides must stay in lockstep: a
 * field added, removed or reordered in one but not the other shifts every later read onto the
 * wrong data. The list encoding keeps an absent list, an empty list and null entries apart, except
 * for fabMenu, whose element type is non-null.
 */
package com.v18.gardarix.data.model.domain.config.menuresponse

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class JVMenuDomainModel (
    val id: String? = null,
    val label: String? = null,
    val platformId: String? = null,
    val primaryMenu: String? = null,
    val primaryMenuId: String? = null,
    val topMenu: List<JVMenu?>? = null,
    val leftMenu: List<JVMenu?>? = null,
    val bottomMenu: List<JVMenu?>? = null,
    val rightMenu: List<JVMenu?>? = null,
    val fabMenu:List<JVMenu>? = null
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: id, label, platformId, primaryMenu,
     * primaryMenuId, then topMenu, leftMenu, bottomMenu, rightMenu and fabMenu.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // A leading 0 yields a null list and nothing more is read. Any other value means a
            // size follows, so the ints 1, 2, 0, 1 followed by one menu's data rebuild the list as
            // [null, menu].
            val size = parcel.readInt()
            val list = ArrayList<JVMenu?>(size)
            repeat(size) {
                // A 0 entry flag stores null without reading any menu data. Otherwise JVMenu reads
                // its own fields from the current parcel position, which leaves the position at
                // the next entry's flag.
                if (parcel.readInt() != 0)
                    list.add(
                        JVMenu.CREATOR.createFromParcel(parcel)
                    ) else {
                    list.add(null)
                }
            }
            list
        } else null,
        if (parcel.readInt() != 0) {
            // leftMenu, bottomMenu and rightMenu repeat the topMenu layout, each starting where
            // the previous list's data ended.
            val size = parcel.readInt()
            val list = ArrayList<JVMenu?>(size)
            repeat(size) {
                if (parcel.readInt() != 0)
                    list.add(
                        JVMenu.CREATOR.createFromParcel(parcel)
                    ) else {
                    list.add(null)
                }
            }
            list
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<JVMenu?>(size)
            repeat(size) {
                if (parcel.readInt() != 0)
                    list.add(
                        JVMenu.CREATOR.createFromParcel(parcel)
                    ) else {
                    list.add(null)
                }
            }
            list
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<JVMenu?>(size)
            repeat(size) {
                if (parcel.readInt() != 0)
                    list.add(
                        JVMenu.CREATOR.createFromParcel(parcel)
                    ) else {
                    list.add(null)
                }
            }
            list
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<JVMenu>(size)

            // fabMenu entries carry no per-item flag, so each iteration reads a full JVMenu
            // directly, matching a writer that sends items without one.
            repeat(size) {
                list.add(
                    JVMenu.CREATOR.createFromParcel(parcel)
                )
            }
            list
        } else null
    ) {
    }

    /**
     * The flags value is handed unchanged to every nested JVMenu.writeToParcel call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(receiver = parcel) {
            writeString(id)
            writeString(label)
            writeString(platformId)
            writeString(primaryMenu)
            writeString(primaryMenuId)
            // Each list: presence flag, size, then per item a null flag (except fabMenu) and the item
            if (topMenu == null) {
                // A null list writes only 0. An empty list writes 1 and size 0 and reads back as
                // an empty list, not null.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(topMenu.size)
                with(receiver = topMenu.iterator()) {
                    while (hasNext()) {
                        val next = next()
                        // A null entry still takes a slot, so the size written above counts nulls
                        // too and the reader's loop runs the same number of times.
                        if (next == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            next.writeToParcel(parcel, flags)
                        }
                    }
                }
            }
            if (leftMenu == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(leftMenu.size)
                with(receiver = leftMenu.iterator()) {
                    while (hasNext()) {
                        val next = next()
                        if (next == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            next.writeToParcel(parcel, flags)
                        }
                    }
                }
            }
            if (bottomMenu == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(bottomMenu.size)
                with(receiver = bottomMenu.iterator()) {
                    while (hasNext()) {
                        val next = next()
                        if (next == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            next.writeToParcel(parcel, flags)
                        }
                    }
                }
            }
            if (rightMenu == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(rightMenu.size)
                with(receiver = rightMenu.iterator()) {
                    while (hasNext()) {
                        val next = next()
                        if (next == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            next.writeToParcel(parcel, flags)
                        }
                    }
                }
            }
            if (fabMenu == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(fabMenu.size)
                with(receiver = fabMenu.iterator()) {
                    while (hasNext()) {
                        val next = next()
                        // fabMenu's element type is non-null, so the item is written without a
                        // flag, and the reader expects none.
                        next.writeToParcel(parcel, flags)
                    }
                }
            }
        }
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<JVMenuDomainModel> {
        override fun createFromParcel(parcel: Parcel): JVMenuDomainModel {
            return JVMenuDomainModel(parcel)
        }

        /**
         * Only allocates a null-filled array of the requested size; no entries are created here.
         */
        override fun newArray(size: Int): Array<JVMenuDomainModel?> {
            return arrayOfNulls(size)
        }
    }

}
