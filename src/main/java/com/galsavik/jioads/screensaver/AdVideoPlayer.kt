/*
 * Plays locally stored ads in a looping ExoPlayer inside a layout inflated into the given
 * container, tracks impression and quartile milestones for each item, and hands over to an online
 * ad once the JioAdView reports one as prepared or received. The constructor inflates the layout
 * and finds the PlayerView; initializePlayer then builds a concatenated, looping source from the
 * media list, prepares the player and attaches a listener. Player callbacks drive everything after
 * that: READY and position discontinuities start per-item tracking, which a one-second poll
 * advances. Buffering, track changes, end of playback and discontinuities either release the
 * player and notify the caller, or ask the JioAdView to cache an online ad. The player's current
 * window index is used as an index into mediaList throughout, so the public getters that read the
 * current item need a live player.
 */
package com.galsavik.jioads.screensaver

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.video.VideoSize
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galsavik.jioads.adinterfaces.AdCompletionListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.ViewIdAnnotation
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Wraps one offline playback session bound to a container, a layout resource holding a tagged
 * PlayerView, a StateListener for the end or failure of offline playback, and the JioAdView whose
 * state decides when offline playback gives way.
 */
class AdVideoPlayer(
    context: Context,
    frameLayout: FrameLayout,
    state: StateListener,
    jioAdView: JioAdView,
    customContainer: Int
) {

    companion object

    /**
     * Found by tag in the inflated layout; stays null if the layout has no view with that tag, and
     * every use below is null-safe.
     */
    private var playerView: PlayerView? = null
    /**
     * Null before initializePlayer and after releasePlayer; the public getters that index
     * mediaList dereference it with !! and need it set.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Created in initializePlayer; until then updateTimer's postDelayed calls are no-ops because
     * of the safe call.
     */
    private var updateHandler: Handler? = null
    private var context: Context? = null
    /**
     * Saved by releasePlayer from the old player and passed to seekTo by the next
     * initializePlayer.
     */
    private var resumeWindowIndex: Int = 0
    private var resumePosition: Long = 0


    private var container: FrameLayout? = null
    private var customView: View? = null
    private var ccbValue: String? = null
    /**
     * Held in the same order as the sources built from it, so a player window index is also an
     * index into this list.
     */
    private var mediaList: ArrayList<AdMediaItem>? = null
    /**
     * updateTimer posts this runnable again on updateHandler, which keeps the timer running while
     * the player is active.
     */
    private val timerRunnable: Runnable = Runnable {
        updateTimer()
    }
    /**
     * Each flag marks one milestone as done for the current item; resetState clears them all
     * before a new item is tracked.
     */
    private var impressionFired = false
    private var firstQuartileFired = false
    private var midpointFired = false
    private var thirdQuartileFired = false
    private var completeFired = false

    /**
     * A non-null value means milestone tracking has started; releasePlayer clears it so that the
     * next READY starts tracking again.
     */
    private var progressRunnable: Runnable? = null
    private var progressHandler: Handler? = null
    /**
     * Positions in milliseconds, the unit of ExoPlayer durations and positions, filled in by
     * startTracking from the item's content duration.
     */
    private var firstQuartilePosition = 0.0
    private var midpointPosition = 0.0
    private var thirdQuartilePosition = 0.0
    private var completePosition = 0.0
    /**
     * Applied to the player only after the listener is attached, so the first READY change is
     * observed.
     */
    private var playWhenReady = true
    /**
     * startTracking appends one entry per tracked item; updateTracking reads the most recent one.
     */
    private val trackerStats: ArrayList<JioAdVideoManager.TrackerStat> = ArrayList()
    private val jioAdView: JioAdView
    private val listener: StateListener

    /**
     * jioAdView and listener are vals and must be assigned in this block; init() reads neither of
     * them, so listener can be assigned after it.
     */
    init {
        this.jioAdView = jioAdView
        this.init(context, frameLayout, customContainer)
        this.listener = state
    }


    /**
     * Each item becomes a progressive source added in list order, which keeps window index i equal
     * to mediaList index i. LoopingMediaSource repeats the whole sequence indefinitely, so moving
     * from the last item back to the first is a position discontinuity. A null list produces an
     * empty concatenation.
     */
    private fun buildMediaSource(mediaList: ArrayList<AdMediaItem>?): MediaSource {
        val concatenatingMediaSource = ConcatenatingMediaSource()
        if (mediaList != null) {
            // One data source factory is built per call and shared by all the item sources.
            val dataSourceFactory =
               DefaultDataSourceFactory(context!!, context!!.packageName)
            for (currData: AdMediaItem in mediaList) {
                Logger.printer.logDebug("Adding URL ${currData.getMediaFilePath()} to Player")
                val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(currData.getMediaFilePath())))
                concatenatingMediaSource.addMediaSource(mediaSource)
            }
        } else {
            Logger.printer.logDebug("Media Player is null inside getPreparedMediaSource")
        }
        return LoopingMediaSource(concatenatingMediaSource)
    }

    /**
     * Inflates the layout with no parent, puts it in place of anything already in the container,
     * and connects the tap handler to the PlayerView.
     */
    private fun init(context: Context, frameLayout: FrameLayout, customContainer: Int) {
        Logger.printer.logDebug("Offline: Inside INIT")
        this.context = context
        this.container = frameLayout
        val inflater = LayoutInflater.from(context)
        this.customView = inflater.inflate(customContainer, null)
        container?.removeAllViews()
        container?.addView(customView)

        playerView =
            customView?.findViewWithTag<PlayerView>(ViewIdAnnotation.viewIds.playerViewTag())

        playerView?.setOnClickListener { onViewClicked(it) }
        resetState()

    }

    private fun onViewClicked(view: View?) {
        // The window index maps straight into mediaList because buildMediaSource adds the sources
        // in list order. A tap while no player or list exists is ignored.
        val currentPlayer = player ?: return
        val lAdData: AdMediaItem = mediaList?.get(currentPlayer.currentWindowIndex) ?: return
        if (lAdData.getMediaObject() == null) {
            Logger.printer.logDebug("Offline: lAdData is null")
        } else {
            Logger.printer.logDebug("Offline: lAdData is not null")
        }
        OfflineStore.handleVideoClicks(context, lAdData.getMediaObject().toString())
    }

    /**
     * Needs a non-null player; it is called only from updateTracking, which runs while a player is
     * set.
     */
    private fun getCurrentWindowIndex() : Int {
       return player!!.currentWindowIndex
    }

    /**
     * Returns -1 on an empty list; updateTracking runs only after startTracking has appended an
     * entry, so it reads at least index 0.
     */
    private fun getLastIndex(): Int {
        return trackerStats.size -1
    }

    private fun resetState() {
        impressionFired = false
        firstQuartileFired = false
        midpointFired = false
        thirdQuartileFired = false
        completeFired = false

        firstQuartilePosition = 0.0
        midpointPosition = 0.0
        thirdQuartilePosition = 0.0
        completePosition = 0.0
    }

    /**
     * Prepares milestone tracking for the item in the current window. It clears the flags, reads
     * the content duration, parses the item's tracking events, computes its ccb value and appends
     * a TrackerStat. It then sets the four milestone positions and starts a fresh poll at once. It
     * is called on the first READY and on every position discontinuity, including the loop from
     * the last item back to the first.
     */
    private fun startTracking() {
        resetState()
        if (player != null && player!!.contentDuration != null
        ) {
            val duration = player!!.contentDuration!!.toDouble()
            Logger.printer.logDebug(
                "JIO-Quartile: player duration= " + duration +
                        " and currentWindowIndex " + player?.currentWindowIndex
            )
            // With no media list there is no item to track, so apart from the flags cleared above
            // nothing changes and no poll starts.
            if (player == null || mediaList == null || mediaList?.size == 0) {
                return
            }
            val lAdData: AdMediaItem =
                mediaList!![player!!.currentWindowIndex]
            if (lAdData.getMediaObject()== null || lAdData.getMediaObject() == "") {
                Logger.printer.logDebug("Offline: MediaObject is null")
            } else {
                Logger.printer.logDebug("Offline: MediaObject : " + lAdData.getMediaObject())
            }

            OfflineStore.parseTrackingEvents(lAdData.getMediaObject())

            Logger.printer.logDebug("Offline: Tracking Events are null")
            // Stored in the field so that updateTracking can pass it along when impressions are
            // fired for this item.
            ccbValue = Utility.getCcbValue(
                context, lAdData.getAdSpotId()
            )
            trackerStats.add(JioAdVideoManager.TrackerStat(lAdData.getMediaFilePath(), ccbValue!!))

            // Example: a 20000 ms item gives milestones at 5000, 10000 and 15000 ms, and
            // completion at 19000 ms.
            firstQuartilePosition = duration * 0.25
            midpointPosition = duration * 0.5
            thirdQuartilePosition = duration * 0.75
            // completion is counted one second before the end
            completePosition = duration * 1.0 - 1000

            // Cancelling the earlier runnable keeps a single poll running when a discontinuity
            // restarts tracking for the next item.
            progressRunnable?.let { progressHandler?.removeCallbacks(it) }
            // A Handler built with no arguments runs on the looper of the thread that calls
            // startTracking.
            progressHandler = Handler()
            // The runnable captures this item, so impressions fire for the item that was current
            // when tracking started.
            progressRunnable = Runnable { updateTracking(lAdData) }
            progressHandler!!.postDelayed(progressRunnable!!, 0)



        }
    }


    /**
     * Runs once per second for the current item. Each milestone needs the one before it, but
     * several can fire in the same tick if the position has passed them. Example for 20000 ms: a
     * tick at 0 ms fires nothing because the impression needs a position above zero, and a tick at
     * 1000 ms fires the impression.
     */
    private fun updateTracking(lAdData: AdMediaItem) {
        try {
            val currentProgress = player!!.currentPosition.toDouble()
            val trackerStat = trackerStats[getLastIndex()]
            if (currentProgress > 0 && !impressionFired) {
                Logger.printer.logDebug("START-" + getCurrentPositionSeconds() + " and Index- " + getCurrentWindowIndex())
                impressionFired = true

                OfflineStore.fireImpressions(
                    context,
                    lAdData.getMediaObject(),
                    ccbValue
                )

                Logger.printer.logDebug("Offline: Firing Impression URLs Completed")
                Logger.printer.logDebug("Offline: Start Tracking is Null")
            }
            if (impressionFired && !firstQuartileFired && currentProgress >= firstQuartilePosition) {
                Logger.printer.logDebug("FIRST-" + getCurrentPositionSeconds() + " and Index- " + getCurrentWindowIndex())
                firstQuartileFired = true

                Logger.printer.logDebug("Offline: firstQuartile Tracking is Null")
            }
            if (firstQuartileFired && !midpointFired && currentProgress >= midpointPosition) {
                Logger.printer.logDebug("Midpoint-" + getCurrentPositionSeconds() + " and Index- " + getCurrentWindowIndex())
                midpointFired = true

                Logger.printer.logDebug("Offline: Midpoint Tracking is Null")
            }
            if (firstQuartileFired && midpointFired &&
                !thirdQuartileFired && currentProgress >= thirdQuartilePosition
            ) {
                Logger.printer.logDebug("THIRD-" + getCurrentPositionSeconds() + " and Index- " + getCurrentWindowIndex())
                thirdQuartileFired = true

                Logger.printer.logDebug("Offline: ThirdQuartile Tracking is Null")
            }

            if (firstQuartileFired && midpointFired && thirdQuartileFired &&
                !completeFired && currentProgress >= completePosition
            ) {
                Logger.printer.logDebug("Complete-" + getCurrentPositionSeconds() + " and Index-" + getCurrentWindowIndex())
                completeFired = true


                Logger.printer.logDebug("Offline: Complete Tracking is Null")

                // When completion is reached with no internet, this item's TrackerStat is added to
                // the JSON list stored under "trackerStats" by reading, appending and writing the
                // list back. The local list shadows the field, so the field is left unchanged.
                if ((!(Utility.isInternetAvailable(context!!)))) {
                    val gson = Gson()
                    // Get the pending TrackerStat objects stored offline
                    var trackerStats =
                        ArrayList<JioAdVideoManager.TrackerStat>() // Empty ArrayList to store TrackerStat objects
                    val trackerStatsSerializedObject: String =
                        OfflineStore.readPrefOther(context!!, "trackerStats")

                    // An empty stored string means nothing has been saved yet, so the new list
                    // starts empty.
                    if (trackerStatsSerializedObject.isNotEmpty()) {
                        // Use TypeToken to get the type of ArrayList<TrackerStat>
                        val type =
                            object : TypeToken<ArrayList<JioAdVideoManager.TrackerStat>>() {}.type
                        trackerStats = gson.fromJson(trackerStatsSerializedObject, type)
                    }

                    // Add the new TrackerStat object to the ArrayList
                    trackerStats.add(trackerStat)

                    // Serialize the updated ArrayList<TrackerStat> using Gson
                    val updatedTrackerStatsJson = gson.toJson(trackerStats)

                    // Store the updated JSON array
                    OfflineStore.saveTrackerStats(context!!, updatedTrackerStatsJson)
                }

            }

            // Polling goes on until all four milestones have fired and then stops until the next
            // startTracking. An exception anywhere above skips this step, which also ends the poll
            // for this item.
            if (!firstQuartileFired || !midpointFired || !thirdQuartileFired || !completeFired) {
                progressHandler!!.postDelayed(progressRunnable!!, 1000)
            }
        } catch (e: Exception) {
            Utility.printStacktrace(e)
        }
    }


    /**
     * Whole seconds of the current position, or 0 without a player; used only in log lines.
     */
    private fun getCurrentPositionSeconds(): Long {
        return player?.let { TimeUnit.MILLISECONDS.toSeconds(it.currentPosition) } ?: 0L
    }


    /**
     * Reschedules itself while the player is neither idle nor ended. It removes any pending post
     * first, so at most one is queued. With no player the state counts as IDLE, so the timer stops
     * on its own after releasePlayer.
     */
    private fun updateTimer() {
        if (player == null) {
            Logger.printer.logDebug("Offline: Player is null inside update timer")
        }
        val currentPosition: Long = if (player == null) 0 else player!!.currentPosition
        updateHandler?.removeCallbacks(timerRunnable)
        val playbackState: Int = if (player == null) {
            Logger.printer.logDebug("Offline: Player is null hence returning state IDLE")
            Player.STATE_IDLE
        } else {
            Logger.printer.logDebug("Offline: Setting player playbackstate " + player!!.playbackState)
            player!!.playbackState
        }
        if (playbackState != Player.STATE_IDLE &&
            playbackState != Player.STATE_ENDED
        ) {
            // while playing, align the next update to the next full second
            val delayMs: Long = if (player!!.playWhenReady && playbackState == Player.STATE_READY) {
                // Example: at 12850 ms the delay would be 150 ms, which is under 200, so 1150 ms
                // is used and the next run lands at 14000 ms. At 12300 ms the delay is 700 ms. A
                // paused or buffering player waits a flat 1000 ms.
                val delay = 1000 - currentPosition % 1000
                if (delay < 200) delay + 1000 else delay
            } else {
                1000
            }
            updateHandler?.postDelayed(
                timerRunnable,
                delayMs
            )
        }
    }

    /**
     * Reads ads[0].media.duration from the current item's media object JSON and converts it to an
     * Int. A missing key or a non-numeric value throws inside the try and gives 0, and a null
     * media object or list also gives 0. The player!! lookup sits outside the try and needs a live
     * player.
     */
    fun getAdDuration(): Int {
        return mediaList?.let {
            it[player!!.currentWindowIndex].getMediaObject()?.let { data ->
                try {
                    val json = JSONObject(data)
                    json.optJSONArray("ads").optJSONObject(0).optJSONObject("media")
                        .optString("duration").toInt()
                } catch (e: Exception) {
                    Logger.printer.logError(Utility.printStacktrace(e))
                    0
                }
            }
        } ?: 0
    }


    /**
     * Does nothing if the list is null or empty or no context is set. Otherwise it creates a new
     * player, connects it to the view, seeks to the saved resume point, prepares the looping
     * source, then attaches the listener and finally sets playWhenReady.
     */
    fun initializePlayer(list: ArrayList<AdMediaItem>?, param: AdCompletionListener) {
        Logger.printer.logDebug("Offline: Inside Intialize player")
        if (!list.isNullOrEmpty() && context != null) {
            this.mediaList = list
            Logger.printer.logDebug("inside initializePlayer, list size ${list.size}")
            player = SimpleExoPlayer.Builder(context!!).build()
            playerView?.player = player
            playerView?.hideController()
            player?.seekTo(resumeWindowIndex, resumePosition)
            Logger.printer.logDebug("Offline: Before preparing player, list size " + list.size)
            player?.prepare(buildMediaSource(mediaList), true, false)

            Logger.printer.logDebug("Offline: MediaFiles Loaded in Exoplayer: " + player?.mediaItemCount)


            // Created here so that updateTimer, first called on READY, has a handler to post to.
            updateHandler = Handler()
            // Every handover check tests for PREPARED or RECEIVED. param.onAdCompleted is used on
            // the track, buffering and discontinuity paths, while STATE_ENDED goes to the
            // StateListener instead.
            player?.addListener(object : Player.Listener {

                override fun onPlayerError(error: PlaybackException) {
                    // Media that can't be played ends the offline playback, and the owner is told
                    // with STATE_IDLE.
                    releasePlayer()
                    listener.onStateChanged(Player.STATE_IDLE)
                }

                override fun onTimelineChanged(timeline: Timeline, @Player.TimelineChangeReason reason: Int) {
                    return
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                }

                // If the online ad is ready, this stops and releases the player directly and
                // reports completion. Otherwise it reports the first list item's media object,
                // whatever window is playing. Unless a request is already REQUESTED or RECEIVED,
                // it switches the JioAdView to the looping infinite-duration pod variant and asks
                // it to cache an ad.
                override fun onTracksChanged(tracks: Tracks) {
                    Logger.printer.logDebug("Offline onTracksChanged() called, Online Ad State = "+ getJioAdView()?.getAdState())
                    if (getJioAdView()?.getAdState() == JioAdView.AdState.PREPARED  || getJioAdView()?.getAdState() == JioAdView.AdState.RECEIVED) {
                        Logger.printer.logDebug("Offline: online video is prepared, so loading online video")
                        getPlayer()?.stop()
                        getPlayer()?.release()
                        param.onAdCompleted(getJioAdView())
                    }else{
                        param?.onAdChange(list!![0].getMediaObject())
                        if(getJioAdView()?.getAdState() != JioAdView.AdState.REQUESTED
                            && getJioAdView()?.getAdState() != JioAdView.AdState.RECEIVED){
                            Logger.printer.logDebug("Offline: trying to cache online video")
                            getJioAdView()?.setAdpodVariant(Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP)
                            getJioAdView()?.cacheAd()
                        }
                    }
                }

                override fun onPlayerStateChanged(
                    playWhenReady: Boolean, playbackState: Int
                ) {
                    Logger.printer.logError("Offline: onPlayerStateChanged() called , PlayWhenReady: $playWhenReady : PlaybackState: $playbackState")
                    when (playbackState) {
                        Player.STATE_READY -> {
                            Logger.printer.logDebug("Offline: STATE_READY: onPlayerStateChanged()")
                            // The timer starts once the player is ready. Milestone tracking starts
                            // on the first READY only; later windows are handled by the
                            // discontinuity callback.
                            updateTimer()
                            if (progressRunnable == null) {
                                startTracking()
                            }
                        }

                        // Same handover as in onTracksChanged, but here release goes through
                        // releasePlayer, and an online ad is requested only when the internet is
                        // available.
                        Player.STATE_BUFFERING -> {
                            Logger.printer.logDebug("Offline: EVENT_TRACKS_CHANGED, Online Ad State = "+ getJioAdView()?.getAdState())
                            if (getJioAdView()?.getAdState() == JioAdView.AdState.PREPARED  || getJioAdView()?.getAdState() == JioAdView.AdState.RECEIVED) {
                                Logger.printer.logDebug("Offline: online video is prepared, so loading online video")
                                releasePlayer()
                                param.onAdCompleted(getJioAdView())
                            }else{
                                if(Utility.isInternetAvailable(context!!)){
                                    if(getJioAdView()?.getAdState() != JioAdView.AdState.REQUESTED
                                        && getJioAdView()?.getAdState() != JioAdView.AdState.RECEIVED){
                                        Logger.printer.logDebug("Offline: trying to cache online video")
                                        getJioAdView()?.setAdpodVariant(Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP)
                                        getJioAdView()?.cacheAd()
                                    }
                                }
                            }
                        }

                        // Besides releasing, this removes the inflated layout from the container
                        // and reports STATE_ENDED to the StateListener, as its contract describes.
                        // Otherwise it tries to cache an online ad, as the buffering branch does.
                        Player.STATE_ENDED -> {
                            Logger.printer.logDebug("Offline: STATE_ENDED, Online Ad State = "+ getJioAdView()?.getAdState())
                            if (getJioAdView()?.getAdState() == JioAdView.AdState.PREPARED  || getJioAdView()?.getAdState() == JioAdView.AdState.RECEIVED) {
                                releasePlayer()
                                container?.removeView(customView)
                                listener.onStateChanged(playbackState)
                            }else{
                                if(Utility.isInternetAvailable(context!!)){
                                    if(getJioAdView()?.getAdState() != JioAdView.AdState.REQUESTED
                                        && getJioAdView()?.getAdState() != JioAdView.AdState.RECEIVED){
                                        Logger.printer.logDebug("Offline: trying to cache online video")
                                        getJioAdView()?.setAdpodVariant(Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP)
                                        getJioAdView()?.cacheAd()
                                    }
                                }
                            }
                        }

                        else -> {}
                    }
                }

                // Item transitions, including the loop back to the first item, land here. If the
                // online ad is not ready, tracking restarts for the new current window.
                override fun onPositionDiscontinuity(reason: Int) {
                    Logger.printer.logDebug("Offline: onPositionDiscontinuity(), Online Ad State = "+ getJioAdView()?.getAdState())
                    if (getJioAdView()?.getAdState() == JioAdView.AdState.PREPARED  || getJioAdView()?.getAdState() == JioAdView.AdState.RECEIVED) {
                        Logger.printer.logDebug("Offline: online video is prepared, so loading online video")
                        releasePlayer()
                        param.onAdCompleted(getJioAdView())
                    }else{
                        startTracking()
                    }
                }

            })
            player?.setPlayWhenReady(playWhenReady)
        }
    }

    /**
     * Reads ads[0].meta.title from the current item's media object JSON. org.json's optString
     * gives "" for a missing key, and "" is also returned on a parse failure, a null media object
     * or a null list.
     */
    fun getAdTitle(): String {
        return mediaList?.let {
            it[player!!.currentWindowIndex].getMediaObject()?.let { data ->
                try {
                    val json = JSONObject(data)
                    json.optJSONArray("ads").optJSONObject(0).optJSONObject("meta")
                        .optString("title")
                } catch (e: Exception) {
                    Logger.printer.logError(Utility.printStacktrace(e))
                    ""
                }
            }
        } ?: ""
    }

    /**
     * Falls back to "Visit Advertiser" when there is no list or the current item's video ad has no
     * CTA text.
     */
    fun getCtaText(): String {
        return mediaList?.let {
            val data  = it[player!!.currentWindowIndex]
            if (data.getVideoAd()?.ctaText != null){
                data.getVideoAd()?.ctaText
            }else{
                "Visit Advertiser"
            }
        } ?: "Visit Advertiser"
    }

    fun getJioAdView(): JioAdView? {
        return jioAdView
    }

    fun getPlayer(): SimpleExoPlayer? {
        return player
    }

    /**
     * Returns the current item's file path, or "" without a list; a list with no player throws on
     * player!!.
     */
    fun getMediaUrl(): String {
        mediaList?.let {
            return it[player!!.currentWindowIndex].getMediaFilePath()
        }
        return ""
    }

    fun hasValidClickTarget(): Boolean {
        if (mediaList != null) {
            val data: AdMediaItem =
                mediaList!![player!!.currentWindowIndex]
            val browserClickUrl = if (data.getVideoAd()!!.brandUrl == null) {
                data.getVideoAd()!!.brandUrl
            } else {
                ""
            }
            val clickTrackerUrl = if (data.getVideoAd()!!.clickThroughUrl == null) {
                data.getVideoAd()!!.brandUrl
            } else {
                ""
            }
            val uri = if (data.getVideoAd()!!.ctaUrl == null) {
                data.getVideoAd()!!.brandUrl ?: ""
            } else {
                ""
            }
            // && binds tighter than ||, so the result is true if browserClickUrl is non-empty, or
            // if uri or clickTrackerUrl is non-empty and some activity can handle it.
            return (!TextUtils.isEmpty(browserClickUrl)
                    || !TextUtils.isEmpty(uri) && Utility.isIntentActivityPresent(
                context,
                uri
            )) || !TextUtils.isEmpty(clickTrackerUrl) && Utility.isIntentActivityPresent(
                context,
                clickTrackerUrl
            )
        }
        Logger.printer.logDebug("Offline: Medialist is empty")
        return false
    }

    /**
     * False when there is no player; otherwise it is ExoPlayer's isPlaying, which is true only
     * while the player is ready and actually advancing.
     */
    fun isPlaying(): Boolean {
        return player != null && player!!.isPlaying
    }

    /**
     * Cancels the tracking poll and clears progressRunnable so that a later READY starts tracking
     * again. It reads the position and window before release and saves them for the next
     * initializePlayer. When no player is set, only the poll is cancelled.
     */
    fun releasePlayer() {
        progressRunnable?.let { progressHandler?.removeCallbacks(it) }
        progressRunnable = null
        player?.let {
            it.setPlayWhenReady(false)
            it.stop()
            resumePosition = it.currentPosition
            resumeWindowIndex = it.currentWindowIndex
            it.release()
            player = null
        }
    }

    /**
     * This receives Player.STATE_ENDED only when an online ad has replaced the offline one, and
     * Player.STATE_IDLE when the offline media could not be played.
     */
    interface StateListener {
        fun onStateChanged(state: Int)
    }
}
