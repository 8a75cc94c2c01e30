/*
 * Parcelable preview settings that hold only an optional duration.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviewDomainModel(
    val duration: Int? = null
) : Parcelable
