package com.galsavik.jioads.controller

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.instreamads.InstreamPlayer
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility
import kotlin.math.ceil

class VastAdRenderer {
    private var jioAdView: JioAdView? = null
    private var jioPlayer: InstreamPlayer? = null
    private var context: Context? = null
    private var vastAdController: JioVastAdController? = null
    private var adInfoLayout: RelativeLayout? = null
    private var skipTextView: TextView? = null
    private var altFocusView: TextView? = null
    private var progressBar2: ProgressBar? = null
    private var adCountView: TextView? = null
    private var ctaFocusedButton: TextView? = null
    private var controlsLayout: RelativeLayout? = null

    private var logTag: String? = null

    private var isPaused = false
    private var isBackHandled = false

    private var videoDuration: Long = 0
    private var adDelay = 0
    private var adId: String? = null
    private var adTitle: String? = null
    private var adSystem: String? = null

    private var currentTrackIndex = 0
    private var skipOffset: Int? = null
    private var trackList: ArrayList<Array<Any?>>? = null

    @JvmField
    var isEnded = false
    @JvmField
    var isPaused2 = false
    private var countDownTimer2: CountDownTimer? = null

    private var drawables: Array<Drawable?>? = null

    /**
     * Set skip text and drawable.
     */
    private fun setSkipTextAndDrawable() {
        try {
            if (skipTextView == null) return

            // Update skip text visibility
            if (adDelay == 0) {
                // This branch applies only once the countdown has reached zero and outside TV UI
                // mode. The content description holds the skip label to show.
                if (skipTextView?.contentDescription != null && Utility.getCurrentUIModeType(context) != Configuration.UI_MODE_TYPE_TELEVISION) {
                    val skipAdText = skipTextView?.contentDescription.toString()
                    if (TextUtils.isEmpty(skipAdText)) {
                        skipTextView?.text = ""
                        skipTextView?.visibility = View.VISIBLE
                    } else {
                        // Here a negative offset hides the skip text, while the last branch of
                        // this method hides it on exactly zero. An offset at or beyond the video
                        // duration also hides it, as does picture-in-picture mode.
                        if (Utility.isInPIPMode(context) || Utility.convertTimeToSec(adId) < 0 || Utility.convertTimeToSec(adId) >= videoDuration) {
                            skipTextView?.visibility = View.GONE
                        } else {
                            skipTextView?.text = skipAdText
                            skipTextView?.visibility = View.VISIBLE
                            // The ad-info layout is hidden whenever the skip label is shown, so
                            // the two never appear together.
                            adInfoLayout?.visibility = View.GONE
                        }
                    }
                } else if (
                    Utility.isPackage(context, "com.galsavik.media.stb.ondemand.patchwall", 4) ||
                    Utility.isPackage(context, "com.yupptv.androidtv", 4)
                ) {
                    // On these TV packages, focus moves to the CTA button after back is handled.
                    // Otherwise it goes to the alternate skip view, which handles the skip click
                    // itself.
                    if (isBackHandled) {
                        skipTextView?.text = "Skip Ad"
                        skipTextView?.visibility = View.VISIBLE
                        ctaFocusedButton?.text = ctaFocusedButton?.text?.toString()
                        ctaFocusedButton?.visibility = View.VISIBLE
                        ctaFocusedButton?.requestFocus()
                    } else {
                        skipTextView?.text = "Skip Ad"
                        skipTextView?.visibility = View.GONE
                        altFocusView?.text = "Skip Ad"
                        altFocusView?.visibility = View.VISIBLE
                        altFocusView?.requestFocus()
                        altFocusView?.setOnClickListener {
                            (jioAdView?.jioFullScreenListener as? JioAdViewController?)?.onSkipAdClicked()

                            (jioAdView?.adViewListener?.get() as? JioAdViewController?)?.let {
                                getVodViewManipulatorController()?.endVAST(adSystem, it, false)
                            }
                        }
                    }
                } else if (Utility.isPackage(context, "com.jiostb.jiogames", 4)) {
                    skipTextView?.text = "Skip Ad"
                    skipTextView?.visibility = View.VISIBLE
                } else {
                    val skipAdText = skipTextView?.contentDescription?.toString()
                    if (TextUtils.isEmpty(skipAdText)) {
                        skipTextView?.text = ""
                        skipTextView?.visibility = View.VISIBLE
                    } else {
                        if (Utility.isInPIPMode(context) || Utility.convertTimeToSec(adId) == 0 || Utility.convertTimeToSec(adId) >= videoDuration) {
                            skipTextView?.visibility = View.GONE
                        } else {
                            skipTextView?.text = skipAdText
                            skipTextView?.visibility = View.VISIBLE
                            adInfoLayout?.visibility = View.GONE
                        }
                    }
                }
            }

            // Manage drawables for skip arrows
            if (drawables == null) {
                drawables = skipTextView?.compoundDrawables
            }

            // Set drawables for skip text
            if (!Utility.isPackage(context, "com.jiostb.jiogames", 4) && drawables != null) {
                if (adDelay == 0) {
                    // The arrow drawables appear only once skipping is allowed (adDelay == 0). The
                    // order of the array is left, top, right, bottom.
                    skipTextView?.setCompoundDrawables(
                        scaleDrawable(drawables!![0]),
                        scaleDrawable(drawables!![1]),
                        scaleDrawable(drawables!![2]),
                        scaleDrawable(drawables!![3])
                    )
                } else if (!Utility.isVootPackage(context)) {
                    skipTextView?.setCompoundDrawables(null, null, null, null)
                }
            } else if (Utility.isPackage(context, "com.jiostb.jiogames", 4)) {
                skipTextView?.text = "Skip Ad"
                altFocusView?.text = "Skip Ad"
                loadSkipArrowDrawables()
            } else {
                skipTextView?.setCompoundDrawables(null, null, null, null)
            }

            // Show/hide skip text view based on conditions
            if (isPaused || adDelay < 0) {
                if (!Utility.isInPIPMode(context) && !Utility.isVootPackage(context) && Utility.convertTimeToSec(
                        adId
                    ) < 0
                ) {
                    skipTextView?.visibility = View.GONE
                }
            } else if (!shouldHideSkipButton()) {
                if (Utility.getCurrentUIModeType(context) != Configuration.UI_MODE_TYPE_TELEVISION && !TextUtils.isEmpty(
                        skipTextView?.text
                    ) || jioAdView?.getAdType() == JioAdView.AD_TYPE.INTERSTITIAL) {
                    // On TV at zero delay, each call flips the skip text between visible and
                    // hidden rather than setting it to one state.
                    if (Utility.getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION && adDelay == 0) {
                        if (skipTextView?.visibility != View.VISIBLE) {
                            if (!Utility.isPackage(context, "com.jiostb.jiogames", 4)) {
                                skipTextView?.text = ""
                            }
                            skipTextView?.visibility = View.VISIBLE
                        } else {
                            skipTextView?.visibility = View.GONE
                        }
                    } else if (Utility.getCurrentUIModeType(context) != Configuration.UI_MODE_TYPE_TELEVISION && skipTextView?.visibility != View.VISIBLE) {
                        skipTextView?.visibility = View.VISIBLE
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.printer.logError("${logTag}: Error in setSkipTextnDrawable(): ${Utility.printStacktrace(e)}")
        }
    }

    /**
     * Refreshes skip offset for the current track.
     */
    private fun refreshSkipOffset() {
        // Returns without changing adDelay when there is no entry for the current track, so the
        // previous track's value stays in effect.
        if (trackList == null || trackList!!.size <= currentTrackIndex) {
            return
        }

        // Column 2 of each track row is the id used to look up that track's skip offset and media
        // duration.
        val currentTrackId = trackList!![currentTrackIndex][2]?.toString()

        if (!isSkippable()) {
            if (jioAdView?.getVideoContentType() == Constants.VideoAdType.VOD) {
                if (isCtaVisible()) {
                    Logger2.printer.logDebug("${logTag}: mSkipOffset inside wrapper ad")
                    // When the CTA is visible, the offset is read from the wrapper first and falls
                    // back to the track's own offset only if the wrapper gives none.
                    adId = vastAdController?.getSkipUrl(getWrapperId())
                    if (adId == null) {
                        Logger2.printer.logDebug("${logTag}: mSkipOffset inside wrapper ad looking for 3 party skipoffset as parent skip offset is null")
                        adId = vastAdController?.getSkipUrl(currentTrackId) // Fallback to track ID
                    }
                } else {
                    Logger2.printer.logDebug("${logTag}: mSkipOffset inside normal ad")
                    // Get skip offset for the current track
                    adId = vastAdController?.getSkipUrl(currentTrackId)
                }

                Logger2.printer.logDebug("${logTag}: mSkipOffset for trackNumber [$currentTrackIndex] is: $adId, AdID: $currentTrackId")

                if (!TextUtils.isEmpty(adId)) {
                    if (adId != null && adId!!.contains("%")) {
                        val videoDurationStr = vastAdController?.getAdMediaUrl(currentTrackId)
                        Logger2.printer.logDebug("${logTag}: videoDuration for trackNumber [$currentTrackIndex] is $videoDurationStr ")
                        if (!TextUtils.isEmpty(videoDurationStr)) {
                            val videoDurationSeconds = Utility.convertTimeToSec(videoDurationStr)
                            val parts = adId!!.split("%".toRegex()).toTypedArray()
                            // A percentage skip offset is scaled by the ad's duration and rounded
                            // up to whole seconds, e.g. "25%" of a 30 s ad gives ceil(7.5) = 8.
                            // Only the text before the first "%" is parsed, so "25.5%" would throw
                            // here.
                            adDelay = ceil((parts[0].toInt() * videoDurationSeconds / 100.0f).toDouble()).toInt()
                        }
                    } else {
                        // A plain time offset is converted directly to seconds, with no scaling by
                        // the ad's duration.
                        adDelay = Utility.convertTimeToSec(adId)
                    }
                    // The player reports duration in milliseconds and -1 when unknown. An offset
                    // at or past the end means the skip could never be offered, so the ad is
                    // treated as non-skippable (-1) in that case.
                    if (jioPlayer != null && jioPlayer!!.getDuration() != -1 && adDelay >= jioPlayer!!.getDuration() / 1000) {
                        Logger2.printer.logDebug("${logTag}: mSkipOffset  is greater than or equal to video duration: $adId")
                        skipTextView?.visibility = View.GONE
                        Logger2.printer.logDebug("$logTag NON SKIPPABLE AD")
                        adDelay = -1
                    }
                } else {
                    Logger2.printer.logDebug("$logTag NON SKIPPABLE AD")
                    // An empty or missing skip offset marks the ad non-skippable. Elsewhere, a
                    // negative adDelay is the signal to keep the skip control hidden.
                    adDelay = -1
                }
            } else if ((jioAdView?.getAdpodVariant() != Constants.AdPodVariant.DEFAULT_ADPOD) &&
                (jioAdView?.getAdpodVariant() != Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP)) {
                if (isCtaVisible()) {
                    Logger2.printer.logDebug("${logTag}: mSkipOffset inside wrapper ad")
                    adId = vastAdController?.getSkipUrl(getWrapperId())
                    if (adId == null) {
                        Logger2.printer.logDebug("${logTag}: mSkipOffset inside wrapper ad looking for 3 party skipoffset as parent skip offset is null")
                        adId = vastAdController?.getSkipUrl(currentTrackId) // Fallback to track ID
                    }
                } else {
                    Logger2.printer.logDebug("${logTag}: mSkipOffset inside normal ad")
                    // Get skip offset for the current track
                    adId = vastAdController?.getSkipUrl(currentTrackId)
                }

                Logger2.printer.logDebug("${logTag}: mSkipOffset for trackNumber [$currentTrackIndex] is: $adId, AdID: $currentTrackId")

                if (!TextUtils.isEmpty(adId)) {
                    if (adId != null && adId!!.contains("%")) {
                        val videoDurationStr = vastAdController?.getAdMediaUrl(currentTrackId)
                        Logger2.printer.logDebug("${logTag}: videoDuration for trackNumber [$currentTrackIndex] is $videoDurationStr ")
                        if (!TextUtils.isEmpty(videoDurationStr)) {
                            val videoDurationSeconds = Utility.convertTimeToSec(videoDurationStr)
                            val parts = adId!!.split("%".toRegex()).toTypedArray()
                            adDelay = ceil((parts[0].toInt() * videoDurationSeconds / 100.0f).toDouble()).toInt()
                        }
                    } else {
                        adDelay = Utility.convertTimeToSec(adId)
                    }
                    // Unlike the VOD branch, this one leaves the skip view's visibility unchanged
                    // when the offset reaches the ad's end.
                    if (jioPlayer != null && jioPlayer!!.getDuration() != -1
                        && adDelay >= jioPlayer!!.getDuration() / 1000) {
                        Logger2.printer.logDebug("${logTag}: mSkipOffset  is greater than or equal to video duration: $adId")
                        Logger2.printer.logDebug("$logTag NON SKIPPABLE AD")
                        adDelay = -1
                    }
                } else {
                    Logger2.printer.logDebug("$logTag NON SKIPPABLE AD")
                    adDelay = -1
                }
            } else {
                // Non-VOD content in the default or looping pod variants never gets a skip offset.
                adDelay = -1
            }
        }

        Logger2.printer.logDebug("${logTag}: final mSkipAdDelay for trackNumber [$currentTrackIndex] is: $adDelay, AdID: $currentTrackId")
    }
}
