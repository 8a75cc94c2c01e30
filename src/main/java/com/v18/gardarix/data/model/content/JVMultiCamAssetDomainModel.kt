/*
 * Parcelable multi-camera asset with title, type, thumbnail and playback URL, all optional.
 */
package com.v18.gardarix.data.model.content

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class JVMultiCamAssetDomainModel(
    val title: String? = null,
    val type: String? = null,
    val thumbnail: String? = null,
    val playbackUrl: String? = null
) : Parcelable
