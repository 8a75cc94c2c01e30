package com.galsavik.jioads.controller

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdEventListener
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.iab.OmAdEventType
import com.galsavik.jioads.iab.OmHelper
import com.galsavik.jioads.instreamads.InstreamPlayer
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility
import org.json.JSONObject

class VastAdRenderer {

    @JvmField
    var isEnded = false
    private var omHelper: OmHelper? = null

    private var adInViewCalled = false
    private var currentTimeSeconds: Long = 0
    private var videoDuration: Long = 0

    private var mPauseDrawable: Drawable? = null
    private var mPlayDrawable: Drawable? = null
    private var mCloseIconView: ImageView? = null
    private var mCloseAdLabel: TextView? = null
    private var mProgressBar: ProgressBar? = null
    private var mProgressBar2: ProgressBar? = null
    private var mBannerImageView: ImageView? = null
    private var mControlsLayout: RelativeLayout? = null
    private var mTrackNumber = 0

    private var mSkipOffset: Int? = null
    private var mCtaFocusedButton: TextView? = null
    @JvmField
    var mStartVideoFired = false
    private val bufferOffset: Int //in seconds

    private var mVideoAlreadyPaused: Boolean = false
    private var isPauseCalledByDev: Boolean = false
    private var isResumeCalledByDev: Boolean = false
    private var context: Context? = null
    private var logTag: String? = null
    private var adUnitId: String? = null
    private var isControlsVisible = false
    private var isPaused = false
    private var isFullscreen = false
    private var isVerticalVideo = false
    private var countDownTimer: CountDownTimer? = null
    private var adView: JioAdView? = null
    private var jioAdViewListener: AdViewListener? = null
    private var jioPlayer: InstreamPlayer? = null
    private var ccbString: String? = null
    private var vastAdController: JioVastAdController? = null
    private var trackList: ArrayList<Array<Any?>>? = null
    private var trackNumber2: Int = 0
    private var adEventListener: AdEventListener? = null
    private var adDuration: Int = 0
    private var adPodPosition: Int = 0
    private var clickEnableFlag: String? = null
    private var isAltVisible = false
    private var isBackHandled = false
    private var isFirstLoad: Boolean = false
    private var areControlsVisible = false
    private var isPlaylistEnabled: Boolean = false

