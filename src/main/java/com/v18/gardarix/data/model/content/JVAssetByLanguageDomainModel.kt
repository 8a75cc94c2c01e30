/*
 * Parcelable record of assetId, id and label; every field is nullable and defaults to null, so it
 * can be built empty.
 */
package com.v18.gardarix.data.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JVAssetByLanguageDomainModel(
    val assetId: String? = null,
    val id: String? = null,
    val label: String? = null
) : Parcelable
