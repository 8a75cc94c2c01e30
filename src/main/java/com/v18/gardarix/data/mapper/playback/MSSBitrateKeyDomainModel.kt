/*
 * Parcelable result of JVMSSBitrateKeyMapper: MSS bitrates plus key and stream type, all nullable.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MSSBitrateKeyDomainModel(
    val bitrates: MssBitrateDomainModel? = null,
    val key: String? = null,
    val streamType: String? = null
) : Parcelable
