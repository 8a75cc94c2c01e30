package com.media.jvplayer.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout

import com.media.jvplayer.ads.AdsProvider
import com.media.jvplayer.ads.ImaAdController
import com.media.jvplayer.ads.JVAdsListener
import com.media.jvplayer.ads.Properties
import com.media.jvplayer.error.JVPlayerError
import com.media.jvplayer.model.ABRSettings
import com.media.jvplayer.model.AdConfigs
import com.media.jvplayer.model.AudioTrack
import com.media.jvplayer.model.ErrorPolicy
import com.media.jvplayer.model.JVTracks
import com.media.jvplayer.model.LoadControlBuffers
import com.media.jvplayer.model.RequestParams
import com.media.jvplayer.model.SubtitleTrack
import com.media.jvplayer.model.VideoTrack

/**
 * Base class for all the players.
 * Individual players must implement this class.
 * */
abstract class BaseWrapper(val context: Context, var loadControlBuffers: LoadControlBuffers? = null) {

    /*
    Holds the ABR settings
    */
    var abrSettings: ABRSettings? = null

    // to add the companion ad view
    var companionViewGroup: ViewGroup? = null

    /**
     * Attached through setJVPlayerView and detached through removeJVPlayerView, which the concrete
     * player implements.
     */
    var playerView: JVPlayerView? = null

    // listener to track the state of player
    var listener: JVPlayerEventListener? = null

    // holds the instance of the AdsProvider
    var adsProvider: AdsProvider? = null

    // holds the instance of ImaAdController
    var imaAdController: ImaAdController? = null

    // flag to check if app is in background or not
    var isAppInBackground = false

    /*
    Holds the reference of the RequestParams
    which would be used to
    initiate the request of the content
     */
    var contentRequestParams: RequestParams? = null

    // holds the request params used for the licence request
    var licenseRequestParams: RequestParams? = null

    /**
     * By default we set it to false.
     * if set to True, then playback will only be done using L3 widevine.
     * */
    var isForceWidevineL3Playback: Boolean = false

    /**
     * To store the reference of the ErrorPolicy defined to be used.
     * */
    lateinit var errpolicy: ErrorPolicy

    /**
     * Set only by initialize, kept apart from errpolicy so licence requests can retry differently
     * from content loads. Reading either before initialize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var licenceErrorPolicy: ErrorPolicy

    /*
    * flag to enable/disable the async queue
    * */
    var enableAsyncQueue: Boolean = false

    /**
     * flag to set decoder fallback enable/disable
     * if true, will fallback on to other available decoder
     * */
    var isDecoderFallbackEnabled: Boolean = false

    /**
     * Container the ad sources render ad video into; null means no ad surface is attached.
     */
    var adVideoPlayer: FrameLayout? = null

    // additional properties for the playback
    var properties: HashMap<Properties, String>? = null

    /**
     * To prepare the given media item for playback
     * */
    @Throws(JVPlayerError::class)
    abstract fun prepare(mediaItem: JVMediaItem)

    /**
     * @param jvMediaItem: adds the item to the playlist.
     * @param position: adds the mediaItem at the provided position.
     * */
    @Throws(JVPlayerError::class)
    abstract fun addMediaItem(jvMediaItem: JVMediaItem, position: Int)

    /**
     * to play a mediaItem from provided position
     * @param position: position of the media item from playlist
     * @param startPositionInMillis: starts playback from the provided position
     * */
    abstract fun playMediaItem(position: Int, startPositionInMillis: Long)

    /**
     * It removes an item from playlist.
     * @param position: position of the item from playlist
     * */
    abstract fun removeItem(position: Int)

    /**
     * To initialize the player with given configs
     * */
    open fun initialize(abrSettings: ABRSettings?, adVideoPlayer: FrameLayout?, policy: ErrorPolicy, licenceErrorPolicy: ErrorPolicy) {
        // A null abrSettings is stored as is, clearing any earlier settings rather than keeping
        // them.
        this.abrSettings = abrSettings
        this.adVideoPlayer = adVideoPlayer
        // Both lateinit policies are assigned here, so initialize must run before any code that
        // reads them.
        this.errpolicy = policy
        this.licenceErrorPolicy = licenceErrorPolicy
    }

    /**
     * To start the playback
     * */
    abstract fun play()

    /**
     * To pause the playback
     * */
    abstract fun pause()

    /**
     * To resume the playback
     * */
    abstract fun resume()

    /**
     To stop the playback
     * */
    abstract fun stop()

    /**
     To replay the playback
     * */
    abstract fun replay()

    /**
     To release the player
     * */
    abstract fun release()

    /*
    To play the next item
    */
    abstract fun playNext()

    /*
    To play the previous item
    */
    abstract fun playPrevious()

    /*
    to check if the playlist has next item or not
    */
    abstract fun hasNext(): Boolean?

    /*
 * to check if the playlist has previous item or not
 */
    abstract fun hasPrevious(): Boolean?

    /**
     * To seek the playback to a given position
     * @param positionInMillis
     * */
    abstract fun seekTo(positionInMillis: Long)

