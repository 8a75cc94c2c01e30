/*
 * Declares the contract between an ad view and the players, renderers and controllers that drive
 * it. It has read-only queries for playback, pod, skip, caching, viewability and device state,
 * setters that push new state in, and callbacks for lifecycle events. The interface holds no
 * state; each value read here comes from the implementation. AdManager keeps one implementation in
 * its process-wide adPlaybackListener field.
 */
package com.galsavik.jioads.common.listeners

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAd
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.JioAdsLoader
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.cdnlogging.ErrorFlags
import com.galsavik.jioads.controller.AdViewController
import com.galsavik.jioads.multiad.pojo.AdSessionInfo
import com.galsavik.jioads.multiad.pojo.MediationResponse
import com.galsavik.jioads.util.Constants
import org.json.JSONArray

interface AdViewListener {
    fun getTrackCount(): Int
    fun isReplayEnabled(): Boolean
    fun isReplayed(): Boolean
    fun isPlaybackStarted(): Boolean
    fun isMuted(): Boolean
    fun showSkipButton()
    fun isAutoPlay(): Boolean
    fun getAdUnitId(): String
    /**
     * Nullable, so callers must handle an ad view that has no display sizes.
     * getDynamicDisplaySizes returns a non-null list instead.
     */
    fun getDisplaySizes(): IntArray?
    fun isFullScreen(): Boolean
    /**
     * Returns a non-null value even though setAppConfig accepts null. An implementation must
     * return an AdSessionInfo whatever setAppConfig last received.
     */
    fun getAppConfig(): AdSessionInfo
    fun getAdSlot(): MediationResponse?
    fun getSkipTime(): Long?
    fun getRetryCount(): Int
    fun getVideoWidth(): Int?
    fun getElapsedTime(): Long
    fun isAdCompleted(): Boolean
    fun getAdPodIndex(): Int?
    fun getAdIndex(): Int?
    fun getVideoHeight(): Int?
    fun hideAd()
    fun showAd()
    fun getAdContainer(): ViewGroup
    fun openCtaUrl(ctaUrl: String)
    fun openProduct(productId: String)
    fun getMediaType(): JioAds.MediaType
    fun stopAd()
    fun isSkipped(): Boolean
    fun getErrorCode(): Int?
    fun getVideoDuration(): Long
    fun getAdPodVariant(): Constants.AdPodVariant
    fun getMetaData(): MutableMap<String, String>
    fun getTrackPosition(): Int
    fun getTrackIndex(): Int
    fun isVideoReady(): Boolean
    fun getVideoDimensions(): IntArray?
    fun startAd()
    fun setMuted(muteVideo: Boolean)
    
    /**
     * Either part may be null but the result may not, so an implementation must build an id string
     * even when the ad id or campaign id is missing.
     */
    fun buildAdId(adId: String?, campaignId: String?): String
    fun logAdEvent(
        campaignId: String,
        adId: String,
        skipTime: Long?,
        isProd: Boolean,
        campaignType: String
    )

    /**
     * updateProgress and onProgressUpdate take elapsed progress, while onTimerTick and
     * onAdPodProgress take the remaining duration; each gets a total duration alongside.
     */
    fun updateProgress(totalDuration: Long, progress: Long)
    fun isDisplayed(): Boolean
    fun getCdnLogger(): ErrorFlags
    fun setSkippable(skippable: Boolean)

    fun setCompletedView(isCompletedView: Boolean)

    fun resumeAd()
    fun pauseAd()
    fun seekTo(time: Long)
    fun isVisible(): Boolean
    fun setShowFlag(show: Boolean)
    fun setAdId(adId: String)
    fun onTimerTick(totalDuration: Long, remainingDuration: Long)
    fun setWaiting(isWaiting: Boolean)
    fun isStarted(): Boolean
    fun resetSkipState()

    fun getSkipCount(): Int
    fun onAdReady(
        jioAd: JioAd,
        isLastAd: Boolean
    )

    fun onAdExpand()
    fun getAdsLoader(): JioAdsLoader?
    fun setAvailable(isAvailable: Boolean)
    fun setMedaiPlayback(mediaPlayback: JioAdView.MediaPlayBack)
    fun setFullScreen(isFullScreen: Boolean)
    fun setAdState(newAdState: JioAdView.AdState)
    fun getAdError(): JioAdError?
    fun attachAdView(jioAdView: JioAdView)
    fun attachAdViewWithtrack(jioAdView: JioAdView, trackNumber: Int)
    fun setAppConfig(appConfig: AdSessionInfo?)
    fun isSkipEnabled(): Boolean
    fun onVideoCompleted(isVideoCompleted: Boolean, isEligibleForReward: Boolean)
    fun onAdCollapsed()
    fun isInterrupted(): Boolean
    fun onAdComplete()
    fun onAdFinished()
    fun setResponseType(responseType: Int)
    fun getAdPosition(): Int
    fun isVideoPaused(): Boolean
    fun hideSkipButton()
    /**
     * jioAdError, the timer flag and errorDescForLogging are required. Severity, the ad id and the
     * method and class names may each be passed as null.
     */
    fun handleAdError(
        jioAdError: JioAdError,
        shouldStartFiboTimer: Boolean,
        severity: CdnErrorRequest.Severity?,
        adId: String?,
        methodName: String?,
        className: String?,
        errorDescForLogging: String
    )
    /**
     * setAdSlotInfo and setAdSlot both take a nullable MediationResponse. Their readers, getAdSlot
     * and getActiveAdSlot, may also return null.
     */
    fun setAdSlotInfo(asi: MediationResponse?)
    fun isLoaded(): Boolean
    fun getActiveAdSlot(): MediationResponse?
    fun getCountDownTimer(): CountDownTimer?
    fun setCountDownTimer(timer: CountDownTimer?)
    fun getAdController(): AdViewController?
    fun setAdStatus(
        adStatus: Int,
        isCalledByDev: Boolean
    )
    fun stopVideo()
    fun onAdStart()

