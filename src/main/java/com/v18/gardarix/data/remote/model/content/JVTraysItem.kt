/*
 * Carries one content tray's layout, API, filter and sort, ad and tab settings, and moves it
 * across Android Parcel boundaries. writeToParcel flattens every property in constructor order.
 * Creator.createFromParcel reads them back in that same order and passes each value positionally
 * to the constructor, so the two methods must always change together. Nested models are handled by
 * their own writeToParcel and CREATOR. The companion CREATOR field is what the Android framework
 * looks up to rebuild instances.
 */
package com.v18.gardarix.data.remote.model.content

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so callers may build a partial tray. When trayPosForMP is unset it
 * is -1, and isHomePageForAds is true.
 */
data class JVTraysItem(
    val description: String? = null,
    val filters: List<JVFilters?>? = null,
    val title: String? = null,
    val layout: String? = null,
    val moreLayout: String? = null,
    val apiUrl: String? = null,
    val meta: JVMeta? = null,
    val trayId: String? = null,
    val apiPath: String? = null,
    val id: String? = null,
    val sorts: List<JVSortsItem?>? = null,
    val status: String? = null,
    val tabId: String? = null,
    val trayPosForMP: Int = -1,
    val offlineMeta: JVAssetItem? = null,
    val isPlayListTrayForMP: Boolean? = false,
    val parentAsset: JVAssetItem? = null,
    val adMeta: AdMetaModel? = null,
    val tabNameAD: String? = "",
    val adOnPlayerPage: Boolean? = false,
    val isHomePageForAds: Boolean = true,
    val customMeta: JVCustomMeta? = null,
    val layoutOptions: JVLayoutOptions? = null,
    val layoutTemplateId: String? = null,
    val cardTemplateId: String? = null,
    val algoliaQueryFilters: String? = null,
    val externalUrl: String? = null,
    val clientId: String? = null,
    val trayTabs: List<JVTrayTabItem> = emptyList(),
    val moreButtons: List<MoreButtons> = emptyList()
) : Parcelable {

    // Nullable values are written with a leading 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        // Copying to a local gives a stable value for the smart-cast null check. A list writes a
        // presence flag, then its size, then a flag before each element. For example, listOf(f,
        // null) writes 1, 2, 1, f's fields, 0. An empty list writes 1, 0, and null writes only 0.
        val filters = filters
        if (filters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(filters.size)
            for (filter in filters) {
                if (filter == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    filter.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(title)
        parcel.writeString(layout)
        parcel.writeString(moreLayout)
        parcel.writeString(apiUrl)
        val meta = meta
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        parcel.writeString(trayId)
        parcel.writeString(apiPath)
        parcel.writeString(id)
        val sorts = sorts
        if (sorts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sorts.size)
            for (sort in sorts) {
                if (sort == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    sort.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(status)
        parcel.writeString(tabId)
        // Written as a plain int with no flag, so the -1 default survives the round trip
        // unchanged.
        parcel.writeInt(trayPosForMP)
        val offlineMeta = offlineMeta
        if (offlineMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            offlineMeta.writeToParcel(parcel, flags)
        }
        // A nullable Boolean takes up to two ints. Null writes 0, true writes 1 then 1, and false
        // writes 1 then 0. The reader maps the second int back with != 0.
        val isPlayListTrayForMP = isPlayListTrayForMP
        if (isPlayListTrayForMP == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPlayListTrayForMP) 1 else 0)
        }
        val parentAsset = parentAsset
        if (parentAsset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parentAsset.writeToParcel(parcel, flags)
        }
        val adMeta = adMeta
        if (adMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            adMeta.writeToParcel(parcel, flags)
        }
        parcel.writeString(tabNameAD)
        val adOnPlayerPage = adOnPlayerPage
        if (adOnPlayerPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (adOnPlayerPage) 1 else 0)
        }
        // This non-null Boolean needs no presence flag, only 1 or 0.
        parcel.writeInt(if (isHomePageForAds) 1 else 0)
        val customMeta = customMeta
        if (customMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customMeta.writeToParcel(parcel, flags)
        }
        val layoutOptions = layoutOptions
        if (layoutOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            layoutOptions.writeToParcel(parcel, flags)
        }
        parcel.writeString(layoutTemplateId)
        parcel.writeString(cardTemplateId)
        parcel.writeString(algoliaQueryFilters)
        parcel.writeString(externalUrl)
        parcel.writeString(clientId)
        // The two non-null lists skip both the presence flag and the per-element flags. Each
        // writes just its size followed by every element, so the elements cannot be null.
        parcel.writeInt(trayTabs.size)
        trayTabs.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(moreButtons.size)
        moreButtons.forEach { it.writeToParcel(parcel, flags) }
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors in the flattened form.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<JVTraysItem> {
        override fun createFromParcel(parcel: Parcel): JVTraysItem {
            // Arguments are positional, so each read must sit in the same slot and order as its
            // matching write. A mismatch shifts every later read and yields wrong values or a read
            // failure.
            return JVTraysItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<JVFilters?>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(if (parcel.readInt() == 0) null else JVFilters.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<JVMeta>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<JVSortsItem?>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(if (parcel.readInt() == 0) null else JVSortsItem.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<JVAssetItem>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<JVAssetItem>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<AdMetaModel>().createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<JVCustomMeta>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<JVLayoutOptions>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                mutableListOf<JVTrayTabItem>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(JVTrayTabItem.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<MoreButtons>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(MoreButtons.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        /**
         * Produces a null-filled array of the requested size for the framework to fill when
         * unparceling typed arrays.
         */
        override fun newArray(size: Int): Array<JVTraysItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JVTraysItem> = Creator()
    }
}
