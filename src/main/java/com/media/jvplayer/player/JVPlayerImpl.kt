/*
 * Puts the JVPlayer interface in front of a replaceable BaseWrapper and keeps most caller settings
 * in its own fields, so they outlive the wrapper that uses them. Many setters cache the value and
 * forward it at once when a wrapper exists. Some setters only cache, so their value reaches the
 * player at the next initialize: error policies, load-control buffers, decoder fallback, forced
 * Widevine L3, async queueing and the progress interval. prepare creates the wrapper on demand,
 * attaches request params carrying a clientTag header and hands over the item. release and
 * onDestroy drop the wrapper, and queries answer with fixed defaults until a new one exists.
 */
package com.media.jvplayer.player

import android.content.Context
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.media.jvplayer.ads.JVAdsListener
import com.media.jvplayer.ads.Properties
import com.media.jvplayer.analytics.AnalyticsProvider
import com.media.jvplayer.error.JVPlayerError
import com.media.jvplayer.model.ABRSettings
import com.media.jvplayer.model.AdConfigs
import com.media.jvplayer.model.AudioTrack
import com.media.jvplayer.model.ErrorPolicy
import com.media.jvplayer.model.LoadControlBuffers
import com.media.jvplayer.model.RequestParams
import com.media.jvplayer.model.SubtitleTrack
import com.media.jvplayer.model.VideoTrack
import com.media.jvplayer.okhttp.OkHttpDataSource

/**
 * The constructor is private, so instances come only from the nested Builder.
 */
