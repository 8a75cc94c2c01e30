/*
 * Renders one VAST video ad, or a pod of them, through an InstreamPlayer and the views passed to
 * setUiControls, and reports its life cycle to the controller, the listener and the tracking URLs.
 * A host normally calls setUiControls and then preparePlayer2, which loads the current trackList
 * row and arms a media-timeout timer. onPrepared2 and startVideo2 start playback once the ad view
 * may play, and updateProgress, fed by player progress, drives the quartile trackers, the progress
 * label and the refresh of looping formats. The shared state is the trackList rows indexed by
 * currentTrackIndex, the skip delay adDelay, and flags such as startVideoFired and isEnded, which
 * the pause, resume and completion paths read and reset. Skip and close countdowns run on
 * CountDownTimer objects, and onComplete2, performCompletionTask and performMediaClose end in
 * cleanUp, which stops the player and nulls the controller, player, view and listener.
 */
package com.galsavik.jioads.controller

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.common.listeners.AdEventListener
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.companionads.CompanionManager
import com.galsavik.jioads.iab.OmAdEventType
import com.galsavik.jioads.iab.OmHelper
import com.galsavik.jioads.instreamads.InstreamPlayer
import com.galsavik.jioads.instreamads.vastparser.model.TrackingEvent
import com.galsavik.jioads.network.AdRequestManager
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.network.FileCacheDownloader
import com.galsavik.jioads.util.CachePrefsProvider
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import org.json.JSONObject

/**
 * Holds the state of one rendering session. init copies the constructor arguments into fields,
 * except mCcbString, which seeds ccbString in its declaration. View references arrive later
 * through setUiControls. After cleanUp the controller, player and ad view references are null, and
 * no shown method sets them again.
 */
