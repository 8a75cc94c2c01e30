/*
 * Parcelable playback URL entry with stream, license, encryption, CDN and ad attributes.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Both macros and each of its entries may be null.
 */
@Parcelize
data class JVPlaybackUrlDomainModel(
    val url: String? = null,
    val streamtype: String? = null,
    val licenseurl: String? = null,
    val encryption: String? = null,
    val cdnprovider: String? = null,
    val adsprovider: String? = null,
    val adstype: String? = null,
    val macros: List<String?>? = null
) : Parcelable
