package com.galsavik.jioads.controller

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility

class VastAdRenderer {

    private var ccbString: String? = null
    private var countDownTimer: CountDownTimer? = null
    private var altFocusView: TextView? = null
    private var progressBar: ProgressBar? = null
    var drawables: Array<Drawable?>? = null
        private set
    private var skipHeaderValue = 0
    private var isPrepared = false
    private var isFullscreen = false
    private var countDownTimer2: CountDownTimer? = null
    private var adNumberInfinite = 0
    private var isSkipped = false
    private var ctaButton: TextView? = null
    private var videoDuration = 0
    private var ctaFocusedButton: TextView? = null
    private var bitmap: Bitmap? = null
    private var adspotId: String? = null
    private var ctaUrl: String? = null
    @JvmField
    var isPaused = false
    private var ctaHidden = false
    @JvmField
    var isStarted = false
    @JvmField
    var isCompleted = false
    private var isMuted = false
    private var isHighlighted = false
    private var mediaUrl: String? = null
    private var adId: String? = null
    private var impressionUrl: String? = null
    private var seekPosition: Int? = null
    private var adDelay = 0
    private var context: Context? = null
    private var logTag: String? = null
    private var adController: JioVastAdController? = null
    private var jioAdView: JioAdView? = null
    private var jioAdViewListener: AdViewListener? = null

