/*
 * Plays ad videos with ExoPlayer 2 onto this TextureView, using a ConcatenatingMediaSource
 * playlist built from a list of URL strings. setVideoURI or setVideoURIs fills mediaUrls, and
 * prepareMedia then builds the playlist and prepares it paused. start attaches the surface,
 * requests playback and begins a one-second progress loop on a Handler. A Player.Listener maps
 * ExoPlayer callbacks onto the integer playerState and forwards them to the AdEventListener,
 * advancing currentIndex on each track change. reportVastError only stores tracking data, which
 * the listener reads later when a load or decode error occurs. close drops references but keeps
 * the player, while release and suspend tear the player down.
 */
package com.galsavik.jioads.instreamads

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.TextureView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.video.VideoSize
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.ErrorFlags
import com.galsavik.jioads.common.listeners.AdEventListener
import com.galsavik.jioads.controller.AdEventTracker
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility

/**
 * The constructor force-unwraps mContext, so a null context throws while the view is being built;
 * init creates the player straight away, so every instance owns one ExoPlayer from construction
 * until releasePlayer.
 */
class ExoInstreamView(mContext: Context?, mJioAdView: JioAdView?) : TextureView(mContext!!), InstreamPlayer {
    private var handler: Handler? = null
    /**
     * The repeating progress tick. releasePlayer sets it to null, and since updateProgress checks
     * it first, this also ends any tick that is already posted.
     */
    private var progressRunnable: Runnable? = Runnable { updateProgress() }
    /**
     * This field and the ones down to contentId are filled by reportVastError and read by
     * onPlayerError when it sends a tracking request.
     */
    private var vastErrorUrl: String? = null
    private var adSpotId: String? = null
    private var advertisingId: String? = null
    private var subscriberId: String? = null
    private var adId: String? = null
    private var metaData: Map<String, String>? = null
    private var jioAdView: JioAdView? = mJioAdView
    private var packageName: String? = null
    private var contentId: String? = null
    private var usingVolley: Boolean? = false
    private var adListener: AdEventListener? = null
    private var playerView: PlayerView? = null
    /**
     * Pending seek position in milliseconds. A positive value is applied once on the next READY
     * and then reset to 0. setVideoURIs clears it, but setVideoURI does not.
     */
    var mSeekWhenPrepared: Int = 0
    private var context: Context? = mContext
    private var mediaUrls: ArrayList<String>? = null
    private var displayMetrics: DisplayMetrics? = null
    /**
     * Added to mediaUrls.size to form the upper bound that onTracksChanged uses when deciding
     * whether to report a close.
     */
    private var playlistOffset: Int = 0
    private var exoPlayer: SimpleExoPlayer? = null
    private var playerListener: Player.Listener? = null
    private var playlistSource: ConcatenatingMediaSource? = null
    /**
     * Cached duration in milliseconds, where -1 means not known. prepareMedia and onTracksChanged
     * reset it, so each playlist item reads its own duration.
     */
    private var cachedDuration: Long = 0

    // -1 error, 0 idle, 1 preparing, 2 ready, 3 started, 4 paused, 5 completed, 8 suspended
    private var playerState: Int = 0
    /**
     * Counts track changes. onTracksChanged increments it, and onPlayerError sets it to the window
     * it skips to.
     */
    private var currentIndex: Int = 0
    private var fullScreen: Boolean = false
    private var errorFlags: ErrorFlags? = null

    var videoHeight: Int = 0
        private set
    var videoWidth: Int = 0
        private set

    init {
        Logger.printer.logDebug("ExoPlayerVersion: 2.18.1")
        initPlayer(context!!)
    }

    private fun createMediaSource3(mediaUrl: String): MediaSource {
        val mediaUri = Uri.parse(mediaUrl)
        val videoItem = MediaItem.fromUri(mediaUri)

        // Determine if the URL is for HLS (.m3u8)
        val mediaSource: MediaSource = if ( isHlsUrl(mediaUrl)) {
            // Create HLS media source
            val dataSourceFactory = DefaultDataSourceFactory(context!!, context!!.packageName)
            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(videoItem)
        } else {
            // Create progressive media source for other formats
            val dataSourceFactory = DefaultDataSourceFactory(context!!, context!!.packageName)
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(videoItem)
        }

        return mediaSource
    }

