/*
 * Plays one audio ad URL through an ExoPlayer that is built at construction and attached to a
 * PlayerView with no on-screen controls. Callers set the listener and may store VAST error-report
 * details first. They then pass the URL, which builds an HLS or progressive source and prepares it
 * paused. start() sets play-when-ready and begins a once-per-second progress loop on a Handler. A
 * player listener turns ExoPlayer states into the integer state field: it fires onAdStart when the
 * player first becomes ready from idle or preparing, onComplete at the end, and onError, with a
 * tracker call for some error codes.
 */
package com.galsavik.jioads.instreamads.audioad

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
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
import com.galsavik.jioads.common.listeners.AdEventListener
import com.galsavik.jioads.controller.AdEventTracker
import com.galsavik.jioads.util.Logger

/**
 * Needs a Context at construction because init creates the view and player at once, so later
 * methods can assume a player exists until release() sets it to null.
 */
class ExoAudioAdPlayer(context: Context) : AudioAdPlayer {

    private var listener: AdEventListener? = null
    /**
     * These integer codes are compared only inside this class; state starts at idleState and is
     * changed by prepareMedia, start, pause, the player listener and releasePlayer.
     */
    private var idleState = 0
    private val errorState = -1
    private val preparingState = 1
    private val readyState = 2
    private val playingState = 3
    private val pausedState = 4
    private val completedState = 5
    private val startedState = 6
    private val bufferingState = 7
    private var state: Int = idleState
    private val stoppedState = 8
    private var playerView: PlayerView? = null
    private var player: SimpleExoPlayer? = null
    private var handler: Handler? = null
    /**
     * A value of zero or less means nothing is cached; getDuration fills it and prepareMedia
     * clears it to -1 for each new source.
     */
    private var cachedDuration: Long = 0
    private var mediaUrl: String? = null
    /**
     * This and the five fields below are set only through reportVastError and are read only when
     * onPlayerError reports to AdEventTracker.
     */
    private var usingVolley = false
    private var appContext: Context? = null
    private var context : Context ?= null
    private var vastErrorUrl: String? = null
    private var adspotId: String? = null
    private var advertisingId: String? = null
    private var subscriberId: String? = null
    private var customData: Map<String, String>? = null

    init {
        this.context = context
        appContext = context
        initAudioView()
    }

    // Decides between an HLS and a progressive source from the file extension of the URL path
    private fun isHlsUrl(url: String): Boolean {
        val formats = arrayListOf("m3u8")
        val endOfUrl = url.split("\\?".toRegex()).toTypedArray()[0]
        val parts = endOfUrl.split("/".toRegex()).toTypedArray()
        val formatInfo = parts[parts.size - 1]
        val formatParts = formatInfo.split("\\.".toRegex()).toTypedArray()
        // The last dot-separated piece is used, so "x.m3u8" and "x.v1.m3u8" give "m3u8"; a name
        // without a dot is never HLS.
        if (formatParts.size > 1) return formats.contains(formatParts[formatParts.size - 1])
        return false
    }

    /**
     * Wraps the single source in a ConcatenatingMediaSource, and passes the package name as the
     * factory's user-agent string; mediaUrl must be set, or the !! throws and prepareMedia catches
     * it.
     */
    private fun buildMediaSource(): MediaSource {
        val concatenatingMediaSource = ConcatenatingMediaSource()
        val dataSourceFactory: DefaultDataSourceFactory = DefaultDataSourceFactory(context!!, context?.packageName)
        val uri: Uri = Uri.parse(mediaUrl)
        val mediaItem: MediaItem = MediaItem.fromUri(uri)
        if (isHlsUrl(mediaUrl!!)) {
            val hlsMediaSource: HlsMediaSource =
                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            concatenatingMediaSource.addMediaSource(hlsMediaSource)
        } else {
            val progressiveMediaSource: ProgressiveMediaSource =
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            concatenatingMediaSource.addMediaSource(progressiveMediaSource)
        }

        return concatenatingMediaSource
    }

