/*
 * Runs client-side IMA ads beside a content ExoPlayer. getAdMediaSource builds the display
 * container, loader and request. When IMA returns an ads manager, onAdsManagerLoaded initialises
 * it with the options set earlier, and onAdEvent starts it, pauses and resumes the content player,
 * and reports each stage to the JVAdsListener. IMA drives ad media through the VideoAdPlayer
 * object, which plays it on a second, lazily created ExoPlayer and relays that player's state back
 * to IMA; release tears it all down.
 */
package com.media.jvplayer.ads

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.media.jvplayer.JVPlayerSDK
import com.media.jvplayer.R
import com.media.jvplayer.analytics.AnalyticsProvider
import com.media.jvplayer.model.AdCuePoints.AdType
import com.media.jvplayer.player.JVPlayerView
import com.media.jvplayer.utils.Logger

/**
 * Client-side IMA ads for one content item. The ad tag (or an inline VAST/VMAP response, which
 * wins over the tag) is requested through the IMA SDK; ad media plays on a player of its own drawn
 * in the ad container, while the content player is paused and resumed on IMA's requests.
 */
class ImaAdController(
    private val context: Context,
    private val adTag: String,
    private val adTagResponse: String?,
    private val player: ExoPlayer,
    private val skipUiImgUrl: String?,
    private val companionAdSize: String?
) {
    private val TAG = "ImaAdController"
    private val sdkFactory = ImaSdkFactory.getInstance()
    private var adsLoader: AdsLoader? = null
    private var adsManager: AdsManager? = null
    private var adDisplayContainer: AdDisplayContainer? = null
    /**
     * adPlayer and adPlayerView are created together by ensureAdPlayer and cleared together by
     * release.
     */
    private var adPlayer: ExoPlayer? = null
    private var adPlayerView: StyledPlayerView? = null
    /**
     * Set by loadAd; the ad player's listener sends nothing to IMA while this is null, since IMA's
     * callbacks need the media they refer to.
     */
    private var currentAdMedia: AdMediaInfo? = null
    /**
     * Filled and emptied by IMA through addCallback and removeCallback; every ad player state
     * change goes to each entry.
     */
    private val videoAdPlayerCallbacks = ArrayList<VideoAdPlayer.VideoAdPlayerCallback>()
    /**
     * Appended to the ad tag as query parameters, read only when the request is built, so set them
     * before getAdMediaSource.
     */
    private var adProperties: HashMap<Properties, String>? = null
    /**
     * When set, it hosts both the IMA display container and the ad player view instead of the
     * player view's ad overlay.
     */
    private var adVideoPlayerView: FrameLayout? = null
    private var jvAdsListener: JVAdsListener? = null
    private var isPlayerMinimized = false
    private var isPipMode = false
    private var adMediaMimeTypes: List<String>? = null
    /**
     * Zero, the default, leaves the matching IMA setting alone. Bitrate and media timeout apply
     * when the ads manager loads; the VAST timeout applies when the request is built.
     */
    private var adMaxMediaBitrate = 0
    private var mediaLoadTimeoutMs = 0
    private var vastLoadTimeoutMs = 0
    private var disableAdsBeforeStartPosition = false
    /**
     * adPlaying spans a break, from IMA's content-pause request to its resume or an error.
     * adMediaPlaying only tracks whether the ad player itself is playing, so it is false while
     * that player buffers or is paused.
     */
    private var adPlaying = false
    private var adMediaPlaying = false
    /**
     * Replaced on each LOADED event and then updated in place (start time, end reason, error) as
     * that ad progresses.
     */
    private var jvAdDetails: JVAdDetails? = null
    private var clientSideAdTimer: ClientSideAdTimer? = null

    var ivAdPlayPause: View? = null
    var adSizeToggle: View? = null
    var adMinimize: View? = null
    var isTimerRunning = false

    fun setAdProperties(properties: HashMap<Properties, String>?) {
        adProperties = properties
    }

    /**
     * Each control is looked up by id and may be missing, in which case its listener is skipped.
     * Call this before getAdMediaSource so the overlay also becomes the ad container.
     */
    fun setAdVideoPlayerView(view: FrameLayout) {
        adVideoPlayerView = view
        ivAdPlayPause = view.findViewById(R.id.adPlayback)
        adSizeToggle = view.findViewById(R.id.adSizeToggle)
        adMinimize = view.findViewById(R.id.adMinimize)
        ivAdPlayPause?.setOnClickListener(ImaAdPlayPauseClickListener(this))
        adSizeToggle?.setOnClickListener(ImaAdSizeToggleClickListener(this))
        view.setOnClickListener(ImaAdViewClickListener(this))
        adMinimize?.setOnClickListener(ImaAdMinimizeClickListener(this))
        view.findViewById<View>(R.id.tv_skip_ad)?.setOnClickListener(ImaAdSkipClickListener(this))
        // Only these three controls get a focus listener; the skip view and the overlay itself
        // don't.
        listOfNotNull(ivAdPlayPause, adSizeToggle, adMinimize).forEach {
            it.onFocusChangeListener = ImaAdFocusChangeListener(this)
        }
    }

    fun setJVAdsListener(listener: JVAdsListener) {
        jvAdsListener = listener
    }

    /**
     * showAdControls respects this too, so the minimize button stays hidden while the player is
     * minimized.
     */
    fun setPlayerMinimizedState(minimized: Boolean) {
        isPlayerMinimized = minimized
        adMinimize?.visibility = if (minimized) View.GONE else View.VISIBLE
    }

    /**
     * Leaving PiP doesn't bring the controls back; they reappear on the next tap, focus or key
     * press that shows them.
     */
    fun setPipMode(isPipModeEnabled: Boolean) {
        isPipMode = isPipModeEnabled
        if (isPipModeEnabled) hideAdControls()
    }

    fun setAdMediaMimeTypes(mimeTypes: List<String>?) {
        adMediaMimeTypes = mimeTypes
    }

    fun setAdMaxMediaBitrate(bitrate: Int) {
        adMaxMediaBitrate = bitrate
    }

    fun setMediaLoadTimeoutMs(timeoutMs: Int) {
        mediaLoadTimeoutMs = timeoutMs
    }

    fun setVastLoadTimeoutMs(timeoutMs: Int) {
        vastLoadTimeoutMs = timeoutMs
    }

    fun disableVideoAdsBeforeStartPosition(disable: Boolean) {
        disableAdsBeforeStartPosition = disable
    }

    /**
     * Requests the ads for [mediaSource] over the player view's ad overlay and hands the content
     * source back; the content player is paused and resumed as IMA asks.
     */
    fun getAdMediaSource(mediaSource: MediaSource, playerView: JVPlayerView): MediaSource {
        // This companion field is overwritten on every call, so it always names the overlay of the
        // latest request across all instances.
        adViewGroup = playerView.adViewGroup
        val container = adVideoPlayerView ?: playerView.adViewGroup
        // ensureAdPlayer makes the same container choice, so the ad video and IMA's display share
        // one parent.
        adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(container, videoAdPlayer)
        val settings = sdkFactory.createImaSdkSettings()
        adsLoader = sdkFactory.createAdsLoader(context, settings, adDisplayContainer!!).apply {
            addAdErrorListener(ImaAdErrorListener(this@ImaAdController, playerView))
            addAdsLoadedListener { event: AdsManagerLoadedEvent -> onAdsManagerLoaded(event, playerView) }
        }
        val request = sdkFactory.createAdsRequest()
        if (!adTagResponse.isNullOrEmpty()) {
            request.setAdsResponse(adTagResponse)
        } else {
            request.setAdTagUrl(adTagWithProperties())
        }
        if (vastLoadTimeoutMs > 0) {
            request.setVastLoadTimeout(vastLoadTimeoutMs.toFloat())
        }
        // IMA polls this for the content position to tell when cue points are reached; it reports
        // not ready while the content duration is unset or 0.
        request.setContentProgressProvider {
            if (player.duration == C.TIME_UNSET || player.duration <= 0) {
                VideoProgressUpdate.VIDEO_TIME_NOT_READY
            } else {
                VideoProgressUpdate(player.currentPosition, player.duration)
            }
        }
        adsLoader?.requestAds(request)
        // The source is returned unchanged; ads never alter it, they only pause and resume the
        // content player.
        return mediaSource
    }

    /**
     * Returns the tag untouched when there are no properties or no tag. Otherwise each entry is
     * added as an encoded query parameter: for example, a tag ending in ?a=1, plus parameter p
     * with value x y, becomes ?a=1&p=x%20y. HashMap order decides the order of the parameters.
     */
    private fun adTagWithProperties(): String {
        val properties = adProperties
        if (properties.isNullOrEmpty() || adTag.isEmpty()) return adTag
        val builder = Uri.parse(adTag).buildUpon()
        properties.forEach { (key, value) -> builder.appendQueryParameter(key.getParameterName(), value) }
        return builder.build().toString()
    }

    /**
     * Gives the manager its own error and event listeners and initialises it with rendering
     * settings built from the options set beforehand; starting waits for the LOADED event.
     */
    private fun onAdsManagerLoaded(event: AdsManagerLoadedEvent, view: View?) {
        adsManager = event.adsManager?.apply {
            addAdErrorListener(ImaAdErrorListener(this@ImaAdController, view))
            addAdEventListener(ImaAdEventListener(this@ImaAdController, view))
            val renderingSettings = sdkFactory.createAdsRenderingSettings()
            adMediaMimeTypes?.let { renderingSettings.setMimeTypes(it) }
            // Divided by 1000 because IMA takes kbps, so 2,500,000 becomes 2500; anything below
            // 1000 rounds down to 0.
            if (adMaxMediaBitrate > 0) renderingSettings.setBitrateKbps(adMaxMediaBitrate / 1000)
            if (mediaLoadTimeoutMs > 0) renderingSettings.setLoadVideoTimeout(mediaLoadTimeoutMs)
            if (disableAdsBeforeStartPosition) {
                // IMA takes seconds, so a position of 90,500 ms becomes 90.5, and breaks scheduled
                // before the content's current position are not played.
                renderingSettings.setPlayAdsAfterTime(player.currentPosition / 1000.0)
            }
            init(renderingSettings)
        }
    }

    /**
     * Every event is first logged and sent to analytics, and the ad type is worked out from the
     * event's pod offset before any branch runs.
     */
    fun onAdEvent(view: View?, adEvent: AdEvent?) {
        adEvent ?: return
        Logger.d(TAG, "onAdEvent ${adEvent.type}")
        AnalyticsProvider.onAdEvent(adEvent)
        val adType = currentAdType(adEvent)
        when (adEvent.type) {
            AdEvent.AdEventType.LOADED -> {
                // Built only when the event carries an ad; otherwise the details become null. The
                // duration is cut to whole seconds (15.7 gives 15), and a post-roll's negative
                // offset stays negative.
                jvAdDetails = adEvent.ad?.let {
                    JVAdDetails(
                        adPodCuePoint = it.adPodInfo?.timeOffset?.toInt(),
                        adPositionWithinPod = it.adPodInfo?.adPosition,
                        adPodCount = it.adPodInfo?.totalAds,
                        adCampaignTitle = it.title,
                        adSkipAvailable = it.isSkippable,
                        adDuration = it.duration.toInt(),
                        adCreativeID = it.creativeId,
                        adServingType = "IMA"
                    )
                }
                jvAdsListener?.onAdLoaded(adType, jvAdDetails)
                adsManager?.start()
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                adPlaying = true
                player.pause()
                jvAdsListener?.onAdCuePointReached(adType)
            }
            AdEvent.AdEventType.STARTED -> {
                jvAdDetails?.adStartTimeInMs = System.currentTimeMillis()
                jvAdsListener?.onAdStarted(adType, jvAdDetails)
                showAdControls()
            }
            AdEvent.AdEventType.CLICKED -> {
                jvAdsListener?.onAdCtaClick(adType, adEvent.ad?.title, jvAdDetails)
            }
            AdEvent.AdEventType.COMPLETED, AdEvent.AdEventType.SKIPPED -> {
                jvAdDetails?.adEndReason = adEvent.type.name
                jvAdsListener?.onAdCompleted(adType, jvAdDetails)
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                adPlaying = false
                hideAdControls()
                // A post-roll plays after the content, so the content player is not restarted
                // then.
                if (adType != AdType.POST_ROLL) player.play()
            }
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                adPlaying = false
                // Once every ad is done, the manager is destroyed and dropped, so a later break
                // needs a new request through getAdMediaSource.
                adsManager?.destroy()
                adsManager = null
            }
            else -> Unit
        }
    }

    /**
     * An error from either the loader or the manager ends the break. The current or fresh details
     * get IMA's error code and message, both flags clear, controls hide, the listener hears of a
     * pre-roll failure, and content resumes.
     */
    fun onAdErrorEvent(view: View?, adErrorEvent: AdErrorEvent?) {
        adErrorEvent ?: return
        Logger.e(TAG, "onAdError ${adErrorEvent.error.message}")
        AnalyticsProvider.onAdError(adErrorEvent)
        val details = (jvAdDetails ?: JVAdDetails()).apply {
            adErrorCode = adErrorEvent.error.errorCodeNumber.toString()
            addUserErrorMessage = adErrorEvent.error.message
        }
        adPlaying = false
        adMediaPlaying = false
        hideAdControls()
        jvAdsListener?.onAdFailed(AdType.PRE_ROLL, details)
        player.play()
    }

    /**
     * Reads the pod's time offset in seconds: negative means post-roll, positive means mid-roll,
     * and zero or a missing ad or pod means pre-roll. For example, 300.0 gives MID_ROLL and -1.0
     * gives POST_ROLL.
     */
    private fun currentAdType(adEvent: AdEvent): AdType {
        val offset = adEvent.ad?.adPodInfo?.timeOffset ?: 0.0
        return when {
            offset < 0 -> AdType.POST_ROLL
            offset > 0 -> AdType.MID_ROLL
            else -> AdType.PRE_ROLL
        }
    }

    /** Play/pause control. */
    fun onPlayPauseClick(view: View) {
        // Reads the flag before the ad player reacts, so selected ends up true when the click
        // pauses playing media and false when it resumes it.
        if (adMediaPlaying) adsManager?.pause() else adsManager?.resume()
        view.isSelected = adMediaPlaying
    }

    /** Size toggle: asks the app to turn the screen. */
    fun onSizeToggleClick(view: View) {
        // Selected stands for landscape: a selected toggle asks for portrait and an unselected one
        // for landscape, then the state flips.
        val orientation = if (view.isSelected) Configuration.ORIENTATION_PORTRAIT else Configuration.ORIENTATION_LANDSCAPE
        view.isSelected = !view.isSelected
        jvAdsListener?.onOrientationChange(AdType.PRE_ROLL, orientation, jvAdDetails)
    }

    /** A tap on the ad shows its controls for the UI timeout. */
    fun onAdViewClick(view: View) {
        showAdControls()
    }

    /** Minimize control. */
    fun onMinimizeClick(view: View) {
        jvAdsListener?.onMinimizeClicked(jvAdDetails)
    }

    /** Skip control. */
    fun onSkipClick(view: View) {
        adsManager?.skip()
    }

    /**
     * Focus marks the view activated and, on gain, shows the controls and restarts their hide
     * timer.
     */
    fun onAdFocusChange(view: View, hasFocus: Boolean) {
        view.isActivated = hasFocus
        if (hasFocus) showAdControls()
    }

    /**
     * Keys count only during a break and only on key down, so each press acts once. Centre, enter
     * and media play/pause toggle playback through the play/pause control; any other key just
     * shows the controls.
     */
    fun onKeyEvents(event: KeyEvent) {
        if (adPlaying && event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> ivAdPlayPause?.let { onPlayPauseClick(it) }
                else -> showAdControls()
            }
        }
    }

    /**
     * Keeps the size toggle's selected state in step with an orientation change made elsewhere, so
     * its next click asks for the other orientation.
     */
    fun changeToLandscapeMode() {
        adSizeToggle?.isSelected = true
    }

    fun changeToPortraitMode() {
        adSizeToggle?.isSelected = false
    }

    fun isAdPlaying(): Boolean = adPlaying

    fun isAdMediaPlaying(): Boolean = adMediaPlaying

    /**
     * Stops the current media on the ad player and discards the rest of the break; the content
     * player is not resumed here.
     */
    fun stopAd() {
        currentAdMedia?.let { videoAdPlayer.stopAd(it) }
        adsManager?.discardAdBreak()
        adPlaying = false
    }

    /**
     * Tears down the hide timer, manager, loader and display container, then the ad player's view
     * and the player itself. Ads then need a new getAdMediaSource call, and the ad player is
     * rebuilt on the next loadAd.
     */
    fun release() {
        clientSideAdTimer?.cancel()
        clientSideAdTimer = null
        adsManager?.destroy()
        adsManager = null
        adsLoader?.release()
        adsLoader = null
        adDisplayContainer?.destroy()
        adDisplayContainer = null
        adPlayerView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        adPlayerView = null
        adPlayer?.release()
        adPlayer = null
        adPlaying = false
        adMediaPlaying = false
    }

    /**
     * Does nothing in PiP. Each call cancels the running timer and starts a new one with the SDK's
     * UI timeout, so the timeout counts from the latest tap, focus or key press.
     */
    private fun showAdControls() {
        if (isPipMode) return
        ivAdPlayPause?.visibility = View.VISIBLE
        adSizeToggle?.visibility = View.VISIBLE
        if (!isPlayerMinimized) adMinimize?.visibility = View.VISIBLE
        clientSideAdTimer?.cancel()
        clientSideAdTimer = ClientSideAdTimer(this, JVPlayerSDK.adUiTimeout).apply { start() }
    }

    private fun hideAdControls() {
        clientSideAdTimer?.cancel()
        isTimerRunning = false
        ivAdPlayPause?.visibility = View.GONE
        adSizeToggle?.visibility = View.GONE
        adMinimize?.visibility = View.GONE
    }

    /**
     * Creates the ad player on first use and returns that same player for every later ad until
     * release clears it.
     */
    private fun ensureAdPlayer(): ExoPlayer {
        adPlayer?.let { return it }
        val exo = ExoPlayer.Builder(context.applicationContext).build()
        // Turns ExoPlayer state into IMA callbacks for the current media: READY becomes loaded,
        // BUFFERING buffering and ENDED ended. isPlaying maps to play or pause, and any playback
        // error becomes an IMA error.
        exo.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                adMediaPlaying = isPlaying
                val media = currentAdMedia ?: return
                videoAdPlayerCallbacks.forEach {
                    if (isPlaying) it.onPlay(media) else it.onPause(media)
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                val media = currentAdMedia ?: return
                when (playbackState) {
                    Player.STATE_READY -> videoAdPlayerCallbacks.forEach { it.onLoaded(media) }
                    Player.STATE_BUFFERING -> videoAdPlayerCallbacks.forEach { it.onBuffering(media) }
                    Player.STATE_ENDED -> videoAdPlayerCallbacks.forEach { it.onEnded(media) }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                val media = currentAdMedia ?: return
                videoAdPlayerCallbacks.forEach { it.onError(media) }
            }
        })
        // Added at index 0 so it sits beneath the overlay's controls; with no container set yet,
        // the view is created but not attached.
        val view = StyledPlayerView(context).apply {
            useController = false
            player = exo
        }
        (adVideoPlayerView ?: adViewGroup)?.addView(
            view, 0, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        adPlayerView = view
        adPlayer = exo
        return exo
    }

    /** Plays IMA's ad media on the ad player. */
    private val videoAdPlayer = object : VideoAdPlayer {
        // IMA registers its callbacks here, and ensureAdPlayer's listener reports to all of them.
        override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
            videoAdPlayerCallbacks.add(callback)
        }

        override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
            videoAdPlayerCallbacks.remove(callback)
        }

        // IMA calls this before playAd. The media becomes current and the ad player is prepared,
        // so its READY and BUFFERING states reach IMA as loaded and buffering.
        override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
            currentAdMedia = adMediaInfo
            ensureAdPlayer().apply {
                setMediaItem(MediaItem.fromUri(adMediaInfo.url))
                prepare()
            }
        }

        override fun playAd(adMediaInfo: AdMediaInfo) {
            // The view is shown again here because stopAd hides it.
            adPlayerView?.visibility = View.VISIBLE
            adPlayer?.play()
        }

        override fun pauseAd(adMediaInfo: AdMediaInfo) {
            adPlayer?.pause()
        }

        override fun stopAd(adMediaInfo: AdMediaInfo) {
            adPlayer?.stop()
            adPlayerView?.visibility = View.GONE
            adMediaPlaying = false
        }

        // Only stops playback; the player and its view stay until the controller's release.
        override fun release() {
            adPlayer?.stop()
        }

        override fun getAdProgress(): VideoProgressUpdate {
            // Reports not ready until an ad player exists and knows its duration, so IMA never
            // gets an unset or zero duration as progress.
            val exo = adPlayer ?: return VideoProgressUpdate.VIDEO_TIME_NOT_READY
            if (exo.duration == C.TIME_UNSET || exo.duration <= 0) {
                return VideoProgressUpdate.VIDEO_TIME_NOT_READY
            }
            return VideoProgressUpdate(exo.currentPosition, exo.duration)
        }

        // ExoPlayer volume runs from 0 to 1 while IMA expects a percentage, so 0.5 gives 50; with
        // no ad player it reports 100.
        override fun getVolume(): Int = ((adPlayer?.volume ?: 1f) * 100).toInt()
    }

    companion object {
        /** The overlay the current IMA ads draw over. */
        private var adViewGroup: ViewGroup? = null

        /**
         * Throws NullPointerException until some instance's getAdMediaSource(mediaSource,
         * playerView) has set the overlay; being in the companion, it is shared by all
         * controllers.
         */
        fun getAdMediaSource(): ViewGroup = adViewGroup!!
    }
}
