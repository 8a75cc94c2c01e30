/*
 * Parcelable show metadata: content id, whether it is a season, and name.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ShowMetaDomainModel(
    val contentId: String? = null,
    val isSeason: Boolean? = null,
    val name: String? = null
) : Parcelable