    private fun initAudioView() {
        Logger.printer.logDebug("initAudioView() of JioInstreamAudioExoPlayer")
        playerView = PlayerView(context!!)
        state = idleState
        playerView?.background = ColorDrawable(Color.BLACK)
        playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        player = SimpleExoPlayer.Builder(context!!).build()
        playerView?.player = player
        playerView?.useController = false
        // The no-argument Handler binds to the Looper of the constructing thread, so progress
        // callbacks run on that thread, and construction needs a thread with a Looper.
        handler = Handler()
        player!!.addListener(object : Player.Listener {
            // Only the ended, ready and idle states are handled; buffering leaves state unchanged.
            override fun onPlayerStateChanged(
                playWhenReady: Boolean,
                playbackState: Int
            ) {
                when (playbackState) {
                    Player.STATE_ENDED -> {
                        Logger.printer.logDebug("Instream Audio ExoPlayer state ENDED")
                        state = completedState
                        if (listener != null) {
                            listener!!.onComplete()
                        }
                    }

                    Player.STATE_READY -> {
                        Logger.printer.logDebug("Instream Audio ExoPlayer state is READY")
                        if (listener != null) {
                            // Only idle or preparing lead to onAdStart, so it fires at most once
                            // per preparation; if start() already set playingState, a later READY
                            // does not fire it, and no listener at READY means no start event.
                            if (state == idleState
                                || state == preparingState
                            ) {
                                state = readyState
                                listener?.onAdStart()
                            }
                        }
                    }

                    // Going back to idle makes isPlayerActive false, so duration and position
                    // queries return their defaults.
                    Player.STATE_IDLE -> {
                        Logger.printer.logDebug("Instream Audio ExoPlayer state is IDLE")
                        state = idleState
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {

            }

            override fun onLoadingChanged(isLoading: Boolean) {

            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {

            }

            // onError fires for every playback error, but the tracker is called only for the four
            // codes below and only when reportVastError stored a non-empty URL.
            override fun onPlayerError(error: PlaybackException) {
                Logger.printer.logDebug("Exoplayer Error")
                state = errorState
                error.printStackTrace()
                listener?.onError()
                var callVastErrorForErrorCode = false
                when (error.errorCode) {
                    PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND,
                    PlaybackException.ERROR_CODE_DECODER_INIT_FAILED,
                    PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED,
                    PlaybackException.ERROR_CODE_DECODING_FAILED
                        -> {
                        callVastErrorForErrorCode = true
                    }
                }
                if (callVastErrorForErrorCode) {
                    if (vastErrorUrl != null && !TextUtils.isEmpty(vastErrorUrl)) {
                        // A new tracker is built for each qualifying error, using the stored
                        // context and the usingVolley flag.
                        val instreamAdsTracker = AdEventTracker(context, usingVolley)
                        instreamAdsTracker.logHttp405Error(vastErrorUrl, adspotId, advertisingId, subscriberId, customData, null, null, null)
                    }
                }
            }

            override fun onTracksChanged(tracks: Tracks) {
                Logger.printer.logDebug("onTracksChanged")
            }
        })
    }

    /**
     * A single instance is kept so removeCallbacks in updateProgress cancels exactly the pending
     * post of this Runnable.
     */
    private val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            updateProgress()
        }
    }


    /**
     * True for any state code other than error, idle and preparing, provided the player is not
     * null.
     */
    private fun isPlayerActive(): Boolean {
        var active = false
        if (player != null) {
            if (state != errorState && state != idleState && state != preparingState
            ) {
                active = true
            }
        }
        return active
    }

    private fun prepareMedia() {
        try {
            Logger.printer.logDebug("preparing audio exoplayer media")
            if (player != null) {
                // Resets the cached duration so the new source's length is read again on the next
                // getDuration call.
                cachedDuration = -1
                val mediaSource = buildMediaSource()
                // Preparing with play-when-ready off buffers the media without sound until start()
                // is called.
                player!!.playWhenReady = false
                player!!.prepare(mediaSource)
                state = preparingState
            }
        } catch (e: Exception) {
            Logger.printer.logDebug("prepareMedia Exception")
            e.printStackTrace()
            state = errorState
        }
    }

    /**
     * Clears the listener before releasing, so later updateProgress calls stop rescheduling and no
     * listener call follows.
     */
    private fun releasePlayer() {
        if (player != null) {
            listener  = null
            player?.release()
            player = null
            state = idleState
        }
    }

    override fun release() {
        try {
            if (player != null) {
                // The player is stopped only if it is playing, but it is released either way;
                // exceptions are logged and not rethrown.
                if (player!!.isPlaying()) player!!.stop()
                releasePlayer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.printer.logDebug("Error while releasing exo player")
        }
    }

    /**
     * Only stores the details; nothing is sent until onPlayerError sees a qualifying error code.
     */
    override fun reportVastError(
        vastErrorUrl: String,
        mAdspotId: String,
        advertisingId: String,
        subscriberId: String?,
        customData: Map<String, String>?,
        usingVolley: Boolean
    ) {
        this.vastErrorUrl = vastErrorUrl
        this.adspotId = mAdspotId
        this.advertisingId = advertisingId
        this.subscriberId = subscriberId
        this.customData = customData
        this.usingVolley = usingVolley
    }

    /**
     * If the player is active and reports 30000 ms, the first call caches 30000 and later calls
     * return it without querying; a non-positive reading is not cached for reuse and is read again
     * next time. When inactive, the result is -1.
     */
    override fun getDuration(): Int {
        var duration: Long = -1
        if (isPlayerActive()) {
            if (cachedDuration > 0) {
                duration = cachedDuration
            } else {
                duration = player!!.duration
                cachedDuration = duration
            }

        } else {
            cachedDuration = -1
        }
        return duration.toInt()
    }

    /**
     * Returns 0 when inactive, and also when the player throws IllegalStateException.
     */
    override fun getCurrentPosition(): Int {
        var currentPosition = 0
        if (isPlayerActive()) {
            try {
                currentPosition = player!!.currentPosition.toInt()
            } catch (ise: IllegalStateException) {
                ise.printStackTrace()
            }
        }
        return currentPosition
    }

    /**
     * Acts only while audio is playing; because the playback state stays READY, the progress loop
     * keeps posting while paused.
     */
    override fun pause() {
        if (player != null) {
            if (player!!.isPlaying()) {
                Logger.printer.logDebug("exoplayer pause")
                player!!.playWhenReady = false
                state = pausedState
            }
        }
    }

    override fun setJioVastViewListener(jioVastViewListener: AdEventListener) {
       listener = jioVastViewListener
    }

    override fun setVideoURI(adUrl: String) {
       mediaUrl = adUrl
        prepareMedia()
    }

    /**
     * Must not run after release(), because player is then null and the !! throws.
     */
    override fun start() {
        Logger.printer.logDebug("Audio Exoplayer start")
        if (playerView != null) {
            playerView!!.player = player
            player!!.playWhenReady = true
            state = playingState
            updateProgress()
        }
    }

    // Reports progress to the listener and reschedules itself every second while playback is active
    private fun updateProgress() {
        // With no listener the loop ends, since pending posts are removed and nothing is
        // rescheduled.
        if (listener != null) {
            val duration = if (player == null) 0L else player!!.duration
            val currentPosition = if (player == null) 0L else player!!.currentPosition
            listener?.onAdProgress(duration, currentPosition)
            // Removing before posting keeps only one loop when start() calls this while a post is
            // pending; the next run comes 1000 ms later unless the player is idle or ended.
            handler!!.removeCallbacks(progressUpdater)
            val playbackState =
                if (player == null) Player.STATE_IDLE else player!!.playbackState
            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                handler!!.postDelayed(progressUpdater, 1000)
            }
        } else {
            handler!!.removeCallbacks(progressUpdater)
        }
    }
}
