/*
 * Groups optional pre, mid and end ad entries plus a bottom player ad, each defaulting to null.
 */
package com.v18.gardarix.data.remote.model.playback

data class PlaybackAdsDTO(

	val end: AdsEndDTO? = null,

	val mid: AdsMidDTO? = null,

	val pre: AdsPreDTO? = null,

	val videoPlayerBottomAd: VideoPlayerBottomAdDTO? = null
)
