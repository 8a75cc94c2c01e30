/*
 * Plays an ad pod of video tracks through two players that take turns: even track indexes go to
 * player1 and odd ones to player2, so the next track can load into the idle player while the
 * current one plays. Rows of videoUrlList hold the media URL in column 0 and the ad id in column
 * 2. trackIndex picks the row, and its parity picks the active player and renderer. prepare, or
 * loadAd, which calls it lazily, must build the players and renderers before any track loads, and
 * cleanUp releases them. Each player reports through a PlayerEventListener, which drops most
 * events while buffering and otherwise forwards them, mostly to the first renderer, to advance
 * tracks, preload the next one or refetch for the infinite-loop pod variant.
 */
package com.galsavik.jioads.instreamads

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdEventListener
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.controller.AdViewController
import com.galsavik.jioads.controller.JioVastAdController
import com.galsavik.jioads.controller.VastAdRenderer
import com.galsavik.jioads.mediation.partners.videoutils.JioMediationVideoController
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.util.Logger

/**
 * The in-stream video ad view: two players that take turns over the tracks of an ad pod, each with
 * its renderer, and the listener that routes player callbacks back here.
 */
class InStreamAdView(
    context: Context?,
    private var extras: Bundle?,
    vastAdController: JioVastAdController,
    adViewListener: AdViewListener?,
    private var ccbValue: String?
) : FrameLayout(context!!) {

    /**
     * Replaced by update. Most PlayerEventListener callbacks check it for null and for buffering
     * before acting, so a null listener silences them.
     */
    var adViewListener: AdViewListener? = adViewListener
    var vastAdController: JioVastAdController? = vastAdController
    val currentVastadController: JioVastAdController?
        get() = vastAdController
    /**
     * Resolved once here from the listener's controller. update swaps the listener but does not
     * recompute this, so spot id, ad type and the exo choice keep coming from this adView.
     */
    var adView: JioAdView? = adViewListener?.getAdController()?.let { AdViewController.getAdView(it) }
    /**
     * Outer listener that receives the forwarded complete, progress, skip, pause, resume, CTA and
     * reset events; while it is null the safe calls drop them.
     */
    var adEventListener: AdEventListener? = null
    /**
     * player1 takes even track indexes (0, 2, 4) and player2 takes odd ones. Both are built in
     * prepare and nulled by cleanUp.
     */
    var player1: InstreamPlayer? = null
    var player2: InstreamPlayer? = null
    /**
     * Renderer 1 wraps player1 and renderer 2 wraps player2. notifyError and the CTA check pick
     * one by isPlayer1Active, while most listener callbacks go to renderer 1.
     */
    var jioVastAdRendererUtility1: VastAdRenderer? = null
    var jioVastAdRendererUtility2: VastAdRenderer? = null
    /**
     * Two separate PlayerEventListener instances that both point back at this view. primaryVastAd
     * is also passed to renderer 1's preparePlayer2, and onError advances tracks only while it is
     * non-null.
     */
    var primaryVastAd: AdEventListener? = null
    var secondaryVastAd: AdEventListener? = null
    /**
     * One row per pod track: column 0 is read as the media URL and column 2 as the ad id. Its size
     * bounds trackIndex and is the pod count.
     */
    var videoUrlList: MutableList<Array<Any?>>? = null
    /**
     * Index of the current track; its parity decides which player startPlayback makes active.
     * displayIndex moves with it except in onAdStart's preload step, where only trackIndex
     * advances; displayIndex bounds the overlay check in onAdVisibilityChanged.
     */
    var trackIndex = 0
    var displayIndex = 0
    /**
     * Both getters return trackIndex.
     */
    val currentTrack: Int
        get() = trackIndex
    val trackNumber: Int
        get() = trackIndex
    /**
     * Shown between tracks and hidden once a track starts or changes or the last track completes;
     * while it is null all those steps are skipped.
     */
    var loadingView: View? = null
    /**
     * CTA overlay, toggled only by onAdVisibilityChanged.
     */
    var overlayView: View? = null
    /**
     * Parent into which setupView adds the players. When it is null or equal to this view,
     * onAdStart attaches this view to adView instead.
     */
    var adContainer: ViewGroup? = null
    /**
     * View.getHandler returns null while a view is detached. Returning the main-looper handler
     * keeps it non-null, so the delayed renderTrack post in onTrackChanged runs on the main
     * thread.
     */
    override fun getHandler(): Handler? = mainHandler
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * URLs that a player reported as stuck with blacklisting requested. loadTrack refuses them,
     * and no code here removes entries, so a URL stays refused for the life of this view.
     */
    val blacklistedUrls = HashMap<String, Boolean>()
    /**
     * Counts stuck reports without blacklisting for the infinite-loop variant. Once it reaches 1,
     * the next stuck report ends the ad with an error.
     */
    var bufferCount = 0
    /**
     * Set to 1 when a stuck or failed track triggers a refetch, and to 2 when a muted
     * infinite-loop track starts and the next ad is fetched.
     */
    var infiniteLoopState = 0
    /**
     * Ad id of the last blacklisted infinite-loop ad. The same id twice in a row ends the ad.
     */
    var lastAdId: String? = null
    /**
     * Written only by startPlayback, from trackIndex parity. It selects activePlayer, the active
     * renderer and currentRendererUtility.
     */
    var isPlayer1Active = true
    /**
     * When true, onAdVisibilityChanged keeps the overlay hidden.
     */
    var isVideoCompleted = false
    /**
     * Set by startPlayback. onAdStart uses it to tell a first render from a later track in the
     * pod.
     */
    var isTrackRendered = false
    /**
     * Set by showAdView. onAdStart attaches this view to a parent only while it is false, so the
     * attach happens once per view.
     */
    var isAdShown = false
    private var pgmRunning = false
    private var pgmTimer: CountDownTimer? = null
    /**
     * Falls back to a fixed tag when there is no adView or spot id.
     */
    val logTag: String
        get() = adView?.adSpotId ?: "InStreamAdView"

    /** The player on screen. */
    private val activePlayer: InstreamPlayer?
        get() = if (isPlayer1Active) player1 else player2

    /** The player that takes track [index]: the two take turns. */
    private fun playerFor(index: Int): InstreamPlayer? = if (index % 2 == 0) player1 else player2

    /** "FIRST" or "SECOND": the renderer whose player is on screen. */
    val currentRendererUtility: String
        get() = if (isPlayer1Active) "FIRST" else "SECOND"

    /**
     * Rebinds the view to a new controller and listener without rebuilding players or renderers,
     * then reloads the media list and restarts from track 0. The ccb value is recomputed from the
     * context and the current spot id rather than taken from the caller. Playback is not started
     * here.
     */
    fun update(context: Context?, extras: Bundle?, vastAdController: JioVastAdController, adViewListener: AdViewListener) {
        this.extras = extras
        this.vastAdController = vastAdController
        this.adViewListener = adViewListener
        ccbValue = Utility.getCcbValue(context, adView?.adSpotId)
        videoUrlList = adViewListener.getAdController()?.getMediaFileList()
        trackIndex = 0
        displayIndex = 0
    }

    /** Builds both players and their renderers and takes the pod's media files. */
    fun prepare() {
        // The list is re-read from the controller here, overwriting any earlier list until loadAd
        // replaces it with a non-null urls argument.
        videoUrlList = adViewListener?.getAdController()?.getMediaFileList()
        // Each call builds fresh players. cleanUp releases them, and loadAd calls prepare only
        // when player1 is null.
        player1 = newPlayer()
        player2 = newPlayer()
        primaryVastAd = PlayerEventListener(this)
        secondaryVastAd = PlayerEventListener(this)
        player1?.setJioVastViewListener(primaryVastAd!!)
        player2?.setJioVastViewListener(secondaryVastAd!!)
        // Skip time from the listener is truncated to Int, or 0 when unavailable, and both
        // renderers get the same value.
        val skip = adViewListener?.getSkipTime()?.toInt() ?: 0
        jioVastAdRendererUtility1 = VastAdRenderer(context, adView?.adSpotId, adViewListener, vastAdController, player1, skip, ccbValue)
        jioVastAdRendererUtility2 = VastAdRenderer(context, adView?.adSpotId, adViewListener, vastAdController, player2, skip, ccbValue)
    }

    /**
     * Uses the exo-based player only when adView says so; a null adView gives the other player.
     */
    private fun newPlayer(): InstreamPlayer =
        if (adView?.isExoPlayerEnabled() == true) ExoInstreamView(context, adView) else InstreamVideoView(context, adView)

    /**
     * Non-null urls replace the list and null keeps the current one. Players are built on first
     * use, then both indexes reset and track 0 is loaded into player1. Nothing plays until
     * startPlayback.
     */
    fun loadAd(adCount: Int?, adType: JioAdView.AD_TYPE?, urls: MutableList<Array<Any?>>?) {
        if (urls != null) videoUrlList = urls
        if (player1 == null) prepare()
        trackIndex = 0
        displayIndex = 0
        loadTrack(0)
    }

    /** Puts track [index] into the player that is not on screen; false when there is no such track. */
    fun loadTrack(index: Int): Boolean {
        // Checked in order: a missing list, an out-of-range index, a null URL cell or a
        // blacklisted URL each return false without touching either player. Example: with 3
        // tracks, index 3 returns false.
        val list = videoUrlList ?: return false
        if (index < 0 || index >= list.size) return false
        val url = list[index][0]?.toString() ?: return false
        if (blacklistedUrls[url] == true) return false
        // playerFor gives player1 for an even index and player2 for an odd one. For trackIndex + 1
        // that is the player not on screen, and setObjectNo tags it with the track number.
        val player = playerFor(index)
        player?.setObjectNo(index)
        player?.setVideoURI(url)
        return true
    }

    /**
     * Loads any file into the active player, bypassing the list bounds, the blacklist and
     * setObjectNo. A null file is ignored.
     */
    fun prepareMediaPlayer(mediaFile: String?) {
        if (mediaFile == null) return
        activePlayer?.setVideoURI(mediaFile)
    }

    /**
     * position is in seconds and seekTo takes milliseconds: playVideoAt(2, 5) loads track 2 into
     * player1, seeks it to 5000 and starts it. A negative index is clamped to 0. If the track
     * fails to load, the indexes still move but nothing plays.
     */
    fun playVideoAt(startIndex: Int, position: Int) {
        trackIndex = startIndex.coerceAtLeast(0)
        displayIndex = trackIndex
        if (loadTrack(trackIndex)) {
            playerFor(trackIndex)?.seekTo(position * 1000L)
            startPlayback()
        }
    }

    /**
     * Restarts the active player from the beginning. onComplete calls this when renderer 2 reports
     * completion.
     */
    fun replayCurrentTrack() {
        activePlayer?.seekTo(0)
        startPlayback()
    }

    /**
     * The active flag is recomputed from trackIndex first, so after trackIndex changes this starts
     * the player that loadTrack filled. The other player is neither hidden nor stopped here.
     */
    fun startPlayback() {
        isPlayer1Active = trackIndex % 2 == 0
        val player = activePlayer
        player?.setVisibility(View.VISIBLE)
        player?.start()
        isTrackRendered = true
    }

    /**
     * showVideoAd also makes this view visible. Both mark the ad shown, which stops onAdStart from
     * attaching this view again.
     */
    fun showAdView() {
        isAdShown = true
        startPlayback()
    }

    fun showVideoAd() {
        setVisibility(View.VISIBLE)
        showAdView()
    }

    /**
     * Re-reads the controller's list, then passes null urls so loadAd keeps that list and restarts
     * from track 0.
     */
    fun onMediationAdReady() {
        videoUrlList = adViewListener?.getAdController()?.getMediaFileList()
        loadAd(adViewListener?.getAdCount(), adView?.adType, null)
    }

    fun setVideoStarted(started: Boolean) {}

    /** Whether the spot may refresh this view's ad again: nothing here reads it. */
    fun updateRefreshState(enabled: Boolean) {}

    fun markAdReady(ready: Boolean) {}

    /**
     * Both players are muted, so a later track in the pod also starts silent.
     */
    fun muteVideo() {
        player1?.setVolume(0f)
        player2?.setVolume(0f)
    }

    /**
     * True if either player is playing, so it stays true across a track handover.
     */
    fun isPlaying(): Boolean = player1?.isPlaying() == true || player2?.isPlaying() == true

    /**
     * Needs both a started track and a playing player.
     */
    fun isRendering(): Boolean = isTrackRendered && isPlaying()

    /**
     * Advances only when the next track loads. With 3 tracks at trackIndex 2, loadTrack(3) fails
     * and nothing changes. On success, the new track's parity switches the active player.
     */
    fun loadNextPromoAd() {
        if (loadTrack(trackIndex + 1)) {
            trackIndex += 1
            displayIndex += 1
            startPlayback()
        }
    }

    fun setParentContainer(container: ViewGroup?) {
        adContainer = container
    }

    /**
     * A given container wins over layoutId; with neither, the previous adContainer stays. Each
     * player is added only if it is a View with no parent, so repeated calls do not add it twice.
     */
    fun setupView(layoutId: Int?, adType: JioAdView.AD_TYPE?, container: ViewGroup?) {
        if (container != null) {
            adContainer = container
        } else if (layoutId != null && layoutId > 0) {
            // With attachToRoot true, inflate returns the root, so adContainer becomes this view,
            // which now holds the inflated layout.
            adContainer = LayoutInflater.from(context).inflate(layoutId, this, true) as? ViewGroup
        }
        (player1 as? View)?.let { if (it.parent == null) (adContainer ?: this).addView(it) }
        (player2 as? View)?.let { if (it.parent == null) (adContainer ?: this).addView(it) }
    }

    /**
     * Uses the description of the failure error stored on adView, or a fixed fallback when there
     * is none.
     */
    fun errorMessageFor(adView: JioAdView?): String =
        adView?.onAdFailedJioAdError?.errorDescription ?: "Ad failed to load"

    /**
     * Goes to the renderer paired with the active player, unlike the failure paths in onComplete,
     * which always use renderer 1.
     */
    fun notifyError(error: JioAdError, description: String) {
        (if (isPlayer1Active) jioVastAdRendererUtility1 else jioVastAdRendererUtility2)?.notifyError(error, description)
    }

    /**
     * Stops both players, then tells the listener to stop the ad. The players stay allocated until
     * cleanUp.
     */
    fun closeAd() {
        player1?.stop()
        player2?.stop()
        adViewListener?.stopAd()
    }

    /**
     * The timer is cancelled and the players released before their references are dropped.
     * Removing handler callbacks drops a pending delayed renderTrack, and removeAllViews detaches
     * the players. A later loadAd rebuilds everything through prepare because player1 is null.
     * blacklistedUrls and bufferCount are kept.
     */
    fun cleanUp() {
        pgmTimer?.cancel()
        pgmTimer = null
        player1?.release()
        player2?.release()
        player1 = null
        player2 = null
        jioVastAdRendererUtility1 = null
        jioVastAdRendererUtility2 = null
        mainHandler.removeCallbacksAndMessages(null)
        removeAllViews()
    }

    fun getCCBValue(): String? = ccbValue

    /**
     * 0 when there is no list.
     */
    fun getAdPodCount(): Int = videoUrlList?.size ?: 0

    /**
     * Column 2 of the current row. A missing row, or a row shorter than 3, gives null instead of
     * throwing.
     */
    fun getAdID(): String? = videoUrlList?.getOrNull(trackIndex)?.getOrNull(2)?.toString()

    /**
     * Duration and position both come from the active player.
     */
    fun getVideoAdDuration(): Int? = activePlayer?.getDuration()

    fun getVideoCurrentPosition(): Int? = activePlayer?.getCurrentPosition()

    /**
     * Clickable when the controller has a non-empty click-through URL for this ad id.
     */
    fun isClickable(adId: String): Boolean =
        vastAdController?.getClickThroughUrl(adId)?.isNotEmpty() == true

    fun getCurrentMediationVideoController(): JioMediationVideoController? = null

    fun getAdCtaText(): String? = adView?.adCtaText

    /**
     * Static accessors into one view's state, including the private pgm fields. resetSelection
     * rewinds both indexes without loading anything.
     */
    companion object {
        fun logTag(view: InStreamAdView): String = view.logTag
        fun isPgmRunning(view: InStreamAdView): Boolean = view.pgmRunning
        fun setSelectionPending(view: InStreamAdView, pending: Boolean) {}
        fun resetSelection(view: InStreamAdView) {
            view.trackIndex = 0
            view.displayIndex = 0
        }
        fun getJioAdView(view: InStreamAdView): JioAdView? = view.adView
        fun getAdViewListener(view: InStreamAdView): AdViewListener? = view.adViewListener
        fun getPgmTimer(view: InStreamAdView): CountDownTimer? = view.pgmTimer
        fun setPgmTimer(view: InStreamAdView, timer: CountDownTimer?) { view.pgmTimer = timer }
    }

    /**
     * Receives one player's callbacks. Most of them drop the event while adViewListener is null or
     * reports buffering.
     */
    class PlayerEventListener(private val instreamAdView: InStreamAdView) : AdEventListener {

        override fun onComplete() {

            if (instreamAdView.adViewListener != null && !instreamAdView.adViewListener!!.isBuffering()) {
                Logger.printer.logDebug("Media player 1 OnComplete() " + instreamAdView.player1?.getPlayerState())
                instreamAdView.adEventListener?.onComplete()

                // Every variant except the infinite loop simply completes renderer 1. The infinite
                // loop splits on mute. Unmuted, it completes renderer 1; if adView holds a pending
                // load failure, it clears it, reports it and returns. Muted, it fires the VAST
                // complete event and stops player1; on a pending failure it reports it, clears it,
                // completes renderer 1 and returns. In the muted case with no failure, renderer 1
                // is not completed here.
                if ((instreamAdView.adViewListener != null
                            && (instreamAdView.adViewListener!!.getAdPodVariant()
                            != Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP))
                ) {
                    Logger.printer.logDebug("Inside Oncomplete Not Infinite()")
                    instreamAdView.jioVastAdRendererUtility1?.onComplete2()

                } else {

                    // If multi ad and Infinite Loop Ad and mute then dont call the oncomplete of MP1
                    if ((instreamAdView.adViewListener != null
                                && (instreamAdView.adViewListener!!.getAdPodVariant()
                                == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP))
                        && (instreamAdView.adViewListener != null && !instreamAdView.adViewListener!!.isMuted())
                    ) {

                        instreamAdView.jioVastAdRendererUtility1?.onComplete2()
                        if ((instreamAdView.jioVastAdRendererUtility1 != null
                                    && instreamAdView.adView != null
                                    && instreamAdView.adView?.getisOnAdFailedToLoad() == true)
                        ) {
                            Logger.printer.logDebug("Inside if isOnAdFailedToLoad is true oncomplete() Media Player 1- SingleAD")
                            instreamAdView.adView?.setisOnAdFailedToLoad(false)
                            if (instreamAdView.jioVastAdRendererUtility1 != null) {
                                val jioAdError: JioAdError? = instreamAdView.adView?.onAdFailedJioAdError
                                val error: String = instreamAdView.errorMessageFor(instreamAdView.adView)
                                instreamAdView.jioVastAdRendererUtility1?.notifyError(
                                    jioAdError,
                                    error
                                )
                            }
                            return
                        }

                    } else {

                        instreamAdView.jioVastAdRendererUtility1?.fireVastEvents("complete")
                        instreamAdView.player1?.stop()
                        Logger.printer.logDebug("mediaplayer 1 stopAd")
                        if ((instreamAdView.jioVastAdRendererUtility1 != null
                                    && instreamAdView.adView != null
                                    && instreamAdView.adView!!.getisOnAdFailedToLoad())
                        ) {
                            Logger.printer.logDebug("Inside if isOnAdFailedToLoad is true oncomplete() Media Player 1- MultiAD")
                            if (instreamAdView.jioVastAdRendererUtility1 != null) {
                                val jioAdError: JioAdError? = instreamAdView.adView?.onAdFailedJioAdError
                                val error: String = instreamAdView.errorMessageFor(instreamAdView.adView)
                                instreamAdView.jioVastAdRendererUtility1?.notifyError(jioAdError, error)
                            }
                            instreamAdView.adView?.setisOnAdFailedToLoad(false)

                            instreamAdView.jioVastAdRendererUtility1?.onComplete2()
                            return
                        }

                    }
                }

                // For every type except DYNAMIC_DISPLAY, the current track replays if renderer 2
                // has already completed. Otherwise the loading view hides on the last track and
                // shows before the next one: with 3 tracks, trackIndex 2 hides it and trackIndex 1
                // shows it.
                if (instreamAdView.adView?.adType != JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                    Logger.printer.logDebug("Media player 2 is prepared = " + instreamAdView.jioVastAdRendererUtility2?.isCompleted)
                    if (instreamAdView.jioVastAdRendererUtility2?.isCompleted == true) {
                        instreamAdView.replayCurrentTrack()
                        return
                    }
                    if (instreamAdView.videoUrlList != null && !instreamAdView.videoUrlList!!
                            .isEmpty() && instreamAdView.trackIndex == instreamAdView.videoUrlList!!.size - 1
                    ) {
                        instreamAdView.loadingView?.setVisibility(View.GONE)
                    } else {
                        instreamAdView.loadingView?.setVisibility(View.VISIBLE)
                    }
                }
            }
        }

        /**
         * Ignored for the infinite-loop variant, when renderer 1 is gone, or when the ad is not
         * displayed.
         */
        override fun onTrackChanged(trackNumber: Int) {
            if (instreamAdView.adViewListener != null && !instreamAdView.adViewListener!!.isBuffering()) {
                if (instreamAdView.jioVastAdRendererUtility1 != null && instreamAdView.adViewListener != null && instreamAdView.adViewListener!!.isDisplayed()) {
                    if (instreamAdView.adViewListener?.getAdPodVariant() != Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
                        // Preloads the following track into its player. With 3 tracks, trackNumber
                        // 1 loads track 2 into player1, and trackNumber 2 loads nothing.
                        if (instreamAdView.videoUrlList!!.size > trackNumber + 1) {
                            instreamAdView.loadTrack(trackNumber + 1)
                        }
                        instreamAdView.jioVastAdRendererUtility1?.onTrackChange(trackNumber)
                        //hide loading view
                        instreamAdView.loadingView?.setVisibility(View.GONE)
                        // render the track again after a short delay
                        if (instreamAdView.adView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO && instreamAdView.handler != null) {
                            // Only INSTREAM_VIDEO gets the second renderer call, 100 ms later on
                            // the main looper. cleanUp drops the call if it is still pending.
                            instreamAdView.handler?.postDelayed(
                                { renderTrack(trackNumber) },
                                100L
                            )
                        }
                    }

                }
            }
        }

        /**
         * Re-checks renderer 1 and display because the state may have changed during the delay.
         */
        private fun renderTrack(trackNumber: Int) {
            if (instreamAdView.jioVastAdRendererUtility1 != null && instreamAdView.adViewListener != null && instreamAdView.adViewListener!!.isDisplayed()) {
                instreamAdView.jioVastAdRendererUtility1?.onIsPlayingChanged(trackNumber)
            }
        }

        /**
         * Forwarded unchanged to both the outer listener and renderer 1.
         */
        override fun onAdProgress(totalDuration: Long, progress: Long) {
            if (instreamAdView.adViewListener != null && !instreamAdView.adViewListener!!.isBuffering()) {
                instreamAdView.adEventListener?.onAdProgress(totalDuration, progress)
                instreamAdView.jioVastAdRendererUtility1?.updateProgress(totalDuration, progress)
            }
        }

        /**
         * The close event name is fired as a VAST event on renderer 1, except for the
         * infinite-loop variant.
         */
        override fun onClose(eventClose: String) {
            if (instreamAdView.adViewListener != null && !instreamAdView.adViewListener!!.isBuffering()) {
                if (instreamAdView.jioVastAdRendererUtility1 != null && instreamAdView.adViewListener != null && instreamAdView.adViewListener!!.isDisplayed()) {
                    if (eventClose != null) {
                        if (instreamAdView.adViewListener?.getAdPodVariant() != Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
                            instreamAdView.jioVastAdRendererUtility1?.fireVastEvents(eventClose)
                        }
                    }
                }
            }
        }

        override fun onAdVisibilityChanged(shouldDisplay: Boolean) {
            if (instreamAdView.adViewListener != null && !instreamAdView.adViewListener!!.isBuffering()) {
                if (shouldDisplay) {
                    // With an overlay, a list and displayIndex in range, the overlay shows only if
                    // the active renderer has CTA content and the video is not completed. If any
                    // of the first three guards fails, the overlay is left as it was. Hiding it
                    // when shouldDisplay is false needs none of them.
                    if (instreamAdView.overlayView != null && instreamAdView.videoUrlList != null &&
                        instreamAdView.displayIndex < instreamAdView.videoUrlList!!.size
                    ) {
                        val hasContent = if (instreamAdView.isPlayer1Active) {
                            instreamAdView.jioVastAdRendererUtility1?.hasCtaContent() ?: false
                        } else {
                            instreamAdView.jioVastAdRendererUtility2?.hasCtaContent() ?: false
                        }

                        if (hasContent && !instreamAdView.isVideoCompleted) {
                            instreamAdView.overlayView?.setVisibility(View.VISIBLE)
                        } else {
                            instreamAdView.overlayView?.setVisibility(View.GONE)
                        }
                    }
                } else {
                    instreamAdView.overlayView?.setVisibility(View.GONE)
                }
            }
        }

        override fun onSkip() {
            if (instreamAdView.adViewListener != null && !instreamAdView.adViewListener!!.isBuffering()) {
                instreamAdView.adEventListener?.onSkip()
            }
        }

        override fun onResume() {
            if (instreamAdView.adViewListener != null && !instreamAdView.adViewListener!!.isBuffering()) {
                instreamAdView.adEventListener?.onResume()
            }
        }

        override fun onPause() {
            if (instreamAdView.adViewListener != null && !instreamAdView.adViewListener!!.isBuffering()) {
                instreamAdView.adEventListener?.onPause()
            }
        }

        override fun notifyCta(clicked: Boolean, ctaUrl: String, adId: String?) {
            if (instreamAdView.adViewListener != null && !instreamAdView.adViewListener!!.isBuffering()) {
                instreamAdView.adEventListener?.notifyCta(clicked, ctaUrl, adId)
            }
        }

        override fun onAdReset() {
            if (instreamAdView.adViewListener != null && !instreamAdView.adViewListener!!.isBuffering()) {
                instreamAdView.adEventListener?.onAdReset()
            }
        }


        override fun onVideoBlacklisted(shouldBlacklist: Boolean, videoUrl: String, adId: String) {
            Logger.printer.logDebug("onStartPrepare() called")
            if (instreamAdView.adViewListener != null && !instreamAdView.adViewListener!!.isBuffering()) {
                // The URL is recorded before any decision, so loadTrack refuses it from now on,
                // even if the ad is then closed.
                if (shouldBlacklist && !TextUtils.isEmpty(videoUrl)) {
                    instreamAdView.blacklistedUrls[videoUrl!!] = true
                }

                if (instreamAdView.adViewListener != null) {
                    // Only the infinite-loop variant tries to recover; any other stuck report ends
                    // the ad with a rendition error.
                    if (instreamAdView.adViewListener!!.getAdPodVariant() ==
                        Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP
                    ) {

                        // While bufferCount is under 1, recovery is allowed and a new ad is
                        // fetched. A stuck report without blacklisting then raises the count from
                        // 0 to 1, so the next stuck report of any kind ends the ad. A blacklisted
                        // report leaves the count alone and compares ad ids instead.
                        if (instreamAdView.bufferCount < 1) {  //as this is Infinte loop case we should not show error ad We should fetch again
                            Logger.printer.logDebug("Inside onStartPrepare as CallFromBufferCount is 0 for infinite Looping")
                            instreamAdView.infiniteLoopState = 1

                            if (instreamAdView.adViewListener != null) {
                                instreamAdView.adViewListener!!.getAdController()?.fetchAdAsync()
                            }
                            if (shouldBlacklist) {
                                // The same non-empty ad id blacklisted twice in a row ends the ad,
                                // even though a fetch was just requested. lastAdId is updated
                                // either way.
                                if (!instreamAdView.lastAdId.isNullOrEmpty() &&
                                    !adId.isNullOrEmpty() &&
                                    instreamAdView.lastAdId == adId
                                ) {
                                    Logger.printer.logDebug("Same Ad is called which has not rendered")
                                    val e: JioAdError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                                    val error = "Previous and current ads are similar and stuck,Infinite Looping"
                                    instreamAdView.notifyError(e, error)
                                    instreamAdView.closeAd()
                                }
                                instreamAdView.lastAdId = adId
                            } else {
                                instreamAdView.bufferCount += 1
                            }
                        } else {
                            Logger.printer.logDebug("Showing error as BufferCount has exceeded for infinite looping")
                            //show Error ad
                            val e: JioAdError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                            val error = "Buffercount for stuck ad exceeded,Infinite Looping"
                            instreamAdView.notifyError(e, error)
                            instreamAdView.closeAd()
                        }

                    } else {
                        Logger.printer.logDebug("Showing error as Video was stuck for more than 3 seconds for single video ad")
                        val e: JioAdError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                        val error = "Video is stuck for 3 seconds so closing"
                        instreamAdView.notifyError(e, error)
                        instreamAdView.closeAd()
                    }
                } else {
                    Logger.printer.logDebug("Showing error as Video was stuck for more than 3 seconds for single video ad")
                    val e: JioAdError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                    val error = "Video is stuck for 3 seconds so closing"
                    instreamAdView.notifyError(e, error)
                    instreamAdView.closeAd()
                }

            }
        }

        override fun onError() {
            if (instreamAdView.adViewListener != null && !instreamAdView.adViewListener!!.isBuffering()) {
                // A muted infinite loop does not advance tracks on a player error. It sets the loop state
                // to 1 and requests a new ad instead.
                if (instreamAdView.adViewListener != null && instreamAdView.adViewListener!!.isMuted()
                    && instreamAdView.adViewListener!!.getAdPodVariant() == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP
                ) {
                    instreamAdView.infiniteLoopState = 1

                    if (instreamAdView.adViewListener == null) return
                    val adController: AdViewController? = instreamAdView.adViewListener!!.getAdController()
                    if (adController == null) return
                    adController.fetchAdAsync()
                    return
                }
                // Otherwise the pod moves to the next track, but only while renderer 1 and
                // primaryVastAd exist. Both indexes advance first.
                if (instreamAdView.jioVastAdRendererUtility1 != null && instreamAdView.primaryVastAd != null) {

                    instreamAdView.trackIndex += 1
                    instreamAdView.displayIndex += 1
                    if (instreamAdView.videoUrlList != null && !instreamAdView.videoUrlList!!.isEmpty()
                        && instreamAdView.trackIndex < instreamAdView.videoUrlList!!.size
                    ) {
                        // When that track cannot load because its URL is blacklisted or null, a
                        // displayed ad resumes and resets renderer 1, and an undisplayed one asks
                        // renderer 1 to prepare that index with primaryVastAd. It returns without
                        // notifying a track change.
                        if (!instreamAdView.loadTrack(instreamAdView.trackIndex)) {
                            if (instreamAdView.adViewListener != null && instreamAdView.adViewListener!!.isDisplayed()) {
                                instreamAdView.jioVastAdRendererUtility1?.resumeVideoPlayback()
                                instreamAdView.jioVastAdRendererUtility1?.resetForAdPodInside()

                            } else {
                                instreamAdView.jioVastAdRendererUtility1?.preparePlayer2(
                                    instreamAdView.primaryVastAd,
                                    instreamAdView.trackIndex
                                )

                            }
                            return
                        } else {
                            // The track loaded, so renderer 1 learns the new track and its
                            // completed flag is cleared.
                            instreamAdView.jioVastAdRendererUtility1?.onTrackChange(instreamAdView.currentTrack)

                            instreamAdView.jioVastAdRendererUtility1?.isCompleted = false
                        }
                    } else {
                        // Past the end of the list, for example 2 tracks with trackIndex going
                        // from 1 to 2, the renderer is still notified with that out-of-range index
                        // and its completed flag cleared.
                        instreamAdView.jioVastAdRendererUtility1?.onTrackChange(instreamAdView.currentTrack)

                        instreamAdView.jioVastAdRendererUtility1?.isCompleted = false
                    }
                }
            }
        }

        override fun getAdType(): JioAdView.AD_TYPE = instreamAdView.adView!!.adType

        override fun onAdStart() {
            if (instreamAdView.adViewListener != null && !instreamAdView.adViewListener!!.isBuffering()) {

                Logger.printer.logDebug(
                    "Media Player1 is prepared " + (instreamAdView.player1?.getPlayerState()
                        .toString() + " for track number: " + instreamAdView.trackIndex)
                )
                // For content stream, custom native, and dynamic display that is not full screen,
                // the start is held back while the listener reports media ready or playback not
                // started; only the ad number is recorded.
                if (instreamAdView.adView?.adType == JioAdView.AD_TYPE.CONTENT_STREAM ||
                    instreamAdView.adView!!.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE || (instreamAdView.adView!!.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY && !instreamAdView.adViewListener!!.isFullScreen())
                ) {
                    if (instreamAdView.adViewListener!!.isMediaReady()
                        || !instreamAdView.adViewListener!!.isPlaybackStarted()
                    ) {
                        instreamAdView.jioVastAdRendererUtility1?.setAdNumber(instreamAdView.currentTrack)
                        instreamAdView.setVideoStarted(true)
                        Logger.printer.logDebug("returning as video should not be shown yet: isWaitingToComplete: " + instreamAdView.adViewListener!!.isMediaReady() + " isVideoShowCalled: " + instreamAdView.adViewListener!!.isPlaybackStarted())
                        return
                    }
                }
                instreamAdView.loadingView?.setVisibility(View.GONE)


                // A non-zero trackIndex after a render means a later pod track. Renderer 1 is
                // marked completed and reset, and playback starts only when no player is playing
                // and player2 reports state 5 or 2.
                if (instreamAdView.trackIndex != 0 && instreamAdView.isTrackRendered
                ) {
                    if (instreamAdView.adViewListener != null && instreamAdView.adViewListener!!.isAutoPlay()) {
                        Logger.printer.logDebug(instreamAdView.logTag + ": mute the video during rendering for halo tv")
                        instreamAdView.muteVideo()
                    }
                    instreamAdView.jioVastAdRendererUtility1?.isCompleted = true
                    instreamAdView.jioVastAdRendererUtility1?.resetForAdPodInside()



                    Logger.printer.logDebug("MP1 isPlaying: " + instreamAdView.player1?.isPlaying())
                    Logger.printer.logDebug("MP2 isPlaying: " + instreamAdView.player2?.isPlaying())
                    Logger.printer.logDebug("MP2 state: " + instreamAdView.player2?.getPlayerState())
                    // start playback only when neither player is playing and player 2 is in state 5 or 2
                    if (!(instreamAdView.player1 != null && instreamAdView.player1!!.isPlaying()) &&
                        !(instreamAdView.player2 != null && instreamAdView.player2!!.isPlaying()) &&
                        ((instreamAdView.player2 != null && instreamAdView.player2!!.getPlayerState() == 5) ||
                                (instreamAdView.player2!!.getPlayerState() == 2))
                    ) {
                        instreamAdView.startPlayback()
                    }
                } else {
                    // This branch handles the first track, or any track before one has rendered.
                    instreamAdView.setVideoStarted(true)
                    // Captured before showAdView, because showAdView calls startPlayback, which
                    // sets isTrackRendered.
                    val firstRender = !instreamAdView.isTrackRendered
                    // The view is attached only once per ad. Existing children of adContainer (or
                    // of adView when there is no container, or the container is this view) are
                    // removed first so only this view is shown, unless the players already sit there.
                    if (!instreamAdView.isAdShown) {
                        val parent = if (instreamAdView.adContainer != null && instreamAdView.adContainer !== instreamAdView) {
                            instreamAdView.adContainer
                        } else {
                            instreamAdView.adView
                        }

                        if ((instreamAdView.player1 as? View)?.parent !== parent) {
                            parent?.removeAllViews()
                            parent?.addView(instreamAdView)
                        }
                        instreamAdView.setVisibility(View.VISIBLE)
                        instreamAdView.showAdView()
                    }
                    if (instreamAdView.adViewListener != null && instreamAdView.adViewListener!!.isAutoPlay()) {
                        Logger.printer.logDebug(instreamAdView.logTag + ": mute the video during rendering for halo tv")
                        instreamAdView.muteVideo()
                    }
                    instreamAdView.jioVastAdRendererUtility1?.setAdNumber(instreamAdView.currentTrack)

                    // On the first render of a non-native ad, the listener is resumed unless the
                    // variant is NONE, the ad is muted and the companion is not cached. The
                    // condition reduces to: variant not NONE, or unmuted, or companion cached.
                    if (instreamAdView.adViewListener != null && instreamAdView.adViewListener!!.getAdController() != null &&
                        !instreamAdView.adViewListener!!.getAdController()!!
                            .isNativeAdSupported() && firstRender &&
                        (instreamAdView.adViewListener!!.getAdPodVariant() != Constants.AdPodVariant.NONE ||
                                (instreamAdView.adViewListener!!.getAdPodVariant() == Constants.AdPodVariant.NONE && !instreamAdView.adViewListener!!.isMuted()) ||
                                (instreamAdView.adViewListener!!.getAdPodVariant() == Constants.AdPodVariant.NONE && instreamAdView.adViewListener!!.isMuted() && instreamAdView.vastAdController?.isCompanionCached() == true))
                    ) {
                        instreamAdView.markAdReady(true)
                        instreamAdView.adViewListener?.resumeAd()
                    }

                    // A muted infinite loop marks state 2, asks for the next ad and stops here, so
                    // no second track is preloaded.
                    if ((instreamAdView.adViewListener?.getAdPodVariant()
                                == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP)
                        && (instreamAdView.adViewListener != null && instreamAdView.adViewListener!!.isMuted())
                    ) {
                        instreamAdView.infiniteLoopState = 2
                        if (instreamAdView.adViewListener == null) return
                        val adController: AdViewController? = instreamAdView.adViewListener!!.getAdController()
                        if (adController == null) return
                        adController.fetchAdAsync()
                        return
                    }
                    if ((instreamAdView.player2 != null
                                && instreamAdView.jioVastAdRendererUtility2 != null
                                && instreamAdView.secondaryVastAd != null)
                    ) {
                        // Preloads the next track while player2's state is neither 2 nor 1.
                        // trackIndex advances without displayIndex, even past the end: with 1
                        // track it becomes 1 and nothing loads. With 2 tracks, track 1 goes into
                        // player2, and if that fails renderer 2 prepares that index.
                        if (instreamAdView.player2!!.getPlayerState() != 2 && instreamAdView.player2!!.getPlayerState() != 1) {
                            instreamAdView.trackIndex += 1
                            if (instreamAdView.videoUrlList != null && !instreamAdView.videoUrlList!!
                                    .isEmpty() && instreamAdView.trackIndex < instreamAdView.videoUrlList!!.size
                            ) {
                                if (!instreamAdView.loadTrack(instreamAdView.trackIndex)) {
                                    instreamAdView.jioVastAdRendererUtility2?.preparePlayer2(
                                        instreamAdView.secondaryVastAd, instreamAdView.trackIndex
                                    )

                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
