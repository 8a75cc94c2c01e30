/*
 * Declares the contract for a media player, with Builder.build returning an instance. Callers
 * configure it through setters, load it through prepare or a queue of JVMediaItem entries, and
 * drive it with play, pause, seek, queue navigation and track selection. Events flow back through
 * the JVPlayerEventListener given to setPlayerListener, and ad events through JVAdsListener.
 * Prepare, updateWithAutoPlay, setPlaybackSpeed and the two queue methods are annotated to throw
 * JVPlayerError. Nested types give the playlist change reasons, fixed speed steps and integer
 * playback states.
 */
package com.media.jvplayer.player

import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.media.jvplayer.ads.JVAdsListener
import com.media.jvplayer.ads.Properties
import com.media.jvplayer.error.JVPlayerError
import com.media.jvplayer.model.ABRSettings
import com.media.jvplayer.model.AdConfigs
import com.media.jvplayer.model.AudioTrack
import com.media.jvplayer.model.ErrorPolicy
import com.media.jvplayer.model.LoadControlBuffers
import com.media.jvplayer.model.RequestParams
import com.media.jvplayer.model.SubtitleTrack
import com.media.jvplayer.model.VideoTrack
import java.util.ArrayList
import java.util.HashMap

interface JVPlayer {

    fun initialize()

    fun endPlayerSession()
    fun setPlayerListener(listener: JVPlayerEventListener)
    fun setJvAdsListener(jvAdsListener: JVAdsListener)
    fun setErrorPolicy(policy: ErrorPolicy)
    fun setLicenseErrorPolicy(policy: ErrorPolicy)
    fun setProgressUpdateInterval(interval: Long)

    fun setLoadControlBuffers(loadControlBuffers: LoadControlBuffers)
    fun setAbrSettings(abrSettings: ABRSettings)
    fun setContentRequestParams(requestParams: RequestParams)
    fun setLicenseRequestParams(requestParams: RequestParams)
    fun setAutoPlayNextItem(value: Boolean)
    fun setPlayerMinimizedState(minimized: Boolean)
    fun setJVPlayerView(playerView: JVPlayerView)
    fun removeJVPlayerView(playerView: JVPlayerView)
    /**
     * Unlike most setters here it accepts null, and its keys share the Properties type used by
     * JVMediaItem.contentProperties.
     */
    fun setAdTargetingParams(properties: HashMap<Properties, String>?)
    fun getAdPlayer(): FrameLayout?
    fun setAdPlayer(player: FrameLayout)
    fun removeAdPlayer(player: FrameLayout)
    fun setIsForceWidevineL3Playback(isForceWidevineL3Playback: Boolean)
    fun setSubtitleTrack(track: SubtitleTrack)
    fun setAudioTrack(track: AudioTrack)
    fun setVideoTrack(track: VideoTrack)
    fun setABRForVideo()
    @Throws(JVPlayerError::class)
    fun updateWithAutoPlay(mediaItem: JVMediaItem, isAutoPlayEnabled: Boolean)
    fun getAudioTracks(): List<AudioTrack>?
    fun getSubtitles(): List<SubtitleTrack>?
    fun getVideoTracks(): List<VideoTrack>?
    fun getCurrentVideoTrack(): VideoTrack?
    fun getCurrentAudioTrack(): AudioTrack?
    fun getCurrentProgramTime(): Long?
    fun getCurrentLiveOffset(): Long
    fun isCurrentWindowLive(): Boolean
    fun isCurrentWindowDynamic(): Boolean
    fun getWindowCurrentUnixTimeMs(): Long
    fun getLiveWindowDuration(): Long
    fun getWindowDefaultPositionMs(): Long
    fun getWindowStartTimeMs(): Long
    fun getCurrentPosition(): Long
    fun getCurrentMediaItemIndex(): Int
    fun setPipMode(isPipModeEnabled: Boolean)
    /**
     * Takes a raw Float, so a preset is passed as its value, for example
     * PlaybackSpeed.SPEED_1_25X.value, which is 1.25f.
     */
    @Throws(JVPlayerError::class)
    fun setPlaybackSpeed(speed: Float)
    fun getPlaybackSpeed(): Float
    fun getVolume(): Float
    /**
     * The default of -1 belongs to the interface. Kotlin overrides cannot redeclare defaults, so
     * every implementation receives -1 whenever a caller omits position.
     */
    @Throws(JVPlayerError::class)
    fun addMediaItemToQueue(
        jvMediaItem: JVMediaItem,
        position: Int = -1,
    )
    fun setVolume(value: Float)
    fun setMaxVideoBitrate(bitrate: Int)
    fun setMinVideoBitrate(bitrate: Int)
    fun getDuration(): Long
    /**
     * Returns a plain Int whose named values are the PlaybackState constants below, where 1 is
     * idle and 4 is ended.
     */
    fun getPlaybackState(): Int
    fun isPlaying(): Boolean
    fun play()
    @Throws(JVPlayerError::class)
    fun prepare(mediaItem: JVMediaItem)
    fun pause()
    fun stop()
    fun release()
    fun playMediaItem(
        position: Int,
        startPositionInMillis: Long,
    )

