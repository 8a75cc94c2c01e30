package com.galsavik.jioads.controller

import android.content.Context
import android.graphics.Bitmap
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
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility

// Skip and CTA button setup, the skip countdown timers, and the visibility and state helpers around them.
// Members used here but declared elsewhere in this class:
//   private fun setupSkipButton()
//   private fun setupSkipFocus()
//   private fun setSkipTextAndDrawable()
//   private fun showSkipText()
//   private fun showSkipThumbnail()
//   private fun onBannerFocusChange(view: View, hasFocus: Boolean)
//   private fun isSkippable(): Boolean
//   fun setControlsHidden(shouldHideControls: Boolean)
//   fun setReady(isReady: Boolean)
//   private fun getAdListener(): AdViewListener?
//   private fun getInstreamController(): InstreamPlayer?
//   private fun getSkipView(): TextView?
//   private fun getSkipTextView2(): TextView?
//   private fun processPendingCallback()
class VastAdRenderer(private var context: Context?, private var jioAdView: JioAdView?) {

        private val bufferOffset = 0

    private var progressBar2: ProgressBar? = null
    private var skipTextView: TextView? = null
    private var altFocusView: TextView? = null
    private var closeAdLabel: TextView? = null
    private var clickUrl: String? = null
    private var ctaButton: TextView? = null
    private var adClickView: TextView? = null
    private var adInfoLayout: RelativeLayout? = null
    private var countDownTimer2: CountDownTimer? = null


    private var trackList: ArrayList<Array<Any?>>? = null
    private var bannerImageView: ImageView? = null
    private var logTag: String? = null
    private var adTitle: String? = null
    private var adDescription: String? = null
    private var adSystem: String? = null
    private var adIcon: ImageView? = null
    private var ctaFocusedButton: TextView?= null

    private var jioAdViewListener: AdViewListener? = null
    private var vastAdController: JioVastAdController? = null
    private var skipOffsetTime: String? = null
    private var videoDuration: Long = 0
    private var currentTimeSeconds: Long = 0
    private var isPaused = false
    private var isSkipHidden = false
    private var isControlsVisible = false
    private var controlsHidden = false
    private var skipOffset: Int? = null
    private var adDuration = 0
    private var drawables: Array<Drawable?>? = null
    @JvmField
    var isEnded = false
    @JvmField
    var isCompleted = false
    private var isFirstSkipShown = false
    private var isSkipEnabled: Boolean = true
    private var skipThumbnail: Bitmap? = null
    private var currentTrackIndex = 0
    private var trackNumber = 0
    private var isFinished = false
    private var adDelay = 0
    val remainingTime: Long
        get() = if (videoDuration < adDuration) adDuration - currentTimeSeconds else videoDuration - bufferOffset - currentTimeSeconds

    fun setCtaHidden(shouldHideCTAbtn: Boolean) {
        this.isSkipHidden = shouldHideCTAbtn
    }

    fun setControlsHidden2(shouldHideControls: Boolean) {
        this.isPaused = shouldHideControls
    }

    fun getFrameDrawables(): Array<Drawable?>? {
        return drawables
    }

    fun setPlayButtonHidden(shouldHidePlaybtn: Boolean) {
        this.isControlsVisible = shouldHidePlaybtn
    }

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

    fun hideControls() {
        skipTextView?.visibility = View.GONE
        adInfoLayout?.visibility = View.GONE
    }

