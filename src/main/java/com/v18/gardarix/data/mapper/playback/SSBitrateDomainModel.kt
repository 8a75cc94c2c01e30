/*
 * Parcelable holder for SS bitrate strings at auto, high, low and medium quality, each nullable.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SSBitrateDomainModel(
    val auto: String? = null,
    val high: String? = null,
    val low: String? = null,
    val medium: String? = null
) : Parcelable
