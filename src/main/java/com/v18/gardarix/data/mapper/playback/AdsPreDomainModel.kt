/*
 * Parcelable holder for a pre ad slot, with the same fields as the end slot model, each null
 * unless set.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AdsPreDomainModel(
    val adspotid: String? = null,
    val visible: Boolean? = null,
    val companionAdSpotId: String? = null,
    val companionAdVisible: Boolean? = null
) : Parcelable