    /**
     * The PlayerView is created and configured, but the frames reach this TextureView only after
     * start calls setVideoTextureView.
     */
    private fun initPlayer(context: Context) {
        displayMetrics = Resources.getSystem().displayMetrics
        if (displayMetrics != null) {
            videoWidth = displayMetrics!!.heightPixels
            videoHeight = displayMetrics!!.widthPixels
        }
        playerView = PlayerView(context)
        playerState = 0
        this.context = context
        playerView!!.background = ColorDrawable(Color.BLACK)
        playerView!!.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
        // Decoder fallback lets ExoPlayer try a lower-priority decoder when the first one fails to
        // initialise, instead of raising an error straight away.
        val renderersFactory = DefaultRenderersFactory(context).setEnableDecoderFallback(true)
        exoPlayer = SimpleExoPlayer.Builder(context, renderersFactory).build()
        playerView!!.player = exoPlayer
        playerView!!.useController = false
        // Handler() binds to the Looper of the constructing thread, so the view must be built on a
        // Looper thread such as the main thread; the progress ticks run there too.
        handler = Handler()
        playerListener = object : Player.Listener {
            override fun onPlayerStateChanged(
                playWhenReady: Boolean,
                playbackState: Int
            ) {
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        playerState = 0
                    }

                    Player.STATE_READY -> {
                        // A seek asked for before READY is applied once, on the next READY, also
                        // when start() already moved the state on.
                        if (mSeekWhenPrepared > 0) {
                            exoPlayer?.seekTo(mSeekWhenPrepared.toLong())
                            mSeekWhenPrepared = 0
                        }
                        // onAdStart fires only on the first READY after idle or preparing; READY
                        // events after buffering or a seek do not repeat it. If start runs before
                        // the first READY, state is already 3 and onAdStart is not called here.
                        if (adListener != null && (playerState == 0 || playerState == 1)) {
                            playerState = 2
                            adListener!!.onAdStart()
                        }
                    }

                    Player.STATE_BUFFERING -> {}

                    // Under REPEAT_MODE_ONE, set by setLooping, ExoPlayer keeps repeating and does
                    // not reach ENDED, so onComplete is not sent.
                    Player.STATE_ENDED -> {
                        playerState = 5
                        adListener?.onComplete()
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {}

            // Every error sets state -1 and calls onError. For file-not-found and decoder errors,
            // if tracking data was stored, it also logs the error and moves on to the next
            // playlist item, or finishes when none is left.
            override fun onPlayerError(error: PlaybackException) {
                Logger.printer.logDebug("Exoplayer Error")
                playerState = -1
                error.printStackTrace()
                if (adListener != null) {
                    adListener!!.onError()
                }

                when (error.errorCode) {
                    PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND,
                    PlaybackException.ERROR_CODE_DECODER_INIT_FAILED,
                    PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED,
                    PlaybackException.ERROR_CODE_DECODING_FAILED -> {
                        if (vastErrorUrl != null && !TextUtils.isEmpty(vastErrorUrl) && advertisingId != null && adSpotId != null) {
                            AdEventTracker(
                                context!!,
                                usingVolley
                            ).logHttp405Error(
                                vastErrorUrl,
                                adSpotId,
                                advertisingId,
                                subscriberId,
                                metaData,
                                packageName,
                                contentId,
                                jioAdView
                            )
                            if (exoPlayer != null) {
                                // getNextWindowIndex follows the repeat and shuffle modes and
                                // returns C.INDEX_UNSET on the last item, for example at index 1
                                // of a two-item playlist with no repeat.
                                val i: Int = exoPlayer!!.getNextWindowIndex()
                                if (i != C.INDEX_UNSET) {
                                    currentIndex = i
                                    exoPlayer!!.seekTo(i, C.TIME_UNSET)
                                    // After an error the player is IDLE, so the seek alone does
                                    // not load anything; prepare restarts loading at the new
                                    // window.
                                    exoPlayer!!.prepare()
                                } else {
                                    playerState = 5
                                    adListener?.onComplete()
                                }
                            }
                        } else {
                            // Without a VAST error URL, advertising id and ad spot id, no skip
                            // happens and the playlist stays stopped in the error state.
                            playerState = -1
                            error.printStackTrace()
                        }
                    }
                    else -> {}
                }
            }
            // These sizes feed onMeasure's aspect-ratio fit and replace the values seeded from the
            // display metrics in initPlayer.
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                videoHeight = videoSize.height
                videoWidth = videoSize.width
                Logger.printer.logDebug("mVideoHeight in exo size change $videoHeight")
                Logger.printer.logDebug("mVideoWidth in exo size change $videoWidth")
            }

            // For INSTREAM_VIDEO, every change after the first reports the previous ad as closed
            // before announcing the new index. With two URLs and offset 0: the first change sends
            // onTrackChanged(0) and sets the index to 1. The second change sends onClose and
            // onTrackChanged(1) and sets it to 2. A third change fails the check 2 < 2, so it
            // sends no close. After close has cleared mediaUrls, nothing is reported.
            override fun onTracksChanged(tracks: Tracks) {
                cachedDuration = -1
                if (mediaUrls != null) {
                    Logger.printer.logDebug("onTracksChanged $currentIndex")
                    if (adListener?.getAdType() === JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                        if (currentIndex > 0 && currentIndex < mediaUrls!!.size + playlistOffset) {
                            adListener?.onClose("complete")
                        }
                        adListener?.onTrackChanged(currentIndex)
                        currentIndex++
                    } else if (adListener?.getAdType() === JioAdView.AD_TYPE.CONTENT_STREAM ||
                        adListener?.getAdType() === JioAdView.AD_TYPE.CUSTOM_NATIVE
                    ) {
                        adListener?.onTrackChanged(currentIndex)
                        currentIndex++
                    }
                }
            }

            override fun onLoadingChanged(isLoading: Boolean) {
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            }
        }
        exoPlayer?.addListener(playerListener!!)
    }