    fun setAdSlot(asi: MediationResponse?)

    fun isBuffering(): Boolean
    fun isErrorShown(): Boolean
    fun getDynamicDisplaySizes(): MutableList<Constants.DynamicDisplaySize>
    fun isAdReady(): Boolean
    fun isPlayerReady(): Boolean
    fun isMediaReady(): Boolean
    fun isPrepared(): Boolean
    fun getAdCount(): Int
    fun setPrepared(flag: Boolean)
    fun getAdStatus(): Int
    fun getResponseType(): Int
    fun getAdPodTimeout(): Int?
    fun isAdDestroyed(): Boolean
    /**
     * This method and getViewabilityType are both nullable, and setViewableImpressionTimer accepts
     * a null timer, so callers must handle null on each path.
     */
    fun getViewableImpressionTime(): Long?
    fun getViewabilityType(): Int?
    fun setViewableImpressionTimer(timer: CountDownTimer?)
    /**
     * The three storage readings and getPhoneDimension are all nullable, so a caller must handle
     * null from each of them.
     */
    fun getFreeInternalStorage(): Long?
    fun getTotalInternalStorage(): Long?
    fun getAvailableInternalStorage(): Long?
    fun getPhoneDimension(): IntArray?
    fun getAdSubType(): Int?
    fun shouldResumeCountdown(): Boolean
    /**
     * Takes no argument, so any countdown state it resumes is held by the implementation.
     * shouldResumeCountdown is the matching query.
     */
    fun resumeCountdown()
    fun getPlaybackState(): Int?
    fun isFirstImpressionFired(): Boolean
    fun setFirstImpressionFired(fired: Boolean)
    fun getPodSize(): Int
    fun isCachingEnabled(): Boolean
    fun onAdPrepared()
    fun setMediationArray(mediationArray: JSONArray?)
    fun getAdvertisingId(): String?
    fun getView(): View?
    fun isAdPod(): Boolean
    fun isPgmAd(): Boolean
    fun isReleased(): Boolean
    fun isAdCached(): Boolean
    fun isCachingFailed(): Boolean
    fun isFinalAd(): Boolean
    fun isPrimaryAd(): Boolean
    fun isLoggingEnabled(): Boolean
    fun isTrackingEnabled(): Boolean
    fun hasSkippedAds(): Boolean
    fun hasTrackProviderIds(): Boolean
    fun isNativeVideoImpressionFired(): Boolean
    fun isWaitingForNativeVideoAdToComplete(): Boolean
    fun getSkipKeyCode(): Int
    fun getClickKeyCode(): Int
    fun getSkipBlockCount(): Int
    fun getLeftoverDuration(): Int
    fun getUid(): String?
    fun getResponseId(): String?
    fun getAdStateFlag(): Boolean?
    val adPodDuration: Long
    /**
     * Read-only here; setClickUrl is the only way this interface offers to change it.
     */
    val clickUrl: String?
    fun refresh()
    fun prepareForResume()
    fun notifyReadyToShow()
    fun onMediaPlayback(mediaPlayback: JioAdView.MediaPlayBack)
    fun onProgressUpdate(totalDuration: Long, progress: Long)
    fun onAdPodProgress(totalDuration: Long, remainingDuration: Long)
    /**
     * The ad view is nullable, so a track number can arrive without a view.
     */
    fun onAdTrackChanged(jioAdView: JioAdView?, trackNumber: Int)
    /** How many times the spot's ads have failed to render; renditions start only while it is 0. */
    val failCount: Int
    /** True when the spot is shown through the SDK's own native rendering (errors go to the ad view). */
    val isAdInstanceOfJioAds: Boolean
    /** The app's view for a custom native ad, or null. */
    fun getCustomAdView(): View?
    fun isRefreshAnimationEnabled(): Boolean
    /** Told when the user clicked the ad and its click was handled. */
    fun onAdClicked()
    /** True when an HTML ad's page load is to be reported as the ad's load. */
    fun shouldNotifyAdLoaded(): Boolean
    fun onHtmlAdLoaded()
    fun onHtmlAdRendered()
    /** The URL the next click opens. */
    fun setClickUrl(clickUrl: String?)
    /** The tracker URLs the next click pings. */
    fun setClickTrackers(clickTrackers: List<String>?)
    /** Turns on the progress tracking of a native video ad (its refresh and close by duration). */
    fun setProgressTracking(enabled: Boolean)
    /**
     * Sets a flag by that name; this interface declares no getter for it.
     */
    fun setOnAdLoadedCalled(called: Boolean)
    /** True for an ad played from the offline cache; only online ads' failed trackers are kept for a retry. */
    fun isOfflineAd(): Boolean
}
