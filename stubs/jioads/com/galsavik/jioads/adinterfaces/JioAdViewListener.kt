// Stand-in for the ads SDK maker's listener of a JioAdView (SDK core, not served): what the ad view
// controller asks of and tells the spot's view. It keeps the playback and request state the
// controller sets, reads the spot's settings from the JioAdView, and reports to the app's
// JioAdListener through the view (a failure ends in onAdFailedToLoad).
package com.galsavik.jioads.adinterfaces

import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.os.StatFs
import android.view.View
import android.view.ViewGroup
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.cdnlogging.ErrorFlags
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.controller.AdIdentity
import com.galsavik.jioads.controller.AdViewController
import com.galsavik.jioads.multiad.pojo.AdSessionInfo
import com.galsavik.jioads.multiad.pojo.MediationResponse
import com.galsavik.jioads.util.Constants
import org.json.JSONArray

class JioAdViewListener(private val adView: JioAdView, private val controller: AdViewController?) : AdViewListener {
    private var muted = false
    private var fullScreen = false
    private var appConfig: AdSessionInfo? = null
    private var adSlot: MediationResponse? = null
    private var activeAdSlot: MediationResponse? = null
    private var skippable = false
    private var mediaPlayback: JioAdView.MediaPlayBack? = null
    private var responseType = -1
    private var prepared = false
    private var adStatus = 0
    private var countDownTimer: CountDownTimer? = null
    private var firstImpressionFired = false
    private var playbackStarted = false
    private var completed = false
    private val cdnLogger = ErrorFlags()
    private var fails = 0
    private var nextClickUrl: String? = null

    private fun appListener(): JioAdListener? = adView.adListener

