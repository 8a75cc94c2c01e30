/*
 * Runs the ad breaks for one player. The player calls loadPreRollAd, onProgressUpdate,
 * playAdOnSeek and loadPostRollAd, and each one sets the cue manager's current cue point before
 * checkAndLoadNextAd checks the config. initAdsProvider then builds a fresh controller, copies the
 * cached player state into it and loads the ad. The controller's callbacks come back through an
 * inner listener that decides whether to start the ad, forwards events to jvAdsListener and marks
 * cue points as played. After release, the seek, progress, pre-roll and post-roll paths do nothing
 * until updateAdConfigs creates a new cue manager.
 */
package com.media.jvplayer.ads

import android.content.Context
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout

import com.media.jvplayer.model.AdConfigs
import com.media.jvplayer.model.AdCuePoints
import com.media.jvplayer.utils.Logger

import java.util.HashMap

class AdsProvider(
    private val context: Context,
    private var adConfigs: AdConfigs,
    private val jvAdsListener: JVAdsListener
) {
    private val TAG = "AdsProvider"
    /**
     * Is null after release and is recreated by updateAdConfigs. Every use is null-safe, so calls
     * made while it is null quietly do nothing.
     */
    private var adsCuePointManager: AdsCuePointManager? = AdsCuePointManager(adConfigs)
    /**
     * Set by the caller. Each new controller receives it before loadAd, and its height switches
     * between MATCH_PARENT and WRAP_CONTENT when an ad starts or the orientation changes.
     */
    var adVideoPlayer: FrameLayout? = null
    private var adsController: AdsController? = null
    /**
     * Only read when a controller is created, so changes take effect at the next ad break and not
     * for the controller already running.
     */
    var contentProperties: HashMap<Properties, String>? = null
    private var keyEvent: KeyEvent? = null
    /**
     * Pending request to start a pre-roll as soon as it loads. It is set by loadPreRollAd(true),
     * isPreRollAdPlaying and resumeAd, and cleared on every loaded, failed, started and completed
     * callback.
     */
    private var playAdOnceLoaded: Boolean = false
    /**
     * Minimized and PiP state are cached so a controller created later starts in the same state as
     * the player.
     */
    private var isPlayerMinimized: Boolean = false
    private var isPipModeEnabled: Boolean = false
    /**
     * Passed to each new controller through setAdProperties.
     */
    var properties: HashMap<Properties, String>? = null

    /**
     * Load the adBreak of the given type if it is configured
     * */
    private fun checkAndLoadNextAd(adType: AdCuePoints.AdType) {
        // Pre-roll and post-roll need the cue manager's check and a non-null spot id. Mid-roll
        // checks adConfigs.adCuePoints directly and also rejects an empty spot id. Example: a
        // configured pre-roll with a null adSpotIdPreRoll loads nothing and fires no
        // onAdCuePointReached. Any other ad type does nothing.
        when (adType) {
            AdCuePoints.AdType.PRE_ROLL -> {
                if (adsCuePointManager?.hasPreRollAd() == true) {
                    adConfigs.adSpotIdPreRoll?.let {
                        initAdsProvider(
                            adType,
                            it,
                            adConfigs.skipUiImgUrl,
                            adConfigs.skipUiDisplayText
                        )
                    }
                }
            }
            AdCuePoints.AdType.MID_ROLL -> {
                if (adConfigs.adCuePoints?.hasMidRollAd() == true
                    && !adConfigs.adSpotIdMidRoll.isNullOrEmpty()
                )
                    adConfigs.adSpotIdMidRoll?.let {
                        initAdsProvider(
                            adType,
                            it,
                            adConfigs.skipUiImgUrl,
                            adConfigs.skipUiDisplayText
                        )
                    }

            }
            AdCuePoints.AdType.POST_ROLL -> {
                if (adsCuePointManager?.hasPostRollAd() == true) {
                    adConfigs.adSpotIdPostRoll?.let {
                        initAdsProvider(
                            adType,
                            it,
                            adConfigs.skipUiImgUrl,
                            adConfigs.skipUiDisplayText
                        )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Initialize adsProvider and listen to callbacks from ads provider
     * */
    private fun initAdsProvider(
        adType: AdCuePoints.AdType,
        adSpotId: String,
        AdSkipImgUrl: String?,
        AdSkipTxt: String?
    ) {
        // The outer listener hears about the break before the controller exists, so it is told
        // even if loading fails later.
        jvAdsListener.onAdCuePointReached(adType)
        // Any earlier controller is released and a new one replaces it for every ad break. Content properties are
        // applied first, then the stored minimized, PiP and ad-property state, so the new
        // controller matches the current player state before loadAd.
        adsController?.release()
        adsController = JioAdController(context, adSpotId, adType, AdSkipImgUrl, AdSkipTxt).apply {
            setContentProperties(contentProperties)
        }
        adsController?.let {
            it.setAdProperties(properties)
            it.setPlayerMinimizedState(isPlayerMinimized)
            it.setPipMode(isPipModeEnabled)
            // Most callbacks forward straight to jvAdsListener. onAdCuePointReached only logs,
            // because the outer listener was already told before the load.
            it.setJVAdsListener(object : JVAdsListener {
                override fun onAdCompleted(adType: AdCuePoints.AdType, jvAdDetails: JVAdDetails?) {
                    Logger.d(TAG, "onAdCompleted() $adType")
                    playAdOnceLoaded = false
                    jvAdsListener.onAdCompleted(adType, jvAdDetails)
                    // Marks the break that just finished as played, then clears it so
                    // onProgressUpdate can pick up the next active cue point.
                    if (adsCuePointManager?.currentCuePoint != null) {
                        adsCuePointManager?.currentCuePoint?.let { adsCuePointManager?.cuePointPlayed(it) }
                        adsCuePointManager?.currentCuePoint = null
                    }
                }

                override fun onAdCtaClick(
                    adType: AdCuePoints.AdType,
                    adCta: String?,
                    jvAdDetails: JVAdDetails?
                ) {
                    jvAdsListener.onAdCtaClick(adType, adCta, jvAdDetails)
                }

                override fun onAdCuePointReached(adType: AdCuePoints.AdType) {
                    Logger.d(TAG, "onAdCuePointReached() $adType")
                }

                override fun onAdEngagedEvent(
                    adType: AdCuePoints.AdType,
                    adEngagement: String,
                    jvAdDetails: JVAdDetails?
                ) {
                    jvAdsListener.onAdEngagedEvent(adType, adEngagement, jvAdDetails)
                }

                override fun onAdFailed(adType: AdCuePoints.AdType, jvAdDetails: JVAdDetails?) {
                    Logger.d(
                        TAG,
                        "onAdFailed() $adType ${adConfigs.autoPlayPreRollAd} $playAdOnceLoaded"
                    )
                    // A pre-roll failure is reported only when auto-play is on or a start request
                    // is pending. Otherwise the player never asked to see the ad, so nothing is
                    // reported.
                    if (adType == AdCuePoints.AdType.PRE_ROLL) {
                        if (adConfigs.autoPlayPreRollAd || playAdOnceLoaded) {
                            jvAdsListener.onAdFailed(adType, jvAdDetails)
                        }
                    } else {
                        jvAdsListener.onAdFailed(adType, jvAdDetails)
                    }
                    // Clears the pending request so the next ad break does not inherit it.
                    playAdOnceLoaded = false
                }

                override fun onAdLoaded(adType: AdCuePoints.AdType, jvAdDetails: JVAdDetails?) {
                    jvAdsListener.onAdLoaded(adType, jvAdDetails)
                    Logger.d(
                        TAG,
                        "onAdLoaded() $adType ${adConfigs.autoPlayPreRollAd} $playAdOnceLoaded"
                    )
                    // Example: autoPlayPreRollAd is false and loadPreRollAd(false) was called. The
                    // ad loads but is not started, and a later call to isPreRollAdPlaying starts
                    // it. Mid-rolls and post-rolls always start once loaded.
                    if (adType == AdCuePoints.AdType.PRE_ROLL) {
                        if (adConfigs.autoPlayPreRollAd || playAdOnceLoaded) {
                            adsController?.startAd()
                        }
                    } else {
                        adsController?.startAd()
                    }
                    playAdOnceLoaded = false
                }

                override fun onAdStarted(adType: AdCuePoints.AdType, jvAdDetails: JVAdDetails?) {
                    Logger.d(TAG, "onAdStarted() $adType")
                    playAdOnceLoaded = false
                    // Sizes the ad view for the orientation in effect when the ad starts: full
                    // height in landscape, content height otherwise.
                    adVideoPlayer?.let {
                        if (context.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        } else {
                            it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }
                    jvAdsListener.onAdStarted(adType, jvAdDetails)
                }

                override fun onCompanionAdVisibilityChange(isVisible: Boolean) {
                    jvAdsListener.onCompanionAdVisibilityChange(isVisible)
                }

                override fun onMinimizeClicked(jvAdDetails: JVAdDetails?) {
                    jvAdsListener.onMinimizeClicked(jvAdDetails)
                }

                override fun onOrientationChange(
                    adType: AdCuePoints.AdType,
                    orientation: Int,
                    jvAdDetails: JVAdDetails?
                ) {
                    jvAdsListener.onOrientationChange(adType, orientation, jvAdDetails)
                }
            })
            // The view is attached only if it was assigned before this break, and always before
            // loadAd.
            adVideoPlayer?.let { ad -> it.setAdVideoPlayerView(ad) }
            it.loadAd()
        }
    }

    /**
     * Update adBreak configs on content change
     * */
    fun updateAdConfigs(adConfigs: AdConfigs) {
        // The new cue manager starts with no cue points played. Any controller already running is
        // not released here.
        this.adConfigs = adConfigs
        adsCuePointManager = null
        adsCuePointManager = AdsCuePointManager(adConfigs)
    }

    /**
     * Load postRoll adBreak
     * */
    fun loadPostRollAd() {
        // POST_ROLL.value is stored as the current cue point so onAdCompleted marks the post-roll
        // as played.
        adsCuePointManager?.currentCuePoint = AdCuePoints.AdType.POST_ROLL.value
        checkAndLoadNextAd(AdCuePoints.AdType.POST_ROLL)
    }

    /**
     * Load preRoll adBreak before starting playback
     * */
    fun loadPreRollAd(autoPlay: Boolean) {
        // Combined with OR against adConfigs.autoPlayPreRollAd in the callbacks, so it only
        // matters when that setting is off.
        playAdOnceLoaded = autoPlay
        adsCuePointManager?.currentCuePoint = AdCuePoints.AdType.PRE_ROLL.value
        checkAndLoadNextAd(AdCuePoints.AdType.PRE_ROLL)
    }

    /**
     * Pass KeyEvents
     * */
    fun onKeyEvents(event: KeyEvent) {
        this.keyEvent = event
        // Goes only to the current controller; nothing happens when none exists.
        adsController?.onKeyEvents(event)
    }

    /**
     * Play midroll ad
     * */
    fun onProgressUpdate(progress: Long) {
        // Integer division turns milliseconds into whole seconds, for example 125900 becomes 125,
        // so cue points are compared second by second.
        val currentProgress = (progress / 1000)
        // When playback has moved to another second, the remembered cue point is cleared so a
        // later active cue point can trigger a load. While the second still matches, it is kept,
        // which stops repeated progress ticks in that second from loading the same mid-roll twice.
        // It is also kept while an ad is loading or playing, so onAdCompleted can mark it played.
        if (adsCuePointManager?.currentCuePoint != null &&
            adsController?.isAdLoading() != true && adsController?.isAdPlaying() != true
        )
            if (adsCuePointManager?.currentCuePoint == null ||
                adsCuePointManager?.currentCuePoint != currentProgress
            )
                adsCuePointManager?.currentCuePoint = null
        Logger.d(
            TAG,
            "isCuePointActive() ${(currentProgress)} ->${currentProgress.let {
                adsCuePointManager?.isCuePointActive(
                    it
                )
            }}"
        )
        // A second equal to PRE_ROLL.value is skipped, so the pre-roll cue is never loaded as a
        // mid-roll.
        if (currentProgress != AdCuePoints.AdType.PRE_ROLL.value) {
            if (adsCuePointManager?.isCuePointActive(currentProgress) == true) {
                // The cue point is recorded before the load starts, so later ticks in the same
                // second find it set and do not load again.
                if (adsCuePointManager?.currentCuePoint == null) {
                    adsCuePointManager?.currentCuePoint = currentProgress
                    checkAndLoadNextAd(AdCuePoints.AdType.MID_ROLL)
                }
            }
        }
    }

    /**
     * Check if adBreak is playing
     * */
    fun isAdMediaPlaying() = adsController?.isAdMediaPlaying() ?: false

    /**
     * Check if ad is playing
     * */
    fun isAdPlaying() = adsController?.isAdPlaying() ?: false

    /**
     * Check if preRoll ad is playing
     * */
    fun isPreRollAdPlaying(): Boolean {
        // This check has side effects. When a pre-roll is configured and loading, loaded or
        // playing, and auto-play is off, a load still in progress is flagged to start when it
        // finishes, while a loaded or playing ad gets startAd. It then returns true so the player
        // can hold content.
        Logger.d(
            TAG,
            "isPreRollAdPlaying() ${adConfigs.adCuePoints?.hasPreRollAd()} ${adsController?.isAdLoading()} ${adsController?.isAdLoaded()} ${adsController?.isAdPlaying()}${adConfigs.autoPlayPreRollAd}"
        )
        if (adConfigs.adCuePoints?.hasPreRollAd() == true) {
            if ((adsController?.isAdLoading() == true) || (adsController?.isAdLoaded() == true) || (adsController?.isAdPlaying() == true)) {
                if (!adConfigs.autoPlayPreRollAd) {
                    if (adsController?.isAdLoading() == true) {
                        playAdOnceLoaded = true
                    } else {
                        adsController?.startAd()
                    }
                }
                return true
            }
        }
        // No pre-roll is in progress, so any pending start request is dropped.
        playAdOnceLoaded = false
        return false
    }

    /**
     * Check if postRoll ad is required
     * */
    fun hasPostRollAd() = adsCuePointManager?.hasPostRollAd() ?: false

    /**
     * Check if preRoll ad is required
     * */
    fun hasPreRollAd() = adsCuePointManager?.hasPreRollAd() ?: false

    /**
     * Pause ad on content pause
     * */
    fun pauseAd() {
        // Does nothing when no controller exists.
        adsController?.pauseAd()
    }

    /**
     * Play ad on seek
     * */
    fun playAdOnSeek(currentPosition: Long, seekPosition: Long) {
        // Both positions are converted to seconds, for example 30500 to 30 and 95200 to 95. The
        // manager chooses which cue point, if any, the jump should play. That cue point becomes
        // current before the mid-roll loads, so completing it marks it as played.
        adsCuePointManager?.let { manager ->
            val currentPos: Long = (currentPosition / 1000)
            val seekPos: Long = (seekPosition / 1000)
            val playCuePoints = manager.getCuePointToPlayOnSeek(currentPos, seekPos)
            Logger.d(TAG, "seekTo() $seekPosition $playCuePoints")
            if (playCuePoints != null) {
                manager.currentCuePoint = playCuePoints
                checkAndLoadNextAd(AdCuePoints.AdType.MID_ROLL)
            }
        }
    }

    /**
     * Mark state as minimized
     * */
    fun setPlayerMinimizedState(minimized: Boolean) {
        // Cached for later controllers as well as passed to the current one.
        this.isPlayerMinimized = minimized
        adsController?.let {
            it.setPlayerMinimizedState(minimized)
        }
    }

    /**
     * Minimize ad in pip mode
     * */
    fun setPipMode(isPipModeEnabled: Boolean) {
        this.isPipModeEnabled = isPipModeEnabled
        adsController?.setPipMode(isPipModeEnabled)
    }

    /**
     * Stop the adBreak
     * */
    fun stopAd() {
        // Stops the ad but keeps the controller; the next ad break releases it.
        adsController?.stopAd()
    }

    /**
     * Release ad resources
     * */
    fun release() {
        // The controller is released before its reference is dropped. Clearing the cue manager
        // stops any further loads until updateAdConfigs runs.
        adsController?.release()
        adsController = null
        adsCuePointManager = null
        adVideoPlayer = null
    }

    /**
     * Reset cuePoint state for configs
     * */
    fun resetAllAds() {
        // Every cue point becomes playable again, for example when the same content restarts.
        adsCuePointManager?.resetCuePointsState()
        adsCuePointManager?.currentCuePoint = null
    }

    /**
     * Resume ad
     * */
    fun resumeAd(): Boolean {
        // Setting the flag means a pre-roll still loading will start once it loads. When no ad is
        // loading or playing, the method returns false and leaves the flag unchanged.
        if ((adsController?.isAdLoading() == true) || (adsController?.isAdPlaying() == true)) {
            playAdOnceLoaded = true
            adsController?.resumeAd()
            return true
        }
        return false
    }

    /**
     * Change resources to landscape mode
     * */
    fun changeToLandscapeMode() {
        // When no ad is playing, neither the controller nor the view height is changed.
        if (isAdPlaying()) {
            adsController?.changeToLandscapeMode()
            adVideoPlayer?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Change resources to portrait mode
     * */
    fun changeToPortraitMode() {
        // Mirrors landscape mode, with the view returned to content height.
        if (isAdPlaying()) {
            adsController?.changeToPortraitMode()
            adVideoPlayer?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