    private fun showSkipText() {
        try {
            if (Utility.isPackage(
                    context,
                    "com.jiostb.jiogames",
                    4
                ) && !ctaHidden && this.hasCtaContent()
            ) {
                ctaButton?.visibility = View.VISIBLE
                ctaFocusedButton?.visibility = View.GONE
            }
            // A zero delay makes skip available at once. Any other value starts a per-second
            // countdown of adDelay seconds.
            when (adDelay) {
                0 -> {
                    //notify player on getting 0 delay for video ad
                    if ((!isHighlighted
                                && ((jioAdView != null
                                && (jioAdView!!.adType != JioAdView.AD_TYPE.INTERSTITIAL
                                || jioAdView!!.adType == JioAdView.AD_TYPE.INTERSTITIAL))))
                    ) {
                        // The highlighted flag is set before notifying, so a repeat call with zero
                        // delay does not send notifyAdReady a second time.
                        isHighlighted = true
                        adController?.notifyAdReady()
                    }
                    if ((Utility.getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION)
                        && ((if (jioAdView == null) null else jioAdView!!.adType) == JioAdView.AD_TYPE.INTERSTITIAL) && Utility.isPackage(
                            context,
                            "com.jiostb.jiogames",
                            4
                        )
                    ) {
                        if (altFocusView != null) {
                            altFocusView?.visibility = View.VISIBLE
                        }
                    }
                    this.setSkipTextAndDrawable()
                }

                else -> {
                    // Any earlier countdown is cancelled first so that two timers never decrement
                    // skipDelay or change the skip views at the same time.
                    if (countDownTimer2 != null) {
                        countDownTimer2!!.cancel()
                        countDownTimer2 = null
                    }
                    countDownTimer2 =
                        object : CountDownTimer((adDelay * 1000).toLong(), 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                // Ticks do nothing when the view is destroyed, or when the
                                // listener is absent, because only a definite false passes this
                                // check.
                                if (jioAdViewListener?.isDestroyed() == false && instreamController != null) {
                                    if (instreamController!!.isPlaying) {
                                        // millisUntilFinished is floored to whole seconds and then
                                        // 1 is added, so the label counts down from adDelay to 1.
                                        // With adDelay 5, the first tick shows 5 and the last
                                        // tick, at about 400 ms left, shows 1.
                                        val seconds = millisUntilFinished / 1000 + 1
                                        if (skipTextView2 != null) {
                                            if (isDisplayed || (skipDelay > 0 && trackList != null && trackList!!.size > 1)) {
                                                skipTextView2?.visibility = View.GONE
                                            } else if (skipDelay >= 0) {
                                                if (Utility.getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION
                                                    || !TextUtils.isEmpty(skipTextView2?.text)
                                                    || (jioAdView != null && jioAdView!!.adType == JioAdView.AD_TYPE.INTERSTITIAL)
                                                ) {
                                                    if (!Utility.isInPIPMode(context) && ((if (jioAdView == null) null else jioAdView!!.videoContentType) == Constants.VideoAdType.VOD) && clickUrl != null && (clickUrl!!.length > 0)) {
                                                        skipTextView2?.visibility = View.VISIBLE
                                                    } else {
                                                        skipTextView2?.visibility = View.GONE
                                                    }
                                                } else {
                                                    skipTextView2?.visibility = View.GONE
                                                }
                                            }
                                            if (skipTextView2?.text != null) {
                                                if (!Utility.isPackage(
                                                        context, "com.jiostb.jiogames",
                                                        4
                                                    )
                                                    && !TextUtils.isEmpty(videoUrl)
                                                ) {
                                                    // This applies to VOD content with a non-empty click
                                                    // URL outside picture-in-picture. The skip text is
                                                    // replaced by the wait message, and the thumbnail
                                                    // overlay is shown only when a bitmap is available.
                                                    if (!Utility.isInPIPMode(context) && (((if (jioAdView == null) null else jioAdView!!.videoContentType) == Constants.VideoAdType.VOD) && clickUrl != null && (clickUrl!!.length > 0))) {
                                                        if (skipView != null && skipView!!.visibility == View.VISIBLE) {
                                                            skipView?.visibility = View.GONE
                                                        }
                                                        if (skipTextView2 != null && skipTextView2!!.visibility == View.VISIBLE) {
                                                            skipTextView2?.visibility = View.GONE
                                                        }
                                                        skipView?.visibility = View.GONE
                                                        setControlsHidden(true)
                                                        waitMessageView!!.text = seconds.toString()
                                                        // With no bitmap, the overlay is hidden instead of
                                                        // showing an empty frame.
                                                        if (bitmap != null) {
                                                            if (context != null) {
                                                                val dr: Drawable =
                                                                    BitmapDrawable(
                                                                        context!!.resources,
                                                                        bitmap
                                                                    )
                                                                thumbnailView!!.adjustViewBounds = true
                                                                thumbnailView!!.setImageDrawable(dr)
                                                            }
                                                            if (!Utility.isInPIPMode(context)
                                                            ) {
                                                                overlayLayout?.visibility = View.VISIBLE
                                                            }
                                                        } else {
                                                            overlayLayout?.visibility = View.GONE
                                                            Logger2.printer.logError("Invalid Skip Thumbnail URL")
                                                        }
                                                    } else if (!Utility.isInPIPMode(context)) {
                                                        // SKIP_COUNTER in the configured text is replaced
                                                        // with the remaining seconds plus "s". For example,
                                                        // "Skip in SKIP_COUNTER" becomes "Skip in 3s".
                                                        var temp =
                                                            videoUrl!!.replace(
                                                                "SKIP_COUNTER",
                                                                "$seconds" + "s"
                                                            )
                                                        skipTextView2?.text = temp
                                                    }
                                                } else if (Utility.isPackage(
                                                        context,
                                                        "com.jiostb.jiogames",
                                                        4
                                                    )
                                                ) {
                                                    setControlsHidden(true)
                                                    // For this package, the label is built here and
                                                    // ignores the configured skip text.
                                                    skipTextView2?.text = "Skip Ad in $seconds Seconds"
                                                } else if (jioAdView != null && jioAdView!!.adType == JioAdView.AD_TYPE.INTERSTITIAL && (Utility.isPackage(
                                                        context,
                                                        "com.galsavik.bapp.sit",
                                                        null
                                                    ) || Utility.isPackage(
                                                        context,
                                                        "com.galsavik.bapp.pp",
                                                        null
                                                    ) || Utility.isPackage(
                                                        context,
                                                        "com.galsavik.bapp",
                                                        null
                                                    ))
                                                ) {
                                                    skipTextView2?.text = seconds.toString()
                                                }

                                                // seconds is at least 1 whenever onTick runs, so
                                                // this branch never calls onFinish. The timer's own
                                                // finish callback is what ends the countdown.
                                                if (seconds.toInt() == 0) {
                                                    onFinish()
                                                }
                                            }
                                            if (!Utility.isPackage(
                                                    context, "com.jiostb.jiogames",
                                                    4
                                                )
                                            ) {
                                                // drawables is indexed 0..3 and passed to
                                                // setCompoundDrawables as left, top, right and
                                                // bottom, so it must hold at least four entries or
                                                // this throws, and the catch in showSkipText
                                                // swallows it.
                                                if (drawables != null && skipDelay == 0) {
                                                    if (skipTextView2 != null) {
                                                        val drawable1: Drawable? =
                                                            scaleDrawable(drawables!![0])
                                                        val drawable2: Drawable? =
                                                            scaleDrawable(drawables!![1])
                                                        val drawable3: Drawable? =
                                                            scaleDrawable(drawables!![2])
                                                        val drawable4: Drawable? =
                                                            scaleDrawable(drawables!![3])
                                                        skipTextView2?.setCompoundDrawables(
                                                            drawable1,
                                                            drawable2,
                                                            drawable3,
                                                            drawable4
                                                        )
                                                    }
                                                } else {
                                                    skipTextView2?.setCompoundDrawables(null, null, null, null)
                                                }
                                            } else {
                                                processPendingCallback()
                                            }
                                        }
                                        // skipDelay goes down by one on each tick while the player
                                        // is playing, and only then. A paused player keeps the
                                        // remaining skip delay unchanged.
                                        skipDelay = skipDelay - 1
                                    } else {
                                        // Once the player is not playing, the whole countdown is
                                        // cancelled rather than paused, so onFinish does not run
                                        // from this timer. Skipping becomes available only if the
                                        // countdown is started again.
                                        cancel()
                                    }
                                }
                            }

                            override fun onFinish() {
                                // If the listener is missing, isDestroyed() gives null, and null
                                // != false is true, so an absent listener is treated as destroyed
                                // and nothing is touched.
                                if (jioAdViewListener?.isDestroyed() != false) {
                                    return
                                }
                                // Setting skipDelay to 0 marks the skip delay as over. The
                                // drawable branch in onTick depends on this to attach the skip
                                // icons.
                                skipDelay = 0
                                setControlsHidden(false)
                                if (Utility.isPackage(
                                        context, "com.jiostb.jiogames",
                                        4
                                    )
                                ) {
                                    if (skipTextView != null && skipTextView?.visibility != View.VISIBLE) {
                                        skipTextView2?.visibility = View.GONE
                                        skipView?.visibility = View.VISIBLE
                                        skipView?.isFocusable = true
                                    }
                                }
                                // The ad-type test is always true once jioAdView is non-null, so
                                // readiness is announced whenever the player has not reported
                                // ready yet.
                                if (!isPlayerReady() && jioAdView != null && (jioAdView!!.adType != JioAdView.AD_TYPE.INTERSTITIAL || jioAdView!!.adType == JioAdView.AD_TYPE.INTERSTITIAL)) {
                                    isHighlighted = true
                                    adController?.notifyAdReady()
                                }
                                // This runs after the ready notification so that a later
                                // completion of this countdown does not report readiness again.
                                setReady(false)

                                // A skip requested during the countdown is handled only now, after
                                // controls are shown again and the ready state is updated.
                                processPendingSkip()
                            }
                        }.start()
                }
            }
        } catch (e: Exception) {
            Logger2.printer.logDebug("$logTag: Exception in showSkipText: ${e.printStackTrace()}")
        }
    }

    // countdown timer to cancel the ad once the delay is reached
    private fun cancelVideoOnTimeout() {
        try {
            // The timeout is armed only when a media timeout is configured and the ad has not
            // already completed.
            if ((jioAdView != null && jioAdView!!.mediaTimeout != null && !isCompleted)) {
                Logger2.printer.logInfo(logTag.toString() + ": Ad timeout in seconds : " + (jioAdView?.mediaTimeout))

                // mediaTimeout is in seconds. For example, a value of 10 gives a 10000 ms timer
                // with a log line every second until it ends.
                countDownTimer = object : CountDownTimer(
                    (jioAdView!!.mediaTimeout!! * 1000).toLong(), 1000
                ) {
                    override fun onTick(l: Long) {
                        if (isVideoCached()) {
                            Logger2.printer.logDebug(logTag.toString() + ": JioVastAdRendererUtility " + "ExoPlayer is getting prepared for track " + trackNumber + "...")
                        } else {
                            Logger2.printer.logDebug(logTag.toString() + ": JioVastAdRendererUtility " + "MediaPlayer is getting prepared for track " + trackNumber + "...")
                        }
                    }

                    override fun onFinish() {
                        try {
                            // The checks are repeated at fire time because the ad may have
                            // completed, or the view may have been destroyed, during the wait.
                            if (jioAdViewListener?.isDestroyed() != false || isCompleted) {
                                return
                            }
                            Logger2.printer.logDebug(
                                logTag.toString() + ": JioVastAdRendererUtility " + "Video Timed out for trackNumber: " + trackNumber + " "
                            )

                            var adIdFor = adController?.getAdIdAt(trackNumber)
                            if (adIdFor != null) {
                                val eventTracker = AdEventTracker(
                                    context,
                                    jioAdViewListener?.isPrimaryAd()
                                )
                                // Indexes 2 and 13 of the current track entry are read here, so
                                // each trackList entry must have at least 14 slots. A shorter
                                // entry throws, and the empty catch below swallows it.
                                eventTracker.trackEvent(adIdFor,logTag,jioAdViewListener?.getRequestParams(),AdIdentity.getIdentifier(),
                                    jioAdView?.metaData, jioAdView?.packageName,jioAdViewListener?.getTrackingData(trackList!![trackNumber][2]?.toString(), trackList!![trackNumber][13]?.toString()), jioAdView)

                            }
                            if (jioAdView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                                // Only the last instream track ends the ad pod or loops. Earlier
                                // tracks are completed so that playback moves to the next one.
                                if ((trackList != null) && (trackNumber == trackList!!.size - 1)) {
                                    if (jioAdViewListener?.isAdPod() == true) {
                                        val adPodBehavior = jioAdViewListener?.getAdPodVariant()
                                        if (adPodBehavior == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
                                            val url = clickThroughUrl

                                            // In the looping pod variant, a missing click-through
                                            // URL returns without any completion message, and a
                                            // present one requests the next ad instead of ending.
                                            url?.let { playerListener?.requestNextAd(true, it,currentAdId) }
                                                ?: return

                                            return
                                        } else {
                                            msgForAdPodInside()
                                        }
                                    } else {
                                        msgForAdPodInside()
                                    }
                                } else {
                                    instreamController?.onCompletion()
                                    playerListener?.onAdCompleted()
                                }
                            } else {
                                msgForAdPodInside()
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                }.start()
            }
        } catch (e: Exception) {
            Logger2.printer.logDebug(
                logTag.toString() + ": JioVastAdRendererUtility " + "Exception in cancelVideo_on_timeout: " + Utility.printStacktrace(e)
            )
        }
    }

    private fun notifyVideoEnded() {
        // Native video ads do not signal the end of the video ad to the view controller.
        if(null != jioAdView && !jioAdView!!.isNativeVideoAd) {
            jioAdViewListener?.let { audViewListener ->
                audViewListener.getAdViewController()?.let { adViewController->
                    adViewController.onVideoAdEnd()
                }

            }
        }
    }

    // set bound to drawables
    private fun scaleDrawable(skipAdDrawable: Drawable?): Drawable? {
        // Bounds are fixed at 20 dp square, because setCompoundDrawables draws nothing for a
        // drawable without bounds. A null drawable passes through unchanged.
        skipAdDrawable?.setBounds(
            0, 0, Utility.convertDpToPixel(
                20f
            ), Utility.convertDpToPixel(
                20f
            )
        )
        return skipAdDrawable
    }
}
