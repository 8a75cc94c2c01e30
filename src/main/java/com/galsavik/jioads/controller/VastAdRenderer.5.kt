package com.galsavik.jioads.controller

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdEventListener
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.iab.OmHelper
import com.galsavik.jioads.instreamads.InstreamPlayer
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility

/**
 * Renders a VAST video ad inside a JioAdView and drives the skip, CTA, play-again and focus views
 * around it. Listener callbacks live in the companion object and take the renderer explicitly, so
 * they reach its private state without capturing view references.
 */
class VastAdRenderer(private var context: Context? = null) {
    private var jioPlayer: InstreamPlayer? = null
    private var adEventListener: AdEventListener? = null
    private var jioAdView: JioAdView? = null
    private var jioAdViewListener: AdViewListener? = null
    private var drawables: Array<Drawable>? = null
    private var adPodPosition = 0
    private var videoDuration: Long = 0
    private var vastAdController: JioVastAdController? = null
    private var currentTrackIndex = 0
    private var countDownTimer: CountDownTimer? = null
    private var countDownTimer2: CountDownTimer? = null
    private var logTag: String? = null
    private var trackList: ArrayList<Array<Any?>>? = null
    private var eventUrlMap: Map<String, String>? = null
    private var isReplayStarted: Boolean = false
    private var adId: String? = null
    private var isHighlighted: Boolean = false
    private var isPaused: Boolean = false
    private var areControlsVisible: Boolean = false
    @JvmField
    var isEnded: Boolean = false
    private var controlsHidden: Boolean = false
    private var isFinished: Boolean = false
    private var ctaUrl = ""
    private var clickUrl: String? = null
    private var skipThumbnail: Bitmap? = null
    private var skipDrawable: Drawable? = null
    private var playDrawable: Drawable? = null
    private var pauseDrawable: Drawable? = null
    private var isPlaylistEnabled = false
    @JvmField
    var isPaused2: Boolean = false
    @JvmField
    var startVideoFired = false
    private var adDuration = 0
    private var counter = 0
    private var omHelper: OmHelper? = null

    @JvmField
    var isCompleted: Boolean = false
    private var ctaFocusedButton: TextView? = null
    private var skipTextView: TextView? = null
    private var altFocusView: TextView? = null
    private var skipMessageView: TextView? = null
    private var popupWindow: PopupWindow? = null
    private var isFirstSkipShown: Boolean = false
    private var ctaButton: TextView? = null
    private var adClickView: TextView? = null
    private var adCountView: TextView? = null
    private var progressBar2: ProgressBar? = null

    private var skipOffset: Int? = null

    private var adDelay: Int = 0

    private var adInfoLayout: RelativeLayout? = null

    private var bannerImageView: ImageView? = null
    private var adIcon: ImageView? = null

    private var adTitle: String? = null
    private var adSystem: String? = null
    private var adDescription: String? = null


    private var closeIconView: ImageView? = null

