/*
 * Parcelable ad settings for playback: the end, mid and pre slots and the video player bottom ad,
 * each optional.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaybackAdsDomainModel(
    val end: AdsEndDomainModel? = null,
    val mid: AdsMidDomainModel? = null,
    val pre: AdsPreDomainModel? = null,
    val videoPlayerBottomAd: VideoPlayerBottomAdDomainModel? = null
) : Parcelable