    /**
     * Updates the playlist in place by index. A changed URL is swapped for a new source, and extra
     * URLs are appended; entries past the new list's length stay. For example, existing [a,b]
     * updated with [a,c,d] replaces b with c and appends d. playlistSource must exist, so
     * prepareMedia must have run; otherwise the null dereference throws and updateVideoUris
     * catches it.
     */
    private fun updatePgmPlaylist(videoUrlList: ArrayList<String>?) {
        if (videoUrlList != null && exoPlayer != null && mediaUrls != null) {
            Logger.printer.logDebug("Inside update media for Pgm Ads")
            val listSize = videoUrlList.size
            for (i in 0 until listSize) {
                val newMediaUrl = videoUrlList[i]
                if (mediaUrls!!.size > i) {
                    if (mediaUrls!![i] != newMediaUrl) {
                        playlistSource!!.removeMediaSource(i)
                        playlistSource!!.addMediaSource(
                            i,
                            createMediaSource3(newMediaUrl)
                        )
                        mediaUrls!![i] = newMediaUrl
                    }
                } else {
                    playlistSource!!.addMediaSource(
                        i,
                        createMediaSource3(newMediaUrl)
                    )
                    mediaUrls!!.add(newMediaUrl)
                }
            }
        } else if (mediaUrls == null && videoUrlList != null) {
            Logger.printer.logDebug("update murl is null")
            mediaUrls = ArrayList()
            val listSize = videoUrlList.size
            for (i in 0 until listSize) {
                val newMediaUrl = videoUrlList[i]
                playlistSource!!.addMediaSource(createMediaSource3(newMediaUrl))
                mediaUrls!!.add(newMediaUrl)
            }
        }
        Logger.printer.logDebug("final playlist after updation " + (if (mediaUrls != null) mediaUrls!!.size else null))
    }

    private fun isHlsUrl(url: String?): Boolean {
        if (!TextUtils.isEmpty(url)) {
            val supportedVideoExtension: MutableList<String> = ArrayList()
            supportedVideoExtension.add("m3u8")
            // The query string is cut off, then the last path segment is split on dots. Only the
            // text after the last dot is compared, so "a.m3u8" and "a.b.m3u8" match.
            val urls = url!!.split("\\?".toRegex()).toTypedArray()
            val urlWithoutParams = urls[0].split("/".toRegex()).toTypedArray()
            val x = urlWithoutParams[urlWithoutParams.size - 1]
            val ext: Array<String> = x.split("\\.".toRegex()).toTypedArray()
            return if (ext.size > 1) supportedVideoExtension.contains(ext[ext.size - 1]) else false
        }
        return false
    }

