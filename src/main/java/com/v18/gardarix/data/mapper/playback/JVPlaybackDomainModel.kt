/*
 * Parcelable playback response: code, message and mapped playback data, each nullable.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class JVPlaybackDomainModel(
    val code: Int? = null,
    val message: String? = null,
    val data: PlaybackDataDomainModel? = null
) : Parcelable