    /**
     * To get the current media item index being played.
     * */
    abstract fun getCurrentMediaItemIndex(): Int

    /**
     * To change the playback volume
     * @param value
     * */
    abstract fun setVolume(value: Float)

    /**
     * To change the mute state of the video
     * @param value
     * */
    abstract fun setMute(value: Boolean)

    /**
     * To change the playback speed
     * @param speed
     * */
    abstract fun setPlaybackSpeed(speed: Float)

    /**
     * To get the current video track being played.
     * */
    abstract fun getCurrentVideoTrack(): VideoTrack?

    /**
     * To get the audio track which is currently selected to play
     * */
    abstract fun getCurrentAudioTrack(): AudioTrack?

    /**
     * To change current audio track
     * */
    abstract fun setAudioTrack(track: AudioTrack)

    /**
     * To change current video track
     * */
    abstract fun setVideoTrack(track: VideoTrack)

    /**
     * To change current subtitle track
     * */
    abstract fun setSubtitleTrack(track: SubtitleTrack)

    /**
     * To enable the subtitles
     * */
    abstract fun enableSubtitles()

    /**
     * To disable the subtitles
     * */
    abstract fun disableSubtitles()

    /**
     * To check if the subtitles are disabled
     * */
    abstract fun isSubtitlesDisabled(): Boolean

    /**
     * To change to portrait mode
     * */
    abstract fun changeToPortraitMode()

    /**
     * To change to landscape mode
     * */
    abstract fun changeToLandscapeMode()

    /**
     * To set the playback quality to Auto
     * */
    abstract fun setABRForVideo()

    /**
     * To set the listener to track the state of player
     * @param listener
     * */
    abstract fun setPlayerListener(listener: JVPlayerEventListener?)

    /**
     * To set the flag which sets the player state to minimized
     * @param minimized boolean
     * */
    fun setPlayerMinimizedState(minimized: Boolean) {
        // The flag is stored first, then forwarded to both ad sources so ad layout follows the
        // player size. Either source may be null and is then skipped.
        this.isPlayerMinimized = minimized
        adsProvider?.setPlayerMinimizedState(minimized)
        imaAdController?.setPlayerMinimizedState(minimized)
    }

    /**
     * To get the playback state of the player
     * @return one of the fields of <JVExoPlayerEvents>
     * */
    abstract fun getPlaybackState(): Int

    /**
     * To check if a current window which is playing is dynamic(live window) or not
     * */
    abstract fun isCurrentWindowDynamic(): Boolean

    /**
     * To check if a current window which is playing is live or not
     * */
    abstract fun isCurrentWindowLive(): Boolean

    /*
    To get the playing state of player
    */
    abstract fun isPlaying(): Boolean

    /*
    To get the current position of the player
    */
    abstract fun getCurrentPosition(): Long?

    /*
    To get the duration of video
    */
    abstract fun getDuration(): Long?

    /*
    To get the current playback speed
    */
    abstract fun getPlaybackSpeed(): Float?

    /*
    To enable the player controller
    */
    abstract fun usePlayerController(useController: Boolean)

    /*
    To get the default position of the window
    */
    abstract fun getWindowDefaultPositionMs(): Long

    /*
    To get the window start time
    */
    abstract fun getWindowStartTimeMs(): Long

    /*
    To get the live window duration
    */
    abstract fun getLiveWindowDuration(): Long

    /*
    To get the current program time of current window
    */
    abstract fun getCurrentProgramTime(): Long

    /*
    To get the current unix time of current window
    */
    abstract fun getWindowCurrentUnixTimeMs(): Long

    /*
    To seek to the live edge.
    only applicable for live content
    */
    abstract fun seekToLiveEdge()

    /*
    To get the current live offset
    */
    abstract fun getCurrentLiveOffset(): Long

    /**
     * To get the list of all the audio tracks available in the playback contents
     * */
    fun getAudioTracks(): List<AudioTrack>? {
        // Null until jvTracks is filled in; callers must treat null as "tracks not known yet", not
        // as "no tracks".
        return jvTracks?.audioTracks
    }

    /**
     * To get the list of all the video tracks available in the playback contents
     * */
    fun getVideoTracks(): List<VideoTrack>? {
        return jvTracks?.videoTracks
    }

    /**
     * To get the list of all the subtitle tracks available in the playback contents
     * */
    fun getSubtitleTracks(): List<SubtitleTrack>? {
        return jvTracks?.subtitleTracks
    }

    /**
     * to check if either ad source is playing ad media
     * */
    fun isAdMediaPlaying(): Boolean {
        // Either ad source is enough; a null source counts as not playing, so with no ad sources
        // this returns false.
        return adsProvider?.isAdMediaPlaying() == true || imaAdController?.isAdMediaPlaying() == true
    }

    /**
     * to check if either ad source is playing an ad
     * */
    fun isAdPlaying(): Boolean {
        // Same rule as isAdMediaPlaying: true if either source reports an ad, false when both are
        // null.
        return adsProvider?.isAdPlaying() == true || imaAdController?.isAdPlaying() == true
    }

