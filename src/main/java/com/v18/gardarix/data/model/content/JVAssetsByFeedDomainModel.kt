/*
 * Parcelable feed entry pointing at an asset, with an icon and a label.
 */
package com.v18.gardarix.data.model.content

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class JVAssetsByFeedDomainModel(
    val assetId: String? = null,
    val icon: String? = null,
    val label: String? = null
) : Parcelable