    fun initSkipAndCtaButton() {
        try {
            Logger2.logDebug(logTag + ": JioVastAdRendererUtility initSkipAndCtaBtn.mSkip Ad Delay: " + adDelay + " for track number " +currentTrackIndex+ "  and videoDuration = "+videoDuration)
            // A non-zero delay marks the renderer ready up front; a zero delay instead clears the
            // first-skip flag so it can be shown again for this track.
            if (adDelay != 0) {
                setReady(true)
            } else {
                isFirstSkipShown = false
            }
            if (bannerImageView != null) {
                // The banner is kept invisible rather than gone while the ad is skippable or
                // controls are visible, so it still holds its place in the layout.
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
                // A skippable ad drops the CTA click listener as well as hiding it, so a hidden
                // button cannot still fire a click.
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
                // When skip is hidden, the method returns early so the countdown and focus setup
                // below never run for this track.
                if (shouldHideSkipButton()) {
                    Logger2.logDebug(logTag + ": skip duration is more video duration or less then 0 so hiding skip button")
                    if (!Utility.isPackage(
                            context,
                            "com.galsavik.media.stb.ondemand.patchwall",
                            4
                        ) && !Utility.isPackage(context, "com.yupptv.androidtv", 4)
                    ) {
                        // Skip text is still shown when the offset parses to a non-zero value
                        // shorter than the video, even though the skip button itself counts as
                        // hidden.
                        if (Utility.convertTimeToSec(skipOffsetTime) != 0 && Utility.convertTimeToSec(skipOffsetTime) < videoDuration) {
                            skipTextView?.visibility = View.VISIBLE
                            showSkipText()
                        } else {
                            // The thumbnail appears only for VOD content outside
                            // picture-in-picture with adDelay -1 and a non-empty thumbnail url,
                            // and is posted 500 ms later on the main thread.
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
                        Logger2.logDebug(logTag + ": ad is non skippable")
                        isFirstSkipShown = true

                        // Short ads of ten seconds or less show a live "Ad closes in N" countdown;
                        // longer ones show a fixed "Close Ad" label.
                        if (videoDuration <= 10) {
                            Logger2.logDebug(logTag + ": duration is less than 10 seconds")

                            closeAdLabel?.visibility = View.GONE
                            ctaButton?.visibility = View.GONE

                            if (hasCtaContent() && !isSkipHidden) {
                                ctaFocusedButton?.visibility = View.VISIBLE
                                ctaFocusedButton?.requestFocus()
                            }

                            // The timer runs for the whole video in one-second ticks; for
                            // videoDuration 8 it ticks from 8000 ms and shows 7, 6, ... before
                            // finishing.
                            countDownTimer2 =
                                object : CountDownTimer(videoDuration * 1000, 1000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        // Ticks update the countdown only while the player exists,
                                        // is playing and the listener is not released, so a paused
                                        // ad freezes the displayed number.
                                        if (getInstreamController() != null && getAdListener()
                                                ?.isReleased() == false && getInstreamController()!!.isPlaying
                                        ) {

                                            setReady(true)
                                            processPendingCallback()
                                            setControlsHidden(true)

                                            val time: CharSequence =
                                                "Ad closes in " + millisUntilFinished / 1000
                                            getSkipTextView2()?.text = time
                                            getSkipTextView2()?.visibility = View.VISIBLE
                                        }
                                    }

                                    override fun onFinish() {
                                        // onFinish checks release first so callbacks and view
                                        // updates are skipped once the ad has been torn down.
                                        if (getAdListener()?.isReleased() == false) {
                                            processPendingCallback()
                                            setControlsHidden(false)
                                            setReady(false)

                                            getSkipTextView2()?.text = "Close Ad"
                                            getSkipView()?.text = "Close Ad"
                                        }
                                    }
                                }

                            countDownTimer2?.start()

                        } else if (videoDuration > 10) {
                            Logger2.logDebug(logTag + ": ad duration is greater than 10 seconds")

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
                            // Marks skip as disabled for the long non-skippable case, where only
                            // the close label is offered.
                            isSkipEnabled = false

                            countDownTimer2 =
                                object : CountDownTimer(videoDuration * 1000, 1000) {
                                    override fun onTick(millisUntilFinished: Long) {

                                        // Each tick keeps the renderer ready and the label at
                                        // "Close Ad" without any player check, unlike the short-ad
                                        // timer.
                                        setReady(true)
                                        getSkipTextView2()?.text = "Close Ad"
                                        getSkipView()?.text = "Close Ad"
                                    }

                                    override fun onFinish() {

                                        if(getAdListener()?.isReleased() == false) {
                                            processPendingCallback()
                                            setControlsHidden(false)
                                            setReady(false)
                                            getSkipTextView2()?.text = "Close Ad"
                                            getSkipView()?.text = "Close Ad"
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
                // The banner focus listener is attached only when the UI mode type is 4.
                if (Utility.getCurrentUIModeType(context) == 4 && bannerImageView != null) {
                    bannerImageView!!.setOnFocusChangeListener { view, hasFocus ->
                        onBannerFocusChange(view, hasFocus)
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.logError(Utility.printStacktrace(e))
        }
    }

    fun isInfoViewVisible(): Boolean {
        return altFocusView != null && altFocusView!!.visibility == View.VISIBLE
    }

    // True when the current track has a fallback click url, ad spot id or ad pod url
    fun hasCtaContent(): Boolean {
        val controller = vastAdController ?: return false
        val tracks = trackList ?: return false
        // Guards the index so a track list shorter than currentTrackIndex + 1 returns false
        // instead of throwing.
        if (tracks.size <= currentTrackIndex) return false

        // Index 2 of each track entry is read as the ad id; a null entry there means no CTA
        // content.
        val adId = tracks[currentTrackIndex][2]?.toString() ?: return false

        val fallback = controller.getFallbackClickUrl(adId)?.trim()
        val adSpot = controller.getAdSpotIdFor(adId)?.trim()
        val adPod = controller.getAdPodUrl(adId)?.trim()

        // Values are trimmed first, so a url or id made only of whitespace does not count as
        // content.
        return !TextUtils.isEmpty(fallback) || !TextUtils.isEmpty(adSpot) || !TextUtils.isEmpty(adPod)
    }

    fun shouldHideSkipButton(): Boolean {
        // The skip button is hidden when the delay reaches or passes the video length, when
        // adDelay is -1, or for the default and infinite-looping pod variants. Example: adDelay 15
        // with videoDuration 10 hides it; adDelay 5 with videoDuration 10 does not.
        return if (adDelay >= videoDuration || adDelay == -1
            || (jioAdViewListener?.getAdPodVariant() == Constants.AdPodVariant.DEFAULT_ADPOD)
            || (jioAdViewListener?.getAdPodVariant() == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP)
        ) true else false
    }

    fun resetSkipState() {
        // Resetting puts adDelay back to zero and rebuilds the skip focus and text; it does
        // nothing without a skip view or for the games package.
        if (skipTextView != null && !Utility.isPackage(context, "com.jiostb.jiogames", 4)) {
            adDelay = 0
            setupSkipFocus()
            setSkipTextAndDrawable()
        }
    }
}