class VastAdRenderer(
    context: Context,
    adspotId: String?,
    jioAdViewListener: AdViewListener?,
    jioVastAdController: JioVastAdController?,
    jioPlayer: InstreamPlayer?,
    skipHeaderval: Int,
    mCcbString: String?
) {
    /**
     * Nulled by cleanUp. Every Utility check, resource lookup and Activity cast in this class
     * reads it, so any call made after cleanUp sees a null context.
     */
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
    /**
     * Guard for onPrepared2: set true there so one prepare cycle runs only once, and cleared by
     * preparePlayer2 for the next track. The media-timeout timer also reads it, and its onFinish
     * does nothing once it is true.
     */
    var isCompleted = false
    /**
     * Serves both as the one-second key-press block set by handleKeyEvent and as a completion
     * marker read by performCompletionTask. There, a false value together with a false isEnded
     * makes non-instream ads return before cleanUp.
     */
    private var isFinished = false
    /**
     * Set true by cleanUp. startVideo2 makes the player visible and starts it only while this is
     * false.
     */
    @JvmField
    var isAdPaused = false
    private var controlsHidden = false
    private var adDescription: String? = null
    private var adTitle: String? = null
    private var adSystem: String? = null
    /**
     * Refresh period in seconds, taken from jioAdView.refreshRate by onPrepared2 for ad types
     * other than instream video and interstitial. It stays 0 for those two. updateProgress,
     * remainingTime and onComplete2 compare it with videoDuration.
     */
    private var adDuration: Int = 0
    /**
     * Length of the current media in whole seconds, written by updateProgress from the player's
     * millisecond total. It stays 0 until the first progress update, which shouldHideSkipButton
     * depends on.
     */
    private var videoDuration: Long = 0
    /**
     * Playback time in seconds counted across loops of the same creative: updateProgress adds
     * adPodPosition full video lengths to the position inside the current loop.
     */
    private var currentTimeSeconds: Long = 0
    /**
     * Acts as a once-per-cycle guard for refreshAd. It is true after a refresh request was sent
     * and is cleared again only by the error path of replayNativeVideo.
     */
    private var areControlsVisible = false
    private var isControlsVisible = false
    private var isSkipHidden = false
    private var skipDrawable: Drawable? = null
    private var playAgainDrawable: Drawable? = null
    private var pauseDrawable: Drawable? = null
    /**
     * Original compound drawables of skipTextView, in left, top, right, bottom order. They are
     * captured on the first setSkipTextAndDrawable call that has a skip view. The skip icons are
     * restored from this array whenever the skip becomes available, and cleanUp clears it.
     */
    private var drawables: Array<Drawable?>? = null
    /**
     * Holds the progress display mode passed to setUiControls as shouldShowProgressType.
     * updateProgress compares it with the count-up and count-total-duration mode names and uses a
     * plain countdown for any other value.
     */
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
    /**
     * Value substituted into tracker macros and passed with clicks. resetForAdPod replaces it with
     * Utility.getCcbValue for the ad spot before each new pod track. handleVastClickThrough and
     * startVideo2 dereference it with !!, so it must be non-null there.
     */
    private var ccbString: String? = mCcbString
    /**
     * Ad ID of the companion shown by startVideo2 for a primary ad. closeCompanion and
     * markAndCloseCompanion use it to close that companion.
     */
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
    /**
     * Starts true. startVideo2 clears it when it starts a track, and the playlist branch of
     * updateProgress uses the false value to call resumeVideoPlayback once past the half-way
     * point, then sets it true again.
     */
    private var isFirstLoad = true
    /**
     * Number of completed loops of a looping creative. replayNativeVideo and the content-stream
     * branch of onTrackChange raise it; cancelVideoPreparing and the error replay reset it to 0.
     * Several paths fire tracking only while it is 0, so repeated loops do not report start,
     * quartiles or completion again.
     */
    private var adPodPosition: Int = 0
    private var adSequence: Int = 0
    private var isAdVisible: Boolean? = false
    private var skipOffset: Int? = 0
    /**
     * Skip state of the current track: -1 means no skip, 0 means the skip can be used now, and a
     * positive value is the number of seconds still to wait. refreshSkipOffset computes it, the
     * skip countdown lowers it by one per playing second, and the skip click handlers act only at
     * 0.
     */
    private var adDelay: Int = -1
    /**
     * One row per pod track, copied from vastAdController.getAdPodInfo by refreshTrackList. The
     * code reads column 2 as the ad ID and tracker key, column 9 as the flag behind isSkippable,
     * column 12 as the flag behind isCtaVisible, column 13 as the second argument to buildAdId and
     * as the per-track ad spot, and column 16 as the wrapper ID. cleanUp sets the list to null.
     */
    private var trackList: ArrayList<Array<Any>>? = ArrayList()
    /**
     * Metadata map taken from jioAdView in init and passed into macro replacement for companion
     * trackers.
     */
    private var eventUrlMap: Map<String, String>? = HashMap()
    /**
     * State of fireQuartileEvent: -1 before start, then 1, 2, 3 and 4 after start, first quartile,
     * midpoint and third quartile. resetForAdPod puts it back to -1 for the next track.
     */
    private var lastPosition = -1
    /**
     * Row of trackList in use. preparePlayer2 and onTrackChange set it, and onTrackChange forces
     * it to 0 for content-stream and custom-native ads, which loop a single row.
     */
    private var currentTrackIndex: Int = 0
    /**
     * Seconds of remaining pod time at or below which onComplete2 keeps the last frame on screen
     * and completes after the remainder, instead of completing at once.
     */
    private var freezeThreshold: Int = 2
    /**
     * Media-timeout timer armed by cancelVideoOnTimeout from preparePlayer2. resetForAdPodInside
     * and cleanupVideoFetchTimer cancel it. performCompletionTask and performMediaClose run its
     * onFinish before cancelling it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Timer for the visible skip countdown started by showSkipText, or for the close-ad countdown
     * of initSkipAndCtaButton. pauseAd2 cancels it; resetForAdPod, performBackPress and
     * closePodTimer discard it.
     */
    private var countDownTimer2: CountDownTimer? = null
    /**
     * Seconds before the end of a video or refresh period at which updateProgress asks for a
     * refresh. remainingTime also subtracts it.
     */
    private val bufferOffset: Int = 5
    private var ctaUrl: String = ""
    /**
     * JSON text from findVceValue, set by startVideo2 for the current ad. setupSkipButton hides
     * the CTA for type 1, 2 or 3, and updateProgress reads type and time. An empty string turns
     * both checks off.
     */
    private var clickEnableFlag: String = ""
    @JvmField
    var isCleanedUp = false
    /**
     * Lets setupFocusAndSkipViews show the focused CTA. It is cleared once the skip is available,
     * and also whenever updateProgress sees a click-enable flag of a type other than 1.
     */
    private var isAltVisible = true
    private var isPlayerFocusEnabled = true
    private var skipThumbnail: Bitmap? = null
    private var omHelper: OmHelper? = null
    private var skipThumbnailUrl: String? = null
    private var popupWindow: PopupWindow? = null
    private var adTotalDuration: Long = 0L
    /**
     * Used in count-total-duration progress mode. A false value means the next progress update on
     * a later track must reload adTotalDuration from sharedRemainingDuration. updateAdCountText
     * clears it on every track change.
     */
    private var isCountingDown = false
    private var logTag: String? = null
    private var skipHeaderValue = 0
    private var isPrepared = false
    private var adNumberInfinite = 0
    private var isSkipped = false
    private var bitmap: Bitmap? = null
    private var ctaHidden = false
    @JvmField
    var isStarted = false
    private var isMuted = false
    private var mediaUrl: String? = null
    private var impressionUrl: String? = null
    private var seekPosition: Int? = null
    private var adController: JioVastAdController? = null
    private var isReplayStarted: Boolean = false
    private var clickUrl: String? = null
    private var playDrawable: Drawable? = null
    private var counter = 0
    private var isFirstSkipShown: Boolean = false
    private var closeIconView: ImageView? = null
    private var videoAdLoader: ProgressBar? = null
    private var expandDrawable: Drawable? = null
    private var isAutoPlay = false
    private  var isBundledPendingCTAMsg = false
    private var lastShownIndex: Int? = null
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
    private var mVideoAlreadyPaused: Boolean = false
    private var isPauseCalledByDev: Boolean = false
    private var isResumeCalledByDev: Boolean = false
    private var isVerticalVideo = false
    private var adView: JioAdView? = null
    private var trackNumber2: Int = 0
    var canUseHandler: Boolean = true
    private var trackMap: Map<String, String>? = null
    private var infoCount: Int = 0
    /**
     * Ad number set from outside through setAdNumber. For the endlessly looping pod variant, the
     * timeout path, the start notification and tracker macros use it instead of currentTrackIndex.
     */
    private var trackNumber = 0
    private var infoTextView: TextView? = null
    private var infoLayout: LinearLayout? = null
    private var focusStateLabel: Boolean? = null
    private var isVideoPlaying = false
    private var pendingResume = false
    private var isCompanionRetained = false
    var isPopupDismissed = false
    /**
     * Read and cleared by performCompletionTask for native video ads that pass
     * Utility.isVootPackageWithNativeVideoAd. While it is true, the end callback is skipped once.
     */
    private var isAdEndHandled = false
    private var playbackPosition = 0
    private var skipOffsetTime: String? = null
    private var isSkipEnabled: Boolean = true
    /**
     * Seconds left to play. When the video is shorter than the refresh period adDuration, the
     * looping total counts; otherwise the video length minus bufferOffset counts. Example: video
     * 20, adDuration 30, position 12 gives 18; video 30, adDuration 20, position 12 gives 30 - 5 -
     * 12 = 13.
     */
    val remainingTime: Long
        get() = if (videoDuration < adDuration) adDuration - currentTimeSeconds else videoDuration - bufferOffset - currentTimeSeconds
    private var videoCountDownTimer: CountDownTimer? = null
    private var isAdViewClicked: Boolean = false
    /**
     * Read by onComplete2 for looping native formats. With a null click URL, either flag makes the
     * ad complete instead of replaying.
     */
    private var hideUiElements = false
    private var adBitmap: Bitmap? = null
    private var skipAdDrawable: Drawable? = null

    /**
     * Copies the constructor arguments and reads initial state from the listener and the ad view.
     * jioAdView comes from the controller, so a null controller leaves it null.
     */
    init {
        this.context = context
        this.adspotId = adspotId
        vastAdController = jioVastAdController
        jioAdView = jioVastAdController?.getJioAdView()
        this.jioAdViewListener = jioAdViewListener
        // The !! makes a non-null listener a precondition: with a null listener the safe call
        // yields null and construction throws.
        adStateFlag = jioAdViewListener?.getAdStateFlag()!!
        // Fills trackList from the controller only when the listener reports the ad as not cached.
        // Otherwise the list starts empty until a later refreshTrackList.
        refreshTrackList()

        eventUrlMap = jioAdView?.getMetaData()
        this.jioPlayer = jioPlayer

        // This may be null if the listener has no skip time, which is why skipOffset is nullable.
        skipOffset = jioAdViewListener?.getSkipTime()?.toInt()

    }

    /**
     * Clearing isBackHandled stops the click key in handleKeyEvent from reaching handleTrackClick.
     * It also sends setSkipTextAndDrawable, in its adDelay 0 branch for the two packages tested
     * together, into the path that focuses altFocusView. resetBackHandledOnTimeout and
     * resetBackHandledOnPost do the same.
     */
    internal fun resetBackHandled() {
        isBackHandled = false
    }

    internal fun resetBackHandledOnTimeout() {
        isBackHandled = false
    }

    internal fun resetBackHandledOnPost() {
        isBackHandled = false
    }

    internal fun releaseOmHelper() {
        // Releases only this renderer's own OM helper and forgets it. The helper stored on the ad
        // view is handled by releaseControllerOmHelper.
        omHelper?.let {
            it.release()
            omHelper = null
        }
    }

    /**
     * Requests one refresh from the listener per cycle. areControlsVisible blocks repeats until
     * the error path of replayNativeVideo clears it.
     */
    private fun refreshAd() {
        if (!areControlsVisible) {
            Logger.printer.logDebug("Calling refresh")
            jioAdViewListener?.refresh()
            areControlsVisible = true
        }
    }

    /**
     * Shows the downloaded skip thumbnail in place of the skip control. initSkipAndCtaButton posts
     * this 500 ms later. If loadSkipThumbnail has not decoded the image by then, skipThumbnail is
     * still null, so the info layout is hidden and an error is logged.
     */
    internal fun showSkipThumbnail() {
        if (skipThumbnail != null) {
            // Removing the focus listener first stops focus changes on the hidden view from
            // running the handlers attached by setupFocusAndSkipViews or onSkipButtonFocusChanged.
            if (altFocusView?.onFocusChangeListener != null) {
                altFocusView?.onFocusChangeListener = null
            }
            altFocusView?.visibility = View.GONE
            // showWaitMessage compares against this exact text, ignoring case, to decide whether
            // to show the info layout.
            skipMessageView?.text = "Video will play\nafter ad"
            if (context != null) {
                val drawable = BitmapDrawable(context!!.resources, skipThumbnail)
                if (skipThumbnailView != null) {
                    skipThumbnailView!!.adjustViewBounds = true
                    skipThumbnailView!!.setImageDrawable(drawable)
                    // In picture-in-picture the layout visibility is left as it is, so the
                    // thumbnail is not brought up in the small window.
                    if (!Utility.isInPIPMode(context)) {
                        adInfoLayout?.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            adInfoLayout?.visibility = View.GONE
            Logger.printer.logError("Invalid Skip Thumbnail URL")
        }
    }

    internal fun releaseControllerOmHelper() {
        // Releases and clears the OM helper stored on the controller's ad view. This is a
        // different helper from the renderer's own one.
        vastAdController?.getJioAdView()?.omHelper?.release()
        vastAdController?.getJioAdView()?.omHelper = null
    }

    /**
     * Per-track reset for instream pods, called by onTrackChange and at the end of onComplete2. It
     * refreshes ccbString and sets lastPosition to -1 so the next track fires start and quartiles
     * from scratch. It also clears the started and ended flags, sets adDelay to -1 until
     * refreshSkipOffset computes the new value, and drops any running skip countdown.
     */
    private fun resetForAdPod() {
        ccbString = Utility.getCcbValue(context, adspotId)
        Logger.printer.logDebug("$adspotId" + ": mCcbString from resetForAdPod: ${ccbString}")
        lastPosition = -1
        videoAlreadyPaused = false
        adInViewCalled = false
        startVideoFired = false
        isEnded = false
        isHighlighted = false
        adDelay = -1
        countDownTimer2?.cancel()
        countDownTimer2 = null
        // adDescription holds the skip label text captured in setUiControls, including any
        // SKIP_COUNTER placeholder, so the next countdown can substitute into it again.
        skipTextView?.let {
            it.text = adDescription
            it.visibility = View.GONE
        }
    }

    internal fun markAndCloseCompanion() {
        // Marks the close as coming from a close click before closing the companion.
        // closeCompanion does the same close without setting the flag.
        isCloseClicked = true
        companionId?.let {
            CompanionManager.getInstance()?.doCloseCompanion(it)
        }
    }

    internal fun completeWithoutSkip() {
        // Used by the timeout timer and the completion paths to complete the ad without the skip
        // event.
        performCompletionTask(false)
    }

    private fun applyPackageStateAndNotify() {
        // Runs each time startVideo2 shows an ad: first the package-specific focus setup, then the
        // visibility and CTA notifications.
        if (Utility.isPackage(context, "com.jiostb.jiogames", 4)) {
            isAltVisible = true
        }
        if (Utility.isPackage(context, "com.yupptv.androidtv", 4)
            || Utility.isPackage(context, "com.galsavik.media.stb.ondemand.patchwall", 4)
        ) {
            isPlayerFocusEnabled = true
            // On these two packages, the focused CTA and the skip focus listeners are rebuilt for
            // every ad shown.
            setupFocusAndSkipViews()
        }
        adEventListener?.onAdVisibilityChanged(true)
        jioAdViewListener?.getAdController()?.getNativeAdHandler()?.setCtaButtonVisibility(true)
    }

    /**
     * Writes the pod counter: currentTrackIndex 1 of 3 tracks gives "Ad . 2 of 3". The label is
     * updated only while the view is already VISIBLE and the pod has more than one track.
     * Otherwise, and always for the default and endlessly looping pod variants, the label becomes
     * INVISIBLE, and no later call here shows it again.
     */
    private fun updateAdCountText() {
        // Clearing this makes the next count-total-duration progress update on the new track pick
        // up sharedRemainingDuration.
        isCountingDown = false
        if (jioAdViewListener?.getAdPodVariant() != Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP
            && jioAdViewListener?.getAdPodVariant() != Constants.AdPodVariant.DEFAULT_ADPOD
        ) {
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

    internal fun closeCompanion() {
        companionId?.let {
            CompanionManager.getInstance()?.doCloseCompanion(it)
        }
    }

    /**
     * Wires the regular CTA button. It is visible unless the click-enable JSON has type 1, 2 or 3.
     * Clicks go to onSkipAdClicked, which acts only when adDelay is 0, and focus changes go to
     * onSkipButtonFocusChanged. Without a CTA view, with the CTA hidden by setCtaHidden, or with
     * no CTA content, it only detaches the controls layout click for non-instream ads.
     */
    private fun setupSkipButton() {
        if (ctaButton != null && !isSkipHidden && hasCtaContent()) {
            if (!TextUtils.isEmpty(clickEnableFlag)) {
                try {
                    // JSON that cannot be parsed falls to the catch, which shows the button as if
                    // no flag were set.
                    val clickEnableFlagType = JSONObject(clickEnableFlag).optString("type")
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
            ctaButton?.setOnClickListener(null)
            ctaButton?.setOnFocusChangeListener { v, hasFocus ->
                onSkipButtonFocusChanged(this, v, hasFocus)
            }
            ctaButton?.setOnClickListener { v ->
                onSkipAdClicked(this, v)
            }

            // Where Utility.isVootPackage matches, a tap on the parameter container also counts as
            // a click on the current track.
            if(adParamsContainer != null && Utility.isVootPackage(context)) {
                adParamsContainer?.setOnClickListener { v ->
                    onMainActionClicked(this, v)
                }
            }

        } else {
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

    /**
     * Makes the skip label focusable and routes its clicks to onSkipAdClickedAlt, which skips only
     * when adDelay is 0. Focus changes go to onSkipFocusChanged. Calling it again replaces the
     * previous listeners.
     */
    private fun setupSkipFocus() {
        skipTextView?.apply {
                setOnClickListener(null)
                isFocusable = true
                onFocusChangeListener =
                    View.OnFocusChangeListener { v, hasFocus ->
                        onSkipFocusChanged(this@VastAdRenderer, v, hasFocus)
                    }
                setOnClickListener { v ->
                    onSkipAdClickedAlt(this@VastAdRenderer, v)
                }
            }
        
    }

    /**
     * Looks up the skip arrow drawables by name in the host app's resources, so the host package
     * must ship them; getIdentifier returns 0 for a missing name. The normal arrow goes on the
     * skip label and the focused arrow on altFocusView, each sized to its intrinsic bounds.
     */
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

    /**
     * Updates the progress bar and the time label from the player. Example: position 12 000 ms of
     * 30 000 gives 40 percent; count-up mode shows 00:12/00:30, and the default countdown shows
     * 00:18.
     */
    private fun updateProgress() {
        var currentPos = 0
        var totalDuration = 0

        jioPlayer?.let {
            currentPos = it.getCurrentPosition()
            totalDuration = it.getDuration()
        }

        val durationInSec = totalDuration / 1000
        // Totals under one second, or a missing player, leave durationInSec at 0 and return here.
        // This also keeps the percentage below from dividing by zero.
        if (durationInSec <= 0) return

        val progressPercent = currentPos * 100 / totalDuration
        progressBar?.progress = progressPercent

        // The label changes only when a progress mode was set through setUiControls.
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
                    // Example: a 60 s pod with the first ad at 12 000 ms gives 48 000 remaining
                    // and 00:48/01:00. sharedRemainingDuration lives in the companion object, so
                    // the next ad, even in another renderer instance, starts from what the first
                    // one left.
                    val displayRemaining = sharedRemainingDuration

                    text = String.format(
                        "%s/%s",
                        formatDuration((displayRemaining / 1000).toInt()),
                        formatDuration((totalDurationMs / 1000).toInt())
                    )
                    // The listener receives the pod total and the remaining time, both in
                    // milliseconds, on every update in this mode.
                    jioAdViewListener?.onAdPodProgress(totalDurationMs, sharedRemainingDuration)
                } else {
                    text = String.format(
                        "%s",
                        formatDuration((totalDuration - currentPos) / 1000)
                    )
                }
            }
        }

    }

    /**
     * Set skip text and drawable.
     */
    private fun setSkipTextAndDrawable() {
        // Works in four steps. It chooses the skip label text when adDelay is 0, captures the
        // original icons once, attaches or clears the 20 dp icons, and finally shows or hides the
        // label based on the pause flag and adDelay. Any exception is logged and the views stay as
        // they were at that point.
        try {
            if (skipTextView == null) return

            // Update skip text visibility
            if (adDelay == 0) {
                // Off television, the content description written into the layout is the
                // ready-to-skip text. Here adId holds the skip offset found by refreshSkipOffset,
                // and the label is hidden when that offset converts to a negative number or
                // reaches the video length.
                if (skipTextView?.contentDescription != null && Utility.getCurrentUIModeType(context) != Configuration.UI_MODE_TYPE_TELEVISION) {
                    val skipAdText = skipTextView?.contentDescription.toString()
                    if (TextUtils.isEmpty(skipAdText)) {
                        skipTextView?.text = ""
                        skipTextView?.visibility = View.VISIBLE
                    } else {
                        if (Utility.isInPIPMode(context) || Utility.convertTimeToSec(adId) < 0 || Utility.convertTimeToSec(adId) >= videoDuration) {
                            skipTextView?.visibility = View.GONE
                        } else {
                            skipTextView?.text = skipAdText
                            skipTextView?.visibility = View.VISIBLE
                            adInfoLayout?.visibility = View.GONE
                        }
                    }
                } else if (
                    Utility.isPackage(context, "com.galsavik.media.stb.ondemand.patchwall", 4) ||
                    Utility.isPackage(context, "com.yupptv.androidtv", 4)
                ) {
                    // isBackHandled chooses between two layouts: keep the skip label with focus on
                    // the focused CTA, or move focus to altFocusView, which then takes the skip
                    // click.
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
                            onSkipAdClickedAlt(this, it)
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
                        // Unlike the non-television branch above, an offset that converts to
                        // exactly 0 also hides the label here.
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
                // The icons are captured before the branches below can clear them, so whatever the
                // view holds on the first call is what later restores use for the rest of the
                // session.
                drawables = skipTextView?.compoundDrawables
            }

            // Set drawables for skip text
            if (!Utility.isPackage(context, "com.jiostb.jiogames", 4) && drawables != null) {
                // With adDelay 0, the four original icons are set back with 20 dp bounds. During a
                // countdown they are removed, except where Utility.isVootPackage matches, which
                // keeps whatever is shown.
                if (adDelay == 0) {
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
                // && binds tighter than ||, so an interstitial enters this block whatever the UI
                // mode and label text are.
                if (Utility.getCurrentUIModeType(context) != Configuration.UI_MODE_TYPE_TELEVISION && !TextUtils.isEmpty(
                        skipTextView?.text
                    ) || jioAdView?.getAdType() == JioAdView.AD_TYPE.INTERSTITIAL) {
                    // On television with the skip available, each call flips the label: a hidden
                    // label becomes visible and empty, and a visible one is hidden.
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
            Logger.printer.logError("${logTag}: Error in setSkipTextnDrawable(): ${Utility.printStacktrace(e)}")
        }
    }

    /**
     * Refreshes skip offset for the current track.
     */
    private fun refreshSkipOffset() {
        // Computes adDelay for the current track, but only when column 9 makes isSkippable false;
        // when it is true, adDelay keeps its previous value. An index beyond the end of trackList
        // leaves everything unchanged.
        if (trackList == null || trackList!!.size <= currentTrackIndex) {
            return
        }

        val currentTrackId = trackList!![currentTrackIndex][2]?.toString()

        if (!isSkippable()) {
            // VOD content and the pod variants other than default and endlessly looping compute
            // the offset the same way. Only the VOD path also hides the skip label when the offset
            // is too long. The default and endlessly looping variants fall through to -1.
            if (jioAdView?.getVideoContentType() == Constants.VideoAdType.VOD) {
                if (isCtaVisible()) {
                    Logger.printer.logDebug("${logTag}: mSkipOffset inside wrapper ad")
                    // When column 12 is true, the offset is looked up first by the wrapper ID from
                    // column 16, with the track's own ID from column 2 as the fallback.
                    adId = vastAdController?.getSkipUrl(getWrapperId())
                    if (adId == null) {
                        Logger.printer.logDebug("${logTag}: mSkipOffset inside wrapper ad looking for 3 party skipoffset as parent skip offset is null")
                        adId = vastAdController?.getSkipUrl(currentTrackId) // Fallback to track ID
                    }
                } else {
                    Logger.printer.logDebug("${logTag}: mSkipOffset inside normal ad")
                    // Get skip offset for the current track
                    adId = vastAdController?.getSkipUrl(currentTrackId)
                }

                Logger.printer.logDebug("${logTag}: mSkipOffset for trackNumber [$currentTrackIndex] is: $adId, AdID: $currentTrackId")

                // An empty or null offset makes the ad non-skippable.
                if (!TextUtils.isEmpty(adId)) {
                    // A percentage offset is applied to the length string from getAdMediaUrl,
                    // converted to seconds and rounded up. Example: 25% of 30 s gives ceil(7.5) =
                    // 8. The text before % must parse as an integer, and without a length string
                    // adDelay keeps its earlier value.
                    if (adId != null && adId!!.contains("%")) {
                        val videoDurationStr = vastAdController?.getAdMediaUrl(currentTrackId)
                        Logger.printer.logDebug("${logTag}: videoDuration for trackNumber [$currentTrackIndex] is $videoDurationStr ")
                        if (!TextUtils.isEmpty(videoDurationStr)) {
                            val videoDurationSeconds = Utility.convertTimeToSec(videoDurationStr)
                            val parts = adId!!.split("%".toRegex()).toTypedArray()
                            adDelay = ceil((parts[0].toInt() * videoDurationSeconds / 100.0f).toDouble()).toInt()
                        }
                    } else {
                        // Any other offset is converted from its time text to seconds by
                        // Utility.convertTimeToSec.
                        adDelay = Utility.convertTimeToSec(adId)
                    }
                    // An offset at or beyond the player's length in seconds can never be reached,
                    // so the ad becomes non-skippable: 30 000 ms gives 30, and an offset of 30
                    // yields -1. A reported duration of -1 skips this check.
                    if (jioPlayer != null && jioPlayer!!.getDuration() != -1 && adDelay >= jioPlayer!!.getDuration() / 1000) {
                        Logger.printer.logDebug("${logTag}: mSkipOffset  is greater than or equal to video duration: $adId")
                        skipTextView?.visibility = View.GONE
                        Logger.printer.logDebug("$logTag NON SKIPPABLE AD")
                        adDelay = -1
                    }
                } else {
                    Logger.printer.logDebug("$logTag NON SKIPPABLE AD")
                    adDelay = -1
                }
            } else if ((jioAdView?.getAdpodVariant() != Constants.AdPodVariant.DEFAULT_ADPOD) &&
                (jioAdView?.getAdpodVariant() != Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP)) {
                if (isCtaVisible()) {
                    Logger.printer.logDebug("${logTag}: mSkipOffset inside wrapper ad")
                    adId = vastAdController?.getSkipUrl(getWrapperId())
                    if (adId == null) {
                        Logger.printer.logDebug("${logTag}: mSkipOffset inside wrapper ad looking for 3 party skipoffset as parent skip offset is null")
                        adId = vastAdController?.getSkipUrl(currentTrackId) // Fallback to track ID
                    }
                } else {
                    Logger.printer.logDebug("${logTag}: mSkipOffset inside normal ad")
                    // Get skip offset for the current track
                    adId = vastAdController?.getSkipUrl(currentTrackId)
                }

                Logger.printer.logDebug("${logTag}: mSkipOffset for trackNumber [$currentTrackIndex] is: $adId, AdID: $currentTrackId")

                if (!TextUtils.isEmpty(adId)) {
                    if (adId != null && adId!!.contains("%")) {
                        val videoDurationStr = vastAdController?.getAdMediaUrl(currentTrackId)
                        Logger.printer.logDebug("${logTag}: videoDuration for trackNumber [$currentTrackIndex] is $videoDurationStr ")
                        if (!TextUtils.isEmpty(videoDurationStr)) {
                            val videoDurationSeconds = Utility.convertTimeToSec(videoDurationStr)
                            val parts = adId!!.split("%".toRegex()).toTypedArray()
                            adDelay = ceil((parts[0].toInt() * videoDurationSeconds / 100.0f).toDouble()).toInt()
                        }
                    } else {
                        adDelay = Utility.convertTimeToSec(adId)
                    }
                    if (jioPlayer != null && jioPlayer!!.getDuration() != -1
                        && adDelay >= jioPlayer!!.getDuration() / 1000) {
                        Logger.printer.logDebug("${logTag}: mSkipOffset  is greater than or equal to video duration: $adId")
                        Logger.printer.logDebug("$logTag NON SKIPPABLE AD")
                        adDelay = -1
                    }
                } else {
                    Logger.printer.logDebug("$logTag NON SKIPPABLE AD")
                    adDelay = -1
                }
            } else {
                // The default and endlessly looping pod variants get no skip here.
                adDelay = -1
            }
        }

        Logger.printer.logDebug("${logTag}: final mSkipAdDelay for trackNumber [$currentTrackIndex] is: $adDelay, AdID: $currentTrackId")
    }

    /**
     * Shows the skip state for the current adDelay. At 0 the skip is ready and
     * setSkipTextAndDrawable draws it. Any other value starts a one-second CountDownTimer of
     * adDelay seconds, whose ticks update the label text and icons.
     */
    private fun showSkipText() {
        try {
            // On the single package tested here, a CTA with content is shown in its normal form
            // and the focused variant is hidden.
            if (Utility.isPackage(
                    context,
                    "com.jiostb.jiogames",
                    4
                ) && !ctaHidden && this.hasCtaContent()
            ) {
                ctaButton?.visibility = View.VISIBLE
                ctaFocusedButton?.visibility = View.GONE
            }
            when (adDelay) {
                0 -> {
                    //notify player on getting 0 delay for video ad
                    if ((!isHighlighted
                                && ((jioAdView != null
                                && (jioAdView!!.adType != JioAdView.AD_TYPE.INTERSTITIAL
                                || jioAdView!!.adType == JioAdView.AD_TYPE.INTERSTITIAL))))
                    ) {
                        // isHighlighted lets the ready notification happen only once per track;
                        // resetForAdPod clears it.
                        isHighlighted = true
                        adController?.notifyAdReady()
                    }
                    // Television interstitials on the package tested here show altFocusView as the
                    // focusable skip target.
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
                    // adDelay or change the skip views at the same time.
                    if (countDownTimer2 != null) {
                        countDownTimer2!!.cancel()
                        countDownTimer2 = null
                    }
                    countDownTimer2 =
                        object : CountDownTimer((adDelay * 1000).toLong(), 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                // Ticks after the listener reports the ad destroyed, or after
                                // cleanUp has cleared the listener or player, do nothing.
                                if (jioAdViewListener?.isAdDestroyed() == false && jioPlayer != null) {
                                    if (jioPlayer!!.isPlaying()) {
                                        // The +1 rounds the remaining whole seconds up: with 4 999
                                        // ms left, 4 + 1 = 5 is shown.
                                        val seconds = millisUntilFinished / 1000 + 1
                                        if (skipTextView != null) {
                                            // The label stays hidden while the listener reports
                                            // the ad as displayed, and during the countdown of
                                            // pods with more than one track.
                                            if (jioAdViewListener?.isDisplayed() == true || (adDelay > 0 && trackList != null && trackList!!.size > 1)) {
                                                skipTextView?.visibility = View.GONE
                                            } else if (adDelay >= 0) {
                                                if (Utility.getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION
                                                    || !TextUtils.isEmpty(skipTextView?.text)
                                                    || (jioAdView != null && jioAdView!!.adType == JioAdView.AD_TYPE.INTERSTITIAL)
                                                ) {
                                                    // For VOD ads with a click URL, outside
                                                    // picture-in-picture, the label is shown; anything
                                                    // else hides it.
                                                    if (!Utility.isInPIPMode(context) && ((if (jioAdView == null) null else jioAdView!!.videoContentType) == Constants.VideoAdType.VOD) && clickUrl != null && (clickUrl!!.length > 0)) {
                                                        skipTextView?.visibility = View.VISIBLE
                                                    } else {
                                                        skipTextView?.visibility = View.GONE
                                                    }
                                                } else {
                                                    skipTextView?.visibility = View.GONE
                                                }
                                            }
                                            if (skipTextView?.text != null) {
                                                if (!Utility.isPackage(
                                                        context, "com.jiostb.jiogames",
                                                        4
                                                    )
                                                    && !TextUtils.isEmpty(adDescription)
                                                ) {
                                                    // In the same VOD-with-click-URL case, the countdown
                                                    // moves to skipMessageView next to the thumbnail,
                                                    // and setControlsHidden2(true) hides the close label
                                                    // and icon for the rest of the countdown.
                                                    if (!Utility.isInPIPMode(context) && (((if (jioAdView == null) null else jioAdView!!.videoContentType) == Constants.VideoAdType.VOD) && clickUrl != null && (clickUrl!!.length > 0))) {
                                                        if (altFocusView != null && altFocusView!!.visibility == View.VISIBLE) {
                                                            altFocusView?.visibility = View.GONE
                                                        }
                                                        if (skipTextView != null && skipTextView!!.visibility == View.VISIBLE) {
                                                            skipTextView?.visibility = View.GONE
                                                        }
                                                        altFocusView?.visibility = View.GONE
                                                        setControlsHidden2(true)
                                                        skipMessageView!!.text = seconds.toString()
                                                        if (bitmap != null) {
                                                            if (context != null) {
                                                                val dr: Drawable =
                                                                    BitmapDrawable(
                                                                        context!!.resources,
                                                                        bitmap
                                                                    )
                                                                skipThumbnailView!!.adjustViewBounds = true
                                                                skipThumbnailView!!.setImageDrawable(dr)
                                                            }
                                                            if (!Utility.isInPIPMode(context)
                                                            ) {
                                                                adInfoLayout?.visibility = View.VISIBLE
                                                            }
                                                        } else {
                                                            adInfoLayout?.visibility = View.GONE
                                                            Logger.printer.logError("Invalid Skip Thumbnail URL")
                                                        }
                                                    } else if (!Utility.isInPIPMode(context)) {
                                                        // The SKIP_COUNTER placeholder in the template is
                                                        // replaced with the seconds, so "Skip in
                                                        // SKIP_COUNTER" at 5 seconds reads "Skip in 5s".
                                                        var temp =
                                                            adDescription!!.replace(
                                                                "SKIP_COUNTER",
                                                                "$seconds" + "s"
                                                            )
                                                        skipTextView?.text = temp
                                                    }
                                                } else if (Utility.isPackage(
                                                        context,
                                                        "com.jiostb.jiogames",
                                                        4
                                                    )
                                                ) {
                                                    // The package tested here gets a fixed sentence
                                                    // instead of the template.
                                                    setControlsHidden2(true)
                                                    skipTextView?.text = "Skip Ad in $seconds Seconds"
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
                                                    // Interstitials on the three packages tested here
                                                    // show only the number of seconds.
                                                    skipTextView?.text = seconds.toString()
                                                }

                                                if (seconds.toInt() == 0) {
                                                    onFinish()
                                                }
                                            }
                                            if (!Utility.isPackage(
                                                    context, "com.jiostb.jiogames",
                                                    4
                                                )
                                            ) {
                                                // Icons appear only once adDelay reaches 0; during
                                                // the countdown they are cleared.
                                                if (drawables != null && adDelay == 0) {
                                                    if (skipTextView != null) {
                                                        val drawable1: Drawable? =
                                                            scaleDrawable(drawables!![0])
                                                        val drawable2: Drawable? =
                                                            scaleDrawable(drawables!![1])
                                                        val drawable3: Drawable? =
                                                            scaleDrawable(drawables!![2])
                                                        val drawable4: Drawable? =
                                                            scaleDrawable(drawables!![3])
                                                        skipTextView?.setCompoundDrawables(
                                                            drawable1,
                                                            drawable2,
                                                            drawable3,
                                                            drawable4
                                                        )
                                                    }
                                                } else {
                                                    skipTextView?.setCompoundDrawables(null, null, null, null)
                                                }
                                            } else {
                                                // On the package tested here, each tick flushes
                                                // pending callbacks instead of updating icons.
                                                jioAdViewListener?.getAdController()?.processPendingCallback()
                                            }
                                        }
                                        // adDelay goes down by one on each tick while the player
                                        // is playing, and only then. A paused player keeps the
                                        // remaining skip delay unchanged.
                                        adDelay = adDelay - 1
                                    } else {
                                        // Stopping the timer leaves adDelay at its current value.
                                        // onResume later runs initSkipAndCtaButton, which calls
                                        // showSkipText again and starts a new timer for the
                                        // remaining seconds.
                                        cancel()
                                    }
                                }
                            }

                            override fun onFinish() {
                                // A null listener, as after cleanUp, counts as destroyed.
                                if (jioAdViewListener?.isAdDestroyed() != false) {
                                    return
                                }
                                // Setting adDelay to 0 marks the skip delay as over. The
                                // drawable branch in onTick depends on this to attach the skip
                                // icons.
                                adDelay = 0
                                // Clears the pause flag raised during the countdown, so
                                // startVideo2 and onResume may show the close label and icon
                                // again.
                                setControlsHidden2(false)
                                if (Utility.isPackage(
                                        context, "com.jiostb.jiogames",
                                        4
                                    )
                                ) {
                                    // On that package, a skip label that is not visible is
                                    // replaced by a focusable altFocusView.
                                    if (skipTextView != null && skipTextView?.visibility != View.VISIBLE) {
                                        skipTextView?.visibility = View.GONE
                                        altFocusView?.visibility = View.VISIBLE
                                        altFocusView?.isFocusable = true
                                    }
                                }
                                if (!isHighlighted && jioAdView != null && (jioAdView!!.adType != JioAdView.AD_TYPE.INTERSTITIAL || jioAdView!!.adType == JioAdView.AD_TYPE.INTERSTITIAL)) {
                                    isHighlighted = true
                                    adController?.notifyAdReady()
                                }
                                // isReady becomes false once the skip is available.
                                setReady(false)

                                // Runs last, so a skip requested during the countdown is carried
                                // out only after the state above is final.
                                processPendingSkip()
                            }
                        }.start()
                }
            }
        } catch (e: Exception) {
            Logger.printer.logDebug("$logTag: Exception in showSkipText: ${e.printStackTrace()}")
        }
    }

    // countdown timer to cancel the ad once the delay is reached
    private fun cancelVideoOnTimeout() {
        // Arms a timer of mediaTimeout seconds (10 gives 10 000 ms) unless the ad has no timeout
        // or onPrepared2 has already marked it prepared. Ticks only log; onFinish treats a player
        // that is still unprepared as failed.
        try {
            if ((jioAdView != null && jioAdView!!.mediaTimeout != null && !isCompleted)) {
                Logger.printer.logInfo(logTag.toString() + ": Ad timeout in seconds : " + (jioAdView?.mediaTimeout))

                countDownTimer = object : CountDownTimer(
                    (jioAdView!!.mediaTimeout!! * 1000).toLong(), 1000
                ) {
                    override fun onTick(l: Long) {
                        if (jioAdViewListener?.isAdCached() == true) {
                            Logger.printer.logDebug(logTag.toString() + ": JioVastAdRendererUtility " + "ExoPlayer is getting prepared for track " + trackNumber + "...")
                        } else {
                            Logger.printer.logDebug(logTag.toString() + ": JioVastAdRendererUtility " + "MediaPlayer is getting prepared for track " + trackNumber + "...")
                        }
                    }

                    override fun onFinish() {
                        try {
                            // A prepared ad, a destroyed ad or a cleared listener ends the timeout
                            // without any action.
                            if (jioAdViewListener?.isAdDestroyed() != false || isCompleted) {
                                return
                            }
                            Logger.printer.logDebug(
                                logTag.toString() + ": JioVastAdRendererUtility " + "Video Timed out for trackNumber: " + trackNumber + " "
                            )

                            // The error report is built only when an ad ID is found. It indexes
                            // trackList with trackNumber, the value set by setAdNumber.
                            var adIdFor = adController?.getAdIdAt(trackNumber)
                            if (adIdFor != null) {
                                val eventTracker = AdEventTracker(
                                    context,
                                    jioAdViewListener?.isPrimaryAd()
                                )
                                eventTracker.logHttp402Error(adIdFor,logTag,jioAdViewListener?.getAdvertisingId(),AdIdentity.getUid(),
                                    jioAdView?.metaData, jioAdView?.packageName,jioAdViewListener?.buildAdId(trackList!![trackNumber][2]?.toString(), trackList!![trackNumber][13]?.toString()), jioAdView)

                            }
                            // On instream video, the last track of an endlessly looping pod only
                            // hands the CTA back and returns. Other last tracks complete without
                            // skip, and earlier tracks stop the player and tell the event listener
                            // that the track completed.
                            if (jioAdView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                                if ((trackList != null) && (trackNumber == trackList!!.size - 1)) {
                                    if (jioAdViewListener?.isAdPod() == true) {
                                        val adPodBehavior = jioAdViewListener?.getAdPodVariant()
                                        if (adPodBehavior == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
                                            val url = ctaUrl

                                            url?.let { adEventListener?.notifyCta(true, it,getCurrentAdId()) }
                                                ?: return

                                            return
                                        } else {
                                            completeWithoutSkip()
                                        }
                                    } else {
                                        completeWithoutSkip()
                                    }
                                } else {
                                    jioPlayer?.stop()
                                    adEventListener?.onComplete()
                                }
                            } else {
                                completeWithoutSkip()
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                }.start()
            }
        } catch (e: Exception) {
            Logger.printer.logDebug(
                logTag.toString() + ": JioVastAdRendererUtility " + "Exception in cancelVideo_on_timeout: " + Utility.printStacktrace(e)
            )
        }
    }

    /**
     * Only tells the controller that the ad is not playing, and only for ads that are not native
     * video. startVideo2 and onIsPlayingChanged call it right before they mark a start.
     */
    private fun notifyVideoEnded() {
        if(null != jioAdView && !jioAdView!!.isNativeVideoAd) {
            jioAdViewListener?.let { audViewListener ->
                audViewListener.getAdController()?.let { adViewController->
                    adViewController.setAdPlaying(false)
                }

            }
        }
    }

    // set bound to drawables
    private fun scaleDrawable(skipAdDrawable: Drawable?): Drawable? {
        // Bounds are set on the passed drawable itself and the same object is returned, so the
        // captured drawables array is resized in place to 20 dp on each call; a null passes
        // through.
        skipAdDrawable?.setBounds(
            0, 0, Utility.convertDpToPixel(
                20f
            ), Utility.convertDpToPixel(
                20f
            )
        )
        return skipAdDrawable
    }

    /**
     * Gives up on a player that did not prepare in time. A dynamic-display ad whose caching did
     * not fail restarts from loop 0 instead. Every other case reports ERROR_TIMEOUT and releases
     * the player, then either leaves through the Activity's back press for interstitials or runs
     * cleanUp.
     */
    private fun cancelVideoPreparing() {
        Logger.printer.logDebug(logTag+": JioVastAdRendererUtility cancelVideoPreparing")
        try {
            if(jioAdView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                if (jioAdViewListener != null && !(jioAdViewListener?.isCachingFailed())!!){
                    Logger.printer.logDebug(logTag+": As video is caching failed on refresh request so using same video for next iteration of Dynamic Vast Video")
                    jioPlayer?.resetPlayer()
                    adPodPosition = 0
                    vastAdController?.setAdPodIndex(adPodPosition)
                    startVideo2(false)
                    return
                }
            }
            vastAdController?.let {
                val jioAdError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_TIMEOUT)
                jioAdError.setErrorDescription("Video Ad Timeout Error")
                vastAdController?.notifyAdFailedToLoad(jioAdError,"Player failed to prepare because of timeout for ads ${jioAdView?.adType}")
            }
            jioPlayer?.release()
            // Only an instream ad that the controller still considers playing has its views
            // removed.
            if(vastAdController?.isAdPlaying() == true && jioAdView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                (jioAdView as? ViewGroup)?.removeAllViews()
            }
            // Interstitials leave through the Activity's back press and skip cleanUp here. The
            // cast needs an Activity context, and any exception ends in the empty catch.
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
     * Closes the ad on a back press, and the order matters. The skip countdown's onFinish runs
     * first, which also carries out any pending listener skip. Then the timeout timer is
     * cancelled, and the status and close tracker are sent while vastAdController still exists.
     * cleanUp goes last because it nulls that controller.
     */
    fun performBackPress() {
        Logger.printer.logDebug(logTag+": JioVastAdRendererUtility performBackPress")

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

    /**
     * For the play-again flow: releases the controller's overlay, then cleans up.
     */
    fun performCompletionForPlayAgain() {
        try {
            Logger.printer.logDebug(logTag+": performCompletionForPlayAgain")
            vastAdController?.releaseOverlay(true)

            cleanUp()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.printer.logDebug("Exception " + Utility.printStacktrace(e))
        }
    }

    /**
     * Marks the media as ended and sends the complete tracker and the end notification. Unlike
     * onComplete2, it neither completes the ad nor cleans up.
     */
    fun performMediaEnd() {
        Logger.printer.logDebug(jioAdView?.adSpotId+": JioVastAdRendererUtility performMediaEnd and making mStartVideoFired=false")
        isEnded = true
        startVideoFired = false
        isFirstSkipShown = false
        fireVastEvents("complete")
        vastAdController?.onVideoEnd(isEnded,jioAdView?.adType)
    }

    /**
     * Plays the same cached creative again for looping native formats. Without an error, the loop
     * counter advances, so tracking that fires only on loop 0 stays quiet. After an error,
     * playback restarts as loop 0, the error is cleared, and refreshAd is allowed again.
     */
    fun replayNativeVideo() {
        if(jioAdViewListener?.getAdError() == null){
            Logger.printer.logDebug("As video is cached already so using same video again for next iteration of Native Vast Video")
            jioPlayer?.resetPlayer()
            adPodPosition += 1
            vastAdController?.setAdPodIndex(adPodPosition)
            startVideo2(false)
        } else {
            Logger.printer.logDebug("JioAdError is not null so trying to play same video")
            adPodPosition = 0
            jioPlayer?.resetPlayer()
            startVideo2(false)
            jioAdView?.setJioAdError(null,false)
            areControlsVisible = false
        }
        if(Utility.isVootPackageWithNativeVideoAd(context,jioAdView?.adType)) {
            isReplayStarted = true
            jioAdViewListener?.getAdController()?.setNativeAdPending(false)
            hideNativeAdView()
        }
    }

    /**
     * Replaces the contents of trackList in place rather than the list object. It does nothing
     * when the listener reports the ad as cached, when the controller returns null, or after
     * cleanUp has set trackList to null.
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
        jioAdViewListener?.setMedaiPlayback(JioAdView.MediaPlayBack.MUTE)
    }

    fun unmuteAd() {
        jioAdViewListener?.setMedaiPlayback(JioAdView.MediaPlayBack.UNMUTE)
    }

    /**
     * Shows the play-again view for native video on the host matched by
     * Utility.isVootPackageWithNativeVideoAd, once the controller reports the native video ready.
     */
    fun showPlayAgainView() {
        if (Utility.isVootPackageWithNativeVideoAd(context,jioAdView?.adType) && (adClickView != null)) {
            if (jioAdViewListener?.getAdController()?.isNativeVideoReady()!!) {
                adClickView!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The info layout appears when controls are hidden, in picture-in-picture, or when the
     * thumbnail message from showSkipThumbnail is on screen.
     */
    fun showWaitMessage() {
        if (controlsHidden || Utility.isInPIPMode(context)) {
            adInfoLayout?.visibility = View.VISIBLE
        } else if (skipMessageView?.text.toString().equals("Video will play\nafter ad", true)) {
            adInfoLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Makes the skip available at once: adDelay becomes 0, the original icons go back on the
     * label, and the ready notification is sent once. It needs drawables captured earlier by
     * setSkipTextAndDrawable and does nothing otherwise.
     */
    fun setupSkipView() {
        if (skipTextView != null && drawables != null) {
            val skipDelay = 0
            adDelay = skipDelay
            if (Utility.getCurrentUIModeType(
                    context
                ) != 4
            ) {
                skipTextView?.text = ""
            }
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
            if (!isHighlighted) {
                isHighlighted = true
                vastAdController?.notifyAdReady()
            }
        }
    }

    /**
     * Parses column 9 of the current row with String.toBoolean, so only the text true, in any
     * case, gives true. A null cell, a missing row or any exception gives false. A true value
     * makes this class leave the track alone: no skip offset, no CTA and no VAST trackers of its
     * own.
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
     * Reads column 16 of the current row as text. There is no bounds check, so callers must ensure
     * currentTrackIndex is inside trackList.
     */
    private fun getWrapperId(): String? {
        var wrapperId: String? = null
        if (trackList != null) {
            if (trackList!![currentTrackIndex][16] != null) {
                Logger.printer.logDebug("wrapperId" + trackList!![currentTrackIndex][16])
                wrapperId = trackList!![currentTrackIndex][16].toString()
            }
        }
        return wrapperId
    }

    /**
     * Reads column 12 as a Boolean; a null cell gives false. trackList must be non-null, the index
     * in range, and a non-null cell a Boolean, or this throws.
     */
    private fun isCtaVisible(): Boolean {
        return if (trackList!![currentTrackIndex][12] != null) {
            trackList!![currentTrackIndex][12] as Boolean
        } else
            false
    }

    /**
     * Handles a skip or close request. Interstitials end their OM session, store the player
     * position on the controller and leave through the Activity's back press. Every other type
     * completes with the skip event.
     */
    fun handleBackPress() {
        var currentPosition: Int? = null
        if (jioAdView?.adType === JioAdView.AD_TYPE.INTERSTITIAL) {
            if (Utility.ifOmSdkIsAvailable()) {
                if (vastAdController?.getAdView()!!.omHelper != null) {
                    vastAdController?.getAdView()!!.omHelper!!.terminateSession()
                    vastAdController?.getAdView()!!.omHelper = null
                }
            }
            if (jioPlayer != null) {
                currentPosition = jioPlayer?.getCurrentPosition()
            }
            // Without a player, currentPosition stays null and null is stored.
            vastAdController?.setPodPosition(currentPosition)
            if (context != null && context is Activity){
                val activity: Activity = context as Activity
                activity.onBackPressed()
            }

        } else {

            performCompletionTask(true)
        }
    }

    /**
     * Gives the player a new list of video URIs: the campaign IDs while the listener reports no
     * skipped ads, otherwise the skipped-ad IDs. vastAdController must be non-null here.
     */
    fun resumeVideoPlayback() {
        if (jioPlayer != null && trackList != null) {
            if(jioAdViewListener != null && !jioAdViewListener!!.hasSkippedAds()){
                jioPlayer?.updateVideoUris(vastAdController!!.getCampaignIds(), false)
            } else{
                jioPlayer?.updateVideoUris(vastAdController!!.getSkippedAdIds(), true)
            }

        }
    }

    /**
     * Shows the focused CTA and builds focus handling for the focused CTA and altFocusView. Once
     * adDelay is 0, the CTA part runs one last time and isAltVisible blocks it after that. The
     * focus listeners are attached on every call.
     */
    fun setupFocusAndSkipViews() {
        if (isAltVisible) {
            ctaButton?.visibility = View.GONE
            ctaFocusedButton?.visibility = View.VISIBLE
            ctaFocusedButton?.requestFocus()
            ctaFocusedButton?.setOnClickListener {
                val ctaUrl = this.ctaUrl
                if (ctaUrl != null && adEventListener != null) {
                    adEventListener?.notifyCta(true, ctaUrl, getCurrentAdId())
                }
            }
            if(adDelay == 0) isAltVisible = false
        }

        // For a non-skippable track, focus on the visible focused CTA cancels the pending hide.
        // Losing focus with autoplay on schedules hideControls after 5 000 ms.
        ctaFocusedButton?.setOnFocusChangeListener { view: View, b: Boolean ->
            if (ctaFocusedButton!!.visibility == View.VISIBLE) {
                val isSkippable = isSkippable()
                if (b) {
                    if (!isSkippable) cancelHideTimer()
                } else {
                    if(isAutoPlay && !isSkippable) scheduleHide(5000)
                }
            }
        }

        altFocusView?.setOnFocusChangeListener { view: View, b: Boolean ->
            val isSkippable = isSkippable()
            if (b) {
                // Focus that arrives on altFocusView is passed straight on to bannerImageView,
                // which must be set.
                bannerImageView!!.requestFocus()
                if (!isSkippable) {
                   cancelHideTimer()
                }
            } else {
                if(isAutoPlay && !isSkippable) scheduleHide(5000)
            }
        }
    }

    /**
     * Cancels the media-timeout timer at the start of a new playback phase; onPrepared2,
     * performBackPress and onError2 call it. Nothing happens when no timer is running.
     */
    fun resetForAdPodInside() {
        Logger.printer.logDebug("$logTag: resetForAdPodInside cancelVideoFetchTimer")
        val timer = countDownTimer
        if (timer != null) {
            timer.cancel()
            countDownTimer = null
            // on the last ad of an endlessly looping pod, hand the CTA back to the listener
            if(jioAdView?.adType === JioAdView.AD_TYPE.INSTREAM_VIDEO && (trackList != null && currentTrackIndex == trackList!!.size - 1)
                ){
                if( jioAdViewListener != null && jioAdViewListener!!.isAdPod()){
                    val ctaUrl = this.ctaUrl
                    if(jioAdViewListener?.getAdPodVariant() === Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP && ctaUrl != null){
                        adEventListener?.notifyCta(true, ctaUrl, getCurrentAdId())
                    }
                }
            }
        }
    }

    /**
     * Binds the layout's views and drawables. Call it before preparePlayer2 and startVideo2, which
     * only update views set here. Several parameters are stored under other names: ivAdSizeToggle
     * becomes closeIconView, mProgressCount becomes closeAdLabel, playDrawable becomes
     * skipDrawable, and shouldShowProgressType becomes adUnitId.
     */
    fun setUiControls(
        ivAdPlayback: ImageView?, ivAdSizeToggle: ImageView?,
        tvSkipAd: TextView?, mProgressCount: TextView?, mMediaProgressBar: ProgressBar?,
        shouldShowProgressType: String, playDrawable: Drawable?, expandDrawable: Drawable?,
        pauseDrawable: Drawable?, mainLayout: RelativeLayout?, videoAdLoader: ProgressBar?,
        skipAdElementFocused: TextView?, tvAdCounter: TextView?, btCTAbutton: TextView?, containerAdParams: LinearLayout?,
        btCTAbuttonFocused: TextView?, layout_skip: RelativeLayout?,
        text_timer: TextView?, image_thumbnail: ImageView?, textPlayAgain: TextView?
    ) {
        Logger.printer.logDebug("JioVastAdRendererUtility setUiControls")
        bannerImageView = ivAdPlayback
        closeIconView = ivAdSizeToggle
        skipTextView = tvSkipAd
        // The label's layout text is kept as the countdown template. resetForAdPod writes it back,
        // and showSkipText substitutes SKIP_COUNTER in it.
        adDescription = skipTextView?.text?.toString()
        closeAdLabel = mProgressCount
        progressBar = mMediaProgressBar
        adUnitId = shouldShowProgressType
        skipDrawable = playDrawable
        this.expandDrawable = expandDrawable
        this.pauseDrawable = pauseDrawable
        this.controlsLayout = mainLayout
        this.videoAdLoader = videoAdLoader
        this.altFocusView = skipAdElementFocused
        adCountView = tvAdCounter
        ctaButton = btCTAbutton
        this.adParamsContainer = containerAdParams
        ctaFocusedButton = btCTAbuttonFocused
        adInfoLayout = layout_skip
        skipMessageView = text_timer
        adIcon = image_thumbnail
        adClickView = textPlayAgain
    }

    fun setExpandView(expandView: PopupWindow?) {
        Logger.printer.logDebug("$logTag: JioVastAdRendererUtility setExpandView")
        this.popupWindow = expandView
    }

    fun notifyError(jioAdError: JioAdError?, description: String) {
        vastAdController?.notifyAdFailedToLoad(jioAdError, description)
    }

    fun setVastViewListener(jioVastViewListener: AdEventListener?) {
        adEventListener = jioVastViewListener
    }

    /**
     * Prepares the player for track _trackNumber. It starts the skip thumbnail download, creates
     * an OM session for instream video with verification data, refreshes trackList and resets
     * isCompleted. It then loads one URI or a playlist, registers error reporting, and finally
     * arms the media timeout. It returns at once when the listener is missing or released.
     */
    fun preparePlayer2(
        jioVastViewListener: AdEventListener?,
        _trackNumber: Int,
    ) {
                if(jioAdViewListener == null || jioAdViewListener!!.isReleased()){
                    return
                }
                try {
                    // A thumbnail URL on the ad view starts its download at prepare time, so
                    // showSkipThumbnail may already find the bitmap when it is asked.
                    if(jioAdView != null && jioAdView!!.skipThumbnailUrl != null && jioAdView!!.skipThumbnailUrl!!.isNotEmpty()){
                        loadSkipThumbnail(jioAdView!!.skipThumbnailUrl!!)
                    }
                    // The session is created only for instream video with verification models. OM
                    // calls elsewhere fall back to the ad view's helper when this one is null.
                    if (Utility.ifOmSdkIsAvailable() && jioAdView!!.adType === JioAdView.AD_TYPE.INSTREAM_VIDEO && jioAdViewListener?.getAdController()?.getVastAdModels() != null
                        && jioAdViewListener?.getAdController()?.getVastAdModels()!!.isNotEmpty()) {
                        // context and jioAdView must be non-null here; an exception is reported
                        // below as a player preparation failure.
                        omHelper = OmHelper(context!!, jioAdViewListener!!)
                        Logger.printer.logDebug("Create OmAdSession for Instream Ad")
                        omHelper?.createAdSession(jioAdView!!, jioAdView!!.adType!!)
                    }

                    refreshTrackList()
                    Logger.printer.logDebug("$logTag: preparePlayer JioVastAdRendererUtility: trackNumber $_trackNumber" )
                    isCompleted = false
                    // The row checks, the logging and reportVastError below read
                    // currentTrackIndex, so it is set first.
                    currentTrackIndex = _trackNumber
                    adEventListener = jioVastViewListener
                    // The value of getAdIdAt2 is what the player loads as the single-track URI
                    // below.
                    val videoUrl = vastAdController?.getAdIdAt2(_trackNumber)
                    if(trackList != null && trackList!!.size > currentTrackIndex) {
                        if(!isSkippable()){
                            Logger.printer.logDebug("$logTag: Video URL: $videoUrl , JioVastAdRendererUtility, AdID: ${trackList!![currentTrackIndex][2]}")
                        }else{
                            Logger.printer.logDebug("$logTag: mediation ad Video URL: $videoUrl , JioVastAdRendererUtility ")
                        }
                    }
                    // adTitle is the value that reportVastError and onError2 receive for this
                    // track.
                    adTitle = vastAdController?.getAdIdAt(this.currentTrackIndex)
                    jioPlayer?.setJioVastViewListener(jioVastViewListener)
                    // When isPlaylistEnabled is set, a pod with more than one track goes to the
                    // player as one playlist, except for interstitials. Otherwise only this
                    // track's URI is set, trimmed of leading and trailing spaces and control
                    // characters.
                    if(isPlaylistEnabled && trackList != null && trackList!!.size > 1 && jioAdView?.adType !== JioAdView.AD_TYPE.INTERSTITIAL){
                        val playlist: ArrayList<String>? = vastAdController?.getCampaignIds()
                        Logger.printer.logDebug("pgm: orginal playlist added$playlist")
                        jioPlayer?.setVideoURIs(playlist)
                    } else{
                        if (!TextUtils.isEmpty(videoUrl))
                            jioPlayer?.setVideoURI(videoUrl!!.trim { it <= ' ' })
                    }
                    jioPlayer?.reportVastError(
                        adTitle, logTag, jioAdViewListener?.getUid(),
                        UtmUtil.instance.getUtmParams(), jioAdView?.metaData, jioAdViewListener?.isLoggingEnabled(), jioAdViewListener?.getResponseId()
                        ,jioAdViewListener?.getCdnLogger(), jioAdView?.packageName,
                        jioAdViewListener?.buildAdId(trackList!![currentTrackIndex][2]?.toString(),trackList!![currentTrackIndex][13]?.toString())
                    )
                    // The timeout is armed last, after the URI is set.
                    cancelVideoOnTimeout()
                } catch (e: Exception) {
                    // Only the first 30 characters of the stack trace go into the failure
                    // description.
                    val stackTrace = e.stackTraceToString().substring(0, 30)
                    Logger.printer.logDebug("$logTag: exception in preparePlayer() JioVastAdRendererUtility")
                    if (vastAdController != null) {
                        val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_PLAYER_PREPARATION_FAILED)
                        error.errorDescription = "Player preparation failed"
                        vastAdController!!.notifyAdFailedToLoad(
                            error,
                            "Exception while preparing player in JioVastRenderUtility "+ stackTrace
                        )
                    }
                }
    }

    fun setOmHelper(omHelper: OmHelper?) {
        this.omHelper = omHelper
    }

    /**
     * Fires companion trackers for creativeView and impression events only, with macros replaced
     * for the current track and the first publisher-set dynamic size, and sends each URL through
     * AdRequestManager with a listener that ignores the result. jioAdViewListener and jioAdView
     * are dereferenced with !!, so this must run before cleanUp.
     */
    fun fireCompanionTrackEvents(
        trackingEvents: List<TrackingEvent>?,publisherSetDynamicDisplaySize: List<Constants.DynamicDisplaySize>?) {
        // A null list fires nothing.
        if (trackingEvents == null) return
        // only creativeView and impression events are fired for companions
        val creativeViewAndImpressionEvents = ArrayList<TrackingEvent>()
        for (event in trackingEvents) {
            if (event.getEventName()
                    .equals(
                        "creativeView",
                        ignoreCase = true
                    ) || event.getEventName().equals("impression", ignoreCase = true)
            ) {
                creativeViewAndImpressionEvents.add(event)
            }
        }

        for (event in creativeViewAndImpressionEvents) {
            var dynamicDisplaySize:String? = null
            // Only the first publisher-set size is used, for every event in the loop.
            if(publisherSetDynamicDisplaySize != null && publisherSetDynamicDisplaySize.isNotEmpty()){
                dynamicDisplaySize = publisherSetDynamicDisplaySize[0].dynamicSize
            }
            val url = Utility.replaceMacros(context, event.getUrl(), logTag, ccbString, jioAdViewListener!!.getUid(), UtmUtil.instance.getUtmParams(),eventUrlMap, null,
                jioAdView!!.adType, dynamicDisplaySize,currentTrackIndex, false, jioAdView?.packageName,"",jioAdView, false)
            if(url != null) {
                Logger.printer.logDebug("$logTag: fireCompanionTrackEvent url = $url")
                val requestManager = AdRequestManager(context!!)
                requestManager.sendRequest(
                    0,
                    url,
                    null,
                    null,
                    10,
                    EmptyNetworkTaskListener(),
                    true
                )
            }
        }
    }

    /**
     * Resumes after a pause, or starts the ad if it never started. The player is restarted only
     * when pauseAd2 recorded a pause, and resume trackers go out only for a started ad that has
     * not ended. The skip and CTA setup runs at the end, so a countdown interrupted by the pause
     * starts again with the remaining adDelay.
     */
    fun onResume(isCalledByDev: Boolean, isFullscreen: Boolean) {

        Logger
            .logDebug("${adView?.adSpotId}: inside resumeAd of JioVastAdRendererUtility. mStartVideoFired= " + mStartVideoFired)
        // An ad that has not started yet, other than an interstitial, is started here instead of
        // resumed.
        if (!startVideoFired && jioAdView?.adType != JioAdView.AD_TYPE.INTERSTITIAL) {
            mVideoAlreadyPaused = false
            adInViewCalled = true
            startVideo2(isFullscreen)
            return
        }
        // Only a player that is not playing is handled; a playing one is left alone.
        if (jioPlayer?.isPlaying() == false) {
            try {
                if ((adInViewCalled || !mStartVideoFired) &&
                    adView?.adType != JioAdView.AD_TYPE.INTERSTITIAL
                ) {
                    if (mControlsLayout?.isShown == false) return
                }
                isResumeCalledByDev = isCalledByDev
                Logger.logDebug(
                    "${adView?.adSpotId}: isPauseCalledByDev= " + isPauseCalledByDev + " " +
                            ",isResumeCalledByDev= " + isResumeCalledByDev
                            + " and videoAlreadyPaused=" + mVideoAlreadyPaused + " from RenderUtility"
                )
                // A pause made by the developer is kept until the developer resumes; any other
                // resume in that state only marks the ad as not playing.
                if (isPauseCalledByDev && !isResumeCalledByDev) {
                    jioAdViewListener?.getAdController()?.setAdPlaying(false)
                    return
                }
                val videoCurrentPosition = jioPlayer!!.getCurrentPosition()
                Logger
                    .logDebug("${adView?.adSpotId}: videoCurrentPosition: " + videoCurrentPosition)
                // Seeking to the current position re-syncs the player before it starts, except on
                // the package tested here.
                if (!Utility.isPackage(context, "com.jiostb.jiogames", 4)) {
                    jioPlayer?.seekTo(videoCurrentPosition.toLong())
                }
                jioPlayer?.setVisibility(View.VISIBLE)
                if (mBannerImageView != null && !isControlsVisible && mPauseDrawable != null) {
                    mBannerImageView!!.setImageDrawable(mPauseDrawable)
                }

                // videoAlreadyPaused is set only by pauseAd2, so a player that stopped for other
                // reasons is not restarted here.
                if (videoAlreadyPaused) {
                    if (jioAdViewListener?.getAdController() != null && jioAdViewListener?.getAdController()!!
                            .getMediationHandler() != null
                    ) {
                        jioAdViewListener?.prepareForResume()
                    }
                    jioPlayer?.start()
                    jioAdViewListener?.getAdController()?.setAdPlaying(true)
                    adEventListener?.onResume()

                    if (!isFullscreen && !isPaused) {
                        if (mCloseIconView != null) {
                            if (mPlayDrawable != null) {
                                mCloseIconView!!.setImageDrawable(mPlayDrawable)
                            }
                        }
                    }
                    // Resume trackers and the OM resume apply only to a track that has already
                    // started and has not ended.
                    if (startVideoFired) {
                        jioAdViewListener?.onMediaPlayback(JioAdView.MediaPlayBack.RESUME)
                        if (!isEnded) {
                            fireVastEvents("resume")
                            if (Utility.ifOmSdkIsAvailable()) {
                                // The OM resume event is sent only when the track under
                                // trackNumber2 has verification data, through this renderer's
                                // helper or else the ad view's.
                                if (jioAdViewListener?.getAdController()?.getVastAdModels() != null && !jioAdViewListener?.getAdController()
                                        ?.getVastAdModels()!!.isEmpty() && jioAdViewListener?.getAdController()
                                        ?.getVastAdModels()!!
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
                        Logger
                            .logDebug("$logTag: Video is not started, so not calling resume events")
                        // Before the video has started, the close label and icon are shown only
                        // for non-skippable tracks while the pause flag is off.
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
                // Both flags are reset whether or not the player was restarted.
                videoAlreadyPaused = false
                adInViewCalled = true

                // Running the skip setup again restarts a countdown that pauseAd2 cancelled.
                initSkipAndCtaButton()
            } catch (e: Exception) {
                Logger.logDebug("Exception in Resume ad: " + e.message)
            }
        }
    }

    /**
     * Routes a click on a track to the controller. Skippable rows and rows outside trackList are
     * ignored. With a mediation handler the click goes through; otherwise it needs a fallback
     * click URL, an ad spot ID or an ad pod URL for the track. The controller gets the 1-based
     * track number, and any exception is swallowed.
     */
    fun handleTrackClick(trackNumber: Int) {
        val ccbString = ccbString
        Logger.logDebug(
            "$logTag: JioVastAdRendererUtility makeClick with mCcbString $ccbString for track number: $trackNumber"
        )
        try {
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
                // Outside pods, the controller's combined ad spot IDs are used; inside a pod,
                // column 13 of the row.
                val adSpotId = if (jioAdViewListener != null && !jioAdViewListener!!.isAdPod()) {
                    vastAdController?.getAdSpotIdsString()
                } else {
                    trackList!![trackNumber][13]?.toString()
                }
                if (jioAdViewListener?.getAdController() != null && jioAdViewListener?.getAdController()!!
                        .getMediationHandler() != null && null != trackList
                ) {
                    vastAdController?.handleVastClick(
                        context,
                        trackUrl,
                        ccbString,
                        trackNumber + 1,
                        adSpotId
                    )
                } else {
                    // Without a mediation handler, a click needs at least one non-empty
                    // destination from the controller for this track's ID.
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
                        Logger.logDebug("$logTag: No url to handle")
                    }
                }
            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * Player progress callback, with the total and the position in milliseconds. It updates the
     * progress label, applies the click-enable timing and notifies the listener. Then, by ad type,
     * it either handles refresh for looping formats, with quartiles only on loop 0, or fires
     * quartiles and runs the playlist check.
     */
    fun updateProgress(totalDuration: Long, progress: Long) {
            if (adView?.adType != JioAdView.AD_TYPE.INSTREAM_AUDIO) {
                updateProgress()
            }
            // A negative total, meaning the length is unknown, stops processing after the progress
            // label.
            if (totalDuration < 0) {
                return
            }
            // Example: type 1 with time 5 at 6 000 ms gives 6 >= 5, so on the package tested here
            // isBackHandled is cleared on the main thread. Any type other than 1 clears
            // isAltVisible and isBackHandled on every update.
            if (!TextUtils.isEmpty(clickEnableFlag)) {
                try {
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

            // The listener receives every progress update, whether or not a click-enable flag is
            // set.
            jioAdViewListener?.onProgressUpdate(totalDuration, progress)
            val currentPosition = progress / 1000
            videoDuration = totalDuration / 1000
            // Looping formats switch progress tracking on and measure time across loops; other
            // types fire quartiles on every update.
            if (jioAdView?.adType == JioAdView.AD_TYPE.CONTENT_STREAM ||
                jioAdView?.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE ||
                jioAdView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY
            ) {
                jioAdViewListener?.setProgressTracking(true)
                // Example: a 10 s video, adDuration 30, adPodPosition 2 and progress 7 000 ms give
                // 7 + 20 = 27 seconds. 30 - 27 = 3 is within bufferOffset, so a refresh is
                // requested if shouldFireProgressEvent confirms the last loop. At 30 seconds
                // onComplete2 ends the ad.
                currentTimeSeconds = currentPosition + (adPodPosition * videoDuration)

                if (videoDuration < adDuration) {
                    if (adDuration - currentTimeSeconds <= bufferOffset && !areControlsVisible) {
                        if (shouldFireProgressEvent(videoDuration)) {
                            if (!Utility.isVootPackageWithNativeVideoAd(context, jioAdView?.adType)) {
                                Logger.logDebug(
                                    "calling cacheAd() for Native Vast Video Refresh, $bufferOffset seconds before"
                                )
                                refreshAd()
                            }
                        }
                    }
                    if (currentTimeSeconds >= adDuration) {
                        if (!Utility.isVootPackageWithNativeVideoAd(context, jioAdView?.adType)) {
                            Logger.logDebug("ad refresh time end, closing video")
                            isFullscreen = true
                            onComplete2()
                        }
                    }

                } else {
                    // For a video longer than the refresh period, the refresh comes when fewer
                    // than bufferOffset seconds remain: a 30 s video at 26 s gives 4 < 5.
                    if (videoDuration - currentTimeSeconds < bufferOffset && !areControlsVisible) {
                        Logger.logDebug(
                            "Video duration is grater then refresh time so calling cacheAd() before $bufferOffset seconds "
                        )
                        refreshAd()
                    }
                }
                // For looping formats, quartile and start trackers come from loop 0 only.
                if (adPodPosition == 0) {
                    fireQuartileEvent(totalDuration, progress)
                }
            } else {
                fireQuartileEvent(totalDuration, progress)
                val x = totalDuration - progress
                // x / 1000 <= totalDuration / 2000 means at least half has played: for 30 000 ms,
                // 16 000 ms played gives 14 <= 15. isFirstLoad makes this run once per started
                // track.
                if (isPlaylistEnabled && x / 1000 <= (totalDuration / 2000) && !isFirstLoad) {
                    resumeVideoPlayback()
                    isFirstLoad = true
                }
            }
    }

    /**
     * Fires all VAST tracking URLs for one event of the current track. URLs are de-duplicated
     * within the call, macros are replaced using the 1-based track number, and ASSETURI is filled
     * from getAdIdAt2. The controller is also told of the event, and impression and complete raise
     * the frequency-cap counts i and cv. Skippable rows only log.
     */
    fun fireVastEvents(event: String) {
        val printer: Logger.LogPrinter = Logger.Printer
        if (jioAdView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO &&
            jioAdViewListener?.getAdPodVariant() == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP
        ) {
            printer.logDebug("$logTag: JioVastAdRendererUtility fireVastEvents. event= $event trackNumber= $trackNumber with mCcbString= $ccbString")
        } else {
            printer.logDebug("$logTag: JioVastAdRendererUtility fireVastEvents. event= $event trackNumber= $currentTrackIndex with mCcbString= $ccbString.Native video imp fired= ${jioAdViewListener?.isNativeVideoImpressionFired()}")
        }
        // Custom native video on the two hosts tested here counts its first impression before any
        // tracker is fired.
        if (jioAdView != null && jioAdView!!.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
            if (jioAdView!!.isNativeVideoAd && (Utility.isPackage(
                    context,
                    "com.galsavik.jioplay.tv",
                    null
                ) ||
                        Utility.isVootPackageWithNativeVideoAd(context, jioAdView!!.adType))
            ) {
                printer.logDebug("$logTag: Calling fireFirstImpression() for NativeVideo ad")
                jioAdViewListener?.getAdController()?.fireFirstImpression()
            }
        }
        // For JioTV and Voot native video ads, trackers wait until the ad is visible and its impression is fired
        if (jioAdView != null && !((Utility.isPackage(
                context,
                "com.galsavik.jioplay.tv",
                null
            ) ||
                    Utility.isVootPackageWithNativeVideoAd(
                        context,
                        jioAdView?.adType
                    )) &&
                    (jioAdView?.adType != JioAdView.AD_TYPE.CUSTOM_NATIVE || jioAdView?.isNativeVideoAd != true ||
                            !Utility.checkVisibility(jioAdView!!, 50) || jioAdViewListener?.isNativeVideoImpressionFired() != true) &&
                    jioAdView?.isNativeVideoAd != false)
        ) {
            // On a matching host, an ad whose isNativeVideoAd is false is not held back by the
            // visibility and impression conditions.
            try {
                if (trackList != null && trackList!!.size > currentTrackIndex) {
                    if (!isSkippable()) {
                        val adIdString: String? = trackList!![currentTrackIndex][2]?.toString()
                        printer.logDebug("$logTag: AdID: $adIdString")

                        vastAdController?.let {
                            var urlList: MutableList<String?> =
                                it.getTrackingUrls(event, adIdString)

                            // De-duplication covers only this call; a later call for the same
                            // event fires the same URL again.
                            val uniqueUrls: MutableMap<String?, Boolean?> = HashMap()
                            var originalEvent = event
                            // For creativeView, click trackers are added to the list, and the
                            // event is reported as impression from here on, including the
                            // controller notice and the frequency-cap count.
                            if (event == "creativeView") {
                                if (it.getClickTrackers(adIdString) != null) {
                                    val clickTrackerList: List<String?>? =
                                        it.getClickTrackers(adIdString)
                                    urlList.addAll(clickTrackerList!!)
                                    originalEvent = "impression"
                                }
                            }

                            var urlIterator: Iterator<String?>
                            // At most one of the two controller notices below runs: after the loop
                            // when URLs exist, or at the end when the list is empty.
                            if (urlList.size <= 0) {
                                printer.logDebug("$logTag: $originalEvent url is not present in response")
                            } else {
                                urlIterator = urlList.iterator()
                                while (urlIterator.hasNext()) {
                                    var trackUrl: String? = urlIterator.next()
                                    if (!uniqueUrls.containsKey(trackUrl) && context != null) {
                                        uniqueUrls.put(trackUrl, true)
                                        if (!TextUtils.isEmpty(trackUrl)) {
                                            if (jioAdView?.adType != null) {
                                                // The endlessly looping instream variant numbers
                                                // trackers by trackNumber; everything else uses
                                                // currentTrackIndex.
                                                val trackNumberToUse =
                                                    if (jioAdView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO && jioAdViewListener != null && jioAdViewListener!!.getAdPodVariant() == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
                                                        trackNumber
                                                    } else {
                                                        currentTrackIndex
                                                    }
                                                val trackNumberForMacros: Int = trackNumberToUse + 1
                                                var adSize: String? = null
                                                val playerSize = jioAdViewListener?.getVideoDimensions()
                                                if (playerSize != null) {
                                                    // A player of 1280 by 720 gives the size text
                                                    // 1280x720.
                                                    adSize =
                                                        playerSize[0].toString() + "x" + playerSize[1].toString()
                                                }
                                                trackUrl = Utility.replaceMacros(
                                                    context,
                                                    trackUrl!!,
                                                    logTag,
                                                    ccbString,
                                                    jioAdViewListener?.getAdvertisingId(),
                                                    AdIdentity.getUid(),
                                                    trackMap,
                                                    null,
                                                    jioAdView?.adType,
                                                    adSize,
                                                    trackNumberForMacros,
                                                    true,
                                                    jioAdView?.packageName,
                                                    jioAdViewListener?.buildAdId(
                                                        adIdString,
                                                        trackList!![currentTrackIndex][13]?.toString()
                                                    ),
                                                    jioAdView,
                                                    false
                                                )
                                                trackUrl = Utility.replaceKey(
                                                    trackUrl!!,
                                                    "ASSETURI",
                                                    vastAdController?.getAdIdAt2(currentTrackIndex),
                                                    true
                                                )
                                                printer.logDebug("$logTag: Firing $originalEvent for adId $adIdString = $trackUrl")
                                                val adRequestManager =
                                                    AdRequestManager(context!!)

                                                adRequestManager.sendRequest(
                                                    0,
                                                    trackUrl!!.trim { it <= ' ' },
                                                    null,
                                                    Utility.getUserAgentHeader(
                                                        context
                                                    ),
                                                    0,
                                                    object : NetworkTaskListener {
                                                        override fun onError(
                                                            responseCode: Int,
                                                            error: Any?
                                                        ) {
                                                            val adListener: AdViewListener? =
                                                                jioAdViewListener
                                                            // On the screensaver app, failed trackers are stored for a later retry
                                                            if (adListener != null && !adListener.isOfflineAd() &&
                                                                Utility.isPackage(
                                                                    context,
                                                                    "com.galsavik.stb.screensaver",
                                                                    null
                                                                )
                                                            ) {
                                                                // Failed tracker URLs are appended to a JSON list
                                                                // stored in the onlinetrackerStats preference; an
                                                                // empty stored string starts a new list.
                                                                var listOfTracker: MutableList<String?> =
                                                                    ArrayList<String?>()
                                                                val prefsProvider =
                                                                    CachePrefsProvider
                                                                val trackerString =
                                                                    prefsProvider.getPreference(
                                                                        context!!,
                                                                        0,
                                                                        "offline_video_cache_pref",
                                                                        "onlinetrackerStats",
                                                                        ""
                                                                    ) as String

                                                                val gson = Gson()
                                                                if (trackerString.length > 0) {
                                                                    val type =
                                                                        object :
                                                                            TypeToken<List<String?>?>() {}.type
                                                                    listOfTracker =
                                                                        gson.fromJson(
                                                                            trackerString,
                                                                            type
                                                                        )
                                                                }
                                                                listOfTracker.add(trackUrl)

                                                                val updatedTrackerString =
                                                                    gson.toJson(
                                                                        listOfTracker
                                                                    )
                                                                prefsProvider.putPreference(
                                                                    context!!,
                                                                    0,
                                                                    "offline_video_cache_pref",
                                                                    "onlinetrackerStats",
                                                                    updatedTrackerString
                                                                )
                                                            }
                                                        }

                                                        override fun onSuccess(
                                                            response: String?,
                                                            headers: Map<String, String>?
                                                        ) {
                                                        }
                                                    },
                                                    jioAdViewListener!!.isTrackingEnabled()
                                                )

                                            }
                                        }
                                    } else {
                                        printer.logDebug("$logTag: tracker URL is already fired for $originalEvent - $trackUrl")
                                    }
                                }
                                // The UI-only events mute, unmute, pause, resume and fullscreen
                                // are fired as URLs but not reported to the controller.
                                if ((originalEvent != "mute") &&
                                    (originalEvent != "unmute") && (originalEvent != "pause") &&
                                    (originalEvent != "resume") && (originalEvent != "fullscreen") && adIdString != null
                                ) {
                                    vastAdController?.fireTrackingEvent(originalEvent, adIdString)
                                }
                            }

                            // Frequency caps count against the controller's ad spot IDs when the
                            // listener has no per-track provider IDs, and against column 13
                            // otherwise.
                            var providerId: String?
                            if (jioAdViewListener != null && !jioAdViewListener!!.hasTrackProviderIds()) {
                                providerId = vastAdController?.getAdSpotIdsString()
                            } else {
                                providerId = trackList!![currentTrackIndex][13]?.toString()
                            }

                            if (originalEvent.equals("impression", ignoreCase = true)) {
                                jioAdViewListener?.getAdController()?.addFcapCount(providerId, "i")
                            } else if (originalEvent.equals("complete", ignoreCase = true)) {
                                jioAdViewListener?.getAdController()?.addFcapCount(providerId, "cv")
                            }

                            if (urlList.isEmpty() && (originalEvent != "mute") &&
                                (originalEvent != "unmute") && (originalEvent != "pause") &&
                                (originalEvent != "resume") && (originalEvent != "fullscreen") && adIdString != null
                            ) {
                                vastAdController?.fireTrackingEvent(originalEvent, adIdString)
                            }
                        }

                    } else {
                        printer.logDebug("$logTag: Mediation ad, event will be fired through IMA SDK")
                    }
                }
            } catch (e2: Exception) {
                printer.logError(logTag + ": Exception while fireVastEvents: " + Utility.printStacktrace(e2))
            }
        } else if (jioAdView != null) {
            printer.logDebug(
                logTag + ": Trackers are not fired as AdView is not visible. " + Utility.checkVisibility(
                    jioAdView!!,
                    50
                )
            )
        }
    }

    /**
     * Sets up the banner, CTA and skip label for the current skip state. A non-zero adDelay marks
     * the ad as not yet ready to skip. The skip label gets showSkipText when adDelay is 0 or more,
     * and the static label from setSkipTextAndDrawable otherwise.
     */
    fun initSkipButton(shouldHideControls: Boolean) {
        val printer: Logger.LogPrinter = Logger.Printer
        printer.logDebug(logTag + ": " + "JioVastAdRendererUtility initSkipBtn")
        if (adDelay != 0) {
            isFirstSkipShown = true
        }
        if (bannerImageView != null) {
            bannerImageView!!.visibility = if (!isSkippable() && !shouldHideControls) View.VISIBLE else View.INVISIBLE
        }

        if (ctaButton != null && ctaButton!!.visibility == View.VISIBLE) {
            if (isSkippable()) {
                ctaButton?.setOnClickListener(null)
                ctaButton?.visibility = View.GONE
                ctaFocusedButton?.visibility = View.GONE
            } else {

                if (hasCtaContent()) {
                    setupSkipButton()
                }
            }
        }

        if (skipTextView != null) {
            setupSkipFocus()
            if (adDelay >= 0) {
                showSkipText()
            } else {
                setSkipTextAndDrawable()
            }
        }

    }

    /**
     * Tears the session down: stops and releases the player, resets the controller, dismisses the
     * popup, and clears references and listeners. After this, most methods do nothing through safe
     * calls, while those that use !! on the controller, player, view or listener throw or end in
     * their catch blocks.
     */
    fun cleanUp() {
        val printer: Logger.LogPrinter = Logger.Printer
        printer.logDebug(logTag + ": " + "JioVastAdRendererUtility cleanUp")
        try {
            if (Utility.ifOmSdkIsAvailable()) {
                if (jioAdViewListener?.getAdController()?.getVastAdModels() != null && !jioAdViewListener?.getAdController()?.getVastAdModels()!!
                        .isEmpty() &&
                    jioAdViewListener?.getAdController()?.getVastAdModels()!!
                        .containsKey(trackList!![currentTrackIndex][2]?.toString())
                ) {
                    if (jioAdView != null && jioAdView!!.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                        // For instream video with OM data, view removal is posted for one second
                        // later. It happens only if the ad view has ended and isCleanedUp is true
                        // at that time. isCleanedUp is set false a few lines below, so the removal
                        // needs something to set it true again in between.
                        Handler(Looper.getMainLooper()).postDelayed({
                            val adView = jioAdView
                            if (adView != null && adView.isAdEnded && isCleanedUp) {
                                try {
                                    adView.removeAllViews()
                                    isCleanedUp = false
                                } catch (e: Exception) {
                                    Logger.Printer.logError("Exception while doing jioAdView.removeAllViews()  " + e.message)
                                    e.printStackTrace()
                                }
                            }
                        }, 1000L)
                    }
                }
            }
            // isAdPaused set to true stops a later startVideo2 from starting the player again.
            isAdPaused = true
            cleanupVideoFetchTimer()
            // The player is stopped before it is released and before the reference is dropped.
            if (jioPlayer != null) {
                jioPlayer!!.stop()
            }
            this.isCleanedUp = false
            if (jioPlayer != null) {
                jioPlayer!!.release()
            }
            if (vastAdController != null) {
                vastAdController!!.reset()
            }
            // From here on, vastAdController, jioPlayer, jioAdView and context stay null for the
            // rest of the session.
            vastAdController = null
            jioPlayer = null
            if (jioAdView != null) {
                jioAdView!!.setOnKeyListener(null)
            }
            jioAdView = null
            context = null
            if (popupWindow != null) {
                popupWindow!!.dismiss()
            }
            popupWindow = null
            trackList = null
            trackMap = null
            jioAdViewListener = null
            controlsLayout = null

            skipDrawable = null
            playDrawable = null
            pauseDrawable = null
            drawables = null
            ctaButton = null
            ctaFocusedButton = null

            // The listeners on the skip views are removed, so these views no longer call back into
            // this renderer.
            altFocusView?.onFocusChangeListener = null
            skipTextView?.onFocusChangeListener = null
            controlsLayout?.setOnClickListener(null)
            skipTextView?.setOnClickListener(null)
            altFocusView?.setOnClickListener(null)
            if (Utility.isVootPackageWithNativeVideoAd(context, jioAdView?.adType)) {
                adClickView?.setOnClickListener(null)
            }

            adEventListener = null
        } catch (e: Exception) {
            val name: Array<StackTraceElement?> = e.stackTrace
            val printer1: Logger.LogPrinter = Logger.Printer
            printer1.logError("Exception while doing cleanUp.Error: $name")
        }
    }

    /**
     * First playing notification of a track: marks the start and sets up the skip and CTA once.
     * startVideoFired is cleared again by resetForAdPod, onComplete2 and performMediaEnd.
     */
    fun onIsPlayingChanged(trackNumber: Int) {
        if (!this.startVideoFired) {
            Logger.Printer.logDebug("JioVastAdRendererUtility onIsPlayingChanged for track number $trackNumber and making mStartVideoFired=true")
            this.notifyVideoEnded()
            this.startVideoFired = true
            this.initSkipAndCtaButton()
        }
    }

    /**
     * Sends a click-through with an explicit URL for the current track. ccbString must be
     * non-null, and any exception, including one from a null ccbString, is swallowed.
     */
    fun handleVastClickThrough(ctaUrl: String) {
        try {
            if (vastAdController == null) return
            val tl = trackList
            if (tl.isNullOrEmpty() || tl.size <= currentTrackIndex) return

            vastAdController?.handleVastClickThrough(
                context,
                trackList!![currentTrackIndex][2]?.toString(),
                ccbString!!,
                currentTrackIndex + 1,
                ctaUrl,
                trackList!![currentTrackIndex][13]?.toString()
            )
        } catch (e: Exception) {
        }
    }

    /**
     * True only for a developer call made while pauseAd2 has recorded a pause.
     */
    fun isPausedByDevice(isCalledByDev: Boolean): Boolean {
        return isCalledByDev && videoAlreadyPaused
    }

    fun cleanupVideoFetchTimer() {
        Logger.printer.logDebug(logTag + ": Inside cleanupVideoFetchTimer")
        countDownTimer?.let{
            it.cancel()
            countDownTimer = null
        }
    }

    /**
     * Moves to pod track trackNumber. An index at or past the end of trackList completes the ad,
     * and tracks after the first announce their ad ID and number to the listener. Instream video
     * then resets per-track state, updates the counter and computes the new skip offset, in that
     * order, because resetForAdPod sets adDelay to -1 first. Content-stream and custom native ads
     * count one more loop and fire complete for the previous one.
     */
    fun onTrackChange(trackNumber: Int) {
        Logger.printer.logDebug("inside onTrackChange track number updated to: " + trackNumber)
        // The index is updated before the end check, so for a past-the-end index onComplete2 finds
        // no row and goes straight to performCompletionTask.
        currentTrackIndex = trackNumber // Update current track index

        // Example: with 3 tracks, trackNumber 3 calls onComplete2. A null trackList counts as
        // empty, so any index completes.
        if (trackNumber >= (trackList?.size ?: 0)) {
            onComplete2()
            return
        }

        if (trackNumber > 0 && trackNumber < (trackList?.size ?: 0)) {
            getCurrentAdId()?.let { jioAdViewListener?.setAdId(it) }
            // Keep adNumber 1-based for external listeners
            jioAdViewListener?.onAdTrackChanged(jioAdView, trackNumber + 1)
        }

        when (jioAdView?.adType) {
            JioAdView.AD_TYPE.INSTREAM_VIDEO -> {
                resetForAdPod()
                updateAdCountText()
                refreshSkipOffset()
            }

            JioAdView.AD_TYPE.CONTENT_STREAM, JioAdView.AD_TYPE.CUSTOM_NATIVE -> {
                currentTrackIndex = 0
                // A track change after the first track completes the previous ad of the pod
                if (trackNumber > 0) {
                    adPodPosition++
                    fireVastEvents("complete")
                }
            }

            else -> {

            }
        }
    }

    /**
     * Handles a player error. It hides the player, close icon, popup and progress bar and gives
     * the player new URIs. For instream video and interstitials it also logs the error, cancels
     * the timeout and completes without skip; other types stop after the URI update.
     */
    fun onError2(isFullscreen: Boolean) {
        Logger.printer.logDebug(logTag + ": JioVastAdRendererUtility onError")
        try {
            isVideoPlaying = false

            jioPlayer?.setVisibility(View.INVISIBLE)
            closeIconView?.visibility = View.GONE
            if (popupWindow != null && isFullscreen) {
                popupWindow!!.dismiss()
            }
            progressBar?.visibility = View.GONE
            // The player gets its new URIs before the type check, so types that return next still
            // have their list updated.
            resumeVideoPlayback()
            if (jioAdView?.adType != JioAdView.AD_TYPE.INSTREAM_VIDEO && jioAdView?.adType != JioAdView.AD_TYPE.INTERSTITIAL
            ) {
                return
            }
            AdEventTracker(context, jioAdViewListener?.isTrackingEnabled()).logHttp405Error(
                adTitle, logTag, jioAdViewListener?.getResponseId(), AdIdentity.getAdvertisingId(), jioAdView?.metaData, jioAdView?.packageName,
                jioAdViewListener?.buildAdId(trackList!![currentTrackIndex][2]?.toString(), trackList!![currentTrackIndex][13]?.toString()),
                jioAdView
            )
            // The timeout timer is cancelled and cleared before completion, so
            // performCompletionTask does not run its onFinish.
            resetForAdPodInside()
            performCompletionTask(false)
        } catch (e: Exception) {
            Logger.printer.logError("Exception in onError of JioVastAdRendererUtility: " + Utility.printStacktrace(e))
        }
    }

    /**
     * Ends the ad when the pod timer closes. It finishes the skip countdown, pauses the player,
     * releases the controller for the timer and cleans up. The countdown's onFinish also carries
     * out any pending listener skip.
     */
    fun closePodTimer() {
        Logger.printer.logDebug(logTag + ": JioVastAdRendererUtility closePodTimer")

        try {
            // onFinish is called directly, so the end-of-countdown state and any pending skip are
            // applied before the timer is cancelled.
            if (countDownTimer2 != null) {
                countDownTimer2!!.onFinish()
                countDownTimer2?.cancel()
                countDownTimer2 = null
            }
            if (jioPlayer != null) {
                jioPlayer!!.pause()
            }
            vastAdController?.releaseForPodTimer()
            cleanUp()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.printer.logError(logTag + ": Exception: " + Utility.printStacktrace(e))
        }
    }

    fun setAdNumber(adNumberInfinite: Int) {
        trackNumber = adNumberInfinite
    }

    /**
     * Called when ad is prepared and ready to play
     */
    fun onPrepared2(isFullscreen: Boolean) {
        // Runs once per prepare cycle thanks to isCompleted, which preparePlayer2 resets. It
        // cancels the timeout, computes the skip offset, reports ready-to-show for looping formats
        // and takes the refresh period as adDuration. Then it either marks native and dynamic
        // video as prepared and returns, waits for a pending native ad, or starts playback when
        // the controller is playing, the video has not started and the player is shown.
        Logger.printer.logDebug(logTag + ": JioVastAdRendererUtility onPrepared")
        if (!isCompleted) {
            // Set first, so a second prepare callback for the same track does nothing and the
            // timeout timer ignores its finish.
            isCompleted = true
            // Cancelling the timeout here keeps a prepared player from being reported as timed
            // out.
            resetForAdPodInside()
            refreshSkipOffset()
            if (jioAdView?.adType == JioAdView.AD_TYPE.CONTENT_STREAM || jioAdView?.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE
                || jioAdView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY
            ) {
                if (jioAdViewListener?.getAdController()?.isReadyToShowPending() == true) {
                    Logger.printer.logDebug("ready to show called only for content stream")
                    jioAdViewListener?.notifyReadyToShow()
                }
            }
            if (jioAdView != null && jioAdView!!.adType != JioAdView.AD_TYPE.INSTREAM_VIDEO && jioAdView?.adType != JioAdView.AD_TYPE.INTERSTITIAL) {
                // refreshRate becomes the looping period compared in updateProgress and
                // onComplete2. Instream and interstitial ads keep 0, and the first instream track
                // notifies the controller instead.
                adDuration = jioAdView!!.refreshRate
            } else if (currentTrackIndex == 0) {
                if (jioAdView?.adType != JioAdView.AD_TYPE.INTERSTITIAL)
                    vastAdController?.onFirstAdPrepared()
            }

            if (jioAdViewListener != null && jioAdView?.adType != JioAdView.AD_TYPE.INTERSTITIAL) {
                if (jioAdViewListener?.getAdController()?.isNativeVideoAd() == true || jioAdView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                    Logger.printer.logDebug(logTag + ": native video so calling setVideoPrepared")
                    jioAdViewListener?.getAdController()?.setVideoPrepared2(true)
                    return
                } else if ((
                            jioAdView?.adType == JioAdView.AD_TYPE.CONTENT_STREAM || jioAdView?.adType ==
                                    JioAdView.AD_TYPE.CUSTOM_NATIVE
                            ) && jioAdViewListener?.isWaitingForNativeVideoAdToComplete() == true
                ) {
                    Logger.printer.logDebug(
                        logTag +
                                ": is Waiting For native VideoAd To Complete so returning inside onPrepared() of JioVastRendererUtility"
                    )
                    return
                }
            }

            // A player that is not reported as shown waits for a later startVideo2 call, such as
            // the one from onResume.
            if (vastAdController != null && vastAdController!!.isAdPlaying() && !startVideoFired
                && jioPlayer != null && jioPlayer!!.isShown()
            ) {
                Logger.printer.logDebug(
                    "starting video again from JioVastRendererUtility"
                )
                startVideo2(isFullscreen)
            }
        }
    }

    /**
     * Focus goes to the CTA when one was bound, otherwise to the controls layout.
     */
    fun focusPlayerView() {
        if (ctaButton != null) {
            ctaButton!!.requestFocus()
        } else if (controlsLayout != null) {
            controlsLayout!!.requestFocus()
        }
    }

    /**
     * D-pad handling. Down or right shows the normal CTA and moves focus to altFocusView; up or
     * left shows the skip label with "Skip Ad" and the focused CTA. The skip views move only for
     * non-skippable tracks while controls are not hidden, and the CTA parts need the CTA not
     * hidden and isAltVisible set.
     */
    fun toggleFocus(keyCode: Int) {
        Logger.printer.logDebug(logTag + ": JioGamesSTB: inside toggle Focus" + focusStateLabel)
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (!isSkipHidden && isAltVisible) {
                ctaButton?.visibility = View.VISIBLE
                ctaFocusedButton?.visibility = View.GONE
            }
            if (!isSkippable() && !controlsHidden) {
                skipTextView?.visibility = View.GONE
                altFocusView?.visibility = View.VISIBLE
                altFocusView?.requestFocus()
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (!isSkippable() && !controlsHidden) {
                altFocusView?.visibility = View.GONE
                skipTextView?.visibility = View.VISIBLE
                skipTextView?.text = "Skip Ad"
            }
            if (!isSkipHidden && isAltVisible) {
                ctaFocusedButton?.visibility = View.VISIBLE
                ctaFocusedButton?.requestFocus()
            }
            ctaButton?.visibility = View.GONE
        }
    }

    /**
     * Pauses a started ad. Nothing happens when pauseAd2 has already paused it or the video has
     * not started, except that a not-started custom native video on the host tested here stops its
     * refresh. Otherwise it sends pause trackers unless the ad has ended, pauses the player,
     * cancels the skip countdown while keeping adDelay, and on the first pause records
     * videoAlreadyPaused and reports the status.
     */
    fun pauseAd2(isCalledByDev: Boolean) {
        Logger.printer.logDebug(
            jioAdView?.adSpotId + ": Pause Ad called JioVastAdRendererUtility " +
                    "isCalledByDev= " + isCalledByDev + "  ,videoAlreadyPaused= " + videoAlreadyPaused + " and mStartVideoFired= " + startVideoFired
        )
        try {
            if (videoAlreadyPaused || !startVideoFired) {
                if (!startVideoFired && jioAdView?.adType ==
                    JioAdView.AD_TYPE.CUSTOM_NATIVE
                ) {
                    if (jioAdView != null && jioAdView!!.isNativeVideoAd) {
                        if (Utility.isPackage(context,  "com.galsavik.jioplay.tv",null)) {
                            Logger.printer.logDebug(jioAdView?.adSpotId + ": setting isStopRefreshForcefully true")
                            if (jioAdView != null) {
                                jioAdView!!.stopRefreshForcefully = true
                            }
                        }
                    }
                }
                return
            }

            isMuted = isCalledByDev

            // While paused, the banner shows the drawable given to setUiControls as playDrawable,
            // unless setPlayButtonHidden has set isControlsVisible.
            if (bannerImageView != null && !isControlsVisible && skipDrawable != null) {
                bannerImageView!!.setImageDrawable(skipDrawable)
            }

            if (!isEnded) {
                fireVastEvents("pause")
                if (Utility.ifOmSdkIsAvailable()) {
                    // Same OM pattern as resume: the event goes out only when the current track
                    // has verification data.
                    if (jioAdViewListener?.getAdController()?.getVastAdModels() != null && jioAdViewListener!!.getAdController()!!.getVastAdModels()!!.isNotEmpty() && jioAdViewListener!!.getAdController()!!.getVastAdModels()!!.containsKey(trackList!![currentTrackIndex][2]?.toString())) {
                        if (omHelper != null) {
                            omHelper!!.trackEvent(OmAdEventType.PAUSE)
                        } else {
                            // if omidHelper has not yet been initialized (but still trying to call pause)
                            // in that case we will be fetching the omidHelper from parent view if available
                            if (vastAdController?.getJioAdView()?.omHelper != null
                            ) {
                                val omHelperBkp = vastAdController?.getJioAdView()?.omHelper
                                omHelperBkp?.trackEvent(OmAdEventType.PAUSE)
                            }
                        }
                    }
                }
            }

            // The controller is marked as not playing before the player itself is paused.
            jioAdViewListener?.getAdController()?.setAdPlaying(false)

            if (jioPlayer != null) {
                jioPlayer!!.pause()
            }

            if (adEventListener != null) {
                adEventListener!!.onPause()
            }

            // Cancelling keeps adDelay at the remaining seconds; onResume restarts the countdown
            // from there.
            if (countDownTimer2 != null) {
                countDownTimer2!!.cancel()
            }
            // onResume checks videoAlreadyPaused to decide whether to restart the player, and a
            // repeated pause does not report the status twice.
            if (!videoAlreadyPaused) {
                videoAlreadyPaused = true
                adInViewCalled = false
                Logger.printer.logDebug(
                    jioAdView?.adSpotId + ": calling onAdInView() from pauseAd() " +
                            "JioVastAdRendererUtility isCalledByDev= " + isCalledByDev
                )

                if (shouldNotifyAdInView()) {
                    vastAdController?.notifyAdStatus(1, isCalledByDev)
                }
                jioAdViewListener?.onMediaPlayback(JioAdView.MediaPlayBack.PAUSE)
            }
        } catch (e: Exception) {
            Logger.printer.logError("Exception in pauseAd(): " + Utility.printStacktrace(e))
            closeIconView?.visibility = View.GONE
        }
    }

    fun getCcbString(): String? = ccbString

    /**
     * Ends the ad, with the skip event when isSkipped is true. A primary ad's companion is closed
     * on the main thread unless retained; the timeout timer is finished, the player paused and the
     * popup dismissed. Skip, close and end notifications follow. Non-instream ads that have
     * neither finished nor ended return without cleanUp, so the next loop can play.
     */
    fun performCompletionTask(isSkipped: Boolean) {
        Logger.logDebug("$logTag: JioVastAdRendererUtility performCompletionTask")
        try {
            if (jioAdView != null && jioAdView?.isPrimaryAd() == true && !isCompanionRetained) {
                Handler(Looper.getMainLooper()).post { closeCompanion() }
            }
            if (countDownTimer != null) {
                // The field is cleared before onFinish runs, because that onFinish can call
                // completeWithoutSkip and so re-enter this method. The nested call then sees no
                // timer and does not finish it a second time.
                val timer = countDownTimer
                countDownTimer = null
                timer?.onFinish()
                timer?.cancel()
            }
            jioPlayer?.pause()
            if (popupWindow != null && popupWindow!!.isShowing) {
                // isPopupDismissed records that the dismissal came from completion.
                isPopupDismissed = true
                popupWindow?.dismiss()
            }
            // OM receives SKIPPED only when the current track has verification data, through this
            // renderer's helper or else the ad view's.
            if (isSkipped) {
                fireVastEvents("skip")
                if (Utility.ifOmSdkIsAvailable()) {
                    if (jioAdViewListener?.getAdController()?.getVastAdModels() != null) {
                        if (jioAdViewListener?.getAdController()?.getVastAdModels()!!.isNotEmpty()) {
                            val verificationMap = jioAdViewListener?.getAdController()?.getVastAdModels()!!
                            val currentAdId = trackList!![currentTrackIndex][2]?.toString()
                            // Report the skip to OM, falling back to the ad view's OM helper
                            if (verificationMap.containsKey(currentAdId)) {
                                if (omHelper != null) {
                                    omHelper?.fireOmEvent(OmAdEventType.SKIPPED)
                                } else if (vastAdController?.getJioAdView()?.getOmHelper() != null) {
                                    vastAdController?.getJioAdView()?.getOmHelper()?.fireOmEvent(OmAdEventType.SKIPPED)
                                }
                            }
                        }
                    }
                }
            }
            fireVastEvents("close")
            // On the host matched by Utility.isVootPackageWithNativeVideoAd, isAdEndHandled lets a
            // caller suppress one end callback. Both branches then report completion with
            // isCompleted.
            if (Utility.isVootPackageWithNativeVideoAd(context, jioAdView?.getAdType())) {
                if (!isAdEndHandled) {
                    onVideoAdEnd(isSkipped)
                } else {
                    isAdEndHandled = false
                }
                vastAdController?.onVideoCompleted(isCompleted)
                if (jioAdView?.getAdType() != JioAdView.AD_TYPE.INSTREAM_VIDEO && !isFinished && !isEnded) {
                    Logger.logDebug("$logTag: Returning as it is not a last iteration for native video")
                    return
                }
            } else {
                onVideoAdEnd(isSkipped)
                vastAdController?.onVideoCompleted(isCompleted)
                if (jioAdView?.getAdType() != JioAdView.AD_TYPE.INSTREAM_VIDEO && !isFinished && !isEnded) {
                    Logger.logDebug("$logTag: Returning as it is not a last iteration for native video")
                    return
                }
            }
            // cleanUp runs for instream video, and for other types once the ad has finished or
            // ended.
            cleanUp()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logDebug("Exception ${Utility.printStacktrace(e)}")
        }
    }

    fun getPlaybackPosition(): Int {
        return playbackPosition
    }

    /**
     * Closes the media with trackers and end callbacks and cleans up at the end, without the early
     * return that performCompletionTask has for looping formats.
     */
    fun performMediaClose(isSkipped: Boolean) {
        try {
            if (countDownTimer != null) {
                val timer = countDownTimer
                countDownTimer = null
                timer?.onFinish()
                timer?.cancel()
            }
            if (isSkipped) {
                fireVastEvents("skip")
            }
            fireVastEvents("close")
            Logger.logDebug("$logTag: VideoAdEnd callback fired from performMediaClose")
            vastAdController?.fireVideoAdEnd(isCompleted, jioAdView?.getAdType())
            vastAdController?.onMediaClosed()
            cleanUp()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logDebug("Exception ${Utility.printStacktrace(e)}")
        }
    }

    /**
     * Column 2 of the current row as text, or null when there is no row or the cell is null.
     */
    fun getCurrentAdId(): String? {
        if (trackList != null && trackList!!.size > currentTrackIndex) {
            val currentAdId = trackList!![currentTrackIndex][2]
            if (currentAdId != null) {
                return currentAdId.toString()
            }
        }
        return null
    }

    /**
     * setReady, isReady, initSkipButton and initSkipAndCtaButton share isFirstSkipShown. It is
     * true while adDelay was not 0 at setup or a countdown is running, and false once the skip
     * becomes available or the track completes.
     */
    fun setReady(ready: Boolean) {
        isFirstSkipShown = ready
    }

    fun setPreparedState(prepared: Boolean) {
        isPrepared = prepared
    }

    fun isReady(): Boolean {
        return isFirstSkipShown
    }

    /** A skip the listener took while the skip delay ran is carried out once the delay is over. */
    private fun processPendingSkip() {
        if (jioAdViewListener?.isSkipped() == true) {
            handleBackPress()
        }
    }

    /** The in-view status is sent only while at least half of the ad view is on screen. */
    private fun shouldNotifyAdInView(): Boolean = jioAdView != null && Utility.checkVisibility(jioAdView!!, 50)

    fun getOmHelper(): OmHelper? {
        return omHelper
    }

    /**
     * Starts or resumes the current track once the ad view may play: at least half visible, in
     * picture-in-picture, an interstitial, a custom native video on the host tested here, or
     * fullscreen. It sets the ad and campaign IDs, the click-enable flag, the companion and the
     * close controls. It then resumes an already started track through onResume or starts a new
     * one. The CTA, skip label, television key handling and play-again click are refreshed on
     * every call, visible or not.
     */
    fun startVideo2(inFullscreen: Boolean) {
        // When the session exists and verification data is present, the ad view is registered with
        // the OM session before playback.
        if (Utility.ifOmSdkIsAvailable() && jioAdView != null && omHelper != null) {
            if (jioAdViewListener?.getAdController()?.getVastAdModels() != null) {
                if (jioAdViewListener?.getAdController()?.getVastAdModels()!!.isNotEmpty()) {
                    omHelper?.getAdSession()?.registerAdView(jioAdView)
                }
            }
        }
        // The skip offset is recomputed on every call, before the visibility check.
        refreshSkipOffset()
        if (
            (jioAdView != null
                    && (Utility.checkVisibility(jioAdView!!, 50)
                    || Utility.isInPIPMode(context)
                    || jioAdView?.getAdType() == JioAdView.AD_TYPE.INTERSTITIAL))
            || (
                    jioAdView?.getAdType() == JioAdView.AD_TYPE.CUSTOM_NATIVE
                            && jioAdView?.isNativeVideoAd() == true
                            && Utility.isPackage(context, "com.galsavik.jioplay.tv", null)
                    )
            || inFullscreen
        ) {
            notifyVideoEnded()
            // When column 12 is true, the wrapper ID in column 16 identifies the ad; otherwise
            // column 2 does. Column 13 is passed as categoryId.
            val adId: String? = if (isCtaVisible()) {
                trackList!![currentTrackIndex][16]?.toString()
            } else {
                trackList!![currentTrackIndex][2]?.toString()
            }

            val categoryId: String? = trackList!![currentTrackIndex][13]?.toString()
            jioAdViewListener?.getAdController()?.setAdAndCampaignIds(adId, categoryId)
            Logger.logDebug("$logTag: startVideo: trackNumber: $trackNumber adId: $adId")
            clickEnableFlag = jioAdViewListener?.getAdController()
                ?.findVceValue(adId, categoryId) ?: ""
            Logger.logDebug("${jioAdView?.getAdSpotId()}: clickEnableFlag from startVideo: $clickEnableFlag")
            val adType = jioAdView?.getAdType()
            Logger.logDebug(
                "$logTag: startVideo JioVastAdRendererUtility adType,$adType trackIndex: $currentTrackIndex"
            )
            applyPackageStateAndNotify()
            // Primary ads other than audio show their companion, keyed by this ad ID; ccbString
            // must be non-null.
            if (jioAdView != null
                && jioAdView?.isPrimaryAd() == true
                && adType != JioAdView.AD_TYPE.INSTREAM_AUDIO) {
                companionId = adId
                val companionManager = CompanionManager.getInstance()
                if (companionManager != null) {
                    companionManager.doShowCompanion(
                        companionId,
                        this,
                        ccbString!!
                    )
                }
            }
            if (closeAdLabel != null) {
                if (!isPaused && !isSkippable()) {
                    closeAdLabel?.visibility = View.VISIBLE
                } else {
                    if(!Utility.isInPIPMode(context) && !Utility.isVootPackage(context)){
                        closeAdLabel?.visibility = View.GONE
                    }
                }
            }

            if (closeIconView != null) {
                if (!isSkippable()) {
                    if(!isPaused){
                        closeIconView?.visibility = View.VISIBLE
                    }else{
                        closeIconView?.visibility = View.GONE
                    }
                } else {
                    closeIconView?.visibility = View.GONE
                }
            }

            progressBar2?.visibility = View.GONE
            if (progressBar != null) {
                if (!isSkippable()) progressBar?.visibility = View.VISIBLE
                else progressBar?.visibility = View.INVISIBLE
            }

            if (startVideoFired) {
                Logger.logDebug(
                    "$logTag: mStartVideoFired so calling resumeAd from startVideo of JioVastAdRendererUtility"
                )
                jioAdViewListener?.getAdController()?.setAdPlaying(true)
                // pendingResume is passed as the developer flag of onResume.
                onResume(pendingResume, inFullscreen)
            } else {
                isFirstLoad = false

                Logger.logDebug(
                    "$logTag: else case of startVideo() JioVastAdRendererUtility.videoAlreadyPaused= $videoAlreadyPaused ,mJioPlayer= $jioPlayer"
                )
                if (!isAdPaused) {
                    jioPlayer?.setVisibility(View.VISIBLE)

                    updateAdCountText()

                    // && binds tighter than ||, so custom native and content-stream ads start
                    // without the paused, player and shown checks.
                    if (!videoAlreadyPaused
                        && jioPlayer != null
                        && jioPlayer?.isShown() == true || adType == JioAdView.AD_TYPE.CUSTOM_NATIVE || adType == JioAdView.AD_TYPE.CONTENT_STREAM
                    ) {
                        // Start notifications go out for the first track of the first loop when
                        // playback is not yet active, or for an interstitial whose playback is
                        // active.
                        if (
                            vastAdController != null
                            && ((currentTrackIndex == 0 && adPodPosition == 0
                                    && jioAdViewListener != null
                                    && jioAdViewListener?.getAdController() != null
                                    && !jioAdViewListener?.getAdController()!!.isAdPlaybackActive)
                                    || (adType == JioAdView.AD_TYPE.INTERSTITIAL
                                    && jioAdViewListener != null
                                    && jioAdViewListener?.getAdController() != null
                                    && jioAdViewListener?.getAdController()!!.isAdPlaybackActive))
                        ) {
                            // With a null listener, the elvis gives -1 for getLeftoverDuration,
                            // which passes >= -1. So notifyAdStarted fires unless the leftover
                            // duration is below -1.
                            if ((adType == JioAdView.AD_TYPE.INSTREAM_VIDEO
                                        && jioAdViewListener?.getAdPodVariant() == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP
                                        && trackNumber == 0)
                                || (jioAdViewListener?.getLeftoverDuration() ?: -1) >= -1
                            ) {
                                vastAdController?.notifyAdStarted()
                            }

                            if (adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                                getCurrentAdId()?.let { jioAdViewListener?.setAdId(it) }
                                jioAdViewListener?.onAdTrackChanged(jioAdView, currentTrackIndex + 1)
                            }

                            if ((
                                        adType == JioAdView.AD_TYPE.INSTREAM_VIDEO
                                                || adType == JioAdView.AD_TYPE.INTERSTITIAL
                                                || adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY
                                        )
                            ) {
                                jioAdViewListener?.getAdController()?.onAdStart()
                            }
                        }

                        if (((adType == JioAdView.AD_TYPE.INSTREAM_VIDEO
                                    || adType == JioAdView.AD_TYPE.INTERSTITIAL))
                        ) {
                            // With a playlist, only the first track announces itself here; later
                            // tracks do so in onTrackChange.
                            if (!isPlaylistEnabled ||
                                (isPlaylistEnabled && currentTrackIndex == 0)
                            ) {
                                if (jioAdViewListener?.getAdPodVariant() == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
                                    getCurrentAdId()?.let { jioAdViewListener?.setAdId(it) }
                                    jioAdViewListener?.onAdTrackChanged(jioAdView, trackNumber + 1)
                                } else {
                                    getCurrentAdId()?.let { jioAdViewListener?.setAdId(it) }
                                    jioAdViewListener?.onAdTrackChanged(jioAdView, currentTrackIndex + 1)
                                }
                            }
                        }

                        vastAdController?.clearAdIds()
                        vastAdController?.trackWrapperAdIds(adId)

                        // Before start the player is set to repeat its item (only the looping ad
                        // types do) and the listener is reset, so no state of a previous track stays.
                        jioPlayer?.setLooping()

                        adEventListener?.onAdReset()

                        jioPlayer?.start()
                        // Marks the start once per track and sets up skip and CTA.
                        // onIsPlayingChanged does the same when playing is reported first.
                        if (!startVideoFired) {
                            startVideoFired = true
                            initSkipAndCtaButton()
                        }
                    } else {
                        Logger.logError("jioPlayer is null for track: $currentTrackIndex")
                    }
                }
            }
        } else {
            Logger.logDebug("$logTag: JioAdView not visible / interstitial ad")
        }

        if (ctaButton != null && ctaButton?.visibility == View.VISIBLE) {
            if (!isSkippable()) {
                if (hasCtaContent())  {
                    setupSkipButton()
                }
            } else {
                ctaButton?.setOnClickListener(null)
                ctaButton?.visibility = View.GONE
                ctaFocusedButton?.visibility = View.GONE
            }
        }

        // adSystem keeps the skip label's current text, or its content description when the text
        // is empty.
        if (skipTextView != null) {
            if (skipTextView?.text.toString().isNotEmpty()) {
                adSystem = skipTextView?.text.toString()
            } else {
                if (skipTextView?.contentDescription != null) adSystem =
                    skipTextView?.contentDescription.toString()
            }
            setSkipTextAndDrawable()
            setupSkipFocus()
        }

        // On TV, make the ad view focusable so it receives D-pad events
        if(Utility.getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION){
            if(jioAdView != null && jioAdView?.getAdType() == JioAdView.AD_TYPE.INSTREAM_VIDEO){
                if(jioAdViewListener != null){
                    // On television, a non-final instream ad takes focus and handles D-pad keys
                    // itself. The key listener returns false, so the key still reaches other
                    // handlers. The final ad focuses the CTA or controls instead.
                    if(!jioAdViewListener!!.isFinalAd()){
                        jioAdView?.isFocusable = true
                        jioAdView?.isFocusableInTouchMode = true
                        jioAdView?.requestFocus()
                        jioAdView?.setOnKeyListener { _, keyCode, event ->
                            if (event.action == KeyEvent.ACTION_DOWN) {
                                handleKeyEvent(keyCode)
                            }
                            false
                        }
                    }else{
                        focusPlayerView()
                    }
                }
            }
        }
        // check if the ad running for Voot sdk's custom native video ad scenario
        if(Utility.isVootPackageWithNativeVideoAd(context, jioAdView?.getAdType())){
            adClickView?.setOnClickListener(null)
            // While the pause flag is set, the play-again view first returns focus and hides
            // itself; otherwise a tap counts as a CTA click.
            adClickView?.setOnClickListener {
                if(isPaused){
                    focusPlayerView()
                    hideNativeAdView()
                }else{
                    onCtaClicked(it)
                }
            }
        }
    }

    /**
     * isSkipHidden hides the CTA in setupSkipButton, toggleFocus and the close-ad countdown.
     */
    fun setCtaHidden(shouldHideCTAbtn: Boolean) {
        this.isSkipHidden = shouldHideCTAbtn
    }

    /**
     * isPaused here is the countdown flag set by showSkipText and initSkipAndCtaButton. While it
     * is true, startVideo2 and onResume hide the close label and icon.
     */
    fun setControlsHidden2(shouldHideControls: Boolean) {
        this.isPaused = shouldHideControls
    }

    fun getFrameDrawables(): Array<Drawable?>? {
        return drawables
    }

    /**
     * isControlsVisible hides the banner in initSkipAndCtaButton and stops pauseAd2 and onResume
     * from swapping its image.
     */
    fun setPlayButtonHidden(shouldHidePlaybtn: Boolean) {
        this.isControlsVisible = shouldHidePlaybtn
    }

    /**
     * Returns controlsHidden, which showWaitMessage and toggleFocus also read; it is not the
     * isAdPaused field.
     */
    fun isAdPaused(): Boolean {
        return controlsHidden
    }

    fun getClickUrl(): String? {
        return clickUrl
    }

    fun hideNativeAdView() {
        if (Utility.isVootPackageWithNativeVideoAd(
                context,
                jioAdView?.getAdType()
            ) && adClickView != null && adClickView?.visibility == View.VISIBLE
        ) {
            adClickView?.visibility = View.GONE
        }
    }

    /**
     * Run by hideControlsRunnable after the delay given to scheduleHide.
     */
    fun hideControls() {
        skipTextView?.visibility = View.GONE
        adInfoLayout?.visibility = View.GONE
    }

    // Hides the controls after delayMillis unless cancelled first; a new schedule replaces the old.
    private val hideControlsHandler = Handler(Looper.getMainLooper())
    private val hideControlsRunnable = Runnable { hideControls() }

    /**
     * Removing the runnable first leaves at most one pending hide, so each call restarts the
     * delay.
     */
    private fun scheduleHide(delayMillis: Long) {
        hideControlsHandler.removeCallbacks(hideControlsRunnable)
        hideControlsHandler.postDelayed(hideControlsRunnable, delayMillis)
    }

    private fun cancelHideTimer() {
        hideControlsHandler.removeCallbacks(hideControlsRunnable)
    }

    /**
     * Sets up skip and CTA when a track starts or resumes. The banner shows only for non-skippable
     * tracks with controls visible, and the CTA is wired or hidden depending on its content. The
     * skip label is handled while shouldHideSkipButton is true, hidden while the listener blocks
     * skips, or else driven by showSkipText or setSkipTextAndDrawable. Exceptions are logged and
     * the remaining steps are skipped.
     */
    fun initSkipAndCtaButton() {
        try {
            Logger.logDebug(logTag + ": JioVastAdRendererUtility initSkipAndCtaBtn.mSkip Ad Delay: " + adDelay + " for track number " +currentTrackIndex+ "  and videoDuration = "+videoDuration)
            if (adDelay != 0) {
                setReady(true)
            } else {
                isFirstSkipShown = false
            }
            if (bannerImageView != null) {
                if(isSkippable() || isControlsVisible) {
                    bannerImageView!!.visibility = View.INVISIBLE
                }
                else {
                    if (!Utility.isInPIPMode(
                            context
                        ) && !Utility.isVootPackage(context)
                    ) bannerImageView!!.visibility = View.VISIBLE
                }
            }
            if (ctaButton != null) {
                if (isSkippable()) {
                    ctaButton?.setOnClickListener(null)
                    ctaButton?.visibility = View.GONE
                    ctaFocusedButton?.visibility = View.GONE
                } else if (hasCtaContent()) {
                    setupSkipButton()
                } else {
                    ctaButton?.visibility = View.GONE
                    ctaFocusedButton?.visibility = View.GONE
                }
            }
            if (skipTextView != null) {
                if (shouldHideSkipButton()) {
                    Logger.logDebug(logTag + ": skip duration is more video duration or less then 0 so hiding skip button")
                    if (!Utility.isPackage(
                            context,
                            "com.galsavik.media.stb.ondemand.patchwall",
                            4
                        ) && !Utility.isPackage(context, "com.yupptv.androidtv", 4)
                    ) {
                        // For the label to count down anyway, skipOffsetTime converted to seconds
                        // must be above 0 and below the video length.
                        if (Utility.convertTimeToSec(skipOffsetTime) != 0 && Utility.convertTimeToSec(skipOffsetTime) < videoDuration) {
                            skipTextView?.visibility = View.VISIBLE
                            showSkipText()
                        } else {
                            // Non-skippable VOD ads with a thumbnail URL show the thumbnail after
                            // 500 ms, so showSkipThumbnail can use a bitmap that loadSkipThumbnail
                            // decoded in that time. Other cases leave the label INVISIBLE.
                            if (context != null && !Utility.isInPIPMode(context) && adDelay == -1 && jioAdView?.getSkipThumbnailUrl() != null && jioAdView?.getSkipThumbnailUrl()?.length!! > 0
                                && jioAdView?.getVideoContentType() == Constants.VideoAdType.VOD) {
                                Handler(Looper.getMainLooper()).postDelayed({ showSkipThumbnail() }, 500)
                            } else {
                                skipTextView?.visibility = View.INVISIBLE
                            }
                        }
                    } else {
                        skipTextView?.visibility = View.GONE
                    }
                    return
                } else if ((jioAdViewListener?.getSkipBlockCount() ?: -1) > 0){
                    skipTextView?.visibility = View.INVISIBLE
                } else {
                    setupSkipFocus()
                    if (adDelay >= 0) {
                        showSkipText()
                    } else if (shouldHideSkipButton() && Utility.isPackage(context, "com.jiostb.jiogames", 4)
                    ) {
                        Logger.logDebug(logTag + ": ad is non skippable")
                        isFirstSkipShown = true

                        // Ads of 10 seconds or less count down to the close: with about 7 999 ms
                        // left the label reads "Ad closes in 7". Longer ads show "Close Ad" for
                        // their whole length.
                        if (videoDuration <= 10) {
                            Logger.logDebug(logTag + ": duration is less than 10 seconds")

                            closeAdLabel?.visibility = View.GONE
                            ctaButton?.visibility = View.GONE

                            if (hasCtaContent() && !isSkipHidden) {
                                ctaFocusedButton?.visibility = View.VISIBLE
                                ctaFocusedButton?.requestFocus()
                            }

                            // The timer runs for the whole video. Each tick while playing marks
                            // the state, flushes pending callbacks and hides the close controls.
                            countDownTimer2 =
                                object : CountDownTimer(videoDuration * 1000, 1000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        if (jioPlayer != null && jioAdViewListener
                                                ?.isReleased() == false && jioPlayer!!.isPlaying()
                                        ) {

                                            setReady(true)
                                            jioAdViewListener?.getAdController()?.processPendingCallback()
                                            setControlsHidden2(true)

                                            val time: CharSequence =
                                                "Ad closes in " + millisUntilFinished / 1000
                                            skipTextView?.text = time
                                            skipTextView?.visibility = View.VISIBLE
                                        }
                                    }

                                    override fun onFinish() {
                                        if (jioAdViewListener?.isReleased() == false) {
                                            jioAdViewListener?.getAdController()?.processPendingCallback()
                                            setControlsHidden2(false)
                                            setReady(false)

                                            skipTextView?.text = "Close Ad"
                                            altFocusView?.text = "Close Ad"
                                        }
                                    }
                                }

                            countDownTimer2?.start()

                        } else if (videoDuration > 10) {
                            Logger.logDebug(logTag + ": ad duration is greater than 10 seconds")

                            if (closeAdLabel != null) {
                                if(isPaused || isSkippable()) {
                                    closeAdLabel?.visibility = View.GONE
                                }
                                else {
                                    closeAdLabel?.visibility = View.VISIBLE
                                }
                            }

                            skipTextView?.visibility = View.GONE
                            ctaButton?.visibility = View.GONE

                            if (hasCtaContent() && !isSkipHidden) {
                                ctaFocusedButton?.visibility = View.VISIBLE
                                ctaFocusedButton?.requestFocus()
                            }
                            // isSkipEnabled set to false records that this long non-skippable ad
                            // has no skip.
                            isSkipEnabled = false

                            countDownTimer2 =
                                object : CountDownTimer(videoDuration * 1000, 1000) {
                                    override fun onTick(millisUntilFinished: Long) {

                                        setReady(true)
                                        skipTextView?.text = "Close Ad"
                                        altFocusView?.text = "Close Ad"
                                    }

                                    override fun onFinish() {

                                        if(jioAdViewListener?.isReleased() == false) {
                                            jioAdViewListener?.getAdController()?.processPendingCallback()
                                            setControlsHidden2(false)
                                            setReady(false)
                                            skipTextView?.text = "Close Ad"
                                            altFocusView?.text = "Close Ad"
                                        }
                                    }
                                }

                            countDownTimer2?.start()
                        }
                    }else {
                        setSkipTextAndDrawable()
                    }
                }
            }
            if (bannerImageView != null) {
                if (Utility.getCurrentUIModeType(context) == 4 && bannerImageView != null) {
                    bannerImageView!!.setOnFocusChangeListener { view, hasFocus ->
                        onCtaFocusChanged(view, hasFocus)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logError(Utility.printStacktrace(e))
        }
    }

    fun isInfoViewVisible(): Boolean {
        return altFocusView != null && altFocusView!!.visibility == View.VISIBLE
    }

    // True when the current track has a fallback click url, ad spot id or ad pod url
    fun hasCtaContent(): Boolean {
        // The controller, trackList and a non-null column 2 for the current row are all required;
        // if any is missing the result is false. Values are trimmed, so whitespace-only
        // destinations count as empty.
        val controller = vastAdController ?: return false
        val tracks = trackList ?: return false
        if (tracks.size <= currentTrackIndex) return false

        val adId = tracks[currentTrackIndex][2]?.toString() ?: return false

        val fallback = controller.getFallbackClickUrl(adId)?.trim()
        val adSpot = controller.getAdSpotIdFor(adId)?.trim()
        val adPod = controller.getAdPodUrl(adId)?.trim()

        return !TextUtils.isEmpty(fallback) || !TextUtils.isEmpty(adSpot) || !TextUtils.isEmpty(adPod)
    }

    /**
     * True when the skip delay cannot be reached, there is no skip, or the pod variant is default
     * or endlessly looping. videoDuration is 0 until the first progress update, so before then any
     * adDelay of 0 or more also hides the skip: adDelay 5 against 0 gives true.
     */
    fun shouldHideSkipButton(): Boolean {
        return if (adDelay >= videoDuration || adDelay == -1
            || (jioAdViewListener?.getAdPodVariant() == Constants.AdPodVariant.DEFAULT_ADPOD)
            || (jioAdViewListener?.getAdPodVariant() == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP)
        ) true else false
    }

    /**
     * Makes the skip available now, except when there is no skip label or on the package tested
     * here.
     */
    fun resetSkipState() {
        if (skipTextView != null && !Utility.isPackage(context, "com.jiostb.jiogames", 4)) {
            adDelay = 0
            setupSkipFocus()
            setSkipTextAndDrawable()
        }
    }

    /**
     * Ends the current track. Loop 0 fires complete and the OM completion, while later loops only
     * add the cv frequency-cap count, since loop 0 gets its count through fireVastEvents. Then, by
     * ad type: interstitials leave through back press; looping formats complete, offer play-again
     * or replay; and instream video completes on the last track according to the pod time left.
     */
    fun onComplete2() {
        Logger.printer.logDebug("${jioAdView?.adSpotId}: JioVastAdRendererUtility onComplete and making mStartVideoFired=false")
        isEnded = true
        startVideoFired = false
        isFirstSkipShown = false
        if (adPodPosition == 0) {
            fireVastEvents("complete")
            if (Utility.ifOmSdkIsAvailable()) {
                // The OM COMPLETE event is sent only when the current track's key, column 2 of its
                // row, has tracking events. A track index outside trackList gives no key, so
                // nothing is sent.
                if (jioAdViewListener?.getAdController()?.getVastAdModels() != null && !jioAdViewListener?.getAdController()?.getVastAdModels()!!.isEmpty() && jioAdViewListener?.getAdController()?.getVastAdModels()!!.keys.contains(
                        getCurrentAdId()
                    )) {

                    if (omHelper != null) {
                        omHelper!!.fireEvent(OmAdEventType.COMPLETE);
                        omHelper!!.release();
                        omHelper = null
                    } else {
                        if (vastAdController?.getAdView()?.omHelper != null) {
                            vastAdController?.getAdView()?.omHelper?.fireEvent(OmAdEventType.COMPLETE);
                            if (jioAdView?.adType == JioAdView.AD_TYPE.CONTENT_STREAM || jioAdView?.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE || jioAdView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                                // For looping formats, the ad view is destroyed 300 ms after the
                                // ad view's helper sends completion.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    jioAdView?.onDestroy()
                                }, 300)
                            }
                        }
                    }
                }
            }
        }
        //region Fire tracker after complete of video
        if (trackList != null && trackList!!.size > currentTrackIndex) {
            // The ad spot for the count is column 13 for isPgmAd instream ads or when there is no
            // listener, and the controller's combined IDs otherwise.
            val adspotID: String? = if (jioAdViewListener == null || (jioAdViewListener?.isPgmAd() == true && jioAdView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO)) {
                (trackList!![currentTrackIndex][13]?.toString())
            } else {
                vastAdController?.getAdSpotIdsString()
            }
            if (adPodPosition != 0) adspotID?.let {
                jioAdViewListener?.getAdController()?.addFcapCount(it, "cv")
            }

            // For primary ads, the progress bar is hidden on the main thread.
            if (jioAdView != null && jioAdView!!.isPrimaryAd) {
                Handler(Looper.getMainLooper()).post {
                    progressBar?.visibility = View.GONE
                }
            }

            // Interstitials store the player position on the controller before leaving through
            // back press.
            if (jioAdView?.adType == JioAdView.AD_TYPE.INTERSTITIAL) {
                vastAdController?.setPodPosition(jioPlayer?.getCurrentPosition())
                if (context is Activity) {
                    (context as Activity).onBackPressed()
                }
            } else if (jioAdView?.adType == JioAdView.AD_TYPE.CONTENT_STREAM || jioAdView?.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE || jioAdView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                // A clicked or hidden looping ad without a click URL completes, and so does one
                // whose refresh period is not longer than the video. Otherwise the host matched by
                // Utility.isVootPackageWithNativeVideoAd gets play-again and every other host gets
                // a replay.
                if ((hideUiElements || isAdViewClicked) && jioAdViewListener?.clickUrl == null) {
                    Logger.printer.logDebug("onComplete() called for Native Vast Video")
                    performCompletionTask(false)
                } else if (adDuration <= videoDuration && jioAdViewListener?.clickUrl == null) {
                    performCompletionTask(false)
                    Logger.printer.logDebug("$adspotId: onComplete() onAdRefresh Called")
                } else if (Utility.isVootPackageWithNativeVideoAd(
                        context,
                        jioAdView?.adType
                    )
                ) {
                    Logger.printer.logError("$adspotId: Enable Play Again for Voot & restarting the timer ")
                    jioAdViewListener?.getAdController()?.playAgainEnabled = true
                    jioAdView?.restartRefreshNativeVideo(true)
                    onVideoAdEnd(false)
                    showPlayAgainView()
                } else {
                    replayNativeVideo()
                }
            } else if (jioAdView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                // The player is stopped at the end of every instream track, last or not.
                jioPlayer?.stop()
                // getAdPodSize must return a non-null value here.
                val totalAdpodCnt = vastAdController?.getAdPodSize()!!
                Logger.printer.logDebug(" $adspotId: Tracknumber = $currentTrackIndex and VideoUrlListSize = ${trackList?.size}")
                // Completion is decided on the last track, or when the pod timer was closed from
                // VOD.
                if ((jioAdViewListener != null && trackList != null && currentTrackIndex == trackList!!.size - 1) || jioAdView?.adPodTimerClosedFromVOD == true) {
                    progressBar?.visibility = View.GONE
                    val totalPlaybackDuration = vastAdController!!.getAdElapsedTime()

                    Logger.printer.logDebug("$adspotId: total Adpod elapsed duration $totalPlaybackDuration remaining time: ${jioAdViewListener!!.adPodDuration - totalPlaybackDuration}")

                    // No adpod time is left, so complete on the last ad or when the adpod timer was closed.
                    if (jioAdViewListener!!.adPodDuration == -1L || totalPlaybackDuration >= jioAdViewListener!!.adPodDuration) {
                       if ((trackList != null && currentTrackIndex == trackList!!.size - 1) || jioAdView?.adPodTimerClosedFromVOD == true) {
                           performCompletionTask(false)
                        }
                    } else if (jioAdViewListener!!.adPodDuration - totalPlaybackDuration <= freezeThreshold) {
                        // Little adpod time is left, so freeze on the last frame until it ends.
                        Logger.printer.logDebug("$adspotId: freezing last frame")
                        // Example: adPodDuration 30 with 29 seconds elapsed leaves 1, within
                        // freezeThreshold 2, so completion waits 1 000 ms. With 25 elapsed, 5
                        // remain and the ad completes at once; -1 means there is no pod limit.
                        val waitAfterFreeze = jioAdViewListener!!.adPodDuration - totalPlaybackDuration
                        Handler().postDelayed({
                            performCompletionTask(false)
                        }, waitAfterFreeze * 1000)
                    } else {
                        performCompletionTask(false)
                    }
                } else if (jioAdViewListener != null && jioAdViewListener!!.isPgmAd() && totalAdpodCnt != -100 && totalAdpodCnt > 0 && currentTrackIndex == totalAdpodCnt - 1) {
                    Logger.printer.logDebug("performCompletionTask for pgm ads")
                    performCompletionTask(false)
                }
            } else {
                performCompletionTask(false)
            }
        } else {
            performCompletionTask(false)
        }
        // Ad IDs are cleared and instream per-track state is reset on every path, even after
        // completion may already have run cleanUp.
        vastAdController?.clearAdIds()
        if (jioAdView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) resetForAdPod()
    }



    /**
     * True when the current loop is the last one that fits into the total ad duration.
     */
    private fun shouldFireProgressEvent(videoTotalDuration: Long): Boolean {
        // Example: a refresh period of 25 s and a 10 s video give 25 / 10 = 2 loops plus a
        // remainder, so 3 loops; the result is true when adPodPosition is 2. Loop 0, or a video at
        // least as long as the period, gives false.
        val totalDuration = adDuration.toLong()
        var result = false
        if (videoTotalDuration < totalDuration) {
            if (adPodPosition == 0) {
                return false
            }
            if (adPodPosition > 0) {
                val loops = totalDuration / videoTotalDuration
                if (adPodPosition + 1L == (if (totalDuration % videoTotalDuration > 0L) loops + 1L else loops)) {
                    result = true
                }
            }
        }
        return result
    }

    /**
     * Fires start and the quartile events from the lastPosition state machine, with thresholds at
     * 25, 50 and 75 percent of the total: for 20 000 ms, these are 5 000, 10 000 and 15 000. Each
     * step needs a progress update inside its window; an update past the window leaves the state
     * where it is. OM events go to this renderer's helper or else the ad view's.
     */
    private fun fireQuartileEvent(totalDuration: Long, progress: Long) {
        val duration = totalDuration.toFloat()
        val f1 = duration / 4.0f
        val f2 = duration / 2.0f
        // Dividing by 1.3333334 gives 75 percent of the duration.
        val f3 = duration / 1.3333334f

        try {
            when (this.lastPosition) {
                -1 -> {
                    // Start needs an ad ID from the controller; audio media starts without a
                    // player check.
                    val adId = jioAdViewListener?.getAdController()?.getAdId()
                    jioAdViewListener?.setOnAdLoadedCalled(false)
                    jioAdViewListener?.getAdController()?.setAdPlaying(true)

                    if (!TextUtils.isEmpty(adId)) {
                        val mediaType = vastAdController?.getMediaType(adId!!)
                        if (jioPlayer != null || mediaType.equals("audio", true)) {
                            // Instream audio and interstitials count as playing; other types ask
                            // the player.
                            val isPlaying = if (jioAdView?.adType != JioAdView.AD_TYPE.INSTREAM_AUDIO) {
                                if (jioAdView?.adType != JioAdView.AD_TYPE.INTERSTITIAL) {
                                    jioPlayer!!.isPlaying()
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                            if (progress >= 0L && isPlaying) {
                                if (adPodPosition == 0) {
                                    // creativeView, which also carries the click trackers as
                                    // impression, fires only on loop 0, while start fires on every
                                    // loop.
                                    fireVastEvents("creativeView")
                                }
                                lastPosition = 1
                                Logger.logDebug("QuartileEvent: Ad Start Event")
                                if (jioAdView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO && jioAdViewListener?.getAdPodVariant() == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
                                    // Looping ads only report the start of the first loop
                                    if (this.trackNumber == 0) {
                                        vastAdController?.onAdStarted()
                                    }
                                } else {
                                    if (this.currentTrackIndex == 0) {
                                        vastAdController?.onAdStarted()
                                    }
                                }

                                fireVastEvents("start")

                                if (Utility.ifOmSdkIsAvailable()) {
                                    jioAdViewListener?.getAdController()?.getVastAdModels()?.let { trackerMap ->
                                        if (trackerMap.isNotEmpty()) {
                                            if (trackerMap.containsKey(this.trackList!![this.currentTrackIndex][2]?.toString())) {
                                                if (omHelper != null) {
                                                    omHelper?.fireOmEvent(OmAdEventType.START, totalDuration)
                                                } else {
                                                    vastAdController?.getAdView()?.omHelper
                                                        ?.let { omHelper ->
                                                            omHelper.fireOmEvent(
                                                                OmAdEventType.START,
                                                                totalDuration
                                                            )
                                                        }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        Logger.logDebug("adid is null from fireEvents from JioVastAdRendererUtility")
                    }
                }

                1 -> if (progress.toFloat() >= f1 && progress.toFloat() <= f2) {
                    this.lastPosition = 2
                    Logger.logDebug("QuartileEvent: First Quartile Event at " + progress / 1000 + " of " + totalDuration / 1000)
                    fireVastEvents("firstQuartile")
                    if (Utility.ifOmSdkIsAvailable()) {
                        jioAdViewListener?.getAdController()?.getVastAdModels()?.let { trackerMap ->
                            if (trackerMap.isNotEmpty()) {
                                if (trackerMap.containsKey(this.trackList!![this.currentTrackIndex][2]?.toString())) {
                                    if (omHelper != null) {
                                        omHelper?.fireOmEvent(OmAdEventType.FIRST_QUARTILE, totalDuration)
                                    } else {
                                        vastAdController?.getAdView()?.omHelper?.let { omHelper ->
                                            omHelper.fireOmEvent(
                                                OmAdEventType.FIRST_QUARTILE,
                                                totalDuration
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                }

                2 -> if (progress.toFloat() >= f2 && progress.toFloat() <= f3) {
                    this.lastPosition = 3
                    Logger.logDebug("QuartileEvent: Mid Quartile Event at " + progress / 1000 + " of " + totalDuration / 1000)
                    fireVastEvents("midpoint")
                    if (Utility.ifOmSdkIsAvailable()) {
                        jioAdViewListener?.getAdController()?.getVastAdModels()?.let { trackerMap ->
                            if (trackerMap.isNotEmpty()) {
                                if (trackerMap.containsKey(this.trackList!![this.currentTrackIndex][2]?.toString())) {
                                    if (omHelper != null) {
                                        omHelper?.fireOmEvent(OmAdEventType.MID_POINT, totalDuration)
                                    } else {
                                        vastAdController?.getAdView()?.omHelper?.let { omHelper ->
                                            omHelper.fireOmEvent(OmAdEventType.MID_POINT, totalDuration)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                3 -> if (progress.toFloat() >= f3 && progress <= totalDuration) {
                    this.lastPosition = 4
                    Logger.logDebug("QuartileEvent: Third Quartile Event at " + progress / 1000 + " of " + totalDuration / 1000)
                    fireVastEvents("thirdQuartile")
                    if (Utility.ifOmSdkIsAvailable()) {
                        jioAdViewListener?.getAdController()?.getVastAdModels()?.let { trackerMap ->
                            if (trackerMap.isNotEmpty()) {
                                if (trackerMap.containsKey(this.trackList!![this.currentTrackIndex][2]?.toString())) {
                                    if (omHelper != null) {
                                        omHelper?.fireOmEvent(OmAdEventType.THIRD_QUARTILE, totalDuration)
                                    } else {
                                        vastAdController?.getAdView()?.omHelper?.let { omHelper ->
                                            omHelper.fireOmEvent(
                                                OmAdEventType.THIRD_QUARTILE,
                                                totalDuration
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                else -> {}
            }
        } catch (exp: Exception) {
            Logger.logDebug("Exception while fireEvents: " + exp.localizedMessage)
        }
    }

    /**
     * Downloads the skip thumbnail URL as an image through FileCacheDownloader and decodes it into
     * skipThumbnail, passing 100 by 100 as the requested size. The result arrives asynchronously
     * and is dropped when the listener is gone or the ad is destroyed. showSkipThumbnail uses it
     * only if it has arrived by then.
     */
    private fun loadSkipThumbnail(tUrl: String) {
        val urlMap = HashMap<String, String>()
        if (!TextUtils.isEmpty(tUrl)) {
            urlMap["iconByteArray"] = tUrl
            Logger.logDebug("${jioAdView?.adSpotId}: Skip Thumbnail Url: $tUrl")
            skipThumbnailUrl = tUrl
        } else {
            urlMap["iconByteArray"] = ""
            skipThumbnailUrl = ""
        }
        if (context != null) {
            // A blank URL skips the download and leaves skipThumbnail unchanged.
            if (skipThumbnailUrl!!.isNotEmpty()) {
                val downloadListener = object : FileCacheDownloader.ResponseCallback {
                    override fun onResponsesReceived(responses: Map<String, FileCacheDownloader.CacheResult>?) {
                        val listener = jioAdViewListener
                        if (listener != null && !listener.isAdDestroyed() && responses != null) {
                            for (key in urlMap.keys) {
                                if (urlMap[key] != null && responses.containsKey(key)) {
                                    val response = responses[key]
                                    if (response?.getData() != null) {
                                        // Only responses with data replace skipThumbnail.
                                        val bytes = response.getData() as ByteArray
                                        skipThumbnail = Utility.decodeSampledBitmapFromStream(
                                            bytes,
                                            0,
                                            bytes.size,
                                            100,
                                            100
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                FileCacheDownloader(
                    context!!,
                    urlMap,
                    "",
                    "",
                    false,
                    JioAds.MediaType.IMAGE,
                    downloadListener,
                    true,
                    ""
                ).start()
            }
        }
    }

    /**
     * Common end step: the skip tracker if skipped, the close tracker, then the controller's end
     * callback with isEnded.
     */
    private fun onVideoAdEnd(isSkipped: Boolean) {
        if (isSkipped) {
            fireVastEvents("skip")
        }
        fireVastEvents("close")
        Logger.logDebug(logTag + ": VideoAdEnd callback fired")
        vastAdController?.onVideoEnd(isEnded, jioAdView?.adType)
    }

    internal fun onCtaClicked(view: View?) {
        Logger.logDebug(logTag + ": JioVastAdRendererUtility cta called")
        handleTrackClick(currentTrackIndex)
    }

    /**
     * Highlights the banner with a border drawable looked up by name in the host's resources while
     * it has focus. A missing drawable makes getIdentifier return 0, and setBackgroundResource(0)
     * clears the background.
     */
    internal fun onCtaFocusChanged(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            context?.let { ctx ->
                val resourceId: Int? = ctx.resources?.getIdentifier(
                    "jio_highlight_border",
                    "drawable",
                    context?.packageName
                )
                if (resourceId != null) {
                    bannerImageView?.setBackgroundResource(resourceId)
                } else {
                    bannerImageView?.setBackground(null)
                }
            }
        } else {
            bannerImageView?.setBackground(null)
        }
    }

    internal fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return this.handleKeyEvent(keyCode)
    }

    /**
     * Handles keys only while the player is playing, and any handled press blocks further presses
     * for one second through isFinished. The click key, DPAD_CENTER unless the listener sets its
     * own, clicks the track only while isBackHandled is true. The skip key closes the ad at
     * adDelay 0 when the SDK handles back.
     */
    private fun handleKeyEvent(keyCode: Int): Boolean {
        var handled = false
        if (jioPlayer?.isPlaying() == true) {
            // isFinished is also read by performCompletionTask, so during this one-second block a
            // non-instream completion goes on to cleanUp instead of returning early.
            if (isFinished) {
                return true
            }

            if (Utility.isPackage(context, "com.jiostb.jiogames", 4)) {
                toggleFocus(keyCode)
            }
            // Ignore further key presses for one second
            isFinished = true
            // Handler() binds to the calling thread's looper; the posted reset lifts the block
            // after 1 000 ms.
            Handler().postDelayed({ isFinished = false }, 1000L)

            Logger.logDebug("$logTag: JioVastAdRendererUtility Video Ads Key code: $keyCode and mSkipAdDelay: $adDelay")
            // A click key of -1 from the listener means DPAD_CENTER is the click key.
            if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER && jioAdViewListener?.getClickKeyCode() == -1) || (jioAdViewListener?.getClickKeyCode() != -1 && jioAdViewListener?.getClickKeyCode() == keyCode)) {
                if (this.isBackHandled) {
                    handleTrackClick(currentTrackIndex)
                }
                isFinished = true

                Handler().postDelayed({ isFinished = false }, 1000L)
                return true
            }
            // With no custom skip key, back, B and select act as skip only while a skip exists,
            // that is, while adDelay is above -1.
            if ((jioAdViewListener?.getSkipKeyCode() != -1 && jioAdViewListener?.getSkipKeyCode() == keyCode) || (jioAdViewListener?.getSkipKeyCode() == -1 && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_B || keyCode == KeyEvent.KEYCODE_BUTTON_SELECT) && adDelay > -1)
            ) {
                if (jioAdView != null) {
                    if (jioAdView!!.sdkHandlesBackSTB) {
                        if (adDelay == 0) {
                            jioAdView!!.closeVideoAd()

                            isFinished = true

                            Handler().postDelayed({ isFinished = false }, 1000L)
                            return true
                        }
                        isFinished = true

                        // Before the skip is available, the key is consumed: postDelayed returns
                        // true when the reset is queued, and that becomes the result.
                        handled = Handler().postDelayed(
                            { isFinished = false },
                            1000L
                        )
                    }
                }
                return handled
            }
        }
        return handled
    }

    companion object Helpers {
        /**
         * Companion storage is shared by every renderer instance, which lets count-total-duration
         * mode carry the remaining pod time from one ad to the next.
         */
        private var sharedRemainingDuration: Long = 0

        // Formats a time in seconds as minutes and seconds
        fun formatDuration(timeInSeconds: Int): String {
            // Example: 75 seconds gives 01:15. Minutes do not wrap into hours, so 3 600 gives
            // 60:00.
            val minutes = timeInSeconds / 60
            val seconds = timeInSeconds % 60
            return String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
        }

        /**
         * Clears the one-second key block of handleKeyEvent early.
         */
        internal fun resetBackPressBlock(renderer:VastAdRenderer){
            renderer.isFinished = false
        }

        ////////////////////////////////////////////////////////////////////////////////////
        // Set action listeners methods
        ////////////////////////////////////////////////////////////////////////////////////

        internal fun onMainActionClicked(renderer:VastAdRenderer, context: View?) {
            // Routes a tap on the parameter container to handleTrackClick for the current track.
            renderer.handleTrackClick(renderer.currentTrackIndex)
        }

        internal fun onCtaClicked(renderer: VastAdRenderer, view: View?) {
            renderer.handleTrackClick(renderer.currentTrackIndex)
        }

        /**
         * CTA click set by setupSkipButton. It skips only when adDelay is 0, and does nothing
         * during a countdown or when there is no skip.
         */
        internal fun onSkipAdClicked(renderer:VastAdRenderer, context: View?) {
            if(renderer.adDelay == 0) {
                Logger.printer.logDebug("${renderer.logTag}: JioVastAdRendererUtility skip ad called1")
                renderer.isFirstSkipShown = false
                renderer.handleBackPress()
            }

        }

        /**
         * Unlike the skip handlers, this calls handleBackPress without checking adDelay.
         */
        internal fun onReloadClicked(renderer:VastAdRenderer, context: View?) {
            renderer.handleBackPress()
        }

        /**
         * Skip click from the skip label and altFocusView, with the same adDelay 0 condition as
         * onSkipAdClicked.
         */
        internal fun onSkipAdClickedAlt(renderer:VastAdRenderer, context: View?) {
            if(renderer.adDelay == 0) {
                Logger.printer.logDebug("${renderer.logTag}: JioVastAdRendererUtility skip ad called2")
                renderer.isFirstSkipShown = false
                renderer.handleBackPress()
            }

        }

        /**
         * adClickView and jioAdView must be non-null.
         */
        internal fun onPlayAgainClicked(renderer:VastAdRenderer, context: View?) {
            renderer.adClickView!!.visibility = View.GONE
            renderer.jioAdView!!.playAgainNativeVideo()
        }

        /////////////////////////////////////////////////////
        // Set focus listeners
        /////////////////////////////////////////////////////

        internal fun onFocusChangeSkip(renderer:VastAdRenderer, v: View?, hasFocus: Boolean) {
            // Focus on the skip moves on to the focused CTA. Losing it once the skip is available,
            // with the label visible, swaps in the normal CTA and moves focus to altFocusView.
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
         * On television, focus on the CTA moves to altFocusView once adDelay is 0 or below, which
         * includes -1. altFocusView gets its own focus and skip listeners before taking focus.
         */
        internal fun onSkipButtonFocusChanged(renderer:VastAdRenderer, v: View?, hasFocus: Boolean) {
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
         * On television, focus on the skip label moves to the focused CTA, which from then on
         * hides itself when it loses focus and clicks the current track when pressed.
         */
        internal fun onSkipFocusChanged(renderer:VastAdRenderer, v: View?, hasFocus: Boolean) {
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
         * Focus swaps between two layouts: CTA visible with altFocusView focused, or focused CTA
         * with the skip label visible.
         */
        internal fun onPlayAgainFocusChanged(renderer:VastAdRenderer, v: View?, hasFocus: Boolean) {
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

        /**
         * When the focused CTA loses focus, the normal CTA takes its place.
         */
        internal fun onOverlayFocusChanged(renderer:VastAdRenderer, v: View?, hasFocus: Boolean) {
            if (!hasFocus) {
                renderer.ctaFocusedButton?.visibility = View.GONE
                renderer.ctaButton?.visibility = View.VISIBLE
            }
        }

        /**
         * Click on the focused CTA installed by onSkipFocusChanged; it goes to handleTrackClick
         * for the current track.
         */
        internal fun onJioTvPlusCtaClicked(renderer: VastAdRenderer, view: View?) {
            Logger.printer.logDebug("Cta Focused Clicked JioTv Plus")
            renderer.handleTrackClick(renderer.currentTrackIndex)
        }

        /**
         * When altFocusView loses focus the skip label comes back; when it gains focus the label
         * is hidden. The info layout is hidden either way.
         */
        internal fun onLayoutFocusChanged(renderer:VastAdRenderer, v: View?, hasFocus: Boolean) {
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
