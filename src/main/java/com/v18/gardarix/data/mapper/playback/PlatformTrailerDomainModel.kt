/*
 * Parcelable trailer entry with id, image, name and URL, every field nullable and defaulting to
 * null.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PlatformTrailerDomainModel(
    val id: String? = null,
    val image: String? = null,
    val name: String? = null,
    val url: String? = null
) : Parcelable
