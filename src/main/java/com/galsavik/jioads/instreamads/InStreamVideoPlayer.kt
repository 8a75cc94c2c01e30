/*
 * Plays a list of ad video URLs through ExoPlayer, rendering onto this SurfaceView as an
 * InstreamPlayer. The constructor builds the player and its listener once. setVideoURI or
 * setVideoURIs stores the URLs, builds a ConcatenatingMediaSource of HLS or progressive sources
 * and prepares it without playing; start() then attaches the surface, plays and begins a
 * once-per-second progress poll to the AdEventListener. Player callbacks drive an integer
 * playerState (0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, -1 error, 8
 * suspended) that gates seeks and position and duration queries. updateVideoUris grows or patches
 * the playlist in place, while release and suspend null the player, so only a new instance can
 * play again.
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
import android.view.SurfaceView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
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
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.video.VideoSize
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.ErrorFlags
import com.galsavik.jioads.common.listeners.AdEventListener
import com.galsavik.jioads.controller.AdEventTracker
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility

internal class InStreamVideoPlayer(context: Context?, jioAdView: JioAdView?) : SurfaceView(context!!),
    InstreamPlayer {
    /**
     * Cached content duration in ms; -1 marks it unknown so getDuration reads it again from the
     * player.
     */
    private var duration: Long = 0
    /**
     * Integer state code; the values and their meanings are given where each one is assigned.
     */
    private var playerState: Int = 0
    private var vastErrorUrl: String? = null
    private var videoUrls: ArrayList<String>? = null
    private var context: Context? = null
    private var metaData: Map<String, String>? = null
    private var adspotId: String? = null
    private var advertisingId: String? = null
    private var subscriberId: String? = null
    private var listener: AdEventListener? = null
    private var playerView: PlayerView? = null
    /**
     * Pending seek in ms, held until the next READY callback because seeks before then are
     * deferred.
     */
    var mSeekWhenPrepared: Int = 0
    private var exoPlayer: SimpleExoPlayer? = null
    /**
     * Measured in onMeasure; starts from display metrics and is overwritten by onVideoSizeChanged.
     */
    var videoWidth: Int = 0
        private set
    var videoHeight: Int = 0
        private set
    private var displayMetrics: DisplayMetrics? = null
    private var jioAdView: JioAdView? = null
    private var concatenatingSource: ConcatenatingMediaSource? = null
    private var adId: String? = null
    private var errorFlags: ErrorFlags? = null
    /**
     * Passed unchanged to AdEventTracker when an error is reported.
     */
    private var usingVolley: Boolean? = false
    private var handler: Handler? = null
    /**
     * Reposts itself through handler; nulled in releasePlayer so updateProgress stops at its first
     * line.
     */
    private var progressRunnable: Runnable? =
        Runnable { updateProgress() }
    private var contentId: String? = null

    private var packageName: String? = null
    /**
     * Index of the next track to report to the listener; advanced on each track change and moved
     * on error skips.
     */
    private var adIndex = 0
    private var fullScreen = false
    private var playerListener: Player.Listener?=null


    /**
     * The player is built only here, so after releasePlayer this instance cannot play again.
     */
    init {
        this.context = context
        this.jioAdView = jioAdView
        Logger.printer.logDebug("ExoPlayerVersion: 2.18.1")
        setupPlayer(this.context)
    }

    /**
     * Picks HLS or progressive loading from the URL's file extension, as decided by isHlsUrl.
     */
    private fun createMediaSource2(mediaUrl: String?): MediaSource {
        val mediaItem: MediaItem = MediaItem.fromUri(Uri.parse(mediaUrl))
        return if (isHlsUrl(mediaUrl)) {
            HlsMediaSource.Factory(DefaultDataSource.Factory(context!!))
                .createMediaSource(mediaItem)
        } else {
            ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context!!))
                .createMediaSource(mediaItem)
        }

    }

    private fun setupPlayer(context: Context?) {
        displayMetrics = Resources.getSystem().displayMetrics
        if (displayMetrics != null) {
            videoWidth = displayMetrics!!.heightPixels
            videoHeight = displayMetrics!!.widthPixels
        }

        playerView = PlayerView(context!!)
        playerState = 0 // idle

        this.context = context

        playerView?.background = ColorDrawable(Color.BLACK)
        playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL

        // Decoder fallback lets playback try another decoder when the preferred one fails to
        // initialise.
        exoPlayer = SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context).setEnableDecoderFallback(true)).build()

        playerView?.player = exoPlayer
        playerView?.useController = false
        handler = Handler()

        // The listener turns ExoPlayer events into playerState changes and AdEventListener
        // callbacks.
        playerListener = object : Player.Listener {
            override fun onLoadingChanged(isLoading: Boolean) {
            }

            override fun onTracksChanged(tracks: Tracks) {
                // Forces getDuration to read the new track's length instead of the cached one.
                duration = -1
                if(videoUrls!=null)
                {
                    Logger.printer.logDebug("onTracksChanged $adIndex")
                    if (listener?.getAdType() == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                        // With 3 URLs, the first change reports track 0 and sets adIndex to 1; the
                        // second sends onClose("complete") for the previous ad, then reports track
                        // 1 and sets adIndex to 2.
                        if(adIndex>0 && adIndex < videoUrls!!.size)
                        {
                            listener?.onClose("complete")
                        }
                        listener?.onTrackChanged(adIndex)
                        adIndex ++
                    }
                    else if (listener?.getAdType() == JioAdView.AD_TYPE.CONTENT_STREAM || listener?.getAdType() == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
                        listener?.onTrackChanged(adIndex)
                        adIndex ++
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                Logger.printer.logDebug("Exoplayer Error")
                playerState = -1 // error
                error.printStackTrace()
                listener?.onError()
                //In case of error send the vast error callback and skip to the next window
                when (error.errorCode) {
                    // Only these error codes trigger the VAST report and the skip; any other code
                    // leaves the player in state -1 after onError.
                    2005, 4001, 4002, 4003 -> {
                        if (vastErrorUrl != null && !TextUtils.isEmpty(vastErrorUrl) && this@InStreamVideoPlayer.context!=null && videoUrls!=null) {
                            // The error URL is logged only when metaData was set through
                            // reportVastError; the skip below happens either way.
                            metaData?.let {
                                AdEventTracker(
                                    this@InStreamVideoPlayer.context!!,
                                    usingVolley
                                ).logHttp405Error(
                                    vastErrorUrl,
                                    adspotId,
                                    advertisingId,
                                    subscriberId,
                                    it,
                                    packageName,
                                    contentId,
                                    jioAdView
                                )
                            }
                            // skip this live window
                            if (exoPlayer != null) {
                                // Next playlist window, or C.INDEX_UNSET when the failed item was
                                // the last one.
                                val seekTo: Int = exoPlayer!!.nextWindowIndex
                                Logger.printer.logDebug("Playing next track :" + seekTo)
                                if (seekTo != C.INDEX_UNSET) {
                                    // adIndex follows the skip so the next onTracksChanged reports
                                    // the window actually playing.
                                    adIndex = seekTo
                                    exoPlayer!!.seekTo(seekTo, C.TIME_UNSET)
                                    // prepare is called again because an error leaves ExoPlayer
                                    // idle.
                                    exoPlayer!!.prepare()
                                } else {
                                    playerState = 5 // completed
                                    listener?.onComplete()
                                }
                            }
                        } else {
                            //Set player to error state
                            playerState = -1
                            error.printStackTrace()
                        }
                    }
                }
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        // A seek asked for before READY is applied once, on the next READY.
                        if (mSeekWhenPrepared > 0) {
                            exoPlayer?.seekTo(mSeekWhenPrepared.toLong())
                            mSeekWhenPrepared = 0
                        }
                        if (null != listener) {
                            // onAdStart fires only on the move from idle or preparing; if start()
                            // has already set state 3, a later READY does not call it.
                            if (playerState == 1 || playerState == 0) {
                                playerState = 2 // prepared
                                listener?.onAdStart()
                            }
                        }
                    }

                    // Completion also fires on the natural end of the whole concatenated playlist,
                    // not per item.
                    Player.STATE_ENDED -> {
                        playerState = 5 // completed
                        listener?.onComplete()
                    }

                    Player.STATE_BUFFERING -> {}
                    Player.STATE_IDLE -> playerState = 0
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            }

            // The decoded video size feeds the aspect-ratio arithmetic in onMeasure.
            override fun onVideoSizeChanged(videoSize:VideoSize) {
                videoHeight = videoSize.height
                videoWidth = videoSize.width
                Logger.printer.logDebug("mVideoHeight in exo size change $videoHeight")
                Logger.printer.logDebug("mVideoWidth in exo size change $videoWidth")
            }
        }

        exoPlayer?.addListener(playerListener!!)
    }

    /**
     * Merges a new list into the playing playlist by position: differing entries are swapped in
     * place and extra ones appended.
     */
    private fun updatePgmPlaylist(videoUrlsNew: ArrayList<String>?) {
        if (videoUrlsNew != null && exoPlayer != null && videoUrls != null) {
            Logger.printer.logDebug("Inside update media for Pgm Ads")
            val newListSize: Int = videoUrlsNew.size
            for (i in 0 until newListSize) {
                val lsmUrl: String = videoUrlsNew[i]
                // Example: old [a,b], new [a,c,d]; index 1 replaces b with c, index 2 appends d,
                // and a is untouched.
                if (videoUrls!!.size > i) {
                    if (videoUrls!![i] != lsmUrl) {
                        // Remove then add at the same index keeps later items at their positions.
                        concatenatingSource!!.removeMediaSource(i)
                        concatenatingSource!!.addMediaSource(i, createMediaSource2(lsmUrl))
                        videoUrls!![i] = lsmUrl
                    }
                } else {
                    concatenatingSource!!.addMediaSource(i, createMediaSource2(lsmUrl))
                    videoUrls!!.add(lsmUrl)
                }
            }
        }
        else if(videoUrls==null && videoUrlsNew!=null)
        {
            Logger.printer.logDebug("update murl is null")
            videoUrls = ArrayList<String>()
            val newListSize: Int = videoUrlsNew.size
            for (i in 0 until newListSize) {
                val lsmUrl: String = videoUrlsNew[i]
                concatenatingSource!!.addMediaSource(createMediaSource2(lsmUrl))
                videoUrls!!.add(lsmUrl)
            }
        }
        Logger.printer.logDebug("final playlist after updation ${videoUrls?.size}")
    }

    private fun buildPlaylist() {
        // A fresh source is created even when the early return follows, leaving an empty playlist
        // rather than null.
        concatenatingSource = ConcatenatingMediaSource()
        if (null == context || null == videoUrls) {
            return
        }
        for (url in videoUrls!!) {
            concatenatingSource?.addMediaSource(createMediaSource2(url))
        }
    }

    // active unless in error (-1), idle (0) or preparing (1) state
    private fun isPlayerActive(): Boolean {
        // Gates seekTo, getCurrentPosition, getDuration and isPlaying so they do not query a
        // player that has no media ready.
        return (exoPlayer != null && playerState != -1 && playerState != 0 && playerState != 1)
    }

    private fun prepareMedia() {
        try {
            Logger.printer.logDebug("prepareMedia")
            exoPlayer?.let {
                duration = -1
                // Playback waits for start(); preparing only buffers.
                it.playWhenReady = false
                buildPlaylist()
                // resetPosition true starts at the first item from position zero; resetState false
                // keeps the player's other settings.
                it.prepare(concatenatingSource!!, true, false)
                playerState = 1 // preparing
            }
        } catch (e: Exception) {
            Logger.printer.logDebug("prepareMedia Exception")
            e.printStackTrace()
            playerState = -1
        }
    }


    /**
     * The player is released before the fields are nulled, so every later call through exoPlayer?.
     * does nothing.
     */
    private fun releasePlayer() {
        exoPlayer?.let {
            it.setVideoTextureView(null)
            // Cleared before stop so state callbacks raised while stopping reach no listener.
            listener = null
            exoPlayer?.stop()
            exoPlayer?.release()
            concatenatingSource?.clear()
            concatenatingSource = null
            playerListener = null
            exoPlayer = null
            playerState = 0
            progressRunnable = null
            handler = null
            playerView = null
        }

    }

    /*==================================================================================
	*		seekBar progress update
	*==================================================================================*/
    private fun updateProgress() {
        // Returns once releasePlayer has nulled the runnable, which ends the polling loop.
        val runnable = progressRunnable ?: return
        if (listener != null) {
            // Example: a 30000 ms ad at 12000 ms reports onAdProgress(30000, 12000), then again
            // about one second later.
            val totalDuration = exoPlayer?.duration ?: 0
            val currentPosition = exoPlayer?.currentPosition ?: 0
            listener?.onAdProgress(totalDuration, currentPosition)
            // Removing first keeps at most one pending post, even if start() calls in while a poll
            // is queued.
            handler?.removeCallbacks(progressRunnable!!)
            //make recursively update to handler
            val playbackState = exoPlayer?.playbackState ?: Player.STATE_IDLE
            // Polling stops at IDLE or ENDED; start() must be called to resume it.
            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                handler?.postDelayed(progressRunnable!!, 1000)
            }
        } else {
            // With no listener the loop ends rather than polling for nobody.
            handler?.removeCallbacks(runnable)
        }

    }


    /**
     * Stops only a playing player before releasing; any exception is logged and swallowed.
     */
    override fun release() {
        try {
            exoPlayer?.let {
                if (it.isPlaying) {
                    it.stop()
                }
                releasePlayer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.printer.logDebug("Error while releasing exo player")
        }
    }

    /**
     * Keeps the player and playlist, unlike release.
     */
    override fun stop() {
        exoPlayer?.stop()
    }

    /**
     * The seek is applied when the player is active; otherwise it is stored in mSeekWhenPrepared
     * for the next READY. toInt keeps only the low 32 bits, so positions above Int.MAX_VALUE ms
     * wrap.
     */
    override fun seekTo(seekTo: Long) {
        if (isPlayerActive()) {
            exoPlayer?.seekTo(seekTo)
        } else {
            mSeekWhenPrepared = seekTo.toInt()
        }
    }

    /**
     * Only stores the values; they are read later by the error branch in onPlayerError.
     */
    override fun reportVastError(
        vastErrorUrl: String?,
        mAdspotId: String?,
        advertisingId: String?,
        subscriberId: String?,
        metaData: Map<String, String>?,
        usingVolley: Boolean?,
        adId: String?,
        errorFlags: ErrorFlags?,
        packageName: String?,
        cid: String?
    ) {
        this.vastErrorUrl = vastErrorUrl
        this.adspotId = mAdspotId
        this.advertisingId = advertisingId
        this.subscriberId = subscriberId
        this.metaData = metaData as Map<String, String>?
        this.usingVolley = usingVolley
        this.adId = adId
        this.errorFlags = errorFlags
        this.packageName = packageName
        this.contentId = cid
    }

    /**
     * Runs only when the new list differs in size from the current one or none exists; an
     * equal-size list is ignored here, though the Pgm path below still merges it.
     */
    override fun updateVideoUris(
        videoUrlList: ArrayList<String>?,
        isUpdateFromPgm: Boolean
    ) {
        Logger.printer.logDebug("Inside update media. existing list size: ${videoUrls?.size} updated list size: ${videoUrlList?.size}")
        try {
            if (videoUrlList != null && exoPlayer != null && (videoUrls==null || videoUrls!!.size != videoUrlList.size)) {
                // Outside the Pgm path only entries past the current size are appended; existing
                // ones are never compared. Example: 2 current, 4 new appends indices 2 and 3.
                if(!isUpdateFromPgm){
                    val newListSize: Int = videoUrlList.size
                    for (i in 0 until newListSize) {
                        var url: String = videoUrlList[i]
                        if(videoUrls!=null)
                        {
                            if(i>=videoUrls!!.size)
                            {
                                concatenatingSource!!.addMediaSource(createMediaSource2(url))
                                videoUrls!!.add(url)
                            }
                        }
                        else
                        {
                            // Runs on the first pass only; later passes see a list whose size
                            // equals i and append.
                            videoUrls = ArrayList<String>()
                            concatenatingSource!!.addMediaSource(createMediaSource2(url))
                            videoUrls!!.add(url)
                        }
                    }
                }

            }
            if(isUpdateFromPgm) {
                updatePgmPlaylist(videoUrlList)
            }
        } catch (e: Exception) {
            // A failing update leaves the playlist as far as it got.
            e.printStackTrace()
        }
    }

    override fun resetPlayer() {

    }


    /**
     * Strips the query, takes the last path segment and compares its text after the final dot with
     * m3u8, case-sensitively.
     */
    private fun isHlsUrl(url: String?): Boolean {
        val extensions = ArrayList(listOf("m3u8"))
        if (!TextUtils.isEmpty(url)) {
            val urlParts = url!!.split("\\?".toRegex()).toTypedArray()
            val path = urlParts[0]
            val pathSegments =
                path.split("/".toRegex()).toTypedArray()
            // Example: a/b/index.m3u8?x=1 gives index.m3u8 and true; a/b/video has no dot and
            // gives false.
            val lastSegment = pathSegments[pathSegments.size - 1]
            val segments =
                lastSegment.split("\\.".toRegex()).toTypedArray()
            return if (segments.size > 1) {
                extensions.contains(segments[segments.size - 1])
            } else false
        }
        return false
    }

    /**
     * Drops references only; the player itself is released by release or suspend.
     */
    override fun close() {
        displayMetrics = null
        videoUrls = null
        metaData = null
        context = null
        jioAdView = null
    }

    override fun setLooping() {
        // Repeats the current item for these ad types; other types keep the default repeat mode.
        if (listener?.getAdType() == JioAdView.AD_TYPE.CUSTOM_NATIVE || listener?.getAdType() == JioAdView.AD_TYPE.CONTENT_STREAM || listener?.getAdType() == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
            Logger.printer.logDebug("setLooping of ExoPlayer is called")
            exoPlayer?.repeatMode = ExoPlayer.REPEAT_MODE_ONE
        }
    }

    /**
     * Suspending cannot pause in place here; the player is released and state 8 is set afterwards
     * so releasePlayer's 0 is overwritten.
     */
    override fun suspend() {
        if (isPlayerActive()) {
            //suspend and release exo player
            releasePlayer()
            playerState = 8 // suspended
            Logger.printer.logDebug("Unable to suspend video. Release Exo Player.")
        }
    }


    override fun getCurrentPosition(): Int {
        return if (isPlayerActive()) {
            exoPlayer?.currentPosition?.toInt() ?: 0
        } else 0
    }

    override fun getDuration(): Int {
        if (isPlayerActive()) {
            // A cached positive value returns straight away; otherwise the player's duration is
            // stored, with C.TIME_UNSET mapped to -1.
            duration = if (duration > 0) return duration.toInt() else {
                exoPlayer?.duration?.takeIf { it != C.TIME_UNSET } ?: -1
            }
        } else {
            duration = -1
        }
        return duration.toInt()
    }

    /**
     * Fixed at 1; setObjectNo does not change it.
     */
    val objectNo: Int
        get() = 1

    override fun getPlayerState(): Int {
        return playerState
    }

    override fun getVolume(): Int? {
        // ExoPlayer volume is a float from 0 to 1, so toInt gives 0 for 0.5 and 1 only at full
        // volume.
        return exoPlayer?.volume?.toInt() ?: 0
    }

    override fun isPlaying(): Boolean {
        return if (isPlayerActive()) {
            exoPlayer?.isPlaying == true
        } else false
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // In picture-in-picture mode, and in portrait full screen below, the view shrinks to keep
        // the video's aspect ratio.
        if (Utility.isInPIPMode(context)) {
            var width = getDefaultSize(videoWidth, widthMeasureSpec)
            var height = getDefaultSize(videoHeight, heightMeasureSpec)
            if (videoWidth > 0 && videoHeight > 0) {
                // Example: a 1920x1080 video in a 1080x1920 space has 1920*1920 > 1080*1080, so
                // height becomes 1080*1080/1920 = 607.
                if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth
                } else if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight
                }
            }
            setMeasuredDimension(width, height)
        } else {
            val ctx = context
            val resources = ctx?.resources
            val configuration = resources?.configuration
            // Any missing context, resources or configuration counts as not portrait.
            val isPortrait = ctx != null && resources != null && configuration != null && configuration.orientation == Configuration.ORIENTATION_PORTRAIT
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
                // Outside the two letterbox cases the measure spec values are passed through as
                // the size.
                setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    override fun onTrackballEvent(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * Pausing is skipped unless playback was requested, including while buffering; an already
     * paused player keeps its state.
     */
    override fun pause() {
        if (exoPlayer != null && exoPlayer!!.playWhenReady) {
            Logger.printer.logDebug("exoplayer pause ")
            exoPlayer!!.playWhenReady = false
            playerState = 4 // paused
        }
    }

    /**
     * Read by onMeasure on the next layout pass.
     */
    override fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
    }

    override fun setJioVastViewListener(jioVastViewListener: AdEventListener?) {
        this.listener = jioVastViewListener
    }

    override fun setObjectNo(mObjectNo: Int) {}

    /**
     * A null URL leaves an empty playlist, which is still prepared.
     */
    override fun setVideoURI(adUrl: String?) {
        videoUrls = ArrayList()
        if (adUrl != null) {
            videoUrls!!.add(adUrl)
        }
        invalidate()
        requestLayout()
        prepareMedia()
    }

    override fun setVideoURIs(adUrl: ArrayList<String>?) {
        //initialize state values
        mSeekWhenPrepared = 0
        videoUrls = ArrayList()
        if (adUrl != null) {
            videoUrls!!.addAll(adUrl)
        }
        invalidate()
        requestLayout()
        prepareMedia()
    }

    override fun setVolume(level: Float) {
        exoPlayer?.volume = level
    }

    /**
     * Binds this SurfaceView as the output surface, then requests playback and starts progress
     * polling.
     */
    override fun start() {
        Logger.printer.logDebug("exoplayer start ")
        playerView?.player = exoPlayer
        invalidate()
        requestLayout()
        exoPlayer?.setVideoSurfaceView(this)
        exoPlayer?.playWhenReady = true
        // Set before READY may arrive, which decides whether onAdStart is sent.
        playerState = 3 // playing
        Logger.printer.logDebug("mVideoHeight: $videoHeight")
        Logger.printer.logDebug("mVideoWidth: $videoWidth")
        updateProgress()
    }



}
