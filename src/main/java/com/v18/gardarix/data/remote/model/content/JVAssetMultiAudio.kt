/*
 * One audio option of an asset: the asset it plays, its label and an id, all serializable and
 * parcelable.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class JVAssetMultiAudio(
    val assetId: String? = null,
    val label: String? = null,
    val id: String? = null
) : Parcelable
