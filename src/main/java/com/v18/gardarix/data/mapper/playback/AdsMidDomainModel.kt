/*
 * Parcelable holder for a mid ad slot. Unlike the pre and end slots, it also carries an interval,
 * kept as a string; every field defaults to null.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AdsMidDomainModel(
    val adspotid: String? = null,
    val interval: String? = null,
    val visible: Boolean? = null,
    val companionAdSpotId: String? = null,
    val companionAdVisible: Boolean? = null
) : Parcelable