    /**
     * to change the adsProvider
     * */
    open fun setAdPlayer(player: FrameLayout) {
        // Only the reference is swapped here; unlike removeAdPlayer, the ad sources are not told
        // about the new container.
        adVideoPlayer = player
    }

    /**
     * to remove the adPlayer
     * */
    open fun removeAdPlayer(player: FrameLayout) {
        // Only the container currently attached is removed; passing any other FrameLayout leaves
        // everything as it is.
        if (this.adVideoPlayer == player) {
            this.adVideoPlayer = null

            // A running ad is stopped before its container is cleared, so it does not keep drawing
            // into a view being removed.
            adsProvider?.let {
                if (it.isAdPlaying()) {
                    it.stopAd()
                }
                it.adVideoPlayer = null
            }
            // The IMA controller is released, not only detached, so it has to be created again
            // before it can show ads.
            imaAdController?.let {
                if (it.isAdPlaying()) {
                    it.stopAd()
                }
                it.release()
            }
        }
    }

    /**
     * update the abr settings
     **/
    open fun updateAbrSettings(abrSettings: ABRSettings?) {
        this.abrSettings = abrSettings
    }

    // flag to initiate	the playlist	change on	playback completion
    var autoPlayNextItem = true

    /**
     * To set the flag to initiate the playlist change on playback completion
     * */
    fun setAutoPlayNext(value: Boolean) {
        // Read on playback completion to decide whether the playlist moves to the next item;
        // defaults to true.
        autoPlayNextItem = value
    }

    // flag to minimized player usage
    var isPlayerMinimized: Boolean = false

    // reference of audio manager class
    var audioFocusManager: AudioFocusManager? = null

    // variable to hold last volume before mute. used to restore volume in unmute operation.
    var lastVolume: Float = 1.0f

    //Interval time for updating the player timings
    var progressUpdateInterval: Long = 1000

    // handler initialized with the main looper
    var handler: Handler? = Handler(Looper.getMainLooper())

    // list to hold all the tracks and details associated with them
    var jvTracks: JVTracks? = null

    // flag to fetch the tracks info
    var shouldGetTracksInfo: Boolean = true

    // holds list of codecs to disable
    var disableCodecsList: ArrayList<String>? = null

    // flag to enable key frame tracks
    var enableKeyframeTracks: Boolean = false

    /*
    To get the current manifest
    */
    abstract fun getCurrentManifest(): Any?

    // listener for the ad events
    var jvAdsListener: JVAdsListener? = null

    /*
    To get the ad provider of the current content
    */
    abstract fun getCurrentAdProvider(): AdConfigs.AdProvider?

    /*
    To release the resources held by the player.
    */
    abstract fun onDestroy()

    /*
    To attach the player view to the player.
    */
    abstract fun setJVPlayerView(playerView : JVPlayerView)

    /*
    To detach the player view from the player.
    */
    abstract fun removeJVPlayerView(playerView: JVPlayerView)

    /*
    to handle any key inputs given by user
    */
    abstract fun onKeyEvents(event : KeyEvent)

    /*
When application resume/pause, this fun gets called. and we need to notify it to individual player implementations
 */
    abstract fun setIsAppInBackground(isInBackground : Boolean)

    /*
    to set the min video bitrate
    */
    abstract fun setMinVideoBitrate(bitrate : Int)

    /*
    to set the max video bitrate
    */
    abstract fun setMaxVideoBitrate(bitrate : Int)

    /*
 To past the list of codec info which needs to disable/re-enable
 */
    fun setListOfCodecsToDisabled(list : ArrayList<String>?){
        // The list is stored as given, without copying, so later changes the caller makes to it
        // are seen here. Null clears it.
        disableCodecsList = list
    }

    /*
   To update the abr settings with given specs
   */
    abstract fun setABRSettings(abrSettings : ABRSettings)
	
	/*
    Clear the previously enable abr. and set the max height (configs/default decided setting mentioned as MAX)
 */
    abstract fun resetABRSettings(abrSettings: ABRSettings)

    /*
    * To set the view group for the companion ad
    * */
    fun setCompanionAdViewGroup(viewGroup: ViewGroup) {
        companionViewGroup = viewGroup
    }

    /*
    *	To update the progress update interval
    * */
    fun updateProgressUpdateInterval(interval: Long) {
        // The value is stored without checks; zero or a negative interval is not rejected here.
        progressUpdateInterval = interval
    }

    /**
     * Provide the enable and disable keyFrameTracks
     */
    fun setKeyFrameTracks(enabled: Boolean) {
        this.enableKeyframeTracks = enabled
    }

    /*
       To set the flag which will set the banner ads in pip mode.
       */
    fun setPipMode(isPipModeEnabled: Boolean) {
        // Only the ad sources get the PiP flag; the base player keeps no state for it.
        adsProvider?.setPipMode(isPipModeEnabled)
        imaAdController?.setPipMode(isPipModeEnabled)
    }
}