    fun onResume(isCalledByDev: Boolean, isFullscreen: Boolean) {

        Logger2
            .logDebug("${adView?.adSpotId}: inside resumeAd of JioVastAdRendererUtility. mStartVideoFired= " + mStartVideoFired)
        // Before the start event has fired (and outside interstitials), resume means first
        // playback, so start the video and skip the normal resume path.
        if (!mStartVideoFired && adView?.adType != JioAdView.AD_TYPE.INTERSTITIAL) {
            mVideoAlreadyPaused = false
            adInViewCalled = true
            startVideo2(isFullscreen)
            return
        }
        // Resume only acts on a player that is not already playing; a playing player makes this a
        // no-op.
        if (jioPlayer?.isPlaying() == false) {
            try {
                // If the ad was already reported in view, or has not started, and this is not an
                // interstitial, resume only while the controls layout is shown; a hidden layout
                // leaves playback paused.
                if ((adInViewCalled || !mStartVideoFired) &&
                    adView?.adType != JioAdView.AD_TYPE.INTERSTITIAL
                ) {
                    if (mControlsLayout?.isShown == false) return
                }
                isResumeCalledByDev = isCalledByDev
                Logger2.logDebug(
                    "${adView?.adSpotId}: isPauseCalledByDev= " + isPauseCalledByDev + " " +
                            ",isResumeCalledByDev= " + isResumeCalledByDev
                            + " and videoAlreadyPaused=" + mVideoAlreadyPaused + " from RenderUtility"
                )
                // A pause requested by the developer holds until the developer also resumes; a
                // system resume only re-notifies the paused state.
                if (isPauseCalledByDev && !isResumeCalledByDev) {
                    jioAdViewListener?.getAdController()?.notifyPaused()
                    return
                }
                val videoCurrentPosition = jioPlayer!!.currentPosition
                Logger2
                    .logDebug("${adView?.adSpotId}: videoCurrentPosition: " + videoCurrentPosition)
                // On the JioGames package the seek to the current position is skipped; everywhere
                // else the player is re-seeked to where it stopped before restarting.
                if (!Utility.isPackage(context, "com.jiostb.jiogames", 4)) {
                    jioPlayer?.seekToPosition(videoCurrentPosition)
                }
                jioPlayer?.setVisibility(View.VISIBLE)
                if (mBannerImageView != null && !isControlsVisible && mPauseDrawable != null) {
                    mBannerImageView!!.setImageDrawable(mPauseDrawable)
                }

                // Player start and the resume callbacks only run when this renderer recorded the
                // pause itself.
                if (mVideoAlreadyPaused) {
                    if (jioAdViewListener?.getAdController() != null && jioAdViewListener?.getAdController()!!
                            .isMediationAd()
                    ) {
                        jioAdViewListener?.prepareForResume()
                    }
                    jioPlayer?.start()
                    jioAdViewListener?.getAdController()?.notifyResumed()
                    adEventListener?.onAdResumed()

                    if (!isFullscreen && !isPaused) {
                        if (mCloseIconView != null) {
                            if (mPlayDrawable != null) {
                                mCloseIconView!!.setImageDrawable(mPlayDrawable)
                            }
                        }
                    }
                    // Resume tracking (VAST "resume" and the OM RESUME event) is reported only
                    // once the start event has fired and the ad has not ended, so no resume
                    // precedes a start or follows completion.
                    if (mStartVideoFired) {
                        jioAdViewListener?.onMediaPlayback(JioAdView.MediaPlayBack.RESUME)
                        if (!isEnded) {
                            fireVastEvents("resume")
                            if (Utility.ifOmSdkIsAvailable()) {
                                // The OM event is sent only when the verification map holds an
                                // entry for the current track's URL, index 2 of the track row; the
                                // renderer's own helper wins over the ad view's helper.
                                if (jioAdViewListener?.getAdController()?.getOmVerificationMap() != null && !jioAdViewListener?.getAdController()
                                        ?.getOmVerificationMap()!!.isEmpty() && jioAdViewListener?.getAdController()
                                        ?.getOmVerificationMap()!!
                                        .containsKey(trackList!![trackNumber2][2]?.toString())
                                ) {
                                    if (omHelper != null) {
                                        omHelper!!.trackEvent(OmAdEventType.RESUME)
                                    } else if (vastAdController?.getAdView()?.omHelper != null) {
                                        vastAdController?.getAdView()?.omHelper
                                            ?.trackEvent(OmAdEventType.RESUME)
                                    }
                                }

                            }
                        }
                    } else {
                        Logger2
                            .logDebug("$logTag: Video is not started, so not calling resume events")
                        // Before start, the close label and icon show only while the ad is playing
                        // and not skippable; otherwise they are hidden.
                        if (null != mCloseAdLabel) {
                            if (!isPaused && !isSkippable()) {
                                mCloseAdLabel!!.visibility = View.VISIBLE
                            } else {
                                mCloseAdLabel!!.visibility = View.GONE
                            }
                        }
                        if (null != mCloseIconView) {
                            if (!isPaused && !isSkippable()) {
                                mCloseIconView!!.visibility = View.VISIBLE
                            } else {
                                mCloseIconView!!.visibility = View.GONE
                            }
                        }
                        mProgressBar2?.visibility = View.GONE
                        if (null != mProgressBar) {
                            if (!isSkippable()) {
                                mProgressBar!!.visibility = View.VISIBLE
                            } else {
                                mProgressBar!!.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
                // These flags reset after every resume attempt that gets this far, whether or not
                // the player was restarted.
                mVideoAlreadyPaused = false
                adInViewCalled = true

                // Skip and CTA buttons are rebuilt on each resume so their state follows the
                // current position.
                initSkipAndCtaButton()
            } catch (e: Exception) {
                Logger2.logDebug("Exception in Resume ad: " + e.message)
            }
        }
    }

    fun handleTrackClick(trackNumber: Int) {
        val ccbString = ccbString
        Logger2.logDebug(
            "$logTag: JioVastAdRendererUtility makeClick with mCcbString $ccbString for track number: $trackNumber"
        )
        try {
            // The track index must be in range and the ad not skippable; otherwise the click is
            // dropped silently.
            if (null != trackList
                && trackList!!.size > trackNumber && !isSkippable()
            ) {
                // On JioGames set-top boxes a click only counts while the CTA button is shown
                if (Utility.isPackage(
                        context,
                        "com.jiostb.jiogames",
                        4
                    ) && (mCtaFocusedButton == null || mCtaFocusedButton!!.visibility != View.VISIBLE)
                ) {
                    return
                }
                val trackUrl = trackList!![trackNumber][2]?.toString()
                // A single ad uses the controller's ad spot ids, while an ad pod uses the
                // per-track spot id stored at index 13.
                val adSpotId = if (jioAdViewListener != null && !jioAdViewListener!!.isAdPod()) {
                    vastAdController?.adSpotIdsString
                } else {
                    trackList!![trackNumber][13]?.toString()
                }
                if (jioAdViewListener?.getAdController() != null && jioAdViewListener?.getAdController()!!
                        .isMediationAd() && null != trackList
                ) {
                    // The track number passed on is 1-based, trackNumber + 1.
                    vastAdController?.handleVastClick(
                        context,
                        trackUrl,
                        ccbString,
                        trackNumber + 1,
                        adSpotId
                    )
                } else {
                    // A non-mediation click is handled only if the track URL resolves to a
                    // fallback click URL, an ad spot id or a pod URL.
                    if (vastAdController != null
                        && null != trackList
                        && trackList!!.size > trackNumber
                        && (!TextUtils.isEmpty(vastAdController!!.getFallbackClickUrl(trackUrl)) ||
                                !TextUtils.isEmpty(vastAdController!!.getAdSpotIdFor(trackUrl)) ||
                                !TextUtils.isEmpty(vastAdController!!.getAdPodUrl(trackUrl)))
                    ) {
                        vastAdController?.handleVastClick(
                            context,
                            trackUrl,
                            ccbString,
                            trackNumber + 1,
                            adSpotId
                        )
                    } else {
                        Logger2.logDebug("$logTag: No url to handle")
                    }
                }
            }
        } catch (ignored: Exception) {
        }

    }

    fun updateProgress(totalDuration: Long, progress: Long) {
            if (adView?.adType != JioAdView.AD_TYPE.INSTREAM_AUDIO) {
                updateProgress()
            }
            // A negative total duration means it is not known yet, so parsing, progress callbacks
            // and quartiles are skipped.
            if (totalDuration < 0) {
                return
            }
            if (!TextUtils.isEmpty(clickEnableFlag)) {
                try {
                    // clickEnableFlag is JSON; type "1" with "time" in seconds, compared with
                    // progress in milliseconds divided by 1000. With time "5", progress 5000 or
                    // more passes.
                    val json = JSONObject(clickEnableFlag)
                    if (json.optString("type").equals("1")) {
                        val x = json.optString("time")
                        if (x != null) {
                            if (Utility.isPackage(context, "com.jiostb.jiogames", 4)) {
                                isAltVisible = false
                            }
                            if (progress / 1000 >= x.toInt()) {
                                Handler(Looper.getMainLooper()).post {
                                    if (Utility.isPackage(
                                            context,
                                            "com.jiostb.jiogames",
                                            4
                                        )
                                    ) {
                                        isBackHandled = false
                                    }
                                }
                            }
                        }
                    } else {
                        isAltVisible = false
                        isBackHandled = false
                    }
                } catch (e: Exception) {

                }
            }

            jioAdViewListener?.onProgressUpdate(totalDuration, progress)
            // Progress and duration arrive in milliseconds and are kept in whole seconds; 12500 ms
            // becomes 12.
            val currentPosition = progress / 1000
            videoDuration = totalDuration / 1000
            if (adView?.adType == JioAdView.AD_TYPE.CONTENT_STREAM ||
                adView?.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE ||
                adView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY
            ) {
                jioAdViewListener?.setProgressTracking(true)
                // For pod position p, elapsed time counts the earlier items as full videos: a 10 s
                // video at position 2 with 4 s played gives 24 s.
                currentTimeSeconds = currentPosition + (adPodPosition * videoDuration)

                // When the video is shorter than the ad duration, a refresh is requested
                // bufferOffset seconds before adDuration, and the video closes once adDuration is
                // reached.
                if (videoDuration < adDuration) {
                    // The refresh is skipped while controls are visible, and
                    // shouldFireProgressEvent gates it by video duration so it is not repeated.
                    if (adDuration - currentTimeSeconds <= bufferOffset && !areControlsVisible) {
                        if (shouldFireProgressEvent(videoDuration)) {
                            if (!Utility.isVootPackageWithNativeVideoAd(context, adView?.adType)) {
                                Logger2.logDebug(
                                    "calling cacheAd() for Native Vast Video Refresh, $bufferOffset seconds before"
                                )
                                refreshAd()
                            }
                        }
                    }
                    if (currentTimeSeconds >= adDuration) {
                        if (!Utility.isVootPackageWithNativeVideoAd(context, adView?.adType)) {
                            Logger2.logDebug("ad refresh time end, closing video")
                            isFullscreen = true
                            onComplete2()
                        }
                    }

                } else {
                    // When the video is at least as long as the ad duration, the refresh is
                    // requested in the final bufferOffset seconds of the video instead.
                    if (videoDuration - currentTimeSeconds < bufferOffset && !areControlsVisible) {
                        Logger2.logDebug(
                            "Video duration is grater then refresh time so calling cacheAd() before $bufferOffset seconds "
                        )
                        refreshAd()
                    }
                }
                // Quartiles fire only for the first pod position, because later positions reuse
                // the same timing.
                if (adPodPosition == 0) {
                    fireQuartileEvent(totalDuration, progress)
                }
            } else {
                fireQuartileEvent(totalDuration, progress)
                val x = totalDuration - progress
                // In a playlist, once half the video or less remains (remaining seconds at most
                // total / 2000), playback resumes once; isFirstLoad stops it from repeating. With
                // 30000 ms total, this happens when 15 s or less remain.
                if (isPlaylistEnabled && x / 1000 <= (totalDuration / 2000) && !isFirstLoad) {
                    resumeVideoPlayback()
                    isFirstLoad = true
                }
            }
    }
}
