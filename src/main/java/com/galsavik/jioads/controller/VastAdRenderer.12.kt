package com.galsavik.jioads.controller

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.iab.OmAdEventType
import com.galsavik.jioads.iab.OmHelper
import com.galsavik.jioads.instreamads.InstreamPlayer
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.util.Logger2
import java.util.Locale
import java.util.concurrent.TimeUnit

class JioVastAdRendererUtility {

    private var adspotId: String? = null

    private var context: Context? = null

    private var jioAdView: JioAdView? = null

    private var jioAdViewListener: AdViewListener? = null

    private var vastAdController: JioVastAdController? = null

    private var areControlsVisible = false

    private var freezeThreshold = 0

    // for vast tracking
    var startVideoFired = false //wheather playback started or not
    private var isFirstSkipShown = false

    private var lastPosition = 0

    private var trackNumber: Int? = null

    private var omHelper: OmHelper? = null

    private var jioPlayer: InstreamPlayer? = null

    var isPaused = false
    private var adDuration = 0 // to store current ad duration

    private var progressBar: ProgressBar? = null

    private var countDownTimer: CountDownTimer? = null
    private var videoCountDownTimer: CountDownTimer? = null

    private var videoDuration: Long = 0
    var isEnded = false

    private var eventUrlMap: Map<String, String>? = null

    private var isAdViewClicked: Boolean = false
    private var hideUiElements = false
    private var adId: String? = null
    private var adIcon: ImageView? = null
    private var adBitmap: Bitmap? = null
    private var skipAdDrawable: Drawable? = null
    private var trackList: ArrayList<Array<Any?>>? = null

    private var isFullscreen: Boolean = false
    private var isPrepared = false
    private var skipOffset = 0

    // for adpods
    private var adPodPosition = 0
    private var currentTrackIndex = 0