    /**
     * A new ConcatenatingMediaSource is always created, replacing the old one, so only the URLs
     * now in mediaUrls are played. A null context or null list leaves the playlist empty.
     */
    private fun buildPlaylist() {
        playlistSource = ConcatenatingMediaSource()
        if (context != null && mediaUrls != null) {
            for (url in mediaUrls!!) {
                playlistSource!!.addMediaSource(createMediaSource3(url))
            }
        }
    }

    /**
     * Returns true for states 2, 3, 4, 5 and 8, and false for error, idle and preparing. After
     * releasePlayer, exoPlayer is null, so it is false in every state.
     */
    private fun isPlayerActive(): Boolean {
        return if (exoPlayer != null && playerState != -1 && playerState != 0 && playerState != 1) {
            true
        } else {
            false
        }
    }

    /**
     * This uses the ExoPlayer 2 prepare(source, resetPosition, resetState) form: resetPosition
     * true starts at the first item's default position. playWhenReady is false, so nothing plays
     * until start; any exception leaves state -1.
     */
    private fun prepareMedia() {
        try {
            Logger.printer.logDebug("prepareMedia")
            if (exoPlayer != null) {
                cachedDuration = -1
                exoPlayer!!.setPlayWhenReady(false)
                buildPlaylist()
                exoPlayer!!.prepare(playlistSource as MediaSource, true, false)
                playerState = 1
            }
        } catch (e: Exception) {
            Logger.printer.logDebug("prepareMedia Exception")
            e.printStackTrace()
            playerState = -1
        }
    }

