package com.galsavik.jioads.common.listeners

import com.galsavik.jioads.adinterfaces.JioAdView

/**
 * Ad lifecycle callbacks. onClose receives the close event name as a string, and onAdProgress
 * passes total duration with progress.
 */
interface AdEventListener {
    fun onVideoBlacklisted(
        shouldBlackListed: Boolean,
        videoUrl: String,
        adId: String
    )
    fun getAdType(): JioAdView.AD_TYPE
    fun onTrackChanged(trackNumber: Int)
    fun onAdStart()
    fun onAdVisibilityChanged(shouldDisplay: Boolean)
    fun onResume()
    fun onPause()
    fun onSkip()
    fun onComplete()
    fun onClose(eventClose: String)
    fun onError()
    fun onAdProgress(totalDuration: Long, progress: Long)
}
