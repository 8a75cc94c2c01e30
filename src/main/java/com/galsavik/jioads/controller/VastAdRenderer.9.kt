package com.galsavik.jioads.controller

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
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

class VastAdRenderer {
    private var context: Context? = null

    private var logTag: String? = null

    private var jioAdView: JioAdView? = null
    private var jioPlayer: InstreamPlayer? = null
    private var ccbString: String? = null
    private var adTitle: String? = null
    private var trackList: ArrayList<Array<Any?>>? = null
    private var adPodPosition = 0

    @JvmField
    var isCompleted = false
    private var skipOffset: Int? = null

    @JvmField
    var isEnded = false

    @JvmField
    var startVideoFired = false
    private var vastAdController: JioVastAdController? = null
    private var jioAdViewListener: AdViewListener? = null

    private var isMuted = false

    private var omHelper: OmHelper? = null
    private var adEventListener: AdEventListener? = null
    private var popupWindow: PopupWindow? = null
    private var adInViewCalled = false

    private var isSkipHidden = false

    private var isAltVisible = false

    private var isControlsVisible = false
    private var isFirstSkipShown = false

    private var currentTimeSeconds: Long = 0

    // UI Elements
    private var skipDrawable: Drawable? = null
    private var closeIconView: ImageView? = null
    private var bannerImageView: ImageView? = null
    private var ctaButton: TextView? = null
    private var skipTextView: TextView? = null
    private var ctaFocusedButton: TextView? = null
    private var altFocusView: TextView? = null
    private var controlsLayout: RelativeLayout? = null
    private var progressBar: ProgressBar? = null

    private var controlsHidden: Boolean = false

    private var focusStateLabel: Boolean? = null

    private var adId: String? = null

    private var adDuration: Int = 0

    private var trackNumber: Int = 0
    private var lastPosition: Int = 0
    private var currentTrackIndex: Int = 0
    private var countDownTimer: CountDownTimer? = null
    private var countDownTimer2: CountDownTimer? = null

    private var isVideoPlaying = false

    // Track pause-by-device state separately
    private var videoAlreadyPaused = false

