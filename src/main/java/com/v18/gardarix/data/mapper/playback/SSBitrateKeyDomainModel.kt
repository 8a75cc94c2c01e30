/*
 * Parcelable result of JVSSBitrateKeyMapper: SS bitrates plus key and stream type, all nullable.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SSBitrateKeyDomainModel(
    val bitrates: SSBitrateDomainModel? = null,
    val key: String? = null,
    val streamType: String? = null
) : Parcelable