    @Throws(JVPlayerError::class)
    fun removeMediaItemFromQueue(position: Int)
    fun replay()
    fun resume()
    fun seekTo(positionInMillis: Long)
    fun playNext()
    fun playPrevious()
    fun seekToLiveEdge()
    fun setMute(value: Boolean)
    fun isMuted(): Boolean
    fun onDestroy()
    fun setAppInBackground(isInBackground: Boolean)
    fun disableSubtitles()
    fun enableSubtitles()
    fun isSubtitlesDisabled(): Boolean
    fun setCompanionAdViewGroup(viewGroup: ViewGroup)

    fun setKeyEvents(event: KeyEvent)
    fun getKeyEvents(): KeyEvent?
    fun hasNext(): Boolean
    fun hasPrevious(): Boolean
    fun isAdPlaying(): Boolean

    // method to check whether ad media source is playing or not.
    fun isAdMediaPlaying(): Boolean
    fun resetABRSettings()
    fun setListOfCodecsToDisabled(list: ArrayList<String>?)
    fun getCurrentAdProvider(): AdConfigs.AdProvider?
    fun clearCookie()
    fun changeToPortraitMode()
    fun changeToLandscapeMode()
    fun usePlayerController(useController: Boolean)

    fun setAsynchronousQueueing(enableAsyncQueue: Boolean)
    fun enableDecoderFallback(enableDecoderFallback: Boolean)
    fun isKeyFrameTracksEnabled(enable: Boolean)
    /**
     * Typed as Any?, so callers must check for null and cast to whatever concrete manifest class
     * the implementation returns.
     */
    fun getCurrentManifest(): Any?
    interface Builder {
        fun build(): JVPlayer
    }

    /**
     * This is the type of the single argument that JVPlayerEventListener.onPlaylistAltered
     * receives.
     */
    enum class PlaylistAction { ITEM_ADDED, ITEM_REMOVED, MEDIA_ITEM_CHANGED }
    /**
     * Each constant carries its multiplier in value. For example, SPEED_0_75X.value is 0.75f,
     * which is the form setPlaybackSpeed expects.
     */
    enum class PlaybackSpeed(val value: Float) {
        SPEED_0_5X(0.5f),
        SPEED_0_75X(0.75f),
        SPEED_1X(1f),
        SPEED_1_25X(1.25f),
        SPEED_1_5X(1.5f),
        SPEED_2X(2f)
    }

    /**
     * These are Int constants rather than an enum, so they compare directly with getPlaybackState
     * and the Int passed to onPlaybackStateChanged. Zero is not among them.
     */
    object PlaybackState {
        const val STATE_IDLE = 1
        const val STATE_BUFFERING = 2
        const val STATE_READY = 3
        const val STATE_ENDED = 4
    }
}