    /**
     * Called when the player does not finish preparing in time. Dynamic display ads whose caching
     * did not fail replay the same pod from index 0 instead of reporting an error; every other
     * case reports ERROR_TIMEOUT and tears down.
     */
    private fun cancelVideoPreparing() {
        Logger2.printer.logDebug(logTag+": JioVastAdRendererUtility cancelVideoPreparing")
        try {
            if(jioAdView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                // The !! on isCachingFailed() runs only after the null check on the listener, so
                // it throws only if the listener itself returns null.
                if (jioAdViewListener != null && !(jioAdViewListener?.isCachingFailed())!!){
                    Logger2.printer.logDebug(logTag+": As video is caching failed on refresh request so using same video for next iteration of Dynamic Vast Video")
                    jioPlayer?.resetPlayer()
                    adPodPosition = 0
                    vastAdController?.setAdPodIndex(adPodPosition)
                    // Returning here skips the timeout error and player release below; the reset
                    // player is reused for the next iteration.
                    startVideo2(false)
                    return
                }
            }
            vastAdController?.let {
                val jioAdError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_TIMEOUT)
                jioAdError.setErrorDescription("Video Ad Timeout Error")
                vastAdController?.notifyAdFailedToLoad(jioAdError,"Player failed to prepare because of timeout for ads ${jioAdView?.adType}")
            }
            jioPlayer?.releasePlayer()
            // Instream views are cleared only while the controller reports an ad playing, so an
            // instream slot that is not playing keeps its children.
            if(vastAdController?.isAdPlaying() == true && jioAdView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                (jioAdView as? ViewGroup)?.removeAllViews()
            }
            // Interstitials close through the hosting Activity's back press instead of cleanUp(),
            // so context must be an Activity for this ad type; a ClassCastException here is
            // swallowed by the catch below.
            if (jioAdView?.adType == JioAdView.AD_TYPE.INTERSTITIAL) {
                (context as Activity).onBackPressed()
            }
            else{
                cleanUp()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The pending countDownTimer2 is finished by hand before it is cancelled, so its onFinish work
     * still runs once on a back press. The "close" event is fired before the controller is
     * released and cleaned up.
     */
    fun performBackPress() {
        Logger2.printer.logDebug(logTag+": JioVastAdRendererUtility performBackPress")

        countDownTimer2?.let {
            it.onFinish()
            countDownTimer2?.cancel()
            countDownTimer2 = null
        }
        resetForAdPodInside()
        vastAdController?.notifyAdStatus(1, false)
        fireVastEvents("close")
        vastAdController?.releaseAdController()
        vastAdController?.clearActivity()
        cleanUp()
    }

    fun performCompletionForPlayAgain() {
        try {
            Logger2.printer.logDebug(logTag+": performCompletionForPlayAgain")
            vastAdController?.releaseOverlay(true)

            cleanUp()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.printer.logDebug("Exception " + Utility.printStacktrace(e))
        }
    }

    /**
     * Clearing startVideoFired and isFirstSkipShown lets the next ad in the pod fire its start
     * event and show its first skip state again.
     */
    fun performMediaEnd() {
        Logger2.printer.logDebug(jioAdView?.adSpotId+": JioVastAdRendererUtility performMediaEnd and making mStartVideoFired=false")
        isEnded = true
        startVideoFired = false
        isFirstSkipShown = false
        fireVastEvents("complete")
        vastAdController?.onVideoEnd(isEnded,jioAdView?.adType)
    }

    /**
     * With no stored error the next pod index is played, so the index increases by one on every
     * replay. With an error the pod restarts at 0 and the stored error is cleared after playback
     * is requested.
     */
    fun replayNativeVideo() {
        if(jioAdViewListener?.getJioAdError() == null){
            Logger2.printer.logDebug("As video is cached already so using same video again for next iteration of Native Vast Video")
            jioPlayer?.resetPlayer()
            adPodPosition += 1
            vastAdController?.setAdPodIndex(adPodPosition)
            startVideo2(false)
        } else {
            Logger2.printer.logDebug("JioAdError is not null so trying to play same video")
            adPodPosition = 0
            jioPlayer?.resetPlayer()
            startVideo2(false)
            jioAdView?.setJioAdError(null,false)
            areControlsVisible = false
        }
        // For the package checked here, the pending native-ad flag is dropped and the native view
        // is hidden as soon as the replay starts.
        if(Utility.isVootPackageWithNativeVideoAd(context,jioAdView?.adType)) {
            isReplayStarted = true
            jioAdViewListener?.getAdViewController()?.setNativeAdPending(false)
            hideNativeAdView()
        }
    }

    /**
     * The list is only refreshed when the ad is not cached, and it is replaced in place, so any
     * holder of the same list instance sees the new entries. If trackList is still null it stays
     * null.
     */
    fun refreshTrackList() {
        if (jioAdViewListener?.isAdCached() == false) {
            val trackList = vastAdController?.getAdPodInfo()
            if (this.trackList != null && trackList != null) {
                this.trackList?.clear()
                this.trackList?.addAll(trackList)
            }
        }
    }

    fun muteAd() {
        jioAdViewListener?.setMediaPlayBack(JioAdView.MediaPlayBack.MUTE)
    }

    fun unmuteAd() {
        jioAdViewListener?.setMediaPlayBack(JioAdView.MediaPlayBack.UNMUTE)
    }

    fun showPlayAgainView() {
        if (Utility.isVootPackageWithNativeVideoAd(context,jioAdView?.adType) && (adClickView != null)) {
            // The !! throws if the listener or controller is missing. The adClickView null check
            // alone does not guard it.
            if (jioAdViewListener?.getAdViewController()?.isNativeVideoReady()!!) {
                adClickView!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The ad info layout is shown when controls are hidden, in picture-in-picture, or when the
     * skip message is the case-insensitive "Video will play\nafter ad" text.
     */
    fun showWaitMessage() {
        if (controlsHidden || Utility.isInPIPMode(context)) {
            adInfoLayout?.visibility = View.VISIBLE
        } else if (skipMessageView?.text.toString().equals("Video will play\nafter ad", true)) {
            adInfoLayout?.visibility = View.VISIBLE
        }
    }

    fun setupSkipView() {
        if (skipTextView != null && drawables != null) {
            // The skip delay is always 0 here, which is the value that lets the skip click
            // handlers below act at once.
            val skipDelay = 0
            adDelay = skipDelay
            // UI mode type 4 is Configuration.UI_MODE_TYPE_TELEVISION. The skip text is cleared on
            // every other UI mode.
            if (Utility.getCurrentUIModeType(
                    context
                ) != 4
            ) {
                skipTextView?.text = ""
            }
            // The drawables array must hold at least four entries (left, top, right, bottom);
            // fewer throws an index error.
            if (!Utility.isPackage(context, "com.jiostb.jiogames", 4)) {
                skipTextView?.setCompoundDrawables(
                    scaleDrawable(drawables!![0]),
                    scaleDrawable(drawables!![1]),
                    scaleDrawable(drawables!![2]),
                    scaleDrawable(drawables!![3])
                )
            }
            skipTextView?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                    skipTextView?.text = ""
                    skipTextView?.bringToFront()
                }
            }
            // notifyAdReady() fires only once per renderer, because isHighlighted is never reset
            // in the code shown.
            if (!isHighlighted) {
                isHighlighted = true
                vastAdController?.notifyAdReady()
            }
        }
    }

    /**
     * Column 9 of the current track entry holds the skippable flag as text. An index out of range,
     * or any exception, means not skippable.
     */
    private fun isSkippable(): Boolean {
        try {
            if (trackList != null) {
                if (trackList!!.size > currentTrackIndex) {
                    return trackList!![currentTrackIndex][9].toString().toBoolean()
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Column 16 holds the wrapper id. Unlike isSkippable(), the index is not bounds-checked here.
     */
    private fun getWrapperId(): String? {
        var wrapperId: String? = null
        if (trackList != null) {
            if (trackList!![currentTrackIndex][16] != null) {
                Logger2.printer.logDebug("wrapperId" + trackList!![currentTrackIndex][16])
                wrapperId = trackList!![currentTrackIndex][16].toString()
            }
        }
        return wrapperId
    }

    /**
     * Column 12 must be a Boolean or null; any other type throws ClassCastException. trackList
     * must be non-null.
     */
    private fun isCtaVisible(): Boolean {
        return if (trackList!![currentTrackIndex][12] != null) {
            trackList!![currentTrackIndex][12] as Boolean
        } else
            false
    }
    companion object {
        private fun resetBackPressBlock(renderer:VastAdRenderer){
            renderer.isFinished = false
        }
        ////////////////////////////////////////////////////////////////////////////////////
        // Set action listeners methods
        ////////////////////////////////////////////////////////////////////////////////////

        private fun onMainActionClicked(renderer:VastAdRenderer, context: View?) {
            renderer.handleTrackClick(renderer.currentTrackIndex)
        }

        private fun onCtaClicked(renderer: VastAdRenderer, view: View?) {
            renderer.handleTrackClick(renderer.currentTrackIndex)
        }

        /**
         * A skip is only honoured while adDelay is 0. Any other value ignores the click without
         * feedback.
         */
        private fun onSkipAdClicked(renderer:VastAdRenderer, context: View?) {
            if(renderer.adDelay == 0) {
                Logger2.printer.logDebug("${renderer.logTag}: JioVastAdRendererUtility skip ad called1")
                renderer.isFirstSkipShown = false
                renderer.handleBackPress()
            }

        }

        private fun onReloadClicked(renderer:VastAdRenderer, context: View?) {
            renderer.handleBackPress()
        }

        private fun onSkipAdClickedAlt(renderer:VastAdRenderer, context: View?) {
            if(renderer.adDelay == 0) {
                Logger2.printer.logDebug("${renderer.logTag}: JioVastAdRendererUtility skip ad called2")
                renderer.isFirstSkipShown = false
                renderer.handleBackPress()
            }

        }


        /**
         * Both !! assume the play-again view and ad view exist whenever this listener is attached.
         */
        private fun onPlayAgainClicked(renderer:VastAdRenderer, context: View?) {
            renderer.adClickView!!.visibility = View.GONE
            renderer.jioAdView!!.playAgainNativeVideo()
        }
        /////////////////////////////////////////////////////
        // Set focus listeners
        /////////////////////////////////////////////////////

        private fun onFocusChangeSkip(renderer:VastAdRenderer, v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                renderer.skipTextView?.visibility = View.VISIBLE
                renderer.altFocusView?.visibility = View.GONE
                renderer.ctaButton?.visibility= View.GONE
                renderer.ctaFocusedButton?.visibility = View.VISIBLE

                renderer.ctaFocusedButton?.requestFocus()
            } else {
                if (renderer.adDelay <= 0) {
                    renderer.skipTextView?.let { skipTextView ->
                        if (skipTextView.visibility == View.VISIBLE) {
                            renderer.ctaButton?.visibility = View.VISIBLE
                            // Reassigning the same text re-sets it on the view after the
                            // visibility change.
                            renderer.ctaButton?.let { it.text = it.text.toString() }

                            renderer.ctaFocusedButton?.visibility = View.GONE
                            renderer.skipTextView?.visibility = View.GONE
                            renderer.altFocusView?.visibility = View.VISIBLE
                            renderer.altFocusView?.requestFocus()
                        }
                    }
                }
            }
        }

        /**
         * Only on TV mode after the skip delay: focus is handed to altFocusView, whose listeners
         * are installed on every focus gain, replacing the earlier ones.
         */
        private fun onSkipButtonFocusChanged(renderer:VastAdRenderer, v: View?, hasFocus: Boolean) {
            if (hasFocus && Utility.getCurrentUIModeType(renderer.context) == Configuration.UI_MODE_TYPE_TELEVISION && renderer.adDelay <= 0) {
                renderer.altFocusView?.let {
                    renderer.skipTextView?.visibility = View.GONE
                    it.visibility = View.VISIBLE

                    it.setOnFocusChangeListener { view, isFocused ->
                        onLayoutFocusChanged(renderer, view, isFocused)
                    }
                    it.setOnClickListener { view ->
                        onSkipAdClickedAlt(renderer, view)
                    }

                    it.requestFocus()
                }
            }
        }

        /**
         * Same handoff for the CTA on TV; clicks on the focused CTA go through the same
         * track-click path as the plain CTA.
         */
        private fun onSkipFocusChanged(renderer:VastAdRenderer, v: View?, hasFocus: Boolean) {
            if (hasFocus && Utility.getCurrentUIModeType(renderer.context) == Configuration.UI_MODE_TYPE_TELEVISION) {
                renderer.ctaFocusedButton?.let {
                    renderer.ctaButton?.visibility = View.GONE
                    it.visibility = View.VISIBLE

                    it.setOnFocusChangeListener { view, isFocused ->
                        onOverlayFocusChanged(renderer, view, isFocused)
                    }
                    it.setOnClickListener { view ->
                        onJioTvPlusCtaClicked(renderer, view)
                    }
                    it.requestFocus()
                }
            }
        }


        /**
         * The reverse of onFocusChangeSkip: gaining focus shows the plain CTA and moves focus to
         * altFocusView. Losing it while the CTA is visible returns focus to the focused CTA.
         */
        private fun onPlayAgainFocusChanged(renderer:VastAdRenderer, v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                renderer.ctaButton?.visibility = View.VISIBLE
                renderer.ctaFocusedButton?.visibility = View.GONE

                renderer.skipTextView?.visibility = View.GONE
                renderer.altFocusView?.visibility = View.VISIBLE
                renderer.altFocusView?.requestFocus()
            } else {
                if (renderer.ctaButton?.visibility == View.VISIBLE){
                    renderer.skipTextView?.visibility = View.VISIBLE
                    renderer.altFocusView?.visibility = View.GONE
                    renderer.ctaButton?.visibility = View.GONE
                    renderer.ctaFocusedButton?.visibility = View.VISIBLE

                    renderer.ctaFocusedButton?.requestFocus()
                }
            }
        }

        private fun onOverlayFocusChanged(renderer:VastAdRenderer, v: View?, hasFocus: Boolean) {
            if (!hasFocus) {
                renderer.ctaFocusedButton?.visibility = View.GONE
                renderer.ctaButton?.visibility = View.VISIBLE
            }
        }

        private fun onJioTvPlusCtaClicked(renderer: VastAdRenderer, view: View?) {
            Logger2.printer.logDebug("Cta Focused Clicked JioTv Plus")
            renderer.handleTrackClick(renderer.currentTrackIndex)
        }

        /**
         * The ad info layout is hidden whether focus is gained or lost; only the skip and
         * alternative views swap.
         */
        private fun onLayoutFocusChanged(renderer:VastAdRenderer, v: View?, hasFocus: Boolean) {
            if (!hasFocus) {
                renderer.altFocusView?.visibility = View.GONE
                renderer.skipTextView?.visibility = View.VISIBLE
                renderer.adInfoLayout?.visibility = View.GONE

            } else {
                renderer.adInfoLayout?.visibility = View.GONE
                renderer.skipTextView?.visibility = View.GONE
                renderer.altFocusView?.visibility = View.VISIBLE
            }
        }



    }
}
