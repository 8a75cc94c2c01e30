/*
 * Parcelable models for a tray's ad slot: AdMetaModel says where the ad sits and nests
 * AdConfigModel, which holds the primary provider and the JioAd spot details.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Ad placement of a tray as the view API returns it.
 */
@Parcelize
data class AdMetaModel(
    val layout: String? = null,
    val position: String? = null,
    val screen: String? = null,
    val subType: String? = null,
    val type: String? = null,
    val adConfig: AdConfigModel? = null
) : Parcelable

/**
 * showDuringInstreamAd is -1 when the constructor is given no value for it.
 */
@Parcelize
data class AdConfigModel(
    val jio: JioAd? = null,
    val primaryProvider: String? = null,
    val showDuringInstreamAd: Int = -1
) : Parcelable

@Parcelize
data class JioAd(
    val adSpotId: String? = null,
    val adType: String? = null,
    val size: List<String>? = null
) : Parcelable