class JVPlayerImpl private constructor(
    private val context: Context
) : JVPlayer {
    /**
     * Null before the first initialize and again after release or onDestroy; every delegating
     * method null-checks it and silently does nothing or returns a default.
     */
    private var playerWrapper: BaseWrapper? = null
    private var playerView: JVPlayerView? = null
    /**
     * Built from the first prepared item's sourceUrl if the caller never set it, then kept for
     * later prepare calls until setContentRequestParams replaces it.
     */
    private var contentRequestParamsImpl: RequestParams? = null
    private var licenseRequestParamsImpl: RequestParams? = null
    private var jvAdsListener: JVAdsListener? = null
    private var keyEvent: KeyEvent? = null
    private var isPlayerMinimized: Boolean = false
    private var listener: JVPlayerEventListener? = null
    private var disableCodecsList: ArrayList<String>? = null
    private var enableKeyframeTracks: Boolean = false
    private var enableDecoderFallback = false
    private var loadControlBuffersImpl: LoadControlBuffers? = null
    /**
     * Default 1000; it reaches the wrapper only inside initialize, not when
     * setProgressUpdateInterval is called.
     */
    private var progressUpdateInterval = 1000L
    private var adVideoPlayer: FrameLayout? = null
    /**
     * Both policies are handed to the wrapper only through its initialize call, so changing them
     * affects only the next wrapper.
     */
    private var errorPolicy = ErrorPolicy()
    private var licenceErrorPolicy = ErrorPolicy()
    private var mediaItem: JVMediaItem? = null
    private var abrSettings: ABRSettings? = null
    private var isForceWidevineL3Playback = false
    private var enableAsyncQueueImpl = false
    /**
     * Volume and mute are cached so getVolume and isMuted answer without a wrapper and initialize
     * can replay them.
     */
    private var volume = 1f
    private var isMuted = false
    private var companionViewGroup: ViewGroup? = null
    private var properties: HashMap<Properties, String>? = null
    private var autoPlayNextItem: Boolean = true
    override fun getAdPlayer(): FrameLayout? = adVideoPlayer
    override fun getCurrentVideoTrack(): VideoTrack? {
        return playerWrapper?.getCurrentVideoTrack()
    }

    /**
     * The live-window queries return C.TIME_UNSET while there is no wrapper, which callers must
     * treat as "unknown" rather than zero.
     */
    override fun getCurrentLiveOffset(): Long {
        return playerWrapper?.getCurrentLiveOffset() ?: C.TIME_UNSET
    }

    override fun getWindowStartTimeMs(): Long {
        return playerWrapper?.getWindowStartTimeMs() ?: C.TIME_UNSET
    }

    override fun getWindowDefaultPositionMs(): Long {
        return playerWrapper?.getWindowDefaultPositionMs() ?: C.TIME_UNSET
    }

    override fun getLiveWindowDuration(): Long {
        return playerWrapper?.getLiveWindowDuration() ?: C.TIME_UNSET
    }

    override fun getWindowCurrentUnixTimeMs(): Long {
        return playerWrapper?.getWindowCurrentUnixTimeMs() ?: C.TIME_UNSET
    }

    override fun initialize() {
        // Every call builds a fresh wrapper and replays all cached settings onto it. A wrapper
        // that is already live is released before it is replaced.
        playerWrapper?.release()
        // Load-control buffers are read only here at construction, so setLoadControlBuffers must
        // come before initialize (or before the first prepare) to take effect.
        playerWrapper = JVExoWrapper(context, loadControlBuffersImpl)
        playerWrapper?.setPlayerMinimizedState(isPlayerMinimized)
        playerWrapper?.jvAdsListener = jvAdsListener
        playerWrapper?.properties = properties
        playerWrapper?.updateProgressUpdateInterval(progressUpdateInterval)
        // These three flags are set before wrapper.initialize runs, so that call can read them.
        playerWrapper?.apply {
            isDecoderFallbackEnabled = enableDecoderFallback
            isForceWidevineL3Playback = this@JVPlayerImpl.isForceWidevineL3Playback
            enableAsyncQueue = enableAsyncQueueImpl
        }
        playerWrapper?.initialize(
            abrSettings = abrSettings,
            adVideoPlayer = adVideoPlayer,
            policy = errorPolicy,
            licenceErrorPolicy = licenceErrorPolicy
        )
        playerWrapper?.setListOfCodecsToDisabled(disableCodecsList)
        playerWrapper?.setKeyFrameTracks(enableKeyframeTracks)
        playerWrapper?.setAutoPlayNext(autoPlayNextItem)
        playerWrapper?.setVolume(volume)
        playerWrapper?.setMute(isMuted)
        // The view, listener and companion group are reattached only if the caller has supplied
        // them; null fields are skipped rather than cleared on the wrapper.
        playerView?.let {
            playerWrapper?.setJVPlayerView(it)
        }
        listener?.let {
            playerWrapper?.setPlayerListener(it)
        }
        companionViewGroup?.let {
            playerWrapper?.setCompanionAdViewGroup(it)
        }
    }

    override fun playNext() {
        playerWrapper?.playNext()
    }

    override fun getCurrentMediaItemIndex(): Int {
        // C.INDEX_UNSET signals that no wrapper exists.
        return playerWrapper?.getCurrentMediaItemIndex() ?: C.INDEX_UNSET
    }

    @Throws(JVPlayerError::class)
    override fun updateWithAutoPlay(mediaItem: JVMediaItem, isAutoPlayEnabled: Boolean) {
        // Stopping first ends current playback; if no wrapper exists, prepare below creates one,
        // and play runs only when auto-play is requested.
        playerWrapper?.stop()
        prepare(mediaItem)
        if (isAutoPlayEnabled) {
            play()
        }
    }

    override fun getCurrentPosition(): Long {
        // Position and duration fall back to 0 with no wrapper, unlike the live queries, which
        // return C.TIME_UNSET.
        return playerWrapper?.getCurrentPosition() ?: 0L
    }

    override fun setProgressUpdateInterval(interval: Long) {
        // Only cached; a live wrapper keeps its old interval until the next initialize.
        progressUpdateInterval = interval
    }

    override fun getVolume(): Float {
        return volume
    }

    override fun setVolume(value: Float) {
        volume = value
        playerWrapper?.setVolume(value)
    }

    override fun isMuted(): Boolean {
        return isMuted
    }

    override fun setMute(mute: Boolean) {
        // The wrapper is called only when the mute state actually changes, so repeated
        // setMute(true) calls are a no-op.
        if (isMuted != mute) {
            isMuted = mute
            playerWrapper?.setMute(mute)
        }
    }

    override fun setAutoPlayNextItem(value: Boolean) {
        autoPlayNextItem = value
        playerWrapper?.setAutoPlayNext(value)
    }

    override fun playPrevious() {
        playerWrapper?.playPrevious()
    }

    @Throws(JVPlayerError::class)
    override fun addMediaItemToQueue(jvMediaItem: JVMediaItem, position: Int) {
        playerWrapper?.addMediaItem(jvMediaItem, position)
    }

    override fun isSubtitlesDisabled(): Boolean {
        return playerWrapper?.isSubtitlesDisabled() ?: false
    }

    override fun disableSubtitles() {
        return playerWrapper?.disableSubtitles() ?: Unit
    }

    override fun enableSubtitles() {
        return playerWrapper?.enableSubtitles() ?: Unit
    }

    override fun getCurrentProgramTime(): Long? {
        return playerWrapper?.getCurrentProgramTime()
    }

    @Throws(JVPlayerError::class)
    override fun prepare(mediaItem: JVMediaItem) {
        // Calling prepare without initialize is allowed: the wrapper is created lazily with all
        // cached settings.
        if (playerWrapper == null) {
            initialize()
        }

        this.mediaItem = mediaItem

        // For example, if no params were set and the item has sourceUrl "a", params become ("a",
        // empty headers); a later item with sourceUrl "b" still uses "a" because the params are no
        // longer null.
        if (contentRequestParamsImpl == null && !mediaItem.sourceUrl.isNullOrEmpty()) {
            contentRequestParamsImpl = RequestParams(
                mediaItem.sourceUrl!!, HashMap()
            )
        }
        // The header is put on every prepare; HashMap.put overwrites the same key, so repeated
        // calls leave one clientTag entry, and a caller-supplied value for that key is replaced.
        contentRequestParamsImpl?.headers
            ?.put("clientTag", "JVPlayerSDK/android-0.0.94-alpha")
        playerWrapper?.contentRequestParams = contentRequestParamsImpl
        // Same lazy rule as the content params, using the item's DRM license URL; with no URL and
        // no caller params, the wrapper receives null license params.
        if (licenseRequestParamsImpl == null && !mediaItem.drmLicenseUrl.isNullOrEmpty()) {
            licenseRequestParamsImpl =
                RequestParams(mediaItem.drmLicenseUrl!!, HashMap())
        }
        licenseRequestParamsImpl?.headers
            ?.put("clientTag", "JVPlayerSDK/android-0.0.94-alpha")
        playerWrapper?.licenseRequestParams = licenseRequestParamsImpl
        playerWrapper?.prepare(mediaItem)
    }

    override fun play() {
        if (playerView != null && playerWrapper != null) {
            // The cached view is reattached before each play, so a view set while no wrapper
            // existed is still bound.
            playerWrapper?.setJVPlayerView(playerView!!)
        }
        playerWrapper?.play()
    }

    override fun playMediaItem(index: Int, startPositionMs: Long) {
        playerWrapper?.playMediaItem(index, startPositionMs)
    }

    override fun pause() {
        playerWrapper?.pause()
    }

    override fun resume() {
        playerWrapper?.resume()
    }

    override fun stop() {
        playerWrapper?.stop()
    }

    override fun replay() {
        playerWrapper?.replay()
    }

    override fun hasNext(): Boolean {
        return playerWrapper?.hasNext() ?: false
    }

    override fun hasPrevious(): Boolean {
        return playerWrapper?.hasPrevious() ?: false
    }

    override fun seekTo(positionMs: Long) {
        playerWrapper?.seekTo(positionMs)
    }

    override fun release() {
        // Clearing the reference makes the next prepare build a new wrapper; the cached settings
        // are kept for it.
        playerWrapper?.release()
        playerWrapper = null
    }

    override fun onDestroy() {
        // Also clears the wrapper, so a later prepare re-initializes rather than using a destroyed
        // one.
        playerWrapper?.onDestroy()
        playerWrapper = null
    }

    override fun removeMediaItemFromQueue(index: Int) {
        playerWrapper?.removeItem(index)
    }

    override fun endPlayerSession() {
        // This goes to the shared AnalyticsProvider and does not depend on a wrapper existing.
        AnalyticsProvider.endPlayerSession()
    }

    override fun getCurrentAdProvider(): AdConfigs.AdProvider? {
        return playerWrapper?.getCurrentAdProvider()
    }

    override fun isAdPlaying(): Boolean {
        return playerWrapper?.isAdPlaying() ?: false
    }

    override fun getDuration(): Long {
        return playerWrapper?.getDuration() ?: 0L
    }

    override fun isPlaying(): Boolean {
        return playerWrapper?.isPlaying() ?: false
    }

    override fun getPlaybackState(): Int {
        return playerWrapper?.getPlaybackState() ?: Player.STATE_IDLE
    }

    override fun usePlayerController(useController: Boolean) {
        playerWrapper?.usePlayerController(useController)
    }

    override fun getPlaybackSpeed(): Float {
        // With no wrapper, the reported speed is the 1x value from JVPlayer.PlaybackSpeed.
        return playerWrapper?.getPlaybackSpeed() ?: JVPlayer.PlaybackSpeed.SPEED_1X.value
    }

    override fun setPlaybackSpeed(playbackSpeed: Float) {
        playerWrapper?.setPlaybackSpeed(playbackSpeed)
    }

    override fun setPipMode(isPipModeEnabled: Boolean) {
        playerWrapper?.setPipMode(isPipModeEnabled)
    }

    override fun changeToLandscapeMode() {
        playerWrapper?.changeToLandscapeMode()
    }

    override fun changeToPortraitMode() {
        playerWrapper?.changeToPortraitMode()
    }

    override fun isCurrentWindowDynamic(): Boolean {
        return playerWrapper?.isCurrentWindowDynamic() ?: false
    }

    override fun getAudioTracks(): List<AudioTrack>? {
        return playerWrapper?.getAudioTracks()
    }

    override fun getSubtitles(): List<SubtitleTrack>? {
        return playerWrapper?.getSubtitleTracks()
    }

    override fun getVideoTracks(): List<VideoTrack>? {
        return playerWrapper?.getVideoTracks()
    }

    override fun isAdMediaPlaying(): Boolean {
        return playerWrapper?.isAdMediaPlaying() ?: false
    }

    override fun getCurrentAudioTrack(): AudioTrack? {
        return playerWrapper?.getCurrentAudioTrack()
    }

    override fun getCurrentManifest(): Any? {
        return playerWrapper?.getCurrentManifest()
    }

    override fun isCurrentWindowLive(): Boolean {
        return playerWrapper?.isCurrentWindowLive() ?: false
    }

    override fun seekToLiveEdge() {
        playerWrapper?.seekToLiveEdge()
    }

    override fun setAudioTrack(track: AudioTrack) {
        playerWrapper?.setAudioTrack(track)
    }

    override fun setSubtitleTrack(track: SubtitleTrack) {
        playerWrapper?.setSubtitleTrack(track)
    }

    override fun setVideoTrack(track: VideoTrack) {
        playerWrapper?.setVideoTrack(track)
    }

    override fun setAdPlayer(player: FrameLayout) {
        adVideoPlayer = player
        playerWrapper?.setAdPlayer(player)
    }

    override fun removeAdPlayer(player: FrameLayout) {
        // Only the ad container currently held (compared with ==) is removed; any other view
        // passed in is ignored.
        if (adVideoPlayer == player) {
            adVideoPlayer = null
            playerWrapper?.removeAdPlayer(player)
        }
    }

    override fun setErrorPolicy(policy: ErrorPolicy) {
        errorPolicy = policy
    }

    override fun setLicenseErrorPolicy(policy: ErrorPolicy) {
        licenceErrorPolicy = policy
    }

    override fun setContentRequestParams(requestParams: RequestParams) {
        // Stored only; the wrapper receives it at the next prepare, together with the clientTag
        // header.
        contentRequestParamsImpl = requestParams
    }

    override fun setLicenseRequestParams(requestParams: RequestParams) {
        licenseRequestParamsImpl = requestParams
    }

    override fun setAbrSettings(abrSettings: ABRSettings) {
        // The settings are cached for the next initialize and also pushed to the live wrapper
        // through both setABRSettings and updateAbrSettings.
        this.abrSettings = abrSettings
        playerWrapper?.setABRSettings(abrSettings)
        playerWrapper?.updateAbrSettings(abrSettings = abrSettings)
    }

    override fun setABRForVideo() {
        playerWrapper?.setABRForVideo()
    }

    override fun resetABRSettings() {
        // Replaced with a default-constructed ABRSettings, which later initialize calls then pass
        // on instead of the earlier values.
        abrSettings = ABRSettings()
        playerWrapper?.updateAbrSettings(abrSettings)
        playerWrapper?.resetABRSettings(abrSettings!!)
    }

    override fun setMaxVideoBitrate(maxBitrate: Int) {
        // Settings are created lazily so the bitrate survives a missing wrapper;
        // setMaxVideoBitrate(3000000) before any wrapper stores the value, skips both wrapper
        // calls, and initialize later passes it in.
        if(abrSettings == null) {
            abrSettings = ABRSettings()
        }
        abrSettings?.setMaxVideoBitrate(maxBitrate)
        playerWrapper?.updateAbrSettings(abrSettings)
        playerWrapper?.setMaxVideoBitrate(maxBitrate)
    }

    override fun setMinVideoBitrate(minBitrate: Int) {
        // Same lazy creation as setMaxVideoBitrate, so the minimum and maximum end up in one
        // shared ABRSettings object.
        if(abrSettings == null) {
            abrSettings = ABRSettings()
        }
        abrSettings?.setMinVideoBitrate(minBitrate)
        playerWrapper?.updateAbrSettings(abrSettings)
        playerWrapper?.setMinVideoBitrate(minBitrate)
    }

    override fun setListOfCodecsToDisabled(codecs: ArrayList<String>?) {
        // A null list is stored and forwarded as is; initialize replays whatever was stored last.
        disableCodecsList = codecs
        playerWrapper?.setListOfCodecsToDisabled(codecs)
    }

    override fun isKeyFrameTracksEnabled(enable: Boolean) {
        enableKeyframeTracks = enable
        playerWrapper?.setKeyFrameTracks(enable)
    }

    override fun enableDecoderFallback(enableDecoderFallback: Boolean) {
        // Only cached; applied when initialize sets isDecoderFallbackEnabled on a new wrapper.
        this.enableDecoderFallback = enableDecoderFallback
    }

    override fun setCompanionAdViewGroup(viewGroup: ViewGroup) {
        companionViewGroup = viewGroup
        playerWrapper?.setCompanionAdViewGroup(viewGroup)
    }

    override fun clearCookie() {
        // Cookies are cleared on OkHttpDataSource through a static call, so this works with or
        // without a wrapper.
        OkHttpDataSource.clearCookie()
    }

    override fun setLoadControlBuffers(loadControlBuffers: LoadControlBuffers) {
        this.loadControlBuffersImpl = loadControlBuffers
    }

    override fun setKeyEvents(event: KeyEvent) {
        // The last event is kept for getKeyEvents but is not replayed by initialize.
        keyEvent = event
        playerWrapper?.onKeyEvents(event)
    }

    override fun getKeyEvents(): KeyEvent? {
        return keyEvent
    }

    override fun setIsForceWidevineL3Playback(isForceWidevineL3Playback: Boolean) {
        // Cached for the next initialize, like the async queueing flag below.
        this.isForceWidevineL3Playback = isForceWidevineL3Playback
    }

    override fun setAsynchronousQueueing(enableAsyncQueueing: Boolean) {
        enableAsyncQueueImpl = enableAsyncQueueing
    }

    override fun setAdTargetingParams(properties: HashMap<Properties, String>?) {
        this.properties = properties
        playerWrapper?.properties = properties
    }

    override fun setJVPlayerView(playerView: JVPlayerView) {
        this.playerView = playerView
        playerWrapper?.setJVPlayerView(playerView)
    }

    override fun removeJVPlayerView(playerView: JVPlayerView) {
        // Detaches only when the given view is the one held; a different view leaves the current
        // binding in place.
        if (this.playerView == playerView) {
            this.playerView = null
            playerWrapper?.removeJVPlayerView(playerView)
        }
    }

    override fun setAppInBackground(isInBackground: Boolean) {
        // Not cached, so a new wrapper built by initialize does not learn the background state
        // until this is called again.
        playerWrapper?.setIsAppInBackground(isInBackground)
    }

    override fun setPlayerMinimizedState(isPlayerMinimized: Boolean) {
        this.isPlayerMinimized = isPlayerMinimized
        playerWrapper?.setPlayerMinimizedState(isPlayerMinimized)
    }

    override fun setJvAdsListener(jvAdsListener: JVAdsListener) {
        this.jvAdsListener = jvAdsListener
        playerWrapper?.jvAdsListener = jvAdsListener
    }

    override fun setPlayerListener(listener: JVPlayerEventListener) {
        this.listener = listener
        playerWrapper?.setPlayerListener(listener)
    }

    /**
     * Each Builder creates exactly one JVPlayerImpl when it is constructed.
     */
    class Builder(context: Context) : JVPlayer.Builder {
        private val jvPlayer: JVPlayerImpl

        init {
            this.jvPlayer = JVPlayerImpl(context)
        }

        override fun build(): JVPlayer {
            // Repeated build calls on the same Builder return the same instance, not a new player.
            return jvPlayer
        }
    }
}