    fun onComplete() {
        Logger2.printer.logDebug("${jioAdView?.adSpotId}: JioVastAdRendererUtility onComplete and making mStartVideoFired=false")
        isEnded = true
        startVideoFired = false
        isFirstSkipShown = false
        // VAST "complete" and OM completion are sent only when adPodPosition is 0.
        if (adPodPosition == 0) {
            fireVastEvents("complete")
            if (Utility.ifOmSdkIsAvailable()) {
                // The OM COMPLETE event is sent only when the current track's key, column 2 of its
                // row, has tracking events. trackList and currentTrackIndex must be valid here,
                // otherwise this throws.
                if (jioAdViewListener?.adController?.trackingEventMap != null && !jioAdViewListener?.adController?.trackingEventMap!!.isEmpty() && jioAdViewListener?.adController?.trackingEventMap!!.keys.contains(
                        trackList!![currentTrackIndex][2]?.toString()
                    )) {

                    // The renderer's own OM helper is released and cleared after COMPLETE so it
                    // fires only once. The ad view's helper is not released here.
                    if (omHelper != null) {
                        omHelper!!.fireEvent(OmAdEventType.COMPLETE);
                        omHelper!!.release();
                        omHelper = null
                    } else {
                        if (vastAdController?.adView?.omHelper != null) {
                            vastAdController?.adView?.omHelper?.fireEvent(OmAdEventType.COMPLETE);
                            if (jioAdView?.adType == JioAdView.AD_TYPE.CONTENT_STREAM || jioAdView?.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE || jioAdView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                                // The 300 ms delay lets the OM COMPLETE event go out before the
                                // view is destroyed.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    jioAdView?.destroy()
                                }, 300)
                            }
                        }
                    }
                }
            }
        }
        //region Fire tracker after complete of video
        if (trackList != null && trackList!!.size > currentTrackIndex) {
            // For a programmatic instream ad, or when there is no listener, the adspot id for the
            // "cv" event comes from column 13 of the current track row. Otherwise the controller's
            // adspot id string is used.
            val adspotID: String? = if (jioAdViewListener == null || (jioAdViewListener?.isPgmAd() == true && jioAdView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO)) {
                (trackList!![currentTrackIndex][13]?.toString())
            } else {
                vastAdController?.adSpotIdsString
            }
            adspotID?.let {
                jioAdViewListener?.adController?.fireEvent(it, "cv")
            }

            if (jioAdView != null && jioAdView!!.isPrimaryAd) {
                Handler(Looper.getMainLooper()).post {
                    progressBar?.visibility = View.GONE
                }
            }

            if (jioAdView?.adType == JioAdView.AD_TYPE.INTERSTITIAL) {
                vastAdController?.podPosition = jioPlayer?.currentPosition
                // For an interstitial, the pod position is saved before the screen is closed
                // through back navigation, and that only happens when the context is an Activity.
                if (context is Activity) {
                    (context as Activity).onBackPressed()
                }
            } else if (jioAdView?.adType == JioAdView.AD_TYPE.CONTENT_STREAM || jioAdView?.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE || jioAdView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                // Native video with hidden UI or a click, and no click URL, completes without
                // replay. Otherwise, a duration within the video length completes too; the Voot
                // native case shows Play Again; anything else replays.
                if ((hideUiElements || isAdViewClicked) && jioAdViewListener?.clickUrl == null) {
                    Logger2.printer.logDebug("onComplete() called for Native Vast Video")
                    performCompletionTask(false)
                } else if (adDuration <= videoDuration && jioAdViewListener?.clickUrl == null) {
                    performCompletionTask(false)
                    Logger2.printer.logDebug("$adspotId: onComplete() onAdRefresh Called")
                } else if (Utility.isVootPackageWithNativeVideoAd(
                        context,
                        jioAdView?.adType
                    )
                ) {
                    Logger2.printer.logError("$adspotId: Enable Play Again for Voot & restarting the timer ")
                    jioAdViewListener?.adController?.playAgainEnabled = true
                    jioAdView?.restartRefreshNativeVideo(true)
                    onVideoAdEnd(false)
                    showPlayAgainView()
                } else {
                    replayNativeVideo()
                }
            } else if (jioAdView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                jioPlayer?.stopPlayback()
                val totalAdpodCnt = vastAdController?.adPodSize!!
                Logger2.printer.logDebug(" $adspotId: Tracknumber = $currentTrackIndex and VideoUrlListSize = ${trackList?.size}")
                // Only the last track of the list, or a timer closed from VOD, ends the whole
                // adpod. Earlier tracks fall through without completing so the next track can
                // play.
                if ((jioAdViewListener != null && trackList != null && currentTrackIndex == trackList!!.size - 1) || jioAdView?.adPodTimerClosedFromVOD == true) {
                    progressBar?.visibility = View.GONE
                    val totalPlaybackDuration = vastAdController!!.adElapsedTime

                    Logger2.printer.logDebug("$adspotId: total Adpod elapsed duration $totalPlaybackDuration remaining time: ${jioAdViewListener!!.adPodDuration - totalPlaybackDuration}")

                    // No adpod time is left, so complete on the last ad or when the adpod timer was closed.
                    if (jioAdViewListener!!.adPodDuration == -1L || totalPlaybackDuration >= jioAdViewListener!!.adPodDuration) {
                       if ((trackList != null && currentTrackIndex == trackList!!.size - 1) || jioAdView?.adPodTimerClosedFromVOD == true) {
                           performCompletionTask(false)
                        }
                    } else if (jioAdViewListener!!.adPodDuration - totalPlaybackDuration <= freezeThreshold) {
                        // Little adpod time is left, so freeze on the last frame until it ends.
                        Logger2.printer.logDebug("$adspotId: freezing last frame")
                        // adPodDuration and adElapsedTime are in seconds, so the wait is scaled to
                        // milliseconds below. With adPodDuration 30, elapsed 28 and
                        // freezeThreshold 3, the last frame stays for 2 s (2000 ms) before
                        // completion.
                        val waitAfterFreeze = jioAdViewListener!!.adPodDuration - totalPlaybackDuration
                        Handler().postDelayed({
                            performCompletionTask(false)
                        }, waitAfterFreeze * 1000)
                    } else {
                        performCompletionTask(false)
                    }
                } else if (jioAdViewListener != null && jioAdViewListener!!.isPgmAd() && totalAdpodCnt != -100 && totalAdpodCnt > 0 && currentTrackIndex == totalAdpodCnt - 1) {
                    Logger2.printer.logDebug("performCompletionTask for pgm ads")
                    performCompletionTask(false)
                }
            } else {
                performCompletionTask(false)
            }
        } else {
            performCompletionTask(false)
        }
        // Ad ids are cleared on every path, and only instream video resets pod state for the next
        // ad.
        vastAdController?.clearAdIds()
        if (jioAdView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) resetForAdPod()
    }
    //endregion

    companion object DurationFormatter {
        /**
         * duration is in seconds. 3725 gives "01:02:05" and 125 gives "02:05", so hours appear
         * only when non-zero.
         */
        fun formatDuration(duration: Int): String {
            val hours = TimeUnit.SECONDS.toHours(duration.toLong()).toInt()
            val minutes = (TimeUnit.SECONDS.toMinutes(duration.toLong()) -
                    TimeUnit.SECONDS.toHours(duration.toLong()) * 60).toInt()
            val seconds = (TimeUnit.SECONDS.toSeconds(duration.toLong()) -
                    TimeUnit.SECONDS.toMinutes(duration.toLong()) * 60).toInt()
            return if (hours > 0) {
                String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
            }
        }
    }
}
