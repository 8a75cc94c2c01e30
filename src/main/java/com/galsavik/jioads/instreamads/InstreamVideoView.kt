/*
 * Plays one ad video through a MediaPlayer drawn on this TextureView and exposes the
 * MediaPlayerControl and InstreamPlayer operations to callers. setVideoURI parses the address and
 * calls prepareMedia, which creates or resets the player, attaches the listener fields and calls
 * prepareAsync. The prepared listener then replays any pending seek and starts playback if start()
 * was requested earlier. Two shared integers drive the control methods: playerState is what the
 * player is in now, and targetState is what callers last asked for. Progress, completion, errors
 * and stalls go to the AdEventListener, and close() or release() tear the player down.
 */
package com.galsavik.jioads.instreamads

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnBufferingUpdateListener
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnPreparedListener
import android.media.MediaPlayer.OnVideoSizeChangedListener
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.MediaController.MediaPlayerControl
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.ErrorFlags
import com.galsavik.jioads.common.listeners.AdEventListener
import com.galsavik.jioads.controller.AdEventTracker
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The class is its own SurfaceTextureListener, registered in the constructor, so texture lifecycle
 * callbacks reach this instance directly.
 */
internal open class InstreamVideoView : TextureView, TextureView.SurfaceTextureListener,
    MediaPlayerControl,InstreamPlayer {

    private var mContext: Context? = null
    var volleyEnabled: Boolean? = false
    /**
     * -1 means unknown. prepareMedia and getDuration outside a playback state set it to -1, and
     * the prepared listener fills in the real length.
     */
    private var duration: Int = 0
    private var cid: String? = null
    /**
     * Holds one of the PLAYER_STATE_ constants from the companion object; isInPlaybackState reads
     * it to decide whether calls reach the player.
     */
    private var playerState = 0
    /**
     * The state callers requested, kept even when the player cannot act yet, so the prepared
     * listener can honour a start() made during preparation.
     */
    private var targetState = 0
    private var videoUri: Uri? = null
    private var adId: String? = null
    /**
     * Used only in log messages and returned by getObjectNo.
     */
    private var objectNo: Int = 1
    private var bufferPercent: Int = 0
    private var errorFlags: ErrorFlags? = null
    private var vastViewListener: AdEventListener? = null
    /**
     * A seek requested while the player was not in a playback state. For example, seekTo(5000)
     * while preparing stores 5000, and the prepared listener then seeks to 5000.
     */
    private var seekWhenPrepared: Int = 0
    private var canPauseFlag: Boolean = false
    private var canSeekBackwardFlag: Boolean = false
    private var canSeekForwardFlag: Boolean = false
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    /**
     * Wraps the view's SurfaceTexture. The texture callbacks recreate it after a size change and
     * on each frame update.
     */
    private var surface: Surface? = null
    private var fullScreen: Boolean = false
    private var packageName: String? = null
    private var progressHandler: Handler? = null
    /**
     * Reposted every 1000 ms by updateProgress. close() sets it to null, which ends that loop.
     */
    private var progressRunnable: Runnable? = Runnable {
        run {
            updateProgress()
        }

    }
    private var videoSurfaceTexture: SurfaceTexture? = null

    /**
     * Runs once preparation finishes. It records the length and size and replays the pending seek
     * and start request.
     */
    private var preparedListener: OnPreparedListener? = OnPreparedListener { mp ->
        run {
            // This is set first so isInPlaybackState becomes true; otherwise the seekTo and start
            // calls below would only record targets again.
            playerState = PLAYER_STATE_PREPARED

            duration = mp.duration
            Logger.printer.logDebug("OnPreparedListener: Media Duration $duration")
            try {
                canSeekForwardFlag = true
                canSeekBackwardFlag = true
                canPauseFlag = true

                if (vastViewListener != null) {
                    vastViewListener?.onAdStart()
                }

                videoWidth = mp.videoWidth
                videoHeight = mp.videoHeight

                // 0 doesn't count as a pending seek, so an earlier seekTo(0) is not replayed; a
                // fresh player is already at its start.
                if (seekWhenPrepared != 0) {
                    seekTo(seekWhenPrepared)
                }
                // Playback begins here only if start() was the last request; after a pause() or
                // with no request, the player waits in PREPARED.
                if (targetState == PLAYER_STATE_PLAYING) {
                    mp.duration
                    start()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.printer.logDebug("Video Media player exception")
                // A report is sent only if reportVastError supplied a URL and both the context and
                // metaData are present.
                if (!TextUtils.isEmpty(vastErrorUrl)) {
                    mContext?.let { context->
                        metaData?.let { metaData ->
                            AdEventTracker(context,volleyEnabled).logHttp405Error(vastErrorUrl, adspotId, advertisingId,subscriberId,metaData,packageName,cid,null)
                        }
                    }
                }
            }
        }

    }

    /**
     * Setting both states to COMPLETED also stops updateProgress from rescheduling itself.
     */
    private var completionListener: OnCompletionListener? = OnCompletionListener { mp ->
        run {
            Logger.printer.logDebug("Media player $objectNo OnComplete listener")
            surface?.release();
            playerState = PLAYER_STATE_COMPLETED
            targetState = PLAYER_STATE_COMPLETED
            vastViewListener?.onComplete()

        }
    }
    private var errorListener: MediaPlayer.OnErrorListener? = VideoErrorListener()
    private var advertisingId: String? = null
    private var subscriberId: String? = null
    private var metaData: Map<String, String>? = null
    /**
     * The position seen at the previous buffering update; 0 means none has been recorded yet, and
     * the stall checks ignore it.
     */
    private var lastPosition: Int = 0
    /**
     * True while a stall check is waiting, so bufferingListener posts at most one stuckRunnable at
     * a time.
     */
    private var stuckFlag: Boolean = false
    /**
     * Handler() with no argument binds to the looper of the thread that builds this view.
     */
    private var stuckHandler: Handler = Handler()
    /**
     * Runs 3000 ms after a stall is suspected. If the position is still the same nonzero value,
     * for example 12000 then and 12000 now, the listener gets onVideoBlacklisted. If the position
     * has moved, for example to 12500, that becomes the new lastPosition.
     */
    private val stuckRunnable = Runnable {
        stuckFlag = false
        if (mediaPlayer != null) {
            if (lastPosition != 0 && mediaPlayer?.currentPosition != 0
                && lastPosition == mediaPlayer?.currentPosition
            ) {
                if (vastViewListener != null) {
                    Logger.printer.logDebug("After 3 Seconds, the video is still stuck. Going for onStartPrepare")
                    vastViewListener?.onVideoBlacklisted(false, "", "")
                }
            } else {
                lastPosition = mediaPlayer?.currentPosition!!
                stuckFlag = false
            }
        } else {
            Logger.printer.logDebug("MediaPlayer is empty inside Runnable")
        }
    }
    /**
     * Compares the playback position between buffering updates. An unchanged nonzero position with
     * the buffer at 100 percent means the data is loaded but playback is not advancing, so a
     * 3-second check is scheduled.
     */
    private var bufferingListener: OnBufferingUpdateListener? =
        OnBufferingUpdateListener { mp, percent ->
            run {
                bufferPercent = percent
                if ((lastPosition != 0 && mp.currentPosition != 0)
                    && lastPosition == mp.currentPosition
                ) {
                    Logger.printer.logDebug(
                        "Media Player $objectNo OnBufferingUpdateListener(), Percent = " + percent
                                + ", Position = " + mp.currentPosition
                    )
                    Logger.printer.logDebug("Stucked Video !!!")
                    if (percent == 100 && !stuckFlag) {
                        stuckFlag = true
                        stuckHandler.postDelayed(stuckRunnable, 3000)
                    } else {
                        Logger.printer.logDebug(
                            "Handler is already initiated or buffer percent is not 100"
                        )
                    }

                } else {
                    // The position moved, so any pending stall check is cancelled.
                    lastPosition = mp.currentPosition
                    stuckHandler.removeCallbacks(stuckRunnable)
                }

            }
        }
    /**
     * Stores the new video size for onMeasure; it does not request a new layout itself.
     */
    private var sizeChangedListener: OnVideoSizeChangedListener? =
        OnVideoSizeChangedListener { mp, width, height ->
            run {
                Logger.printer.logDebug("Media Player $objectNo OnVideoSizeChangedListener() $width, $height")
                videoWidth = mp.videoWidth
                videoHeight = mp.videoHeight
            }
        }
    private var mediaPlayer: MediaPlayer? = null
    private var adspotId: String? = null
    private var adView: JioAdView?= null
    private var vastErrorUrl: String? = null
    /**
     * A single-thread pool used only when an existing player is prepared again; releasePlayer
     * shuts it down.
     */
    private var executor: ExecutorService? = null

    /**
     * context must not be null, or the !! throws. The texture listener is registered only after
     * initialize has set the state.
     */
    constructor(context: Context?, adView: JioAdView?) : super(context!!) {
        this.mContext = context
        this.adView = adView
        initialize(this.mContext!!)
        surfaceTextureListener = this
    }

    private fun initialize(context: Context) {
        videoWidth = 0
        videoHeight = 0
        playerState = 0
        targetState = PLAYER_STATE_IDLE
        this.mContext = context
        progressHandler = Handler()
    }

    /**
     * Clears any pending seek, so a new video starts from its beginning unless seekTo is called
     * again.
     */
    override fun setVideoURI(url: String?) {
        videoUri = Uri.parse(url)
        seekWhenPrepared = 0
        this.invalidate()
        this.requestLayout()
        prepareMedia()
    }
    /**
     * The list form is a no-op here; only setVideoURI loads media.
     */
    override fun setVideoURIs(adUrl: ArrayList<String>?) {
        // Do nothing
    }

    /**
     * The three capability flags turn true in the prepared listener, and nothing shown sets them
     * back to false.
     */
    override fun canPause(): Boolean {
        return canPauseFlag
    }

    override fun canSeekBackward(): Boolean {
        return canSeekBackwardFlag
    }

    override fun canSeekForward(): Boolean {
        return canSeekForwardFlag
    }

    /**
     * This only seeks. Outside a playback state it stores 0, which the prepared listener treats as
     * no pending seek.
     */
    override fun resetPlayer() {
        this.seekTo(0)
    }

    /**
     * Stops a playing player before releasing it. Any exception, including IllegalStateException
     * from isPlaying, is logged and not rethrown.
     */
    override fun release() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer?.isPlaying!!) {
                    mediaPlayer!!.stop()
                }
                releasePlayer()
            }

        } catch (e: Exception) {
            Logger.printer.logException("Error while releasing media player: ", e)
        }
    }

    override fun suspend() {
        // suspend() does nothing unless the player is in a playback state. A player that is still
        // preparing or in error is not released here.
        if (isInPlaybackState) {
            // releasePlayer sets IDLE, so the following line makes getPlayerState report RELEASED
            // (8) instead.
            releasePlayer()
            playerState = PLAYER_STATE_RELEASED
            Logger.printer.logDebug("Released MediaPlayer $objectNo")
        }
    }

    /**
     * A fixed 0 is returned, not the player's actual audio session.
     */
    override fun getAudioSessionId(): Int {
        return 0
    }

    /**
     * Reports the last percent from bufferingListener, or 0 once the player is gone.
     */
    override fun getBufferPercentage(): Int {
        return if (mediaPlayer != null) {
            bufferPercent
        } else {
            0
        }
    }

    /**
     * Returns the same stall-check runnable instance that bufferingListener posts.
     */
    fun getBufferRunnable(): Runnable = stuckRunnable

    /**
     * Returns 0 outside a playback state or if the player throws IllegalStateException.
     */
    override fun getCurrentPosition(): Int {
        try {
            if (isInPlaybackState) {
                mediaPlayer?.currentPosition?.let {
                    return it
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * A positive cached length is returned unchanged. Outside a playback state the cache is set to
     * -1, so the next call made during playback reads the length from the player again.
     */
    override fun getDuration(): Int {
        if (isInPlaybackState) {
            if (duration > 0) {
                return duration
            }
            if (mediaPlayer != null) {
                duration = mediaPlayer?.duration!!
            }
            return duration
        }
        duration = -1
        return duration
    }

    open fun getObjectNo(): Int {
        return objectNo
    }

    override fun setObjectNo(objectNo: Int) {
        this.objectNo = objectNo
    }

    override fun getPlayerState(): Int {
        return playerState
    }

    /**
     * The value is only stored and returned here; the rest of the class does not read it.
     */
    fun getSurfaceTexture1(): SurfaceTexture? {
        return videoSurfaceTexture
    }

    fun setSurfaceTexture1(surfaceTexture1: SurfaceTexture?) {
        videoSurfaceTexture = surfaceTexture1
    }

    /**
     * Returns the device's music stream level, not the value given to setVolume, and 0 if the
     * AudioManager lookup fails.
     */
    override fun getVolume(): Int? {
        try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        } catch (e: Exception) {
            return 0
        }
    }

    /**
     * The state check comes first, so the player is never asked while preparing or after an error.
     */
    override fun isPlaying(): Boolean {
        return isInPlaybackState && mediaPlayer != null && mediaPlayer!!.isPlaying
    }

    /**
     * In picture-in-picture mode the video is fitted to the default size while keeping its aspect
     * ratio. For example, a 1920x1080 video in a 1000x1000 area gives 1920*1000 > 1000*1080, so
     * the height becomes 1000*1080/1920 = 562.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if(Utility.isInPIPMode(mContext)){
            var width = getDefaultSize(videoWidth, widthMeasureSpec)
            var height = getDefaultSize(videoHeight, heightMeasureSpec)
            if (videoWidth > 0 && videoHeight > 0) {
                if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth
                } else if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight
                }
            }
            setMeasuredDimension(width, height)
        } else {
            // In portrait and not full screen, a portrait video, taller than wide, is measured at
            // its own pixel size.
            val isPortrait = mContext?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
            if (isPortrait && !fullScreen) {
                if (videoWidth >= videoHeight) {
                    setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
                } else {
                    setMeasuredDimension(videoWidth, videoHeight)
                }
            } else {
                // Reached in landscape or in full screen. Portrait full screen fits the aspect
                // ratio as above; in landscape a wide video takes the parent's measured size and a
                // tall one its own pixel size.
                val isPortrait = mContext?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
                if (isPortrait) {
                    var width = getDefaultSize(videoWidth, widthMeasureSpec)
                    var height = getDefaultSize(videoHeight, heightMeasureSpec)
                    if (videoWidth > 0 && videoHeight > 0) {
                        if (videoWidth * height > width * videoHeight) {
                            height = width * videoHeight / videoWidth
                        } else if (videoWidth * height < width * videoHeight) {
                            width = height * videoWidth / videoHeight
                        }
                    }
                    setMeasuredDimension(width, height)
                } else {
                    if (videoWidth >= videoHeight) {
                        setMeasuredDimension((parent as View).measuredWidth, (parent as View).measuredHeight)
                    } else {
                        setMeasuredDimension(videoWidth, videoHeight)
                    }
                }
            }
        }
    }

    /**
     * The texture is attached only if a player already exists. A failure here moves both states to
     * ERROR without notifying the listener.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        Logger.printer.logDebug("Inside onSurfaceTextureAvailable")
        try {
            if (mediaPlayer != null) {
                this.surface = Surface(surfaceTexture)
                mediaPlayer?.setSurface(this.surface)
                this.surface?.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            playerState = PLAYER_STATE_ERROR
            targetState = PLAYER_STATE_ERROR
        }
    }


    /**
     * Returning false leaves releasing the SurfaceTexture to this code rather than to the
     * TextureView.
     */
    override fun onSurfaceTextureDestroyed(arg0: SurfaceTexture): Boolean {
        Logger.printer.logDebug("Inside onSurfaceTextureDestroyed")
        surface?.release()
        if (mediaPlayer != null) {
            mediaPlayer?.setSurface(null)
        }
        return false
    }

    /**
     * Only the wrapper is rebuilt; the player is not given the new Surface here.
     */
    override fun onSurfaceTextureSizeChanged(
        arg0: SurfaceTexture,
        arg1: Int,
        arg2: Int
    ) {
        surface?.release()
        surface = Surface(arg0)
        Logger.printer.logDebug("onSurfaceTextureSizeChanged && hashcode = ${arg0.hashCode()}")
    }


    override fun onSurfaceTextureUpdated(arg0: SurfaceTexture) {
        surface?.release()
        surface = Surface(arg0)
    }

    /**
     * Trackball events are not consumed.
     */
    override fun onTrackballEvent(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * targetState is set even when nothing is paused, so a pause during preparation stops the
     * prepared listener from auto-starting.
     */
    override fun pause() {

        if (isInPlaybackState) {
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                Logger.printer.logDebug("mediaplayer pause")
                mediaPlayer?.pause()
                playerState = PLAYER_STATE_PAUSED
            }
        }
        targetState = PLAYER_STATE_PAUSED
    }

    /**
     * On API 26 and later SEEK_CLOSEST seeks to the nearest frame rather than a sync frame.
     * Outside a playback state the position is stored for the prepared listener.
     */
    override fun seekTo(msec: Int) {
        if (isInPlaybackState) {
            if (Build.VERSION.SDK_INT >= 26) {
                mediaPlayer?.seekTo(msec.toLong(), MediaPlayer.SEEK_CLOSEST)
            } else {
                mediaPlayer?.seekTo(msec)
            }
            seekWhenPrepared = 0
        } else {
            seekWhenPrepared = msec
        }
    }

    /**
     * Unlike the Int overload, this always stores msec in seekWhenPrepared, including after an
     * immediate seek.
     */
    override fun seekTo(msec: Long) {
        if (isInPlaybackState) {
            if (Build.VERSION.SDK_INT >= 26) {
                mediaPlayer?.seekTo(msec.toLong(), MediaPlayer.SEEK_CLOSEST)
            } else {
                mediaPlayer?.seekTo(msec.toInt())
            }

        }
        seekWhenPrepared = msec.toInt()
    }

    override fun setFullScreen(isFullscreen: Boolean) {
        fullScreen = isFullscreen
    }

    override fun setJioVastViewListener(jioVastViewListener: AdEventListener?) {
        vastViewListener = jioVastViewListener
    }


    /**
     * Only stores these values; the prepared listener uses them if its setup throws.
     */
    override fun reportVastError(
        vastErrorUrl: String?,
        adspotId: String?,
        advertisingId: String?,
        subscriberId: String?,
        metaData: Map<String, String>?,
        volleyEnabled: Boolean?,
        adId: String?,
        errorFlags: ErrorFlags?,
        packageName: String?,
        cid: String?
    ) {
        this.vastErrorUrl = vastErrorUrl
        this.adspotId = adspotId
        this.advertisingId = advertisingId
        this.subscriberId = subscriberId
        this.metaData = metaData
        this.volleyEnabled = volleyEnabled
        this.adId = adId
        this.errorFlags = errorFlags
        this.packageName = packageName
        this.cid = cid
    }



    override fun updateVideoUris(videoUrlList: ArrayList<String>?, isUpdateFromPgm: Boolean) {
        //Do nothing
    }

    /**
     * Applies the same level to the left and right channels; it does nothing without a player.
     */
    override fun setVolume(volume: Float) {
        mediaPlayer?.setVolume(volume, volume)
    }

    /**
     * Before preparation ends this only records PLAYING; the prepared listener calls start again.
     * Otherwise it starts playback and the one-second progress loop.
     */
    override fun start() {
        if (isInPlaybackState) {
            invalidate()
            requestLayout()
            mediaPlayer?.start()
            Logger.printer.logDebug("default mediaplayer started");
            playerState = PLAYER_STATE_PLAYING
            updateProgress()
        }
        targetState = PLAYER_STATE_PLAYING

    }

    /**
     * Stop the media player playback
     */
    override fun stop() {
        // stop() then reset() returns the player to its idle state but keeps the instance, so the
        // next prepareMedia takes the reset branch.
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            playerState = PLAYER_STATE_IDLE
            targetState = PLAYER_STATE_IDLE
        }
    }

    /**
     * Cleanup once usage gets over
     */
    override fun close() {
        // The listener fields are cleared before releasePlayer. After this, updateProgress stops
        // at once and prepareMedia finds no context.
        Logger.printer.logDebug("Inside JioInstreamMediaPlayer cleanup")
        if (surface != null) {
            surface?.release()
            surface = null
            playerState = PLAYER_STATE_IDLE
        }
        adView = null
        surfaceTextureListener = null
        surface = null
        bufferingListener = null
        preparedListener = null
        completionListener = null
        errorListener = null
        sizeChangedListener = null
        mContext = null
        metaData = null
        vastViewListener = null
        progressRunnable = null
        progressHandler = null
        releasePlayer()
    }


    /**
     * True for PREPARED, PLAYING, PAUSED and COMPLETED while a player exists; RELEASED is set only
     * after the player is nulled, so it is never true then.
     */
    private val isInPlaybackState: Boolean
        get() = (mediaPlayer != null && playerState != PLAYER_STATE_ERROR && playerState != PLAYER_STATE_IDLE && playerState != PLAYER_STATE_PREPARING)

    /**
     * The first call creates a player on the calling thread. Later calls reset the existing player
     * and load the new source on a background thread.
     */
    private fun prepareMedia() {
        try {
            if (mContext == null) {
                playerState = PLAYER_STATE_ERROR
                targetState = PLAYER_STATE_ERROR
                vastViewListener?.onError()
                return
            }
            Logger.printer.logDebug("prepareMedia MediaPlayer =  $objectNo")
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                duration = -1
                bufferPercent = 0
                // Listeners are attached before prepareAsync, so the prepared and error callbacks
                // cannot be missed.
                setPlayerListeners()
                try {
                    // use the Uri to load media data
                    // createMedia data source and attach to object
                    mediaPlayer?.setDataSource(mContext!!, videoUri!!)
                    mediaPlayer?.prepareAsync()

                } catch (e: Exception) {
                    Logger.printer.logDebug("prepareMedia error ${e.message}")
                    e.printStackTrace()
                    playerState = PLAYER_STATE_ERROR
                    targetState = PLAYER_STATE_ERROR
                    vastViewListener?.onError()
                    return
                }

                // prepareAsync returns at once; the prepared or error listener moves the state on
                // later.
                playerState = PLAYER_STATE_PREPARING


            } else {
                // reset() returns the reused player to idle before a new data source can be set.
                try {
                    playerState = PLAYER_STATE_IDLE
                    targetState = PLAYER_STATE_IDLE
                    mediaPlayer?.reset()
                    executor = Executors.newFixedThreadPool(1)
                    executor?.submit(Runnable {
                        try {
                            mediaPlayer?.setDataSource(mContext!!, videoUri!!)
                            mediaPlayer?.prepareAsync()
                        } catch (e: Exception) {
                            Logger.printer.logDebug("prepareMedia error ${e.message}")
                            e.printStackTrace()
                            // Failure from the worker thread is posted back to the main looper, so
                            // state changes and onError run on the UI thread.
                            Handler(Looper.getMainLooper()).post {
                                playerState = PLAYER_STATE_ERROR
                                targetState = PLAYER_STATE_ERROR
                                vastViewListener?.onError()
                            }
                        }
                    })
                } catch (e: Exception) {
                    Logger.printer.logDebug("prepareMedia error ${e.message}")
                    e.printStackTrace()
                    playerState = PLAYER_STATE_ERROR
                    targetState = PLAYER_STATE_ERROR
                    vastViewListener?.onError()
                    return
                }

                // This is set right after submitting, possibly before the background task has
                // called prepareAsync.
                playerState = PLAYER_STATE_PREPARING
            }

        } catch (e: Exception) {
            // This outer path sets ERROR but, unlike the inner ones, does not call onError.
            Logger.printer.logDebug("prepareMedia Exception")
            e.printStackTrace()
            playerState = PLAYER_STATE_ERROR
            targetState = PLAYER_STATE_ERROR
        }
    }

    /**
     * Besides freeing the player, this drops adView and the event listener, so no later callbacks
     * reach the listener.
     */
    private fun releasePlayer() {
        Logger.printer.logDebug("Inside JioInstreamMediaPlayer release")
        if (mediaPlayer != null) {
            adView = null
            executor?.shutdown()
            executor = null
            vastViewListener = null
            // Listeners are detached before reset() and release(), so those calls do not trigger
            // the callbacks above.
            clearPlayerListeners()
            mediaPlayer?.reset()
            mediaPlayer?.setSurface(null)
            mediaPlayer?.release()
            mediaPlayer = null
            playerState = PLAYER_STATE_IDLE
            targetState = PLAYER_STATE_IDLE
        }
    }

    private fun clearPlayerListeners() {
        mediaPlayer?.setOnCompletionListener(null)
        mediaPlayer?.setOnBufferingUpdateListener(null)
        mediaPlayer?.setOnPreparedListener(null)
        mediaPlayer?.setOnErrorListener(null)
        mediaPlayer?.setOnVideoSizeChangedListener(null)
    }

    private fun setPlayerListeners() {
        mediaPlayer?.setOnPreparedListener(preparedListener)
        mediaPlayer?.setOnCompletionListener(completionListener)
        mediaPlayer?.setOnErrorListener(errorListener)
        mediaPlayer?.setOnBufferingUpdateListener(bufferingListener)
        mediaPlayer?.setOnVideoSizeChangedListener(sizeChangedListener)
    }

    /**
     * Reports the cached duration and the current position once a second, for example
     * onAdProgress(30000, 12000). The loop ends without reposting if there is no listener or
     * player, or if the player is not playing; after a pause only start() restarts it.
     */
    private fun updateProgress() {
        // Once close() has nulled the runnable, the progress loop ends for good.
        if (progressRunnable == null) return
        if (vastViewListener != null) {
            if (mediaPlayer == null) {
                progressHandler?.removeCallbacks(progressRunnable!!)
                return
            } else if (!mediaPlayer!!.isPlaying) return else {
                vastViewListener?.onAdProgress((duration).toLong(),
                        mediaPlayer!!.currentPosition.toLong()
                )
            }
        } else {
            progressHandler?.removeCallbacks(progressRunnable!!)
            return
        }
        progressHandler?.removeCallbacks(progressRunnable!!)
        // With no player the state counts as IDLE (0), which ends the loop.
        val stateToCheck = if (mediaPlayer == null) 0 else playerState
        if (stateToCheck == PLAYER_STATE_IDLE || stateToCheck == PLAYER_STATE_COMPLETED) return
        progressHandler?.postDelayed(progressRunnable!!, 1000)
    }

    /**
     * Returning true tells MediaPlayer the error was handled, so it does not call the completion
     * listener afterwards.
     */
    inner class VideoErrorListener : MediaPlayer.OnErrorListener {
        override fun onError(mp: MediaPlayer, frameworkErr: Int, implErr: Int): Boolean {
            Logger.printer.logDebug("Error: $frameworkErr,$implErr")
            playerState = PLAYER_STATE_ERROR
            targetState = PLAYER_STATE_ERROR
            if (vastViewListener != null) {
                vastViewListener?.onError()
                return true
            }
            // The dialog is shown only when no event listener is set and the view is attached to a
            // window, which the windowToken check confirms.
            if (windowToken != null && mContext != null) {
                mContext!!.resources
                AlertDialog.Builder(mContext).setTitle("Video")
                    .setMessage("error message")
                    .setPositiveButton("OK", DialogInterface.OnClickListener { _, _ ->
                        vastViewListener?.onComplete()
                    }).setCancelable(false).show()
            }
            return true
        }
    }

    /**
     * The values 6 and 7 are not defined; RELEASED uses 8.
     */
    companion object {
        private const val PLAYER_STATE_ERROR = -1
        private const val PLAYER_STATE_IDLE = 0
        private const val PLAYER_STATE_PREPARING = 1
        private const val PLAYER_STATE_PREPARED = 2
        private const val PLAYER_STATE_PLAYING = 3
        private const val PLAYER_STATE_PAUSED = 4
        private const val PLAYER_STATE_COMPLETED = 5
        private const val PLAYER_STATE_RELEASED = 8
    }
}