    fun handleVastClickThrough(ctaUrl: String) {
        try {
            if (vastAdController == null) return
            val tl = trackList
            // Bail out when there are no tracks or the current index is past the end, so the
            // indexed lookups below cannot go out of range.
            if (tl.isNullOrEmpty() || tl.size <= currentTrackIndex) return

            // Slot 2 and slot 13 of the current track entry are passed on as given. The track
            // number sent is the 1-based position, so index 0 is reported as 1.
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

    fun isPausedByDevice(isCalledByDev: Boolean): Boolean {
        return isCalledByDev && videoAlreadyPaused
    }

    fun cleanupVideoFetchTimer() {
        Logger2.printer.logDebug(logTag + ": Inside cleanupVideoFetchTimer")
        countDownTimer?.let{
            it.cancel()
            countDownTimer = null
        }
    }

    fun onTrackChange(trackNumber: Int) {
        Logger2.printer.logDebug("inside onTrackChange track number updated to: " + trackNumber)
        currentTrackIndex = trackNumber // Update current track index

        // An index equal to or past the track count means the pod has run out of tracks. The
        // renderer completes instead of touching the list, and a null list counts as size 0.
        if (trackNumber >= (trackList?.size ?: 0)) {
            onComplete()
            return
        }

        // Only later tracks notify listeners here, so the first track (index 0) never fires a
        // track change.
        if (trackNumber > 0 && trackNumber < (trackList?.size ?: 0)) {
            jioAdViewListener?.updateCurrentAdId(getCurrentAdId())
            // Keep adNumber 1-based for external listeners
            jioAdViewListener?.onAdTrackChanged(jioAdView, trackNumber + 1)
        }

        when (jioAdView?.adType) {
            JioAdView.AD_TYPE.INSTREAM_VIDEO -> {
                resetForAdPod()
                updateAdCountText()
                updateSkipOffset()
            }

            JioAdView.AD_TYPE.CONTENT_STREAM, JioAdView.AD_TYPE.CUSTOM_NATIVE -> {
                // For content stream and custom native, the index is forced back to 0 after being
                // stored above. Later lookups therefore always read the first entry.
                currentTrackIndex = 0
                // A track change after the first track completes the previous ad of the pod
                if (trackNumber > 0) {
                    // The pod position advances before "complete" is fired, so the event carries
                    // the position of the new ad.
                    adPodPosition++
                    fireVastEvents("complete")
                }
            }

            else -> {

            }
        }
    }

    fun onError2(isFullscreen: Boolean) {
        Logger2.printer.logDebug(logTag + ": JioVastAdRendererUtility onError")
        try {
            isVideoPlaying = false

            jioPlayer?.setVisibility(View.INVISIBLE)
            closeIconView?.visibility = View.GONE
            // The popup is dismissed only for fullscreen playback. Non-fullscreen errors leave it
            // in place.
            if (popupWindow != null && isFullscreen) {
                popupWindow!!.dismiss()
            }
            progressBar?.visibility = View.GONE
            // Main content playback resumes before the type check, so every ad type gets it back,
            // even those that return early.
            resumeVideoPlayback()
            // Error tracking, pod reset and completion run only for instream video and
            // interstitial ads. All other types stop once the UI has been hidden.
            if (jioAdView?.adType != JioAdView.AD_TYPE.INSTREAM_VIDEO && jioAdView?.adType != JioAdView.AD_TYPE.INTERSTITIAL
            ) {
                return
            }
            AdEventTracker(context, jioAdViewListener?.isTrackingEnabled()).trackAdError(
                adTitle, logTag, jioAdViewListener?.getResponseId(), AdIdentity.AdIdProvider.getAdvertisingId(), jioAdView?.metaData, jioAdView?.packageName,
                jioAdViewListener?.getAdDetails(trackList!![currentTrackIndex][2]?.toString(), trackList!![currentTrackIndex][13]?.toString()),
                jioAdView
            )
            resetForAdPodInside()
            performCompletionTask(false)
        } catch (e: Exception) {
            Logger2.printer.logError("Exception in onError of JioVastAdRendererUtility: " + Utility.printStacktrace(e))
        }
    }

    fun closePodTimer() {
        Logger2.printer.logDebug(logTag + ": JioVastAdRendererUtility closePodTimer")

        try {
            if (countDownTimer2 != null) {
                // onFinish is invoked by hand before cancel, so the timer's finish work still runs
                // when the pod timer is closed early.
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
            Logger2.printer.logError(logTag + ": Exception: " + Utility.printStacktrace(e))
        }
    }

    fun setAdNumber(adNumberInfinite: Int) {
        trackNumber = adNumberInfinite
    }

    /**
     * Called when ad is prepared and ready to play
     */
    fun onPrepared2(isFullscreen: Boolean) {
        Logger2.printer.logDebug(logTag + ": JioVastAdRendererUtility onPrepared")
        // isCompleted acts as a once-only guard. A repeated prepare callback is ignored until
        // something clears the flag.
        if (!isCompleted) {
            isCompleted = true
            resetForAdPodInside()
            updateSkipOffset()
            if (jioAdView?.adType == JioAdView.AD_TYPE.CONTENT_STREAM || jioAdView?.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE
                || jioAdView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY
            ) {
                if (jioAdViewListener?.getAdViewController()?.isReadyToShowPending() == true) {
                    Logger2.printer.logDebug("ready to show called only for content stream")
                    jioAdViewListener?.notifyReadyToShow()
                }
            }
            // For types other than instream and interstitial, the display duration is taken from
            // the view's refresh rate.
            if (jioAdView != null && jioAdView!!.adType != JioAdView.AD_TYPE.INSTREAM_VIDEO && jioAdView?.adType != JioAdView.AD_TYPE.INTERSTITIAL) {
                adDuration = jioAdView!!.refreshRate
            } else if (currentTrackIndex == 0) {
                if (jioAdView?.adType != JioAdView.AD_TYPE.INTERSTITIAL)
                    vastAdController?.onFirstAdPrepared()
            }

            if (jioAdViewListener != null && jioAdView?.adType != JioAdView.AD_TYPE.INTERSTITIAL) {
                if (jioAdViewListener?.getAdViewController()?.isNativeVideo() == true || jioAdView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                    Logger2.printer.logDebug(logTag + ": native video so calling setVideoPrepared")
                    jioAdViewListener?.getAdViewController()?.setVideoPrepared(true)
                    // Native video and dynamic display only mark the video as prepared here. They
                    // skip the restart below and start later elsewhere.
                    return
                } else if ((
                            jioAdView?.adType == JioAdView.AD_TYPE.CONTENT_STREAM || jioAdView?.adType ==
                                    JioAdView.AD_TYPE.CUSTOM_NATIVE
                            ) && jioAdViewListener?.isWaitingForNativeVideoAdToComplete() == true
                ) {
                    Logger2.printer.logDebug(
                        logTag +
                                ": is Waiting For native VideoAd To Complete so returning inside onPrepared() of JioVastRendererUtility"
                    )
                    // While a native video ad is still finishing, this one must not start, so the
                    // method returns before startVideo2.
                    return
                }
            }

            // The video is restarted only if the controller is already in the playing state, start
            // has not been fired yet, and the player is on screen.
            if (vastAdController != null && vastAdController!!.isAdPlaying && !startVideoFired
                && jioPlayer != null && jioPlayer!!.isShown
            ) {
                Logger2.printer.logDebug(
                    "starting video again from JioVastRendererUtility"
                )
                startVideo2(isFullscreen)
            }
        }
    }

    fun focusPlayerView() {
        // The CTA button takes focus first, and the controls layout is used only when there is no
        // CTA.
        if (ctaButton != null) {
            ctaButton!!.requestFocus()
        } else if (controlsLayout != null) {
            controlsLayout!!.requestFocus()
        }
    }

    fun toggleFocus(keyCode: Int) {
        Logger2.printer.logDebug(logTag + ": JioGamesSTB: inside toggle Focus" + focusStateLabel)
        // Down or right moves focus away from the skip label onto the alternate view. Up or left
        // below reverses this.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (!isSkipHidden && isAltVisible) {
                ctaButton?.visibility = View.VISIBLE
                ctaFocusedButton?.visibility = View.GONE
            }
            // This swap applies only while the ad is not yet skippable and the controls are
            // showing.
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
            // The unfocused CTA is hidden on every up or left press, whatever the state checks
            // above.
            ctaButton?.visibility = View.GONE
        }
    }

    fun pauseAd2(isCalledByDev: Boolean) {
        Logger2.printer.logDebug(
            jioAdView?.adSpotId + ": Pause Ad called JioVastAdRendererUtility " +
                    "isCalledByDev= " + isCalledByDev + "  ,videoAlreadyPaused= " + videoAlreadyPaused + " and mStartVideoFired= " + startVideoFired
        )
        try {
            // The method returns without side effects if the ad is already paused or has not
            // started, which keeps pause events from repeating.
            if (videoAlreadyPaused || !startVideoFired) {
                if (!startVideoFired && jioAdView?.adType ==
                    JioAdView.AD_TYPE.CUSTOM_NATIVE
                ) {
                    if (jioAdView != null && jioAdView!!.isNativeVideoAd) {
                        // Custom native video ads that are paused before starting, with that
                        // package installed, get refresh stopped forcefully.
                        if (Utility.isPackage(context,  "com.galsavik.jioplay.tv",null)) {
                            Logger2.printer.logDebug(jioAdView?.adSpotId + ": setting isStopRefreshForcefully true")
                            if (jioAdView != null) {
                                jioAdView!!.stopRefreshForcefully = true
                            }
                        }
                    }
                }
                return
            }

            // isMuted stores whether this pause came from the caller, not an audio state.
            isMuted = isCalledByDev

            if (bannerImageView != null && !isControlsVisible && skipDrawable != null) {
                bannerImageView!!.setImageDrawable(skipDrawable)
            }

            // Pause tracking is skipped once the ad has ended, so no "pause" event follows the
            // end.
            if (!isEnded) {
                fireVastEvents("pause")
                if (Utility.ifOmSdkIsAvailable()) {
                    // An OM pause is sent only when the OMID map holds an entry for the current
                    // track's slot 2.
                    if (jioAdViewListener?.getAdViewController()?.getOmidAdsMap() != null && jioAdViewListener!!.getAdViewController()!!.getOmidAdsMap()!!.isNotEmpty() && jioAdViewListener!!.getAdViewController()!!.getOmidAdsMap()!!.containsKey(trackList!![currentTrackIndex][2]?.toString())) {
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

            jioAdView?.adViewController?.onVideoPaused()

            if (jioPlayer != null) {
                jioPlayer!!.pause()
            }

            if (adEventListener != null) {
                adEventListener!!.onAdPaused()
            }

            if (countDownTimer2 != null) {
                countDownTimer2!!.cancel()
            }
            // videoAlreadyPaused is set once here and checked at the top, so the in-view status
            // and the PAUSE callback fire once per pause.
            if (!videoAlreadyPaused) {
                videoAlreadyPaused = true
                // adInViewCalled is reset so that the next in-view notice after resume is not
                // suppressed.
                adInViewCalled = false
                Logger2.printer.logDebug(
                    jioAdView?.adSpotId + ": calling onAdInView() from pauseAd() " +
                            "JioVastAdRendererUtility isCalledByDev= " + isCalledByDev
                )

                if (shouldNotifyAdInView()) {
                    vastAdController?.notifyAdStatus(1, isCalledByDev)
                }
                jioAdViewListener?.onMediaPlayback(JioAdView.MediaPlayBack.PAUSE)
            }
        } catch (e: Exception) {
            Logger2.printer.logError("Exception in pauseAd(): " + Utility.printStacktrace(e))
            // On any failure the close icon is hidden, leaving the rest of the pause state as it
            // stood.
            closeIconView?.visibility = View.GONE
        }
    }

    fun getCcbString(): String? = ccbString

}
