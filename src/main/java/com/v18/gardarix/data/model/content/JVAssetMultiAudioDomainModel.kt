/*
 * Parcelable audio track option for an asset: asset id, label and id.
 */
package com.v18.gardarix.data.model.content

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class JVAssetMultiAudioDomainModel(
    val assetId: String? = null,
    val label: String? = null,
    val id: String? = null
) : Parcelable
