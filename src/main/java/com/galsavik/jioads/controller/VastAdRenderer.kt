package com.galsavik.jioads.controller

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdEventListener
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.companionads.CompanionManager
import com.galsavik.jioads.iab.OmHelper
import com.galsavik.jioads.instreamads.InstreamPlayer
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility

import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

class VastAdRenderer(
    context: Context,
    adspotId: String?,
    jioAdViewListener: AdViewListener?,
    jioVastAdController: JioVastAdController?,
    jioPlayer: InstreamPlayer?,
    skipHeaderval: Int,
    mCcbString: String?
) {

    private var context: Context? = null
    private var adspotId: String? = null
    private var jioAdViewListener: AdViewListener? = null
    private var vastAdController: JioVastAdController? = null
    private var jioPlayer: InstreamPlayer? = null
    private var adStateFlag = false

    private var adEventListener: AdEventListener? = null
    @JvmField
    var isPlaying = false
    private var isPaused = false
    private var isPaused2 = false
    private var isHighlighted = false
    private var isCompleted = false
    private var isFinished = false
    @JvmField
    var isAdPaused = false
    private var controlsHidden = false
    private var adDescription: String? = null
    private var adTitle: String? = null
    private var adSystem: String? = null
    private var adDuration: Int = 0
    private var videoDuration: Long = 0
    private var currentTimeSeconds: Long = 0
    private var areControlsVisible = false
    private var isControlsVisible = false
    private var isSkipHidden = false
    private var skipDrawable: Drawable? = null
    private var playAgainDrawable: Drawable? = null
    private var pauseDrawable: Drawable? = null
    private var drawables: Array<Drawable?>? = null
    private var adUnitId: String? = null
    private var adParamsContainer: LinearLayout? = null
    private var controlsLayout: RelativeLayout? = null
    private var adIcon: ImageView? = null
    private var bannerImageView: ImageView? = null
    private var ctaButton: TextView? = null
    private var ctaFocusedButton: TextView? = null
    private var skipTextView: TextView? = null
    private var altFocusView: TextView? = null
    private var closeAdLabel: TextView? = null
    private var skipThumbnailView: ImageView? = null
    private var adCountView: TextView? = null
    private var adInfoLayout: RelativeLayout? = null
    private var progressBar: ProgressBar? = null
    private var progressBar2: ProgressBar? = null
    private var adClickView: TextView? = null
    private var skipMessageView: TextView? = null
    private var ccbString: String? = mCcbString
    private var companionId: String? = ""
    private var jioAdView: JioAdView? = null
    private var isPlaylistEnabled = false
    private var isCloseClicked = false
    private var adInViewCalled = false
    private var isFullscreen = false
    @JvmField
    var isEnded: Boolean = false
    private var adId: String? = null
    private var adName: String? = null
    private var isBackHandled: Boolean = false
    @JvmField
    var startVideoFired: Boolean = false
    private var videoAlreadyPaused: Boolean = false
    private var isFirstLoad = true
    private var adPodPosition: Int = 0
    private var adSequence: Int = 0
    private var isAdVisible: Boolean? = false

    private var skipOffset: Int? = 0
    private var adDelay: Int = -1
    private var trackList: ArrayList<Array<Any>>? = ArrayList()
    private var eventUrlMap: Map<String, String>? = HashMap()
    private var lastPosition = -1
    private var currentTrackIndex: Int = 0
    private var freezeThreshold: Int = 2
    private var countDownTimer: CountDownTimer? = null
    private var countDownTimer2: CountDownTimer? = null
    private val bufferOffset: Int = 5

    private var ctaUrl: String = ""
    private var clickEnableFlag: String = ""
    @JvmField
    var isCleanedUp = false

    private var isAltVisible = true
    private var isPlayerFocusEnabled = true

    private var skipThumbnail: Bitmap? = null
    private var omHelper: OmHelper? = null

    private var popupWindow: PopupWindow? = null

    init {
        this.context = context
        this.adspotId = adspotId
        vastAdController = jioVastAdController
        jioAdView = jioVastAdController?.getJioAdView()
        this.jioAdViewListener = jioAdViewListener
        // The listener must be non-null here. A null listener makes the !! throw and construction
        // fails.
        adStateFlag = jioAdViewListener?.getAdStateFlag()!!
        refreshTrackList()

        eventUrlMap = jioAdView?.getMetaData()
        this.jioPlayer = jioPlayer

        // This may be null if the listener has no controller, which is why skipOffset is nullable.
        skipOffset = jioAdViewListener?.getAdController()?.getSkipOffset()

    }

    companion object Helpers {
        private var sharedRemainingDuration: Long = 0

        // Formats a time in seconds as minutes and seconds
        fun formatDuration(timeInSeconds: Int): String {
            // Minutes are not capped at 59. For example, 3725 s gives 62:05. Negative input gives
            // negative parts.
            val minutes = timeInSeconds / 60
            val seconds = timeInSeconds % 60
            return String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
        }
    }

    private fun resetBackHandled() {
        isBackHandled = false
    }

    internal fun resetBackHandledOnTimeout() {
        isBackHandled = false
    }

    private fun resetBackHandledOnPost() {
        isBackHandled = false
    }

    private fun releaseOmHelper() {
        // The helper is released at most once, and the field is cleared so a later call does
        // nothing.
        omHelper?.let {
            it.release()
            omHelper = null
        }
    }

    private fun refreshAd() {
        if (!areControlsVisible) {
            Logger2.printer.logDebug("Calling refresh")
            jioAdViewListener?.refresh()
            areControlsVisible = true
        }
    }

    private fun showSkipThumbnail() {
        // Without a thumbnail bitmap the info panel is hidden instead of showing an empty image.
        if (skipThumbnail != null) {
            // The alternate focus view is detached from focus handling before it is hidden, so it
            // cannot react while gone.
            if (altFocusView?.onFocusChangeListener != null) {
                altFocusView?.onFocusChangeListener = null
            }
            altFocusView?.visibility = View.GONE
            skipMessageView?.text = "Video will play\nafter ad"
            if (context != null) {
                val drawable = BitmapDrawable(context!!.resources, skipThumbnail)
                if (skipThumbnailView != null) {
                    skipThumbnailView!!.adjustViewBounds = true
                    skipThumbnailView!!.setImageDrawable(drawable)
                    // The info panel is not shown in picture-in-picture mode.
                    if (!Utility.isInPIPMode(context)) {
                        adInfoLayout?.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            adInfoLayout?.visibility = View.GONE
            Logger2.printer.logError("Invalid Skip Thumbnail URL")
        }
    }

    internal fun releaseControllerOmHelper() {
        vastAdController?.getJioAdView()?.omHelper?.release()
        vastAdController?.getJioAdView()?.omHelper = null
    }

    private fun resetForAdPod() {
        ccbString = Utility.getCcbValue(context, adspotId)
        Logger2.printer.logDebug("$adspotId" + ": mCcbString from resetForAdPod: ${ccbString}")
        // A lastPosition of -1 and an adDelay of -1 mark that no position or delay has been seen
        // yet for the next ad in the pod.
        lastPosition = -1
        videoAlreadyPaused = false
        adInViewCalled = false
        startVideoFired = false
        isEnded = false
        isHighlighted = false
        adDelay = -1
        // The second timer is cancelled and dropped so a timer from the previous ad cannot fire
        // into the next one.
        countDownTimer2?.cancel()
        countDownTimer2 = null
        skipTextView?.let {
            it.text = adDescription
            it.visibility = View.GONE
        }
    }

    private fun markAndCloseCompanion() {
        // The flag is set before closing so the close is recorded even if no companion manager
        // exists.
        isCloseClicked = true
        companionId?.let {
            CompanionManager.getInstance()?.doCloseCompanion(it)
        }
    }

    private fun completeWithoutSkip() {
        performCompletionTask(false)
    }

    private fun applyPackageStateAndNotify() {
        // These package checks use the platform context to pick focus and visibility behavior for
        // specific host apps.
        if (Utility.isPackage(context, "com.jiostb.jiogames", 4)) {
            isAltVisible = true
        }
        if (Utility.isPackage(context, "com.yupptv.androidtv", 4)
            || Utility.isPackage(context, "com.galsavik.media.stb.ondemand.patchwall", 4)
        ) {
            isPlayerFocusEnabled = true
            updatePlayerControls()
        }
        adEventListener?.onAdStateChanged(true)
        jioAdViewListener?.getAdController()?.getNativeAdHandler()?.onAdStateChanged(true)
    }

    private fun updateAdCountText() {
        // This is cleared so the next progress update on a new ad picks up the shared remaining
        // duration again.
        isCountingDown = false
        // The "n of m" label is suppressed for looping and default pod variants.
        if (jioAdViewListener?.getAdPodVariant() != Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP
            && jioAdViewListener?.getAdPodVariant() != Constants.AdPodVariant.DEFAULT_ADPOD
        ) {
            // The label is only rewritten when it is already visible and the list holds more than
            // one track. A single ad hides it. The index is zero-based, so the first track shows
            // as "Ad . 1 of n".
            if (adCountView?.visibility == View.VISIBLE && (trackList?.size ?: 0) > 1) {
                adCountView?.text = String.format(
                    Locale.ENGLISH,
                    "Ad . %d of %d",
                    currentTrackIndex + 1,
                    trackList!!.size
                )
            } else {
                adCountView?.visibility = View.INVISIBLE
            }
        } else {
            adCountView?.visibility = View.INVISIBLE
        }


    }

    private fun closeCompanion() {
        companionId?.let {
            CompanionManager.getInstance()?.doCloseCompanion(it)
        }
    }

    private fun setupSkipButton() {
        if (ctaButton != null && !isSkipHidden && hasCtaContent()) {
            if (!TextUtils.isEmpty(clickEnableFlag)) {
                try {
                    val clickEnableFlagType = JSONObject(clickEnableFlag).optString("type")
                    // Click types 1, 2 and 3 hide the CTA button. Any other type, and unparsable
                    // JSON, leave it visible.
                    if (clickEnableFlagType == "1" || clickEnableFlagType == "2" || clickEnableFlagType == "3") {
                        ctaButton?.visibility = View.GONE
                    } else {
                        ctaButton?.visibility = View.VISIBLE
                    }

                    if (Utility.isPackage(context, "com.jiostb.jiogames", 4)) {
                        ctaFocusedButton?.visibility = View.GONE
                    }


                } catch (e: Exception) {
                    ctaButton?.visibility = View.VISIBLE
                }
            } else {
                ctaButton?.visibility = View.VISIBLE
            }
            // The old click listener is cleared before the new handlers are attached, so repeated
            // setup does not stack actions.
            ctaButton?.setOnClickListener(null)
            ctaButton?.setOnFocusChangeListener { v, hasFocus ->
                onSkipButtonFocusChanged(v, hasFocus)
            }
            ctaButton?.setOnClickListener { v ->
                onSkipAdClicked(v)
            }

            if(adParamsContainer != null && Utility.isVootPackage(context)) {
                adParamsContainer?.setOnClickListener { v ->
                    onMainActionClicked(v)
                }
            }

        } else {
            // When the CTA is not set up, non-instream ads lose their controls click handler.
            // Instream video keeps its own.
            when {
                // Do nothing for INSTREAM_VIDEO
                jioAdView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO -> Unit

                // Remove listener if controlsLayout is not null
                controlsLayout != null -> controlsLayout?.setOnClickListener(null)

                // Otherwise, do nothing
                else -> Unit
            }
        }
    }

    private fun setupSkipFocus() {
        skipTextView?.apply {
                setOnClickListener(null)
                isFocusable = true
                onFocusChangeListener =
                    View.OnFocusChangeListener { v, hasFocus ->
                        onSkipFocusChanged(v, hasFocus)
                    }
                setOnClickListener { v ->
                    onSkipAdClickedAlt(v)
                }
            }
        
    }

    private fun loadSkipArrowDrawables() {
        context?.let { ctx ->
            val resId = ctx.resources.getIdentifier("jiogames_skip_arrow", "drawable", ctx.packageName)
            ResourcesCompat.getDrawable(ctx.resources, resId, null)?.let { drawable ->
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                skipTextView?.setCompoundDrawables(null, null, drawable, null)
            }
            val focusResId = ctx.resources.getIdentifier("jiogames_skip_arrow_focused", "drawable", ctx.packageName)
            ResourcesCompat.getDrawable(ctx.resources, focusResId, null)?.let { drawable ->
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                altFocusView?.setCompoundDrawables(null, null, drawable, null)
            }
        }
    }

    private var adTotalDuration: Long = 0L
    private var isCountingDown = false
    private fun updateProgress() {
        var currentPos = 0
        var totalDuration = 0

        jioPlayer?.let {
            currentPos = it.currentPosition
            totalDuration = it.duration
        }

        val durationInSec = totalDuration / 1000
        // A clip shorter than one second yields zero here, so nothing is updated until the player
        // reports a duration of at least 1000 ms. This also guards the division below.
        if (durationInSec <= 0) return

        // Both values are in milliseconds, so this is a whole percent from 0 to 100. For example,
        // 7500 of 30000 gives 25. Integer division truncates, and the check above keeps
        // totalDuration from being zero.
        val progressPercent = currentPos * 100 / totalDuration
        progressBar?.progress = progressPercent

        closeAdLabel?.apply {
            @Suppress("NAME_SHADOWING")
            adUnitId?.let { adUnitId ->
                if (adUnitId == "VideoAdProgressCountUp") {
                    text = String.format(
                        "%s/%s",
                        formatDuration(currentPos / 1000),
                        formatDuration(durationInSec)
                    )
                } else if (adUnitId == "VideoAdProgressCountTotalDuration") {
                    // Get total duration from vastAdController if available, otherwise 0
                    val totalDurationMs = ((vastAdController?.getTotalAdPodDuration() ?: 0) * 1000).toLong()

                    // Initialize adTotalDuration on first ad
                    if (currentTrackIndex == 0) {
                        adTotalDuration = totalDurationMs
                    } else if (!isCountingDown) {
                        // For subsequent ads, initialize from shared remaining duration
                        adTotalDuration = sharedRemainingDuration
                        isCountingDown = true
                    }

                    // Calculate remaining time based on adTotalDuration and current position
                    sharedRemainingDuration = adTotalDuration - currentPos
                    val displayRemaining = sharedRemainingDuration

                    text = String.format(
                        "%s/%s",
                        formatDuration((displayRemaining / 1000).toInt()),
                        formatDuration((totalDurationMs / 1000).toInt())
                    )
                    // The pod total and the remaining time are both reported in milliseconds.
                    jioAdViewListener?.onAdPodProgress(totalDurationMs, sharedRemainingDuration)
                } else {
                    // The default label counts down the current ad only, in whole seconds. For
                    // example, 30000 ms total at 12400 ms gives 17 s, shown as 00:17.
                    text = String.format(
                        "%s",
                        formatDuration((totalDuration - currentPos) / 1000)
                    )
                }
            }
        }

    }

}
