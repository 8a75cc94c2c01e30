/*
 * Parcelable pairing of an asset's credits and maturity details, both optional.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class JVPlaybackInfoDomainModel(
    val credits: CreditsDomainModel? = null,
    val maturity: MaturityDomainModel? = null
) : Parcelable
