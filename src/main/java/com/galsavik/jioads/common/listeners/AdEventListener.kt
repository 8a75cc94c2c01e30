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
    /** Hands on the ad's call to action: its URL for the ad id, clicked telling a user's click. */
    fun notifyCta(clicked: Boolean, ctaUrl: String, adId: String?)
    /** The renderer cleared the player before the next track starts; state kept for the last track goes. */
    fun onAdReset()
}
