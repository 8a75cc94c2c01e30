/*
 * Callback contract for ad lifecycle and interaction events; most callbacks carry the ad type and
 * a possibly null JVAdDetails.
 */
package com.media.jvplayer.ads

import com.media.jvplayer.model.AdCuePoints.AdType

/**
 * Interface definition to allow callbacks when specific ads events occur.
 */

interface JVAdsListener {
    fun onAdStarted(adType: AdType, jvAdDetails : JVAdDetails?)
    fun onAdCompleted(adType: AdType, jvAdDetails : JVAdDetails?)
    fun onAdLoaded(adType: AdType, jvAdDetails : JVAdDetails?)
    fun onAdFailed(adType: AdType, jvAdDetails : JVAdDetails?)
    fun onAdEngagedEvent(adType: AdType, adEngagement: String, jvAdDetails : JVAdDetails?)
    /**
     * Unlike adEngagement, the call-to-action string here may be null.
     */
    fun onAdCtaClick(adType: AdType, adCta: String?, jvAdDetails : JVAdDetails?)
    fun onAdCuePointReached(adType: AdType)
    /**
     * Carries only a visibility flag, with no ad type or details.
     */
    fun onCompanionAdVisibilityChange(isVisible: Boolean)
    fun onMinimizeClicked(jvAdDetails : JVAdDetails?)
    fun onOrientationChange(adType: AdType, orientation : Int,jvAdDetails : JVAdDetails?)
}
