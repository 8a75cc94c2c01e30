/*
 * Parcelable result of JVMPDBitrateKeyMapper: MPD bitrates plus key and stream type, all nullable.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MPDBitrateKeyDomainModel(
    val bitrates: MPDBitrateDomainModel? = null,
    val key: String? = null,
    val streamType: String? = null
) : Parcelable
