/*
 * An asset entry from a feed with its id, icon and label, all optional, serializable and
 * parcelable.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class JVAssetsByFeed(
    val assetId: String? = null,
    val icon: String? = null,
    val label: String? = null
) : Parcelable