    override fun getTrackCount(): Int = 0
    override fun isReplayEnabled(): Boolean = false
    override fun isReplayed(): Boolean = false
    override fun isPlaybackStarted(): Boolean = playbackStarted
    override fun isMuted(): Boolean = muted
    override fun showSkipButton() {}
    override fun isAutoPlay(): Boolean = true
    override fun getAdUnitId(): String = adView.adSpotId
    override fun getDisplaySizes(): IntArray? = adView.customImageSize
    override fun isFullScreen(): Boolean = fullScreen
    override fun getAppConfig(): AdSessionInfo = appConfig ?: AdSessionInfo().also { appConfig = it }
    override fun getAdSlot(): MediationResponse? = adSlot
    override fun getSkipTime(): Long? = null
    override fun getRetryCount(): Int = 0
    override fun getVideoWidth(): Int? = null
    override fun getElapsedTime(): Long = 0L
    override fun isAdCompleted(): Boolean = completed
    override fun getAdPodIndex(): Int? = null
    override fun getAdIndex(): Int? = null
    override fun getVideoHeight(): Int? = null
    override fun hideAd() { adView.visibility = View.GONE }
    override fun showAd() { adView.visibility = View.VISIBLE }
    override fun getAdContainer(): ViewGroup = adView
    override fun openCtaUrl(ctaUrl: String) {
        adView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ctaUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
    override fun openProduct(productId: String) {}
    override fun getMediaType(): JioAds.MediaType = adView.mediaCaching ?: JioAds.MediaType.ALL
    override fun stopAd() { adView.closeAd() }
    override fun isSkipped(): Boolean = false
    override fun getErrorCode(): Int? = null
    override fun getVideoDuration(): Long = 0L
    override fun getAdPodVariant(): Constants.AdPodVariant = adView.adpodVariant
    override fun getMetaData(): MutableMap<String, String> = adView.metaData ?: HashMap()
    override fun getTrackPosition(): Int = 0
    override fun getTrackIndex(): Int = 0
    override fun isVideoReady(): Boolean = false
    override fun getVideoDimensions(): IntArray? = null
    override fun startAd() { playbackStarted = true }
    override fun setMuted(muteVideo: Boolean) { muted = muteVideo }
    override fun buildAdId(adId: String?, campaignId: String?): String = listOfNotNull(adId, campaignId).joinToString("_")
    override fun logAdEvent(campaignId: String, adId: String, skipTime: Long?, isProd: Boolean, campaignType: String) {}
    override fun updateProgress(totalDuration: Long, progress: Long) {}
    override fun isDisplayed(): Boolean = adView.adState == JioAdView.AdState.STARTED
    override fun getCdnLogger(): ErrorFlags = cdnLogger
    override fun setSkippable(skippable: Boolean) { this.skippable = skippable }
    override fun setCompletedView(isCompletedView: Boolean) {}
    /** The controller resumes the spot once its ad is ready (files fetched, page loaded): it is prepared. */
    override fun resumeAd() { onAdPrepared() }
    override fun pauseAd() { adView.pauseAd() }
    override fun seekTo(time: Long) {}
    override fun isVisible(): Boolean = adView.isShown
    override fun setShowFlag(show: Boolean) {}
    override fun setAdId(adId: String) { adView.adId = adId }
    override fun onTimerTick(totalDuration: Long, remainingDuration: Long) {}
    override fun setWaiting(isWaiting: Boolean) {}
    override fun isStarted(): Boolean = playbackStarted
    override fun resetSkipState() { skippable = false }
    override fun getSkipCount(): Int = 0
    override fun onAdReady(jioAd: JioAd, isLastAd: Boolean) { onAdPrepared() }
    override fun onAdExpand() { adView.adState = JioAdView.AdState.EXPANDED }
    override fun getAdsLoader(): JioAdsLoader? = null
    override fun setAvailable(isAvailable: Boolean) {}
    override fun setMedaiPlayback(mediaPlayback: JioAdView.MediaPlayBack) { this.mediaPlayback = mediaPlayback }
    override fun setFullScreen(isFullScreen: Boolean) { fullScreen = isFullScreen }
    override fun setAdState(newAdState: JioAdView.AdState) { adView.adState = newAdState }
    override fun getAdError(): JioAdError? = adView.onAdFailedJioAdError
    override fun attachAdView(jioAdView: JioAdView) {}
    override fun attachAdViewWithtrack(jioAdView: JioAdView, trackNumber: Int) {}
    override fun setAppConfig(appConfig: AdSessionInfo?) { this.appConfig = appConfig }
    override fun isSkipEnabled(): Boolean = skippable
    override fun onVideoCompleted(isVideoCompleted: Boolean, isEligibleForReward: Boolean) { completed = isVideoCompleted }
    override fun onAdCollapsed() { adView.adState = JioAdView.AdState.COLLAPSED }
    override fun isInterrupted(): Boolean = false
    override fun onAdComplete() {
        completed = true
        appListener()?.onAdMediaEnd(adView)
    }
    override fun onAdFinished() { adView.closeAd() }
    override fun setResponseType(responseType: Int) { this.responseType = responseType }
    override fun getAdPosition(): Int = 0
    override fun isVideoPaused(): Boolean = mediaPlayback == JioAdView.MediaPlayBack.PAUSE
    override fun hideSkipButton() {}

    /** The spot fails with the error, and the app's listener hears onAdFailedToLoad. */
    override fun handleAdError(
        jioAdError: JioAdError, shouldStartFiboTimer: Boolean, severity: CdnErrorRequest.Severity?,
        adId: String?, methodName: String?, className: String?, errorDescForLogging: String
    ) {
        if (jioAdError.errorType == JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR) fails++
        adView.adFailedToLoad(jioAdError, shouldStartFiboTimer, severity, adId, methodName, className, errorDescForLogging)
    }

    override fun setAdSlotInfo(asi: MediationResponse?) { activeAdSlot = asi }
    override fun isLoaded(): Boolean = adView.adState == JioAdView.AdState.PREPARED
    override fun getActiveAdSlot(): MediationResponse? = activeAdSlot
    override fun getCountDownTimer(): CountDownTimer? = countDownTimer
    override fun setCountDownTimer(timer: CountDownTimer?) { countDownTimer = timer }
    override fun getAdController(): AdViewController? = controller
    override fun setAdStatus(adStatus: Int, isCalledByDev: Boolean) { this.adStatus = adStatus }
    override fun stopVideo() { adView.pauseAd() }
    override fun onAdStart() {
        playbackStarted = true
        adView.adState = JioAdView.AdState.STARTED
    }
    override fun setAdSlot(asi: MediationResponse?) { adSlot = asi }
    /** A destroyed view counts as buffering: the controller then drops what arrives for it. */
    override fun isBuffering(): Boolean = adView.isDestroyed
    override fun isErrorShown(): Boolean = false
    override fun getDynamicDisplaySizes(): MutableList<Constants.DynamicDisplaySize> =
        adView.dynamicDisplayAdSizes?.toMutableList() ?: ArrayList()
    override fun isAdReady(): Boolean = adView.adReady
    override fun isPlayerReady(): Boolean = false
    override fun isMediaReady(): Boolean = false
    override fun isPrepared(): Boolean = prepared
    override fun getAdCount(): Int = 1
    override fun setPrepared(flag: Boolean) { prepared = flag }
    override fun getAdStatus(): Int = adStatus
    override fun getResponseType(): Int = responseType
    override fun getAdPodTimeout(): Int? = null
    override fun isAdDestroyed(): Boolean = adView.isDestroyed
    override fun getViewableImpressionTime(): Long? = null
    override fun getViewabilityType(): Int? = null
    override fun setViewableImpressionTimer(timer: CountDownTimer?) {}
    override fun getFreeInternalStorage(): Long? = StatFs(adView.context.filesDir.path).freeBytes
    override fun getTotalInternalStorage(): Long? = StatFs(adView.context.filesDir.path).totalBytes
    override fun getAvailableInternalStorage(): Long? = StatFs(adView.context.filesDir.path).availableBytes
    override fun getPhoneDimension(): IntArray? =
        adView.resources.displayMetrics.let { intArrayOf(it.widthPixels, it.heightPixels) }
    override fun getAdSubType(): Int? = null
    override fun shouldResumeCountdown(): Boolean = false
    override fun resumeCountdown() {}
    override fun getPlaybackState(): Int? = null
    override fun isFirstImpressionFired(): Boolean = firstImpressionFired
    override fun setFirstImpressionFired(fired: Boolean) { firstImpressionFired = fired }
    override fun getPodSize(): Int = 0
    override fun isCachingEnabled(): Boolean = adView.mediaCaching != null
    override fun onAdPrepared() {
        adView.adState = JioAdView.AdState.PREPARED
        appListener()?.onAdPrepared(adView)
    }
    override fun setMediationArray(mediationArray: JSONArray?) {}
    override fun getAdvertisingId(): String? = AdIdentity.getAdvertisingId()
    override fun getView(): View? = adView
    override fun isAdPod(): Boolean = adView.adpodVariant != Constants.AdPodVariant.NONE
    override fun isPgmAd(): Boolean = false
    override fun isReleased(): Boolean = adView.isDestroyed
    override fun isAdCached(): Boolean = false
    override fun isCachingFailed(): Boolean = false
    override fun isFinalAd(): Boolean = true
    override fun isPrimaryAd(): Boolean = adView.isPrimaryAd
    override fun isLoggingEnabled(): Boolean = JioAdView.isDebugEnabled()
    override fun isTrackingEnabled(): Boolean = false
    override fun hasSkippedAds(): Boolean = false
    override fun hasTrackProviderIds(): Boolean = false
    override fun isNativeVideoImpressionFired(): Boolean = false
    override fun isWaitingForNativeVideoAdToComplete(): Boolean = false
    override fun getSkipKeyCode(): Int = 0
    override fun getClickKeyCode(): Int = 0
    override fun getSkipBlockCount(): Int = 0
    override fun getLeftoverDuration(): Int = 0
    override fun getUid(): String? = AdIdentity.getUid()
    override fun getResponseId(): String? = null
    override fun getAdStateFlag(): Boolean? = null
    override val adPodDuration: Long get() = 0L
    override val clickUrl: String? get() = nextClickUrl ?: adView.currentAdDetails?.clickUrl
    override fun refresh() { appListener()?.onAdRefresh(adView) }
    override fun prepareForResume() {}
    override fun notifyReadyToShow() { onAdPrepared() }
    override fun onMediaPlayback(mediaPlayback: JioAdView.MediaPlayBack) {
        this.mediaPlayback = mediaPlayback
        appListener()?.onMediaPlaybackChange(adView, mediaPlayback)
    }
    override fun onProgressUpdate(totalDuration: Long, progress: Long) { appListener()?.onAdMediaProgress(totalDuration, progress) }
    override fun onAdPodProgress(totalDuration: Long, remainingDuration: Long) {}
    override fun onAdTrackChanged(jioAdView: JioAdView?, trackNumber: Int) { appListener()?.onAdChange(adView, trackNumber) }
    override val failCount: Int get() = fails
    override val isAdInstanceOfJioAds: Boolean get() = false
    override fun getCustomAdView(): View? = adView.customNativeContainer
    override fun isRefreshAnimationEnabled(): Boolean = false
    override fun onAdClicked() { appListener()?.onAdClicked(adView) }
    override fun setClickUrl(clickUrl: String?) { nextClickUrl = clickUrl }
    override fun setClickTrackers(clickTrackers: List<String>?) {}
    /** No: the page load already reaches the controller's web view listener, whose resumeAd prepares the spot. */
    override fun shouldNotifyAdLoaded(): Boolean = false
    override fun onHtmlAdLoaded() { onAdPrepared() }
    override fun onHtmlAdRendered() { onAdStart() }
    /** The stand-in keeps no refresh by playback progress, so nothing reads these two. */
    override fun setProgressTracking(enabled: Boolean) {}
    override fun setOnAdLoadedCalled(called: Boolean) {}
    /** No ad plays from an offline cache here (isAdCached is false as well). */
    override fun isOfflineAd(): Boolean = false
}