    /**
     * The surface is detached first and adListener is cleared before stop, so callbacks caused by
     * stopping reach no ad listener. exoPlayer is created only in init, so a released instance
     * cannot play again, and later calls fall through their null checks.
     */
    private fun releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer!!.setVideoTextureView(null)
            adListener = null
            exoPlayer!!.stop()
            exoPlayer!!.release()
            playlistSource?.clear()
            playlistSource = null
            playerListener = null
            exoPlayer = null
            playerState = 0
            progressRunnable = null
            handler = null
            playerView = null
        }
    }

    /**
     * Reports duration and position to the listener once a second. Any pending tick is removed
     * before posting, so calling start again does not create a second loop. Ticks continue while
     * paused, because the state stays READY. They stop at IDLE or ENDED, or when the listener is
     * null. The duration may be C.TIME_UNSET before it is known.
     */
    private fun updateProgress() {
        if (progressRunnable != null) {
            if (adListener != null) {
                val totalDuration = if (exoPlayer == null) 0L else exoPlayer!!.duration
                val currentDuration = if (exoPlayer == null) 0L else exoPlayer!!.currentPosition
                if (adListener != null) {
                    adListener!!.onAdProgress(totalDuration, currentDuration)
                }
                if (handler != null) {
                    handler!!.removeCallbacks(progressRunnable!!)
                }
                val state = if (exoPlayer == null) Player.STATE_IDLE else exoPlayer!!.playbackState
                if (state != Player.STATE_IDLE && state != Player.STATE_ENDED) {
                    if (handler != null) {
                        handler!!.postDelayed(progressRunnable!!, 1000)
                    }
                }
            } else {
                if (handler != null) {
                    handler!!.removeCallbacks(progressRunnable!!)
                }
            }
        }
    }

    /**
     * ExoPlayer volume is a float from 0 to 1, truncated to Int, so 0.5 is reported as 0 and only
     * full volume is reported as 1.
     */
    override fun getVolume(): Int? {
        return if (exoPlayer == null) 0 else exoPlayer!!.volume.toInt()
    }

    override fun getPlayerState(): Int {
        return playerState
    }

    override fun setObjectNo(number: Int) {}

    /**
     * Always 1; setObjectNo ignores its argument.
     */
    fun getObjectNo(): Int {
        return 1
    }

    /**
     * For example, once active with a duration of 30000, the first call caches and returns 30000,
     * and later calls return the cache. While the duration is unknown, -1 is cached, and the check
     * for a value above 0 makes the next call query again.
     */
    override fun getDuration(): Int {
        val duration: Long
        if (isPlayerActive()) {
            if (cachedDuration > 0) {
                return cachedDuration.toInt()
            }
            if (exoPlayer != null) {
                duration = (exoPlayer!!.duration.takeIf { it != C.TIME_UNSET } ?: -1).also { cachedDuration = it }
            } else {
                duration = -1
                cachedDuration = -1
            }
        } else {
            duration = -1
            cachedDuration = -1
        }
        // The millisecond duration is narrowed to Int. C.TIME_UNSET is turned into -1 first, as it
        // does not fit and wraps when truncated.
        return duration.toInt()
    }

    /**
     * Reports 0 while idle, preparing or in error, and also after the player is released.
     */
    override fun getCurrentPosition(): Int {
        return if (isPlayerActive()) {
            if (exoPlayer == null) 0 else exoPlayer!!.currentPosition.toInt()
        } else 0
    }

    override fun isPlaying(): Boolean {
        return if (isPlayerActive() && exoPlayer != null && exoPlayer!!.isPlaying) {
            true
        } else false
    }

    override fun setVolume(vol: Float) {
        exoPlayer?.volume = vol
    }

    override fun resetPlayer() {}
    /**
     * The position is truncated to Int only for the stored pending seek; an active player receives
     * the full Long.
     */
    override fun seekTo(currentTime: Long) {
        val exoSeek = currentTime.toInt()
        // A seek is issued only when the player is active. Otherwise the target is stored, so a
        // seek asked for before READY is remembered and applied on the next READY.
        if (isPlayerActive()) exoPlayer?.seekTo(currentTime) else mSeekWhenPrepared = exoSeek
    }

    /**
     * Replaces the playlist with a single URL, or with an empty one when the URL is null, and
     * prepares it right away without clearing a pending seek.
     */
    override fun setVideoURI(adUrl: String?) {
        mediaUrls = ArrayList()
        if (adUrl != null) mediaUrls!!.add(adUrl)
        invalidate()
        requestLayout()
        prepareMedia()
    }

    override fun setVideoURIs(adUrl: ArrayList<String>?) {
        mSeekWhenPrepared = 0
        mediaUrls = ArrayList()
        if (adUrl != null) mediaUrls!!.addAll(adUrl)
        invalidate()
        requestLayout()
        prepareMedia()
    }

    /**
     * State 3 is set whether or not the player is ready, and updateProgress starts the tick loop.
     * Before prepareMedia the player has nothing to play.
     */
    override fun start() {
        Logger.printer.logDebug("exoplayer start ")
        playerView?.setPlayer(exoPlayer)
        invalidate()
        requestLayout()
        exoPlayer?.setVideoTextureView(this)
        exoPlayer?.setPlayWhenReady(true)
        playerState = 3
        Logger.printer.logDebug("mVideoHeight: $videoHeight")
        Logger.printer.logDebug("mVideoWidth: $videoWidth")
        updateProgress()
    }

    /**
     * Exceptions thrown during teardown are printed and swallowed, so callers never see them.
     */
    override fun release() {
        try {
            if (exoPlayer != null) {
                if (exoPlayer!!.isPlaying) {
                    exoPlayer!!.stop()
                }
                releasePlayer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.printer.logDebug("Error while releasing exo player")
        }
    }

    /**
     * The player stays allocated, and playerState is not changed here; the listener's IDLE
     * callback sets it to 0 later.
     */
    override fun stop() {
        exoPlayer?.stop()
    }

    /**
     * Only these three ad types loop. REPEAT_MODE_ONE repeats the current item, so later playlist
     * items are not reached, and other types play through once.
     */
    override fun setLooping() {
        if (adListener?.getAdType() === JioAdView.AD_TYPE.CUSTOM_NATIVE || adListener?.getAdType() === JioAdView.AD_TYPE.CONTENT_STREAM || adListener?.getAdType() === JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
            Logger.printer.logDebug("setLooping of ExoPlayer is called")
            if (exoPlayer != null) {
                exoPlayer!!.repeatMode = Player.REPEAT_MODE_ONE
            }
        }
    }

    override fun setJioVastViewListener(jioVastViewListener: AdEventListener?) {
        adListener = jioVastViewListener
    }

    /**
     * The player is not released here. release or suspend must do that, since the listener
     * still reads context when tracking errors.
     */
    override fun close() {
        // With mediaUrls cleared, onTracksChanged stops reporting, and the next updateVideoUris
        // starts a new list.
        displayMetrics = null
        mediaUrls = null
        metaData = null
        context = null
        jioAdView = null
    }

    /**
     * Only stores these values; nothing is sent until onPlayerError meets one of its listed error
     * codes.
     */
    override fun reportVastError(
        vastErrorUrl: String?,
        adSpotId: String?,
        advertisingId: String?,
        subscriberId: String?,
        metaData: Map<String, String>?,
        usingVolley: Boolean?,
        adId: String?,
        errorFlags: ErrorFlags?,
        packageName: String?,
        contentId: String?
    ) {

        this.vastErrorUrl = vastErrorUrl
        this.adSpotId = adSpotId
        this.advertisingId = advertisingId
        this.subscriberId = subscriberId
        this.metaData = metaData
        this.usingVolley = usingVolley
        this.adId = adId
        this.errorFlags = errorFlags
        this.packageName = packageName
        this.contentId = contentId
    }

    /**
     * Without the PGM flag, and only when the sizes differ, URLs past the current length are
     * appended; existing entries are kept even if they changed. For example, [a,b] updated with
     * [a,x,c] appends only c. A list of equal or shorter length changes nothing. Exceptions, such
     * as a null playlistSource before prepare, are printed and swallowed.
     */
    override fun updateVideoUris(videoUrlList: ArrayList<String>?, isUpdateFromPgm: Boolean) {
        Logger.printer.logDebug("Inside update media. existing list size: " + (if (mediaUrls != null) mediaUrls!!.size else null) + " updated list size: " + (videoUrlList?.size))
        try {
            if (videoUrlList != null && exoPlayer != null) {
                if (mediaUrls == null || mediaUrls!!.size != videoUrlList.size) {
                    if (!isUpdateFromPgm) {
                        val listSize = videoUrlList.size
                        for (i in 0 until listSize) {
                            val newMediaUrl = videoUrlList[i]
                            if (mediaUrls != null) {
                                if (i < mediaUrls!!.size) {
                                    continue
                                }
                                playlistSource!!.addMediaSource(
                                    createMediaSource3(
                                        newMediaUrl
                                    )
                                )
                                mediaUrls!!.add(newMediaUrl)
                            } else {
                                mediaUrls = ArrayList()
                                playlistSource!!.addMediaSource(
                                    createMediaSource3(
                                        newMediaUrl
                                    )
                                )
                                mediaUrls!!.add(newMediaUrl)
                            }
                        }
                    }
                }
            }
            if (isUpdateFromPgm) {
                updatePgmPlaylist(videoUrlList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The progress loop keeps running while paused, because the playback state stays READY.
     */
    override fun pause() {
        if (exoPlayer != null && exoPlayer!!.playWhenReady) {
            Logger.printer.logDebug("exoplayer pause ")
            exoPlayer!!.setPlayWhenReady(false)
            // A pause is recorded only when playback was requested, including while buffering. An
            // already paused player keeps its state.
            playerState = 4
        }
    }

    /**
     * Acts only when active, and releases the player for good. State 8 is recorded, but
     * isPlayerActive is false from then on, because exoPlayer is null.
     */
    override fun suspend() {
        if (isPlayerActive()) {
            releasePlayer()
            playerState = 8
            Logger.printer.logDebug("Unable to suspend video. Release Exo Player.")
        }
    }

    /**
     * Read only by onMeasure, where it switches on the aspect-ratio fit in portrait.
     */
    override fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
    }

    /**
     * Trackball events are never consumed, so they pass on to other handlers.
     */
    override fun onTrackballEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * In picture-in-picture mode, or in portrait full screen, the default size is shrunk along one
     * axis to keep the video's ratio. For a 1920x1080 video in a 1080x1920 space, 1920*1920
     * exceeds 1080*1080, so the height becomes 1080*1080/1920 = 607. Without a known video size,
     * the default size is kept.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Adjust measurements to ensure video aspect ratio is maintained
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (Utility.isInPIPMode(context)) {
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
            val isPortrait =
                context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
            if (isPortrait && fullScreen) {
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
                setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    companion object
}
