package com.galsavik.jioads.controller

import android.content.Context
import android.content.res.Configuration
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdEventListener
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.companionads.CompanionManager
import com.galsavik.jioads.iab.OmAdEventType
import com.galsavik.jioads.iab.OmHelper
import com.galsavik.jioads.instreamads.InstreamPlayer
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility

class VastAdRenderer {
    private var popupWindow: PopupWindow? = null
    private var videoAlreadyPaused = false
    private var omHelper: OmHelper? = null
    private var pendingResume = false
    private var closeIconView: ImageView? = null
    private var skipTextView: TextView? = null
    private var closeAdLabel: TextView? = null
    private var progressBar: ProgressBar? = null
    private var progressBar2: ProgressBar? = null
    private var adPodPosition = 0
    private var isEnded = false
    private var isFinished = false
    private var adClickView: TextView? = null
    private var countDownTimer: CountDownTimer? = null
    private var currentTrackIndex = 0
    private var adEventListener: AdEventListener? = null
    private var isPaused = false
    private var ctaButton: TextView? = null
    private var trackNumber = 0
    private var ctaFocusedButton: TextView? = null
    private var isCompanionRetained = false
    var isCompleted = false
    var isPopupDismissed = false
    private var isFirstSkipShown = false
    private var isAdEndHandled = false
    var isAdPaused = false
    private var adSystem: String? = null
    var startVideoFired = false
    private var isPrepared = false
    private var ccbString: String? = null
    private var companionId: String? = null
    private var isFirstLoad = false
    private var playbackPosition = 0
    private var trackList: ArrayList<Array<Any?>>? = null
    private var clickEnableFlag: String? = null
    private var context: Context? = null
    private var logTag: String? = null
    private var vastAdController: JioVastAdController? = null
    private var jioAdView: JioAdView? = null
    private var jioAdViewListener: AdViewListener? = null
    private var isPlaylistEnabled = false
    private var jioPlayer: InstreamPlayer? = null

    fun performCompletionTask(isSkipped: Boolean) {
        Logger2.logDebug("$logTag: JioVastAdRendererUtility performCompletionTask")
        try {
            if (jioAdView != null && jioAdView?.isPrimaryAd() == true && !isCompanionRetained) {
                // Posted to the main looper because this method may run off the UI thread. Only a
                // primary ad whose companion is not retained clears it.
                Handler(Looper.getMainLooper()).post { clearCompanionAd() }
            }
            if (countDownTimer != null) {
                // The timer is finished by hand before it is cancelled, so its end-of-countdown
                // work still runs when the ad closes early. Clearing the field makes a repeated
                // close skip this block.
                countDownTimer?.onFinish()
                countDownTimer?.cancel()
                countDownTimer = null
            }
            jioPlayer?.pause()
            if (popupWindow != null && popupWindow!!.isShowing) {
                isPopupDismissed = true
                popupWindow?.dismiss()
            }
            if (isSkipped) {
                fireVastEvents("skip")
                if (Utility.ifOmSdkIsAvailable()) {
                    if (jioAdViewListener?.getAdViewController()?.getAdVerificationMap() != null) {
                        if (jioAdViewListener?.getAdViewController()?.getAdVerificationMap()!!.isNotEmpty()) {
                            val verificationMap = jioAdViewListener?.getAdViewController()?.getAdVerificationMap()!!
                            // Slot 2 of a track entry holds the ad id. A null trackList or an
                            // index out of range throws here and lands in the outer catch, so the
                            // close event and cleanUp are skipped.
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
            // The native-video branch differs from the plain one only in the isAdEndHandled guard.
            if (Utility.isVootPackageWithNativeVideoAd(context, jioAdView?.getAdType())) {
                // isAdEndHandled is a one-shot guard. If the end was already reported, it is reset
                // instead of firing onVideoAdEnd a second time.
                if (!isAdEndHandled) {
                    onVideoAdEnd(isSkipped)
                } else {
                    isAdEndHandled = false
                }
                vastAdController?.onVideoCompleted(isCompleted)
                // For non-instream ads, cleanUp waits until the last iteration, meaning isFinished
                // or isEnded is set. Earlier calls return with the renderer still intact.
                if (jioAdView?.getAdType() != JioAdView.AD_TYPE.INSTREAM_VIDEO && !isFinished && !isEnded) {
                    Logger2.logDebug("$logTag: Returning as it is not a last iteration for native video")
                    return
                }
            } else {
                onVideoAdEnd(isSkipped)
                vastAdController?.onVideoCompleted(isCompleted)
                if (jioAdView?.getAdType() != JioAdView.AD_TYPE.INSTREAM_VIDEO && !isFinished && !isEnded) {
                    Logger2.logDebug("$logTag: Returning as it is not a last iteration for native video")
                    return
                }
            }
            cleanUp()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.logDebug("Exception ${Utility.printStacktrace(e)}")
        }
    }

    fun getPlaybackPosition(): Int {
        return playbackPosition
    }

    fun performMediaClose(isSkipped: Boolean) {
        try {
            if (countDownTimer != null) {
                countDownTimer?.onFinish()
                countDownTimer?.cancel()
                countDownTimer = null
            }
            if (isSkipped) {
                fireVastEvents("skip")
            }
            fireVastEvents("close")
            Logger2.logDebug("$logTag: VideoAdEnd callback fired from performMediaClose")
            // Unlike performCompletionTask, this path fires the video end through the controller
            // directly, with no onVideoAdEnd.
            vastAdController?.fireVideoAdEnd(isCompleted, jioAdView?.getAdType())
            vastAdController?.onMediaClosed()
            cleanUp()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.logDebug("Exception ${Utility.printStacktrace(e)}")
        }
    }

    fun getCurrentAdId(): String? {
        // An index beyond the list, or a null id in slot 2, yields null rather than throwing.
        if (trackList != null && trackList!!.size > currentTrackIndex) {
            val currentAdId = trackList!![currentTrackIndex][2]
            if (currentAdId != null) {
                return currentAdId.toString()
            }
        }
        return null
    }

    fun setReady(ready: Boolean) {
        // The "ready" state is stored in isFirstSkipShown, so setReady and isReady read and write
        // the same flag.
        isFirstSkipShown = ready
    }

    fun setPreparedState(prepared: Boolean) {
        isPrepared = prepared
    }

    fun isReady(): Boolean {
        return isFirstSkipShown
    }

    fun getOmHelper(): OmHelper? {
        return omHelper
    }

    fun startVideo2(inFullscreen: Boolean) {
        if (Utility.ifOmSdkIsAvailable() && jioAdView != null && omHelper != null) {
            if (jioAdViewListener?.getAdViewController()?.getAdVerificationMap() != null) {
                if (jioAdViewListener?.getAdViewController()?.getAdVerificationMap()!!.isNotEmpty()) {
                    // The ad view is registered with the OM session only when verification entries
                    // exist.
                    omHelper?.getAdSession()?.registerAdView(jioAdView)
                }
            }
        }
        updateSkipOffset()
        // Playback proceeds only if the ad view is at least 50% visible (per checkVisibility), in
        // PIP, or interstitial. It also proceeds for a native video in the named TV package or in
        // fullscreen. Otherwise only the CTA, skip and focus setup below runs.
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
            // While the CTA is visible, tracking uses the id in slot 16 instead of the ad id in
            // slot 2.
            val adId: String? = if (isCtaVisible()) {
                trackList!![currentTrackIndex][16]?.toString()
            } else {
                trackList!![currentTrackIndex][2]?.toString()
            }

            val categoryId: String? = trackList!![currentTrackIndex][13]?.toString()
            jioAdViewListener?.getAdViewController()?.updateTrackingIds(adId, categoryId)
            Logger2.logDebug("$logTag: startVideo: trackNumber: $trackNumber adId: $adId")
            // A missing flag becomes an empty string, never null.
            clickEnableFlag = jioAdViewListener?.getAdViewController()
                ?.getClickEnableFlag(adId, categoryId) ?: ""
            Logger2.logDebug("${jioAdView?.getAdSpotId()}: clickEnableFlag from startVideo: $clickEnableFlag")
            val adType = jioAdView?.getAdType()
            Logger2.logDebug(
                "$logTag: startVideo JioVastAdRendererUtility adType,$adType trackIndex: $currentTrackIndex"
            )
            updateAdControls()
            if (jioAdView != null
                && jioAdView?.isPrimaryAd() == true
                && adType != JioAdView.AD_TYPE.INSTREAM_AUDIO) {
                companionId = adId
                val companionManager = CompanionManager.getInstance()
                if (companionManager != null) {
                    // ccbString must be non-null here. This call sits outside any try, so a null
                    // would escape to the caller.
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
                    // In PIP or the Voot package the label's current visibility is kept as is.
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

            // Once the first start has fired, later calls resume the paused ad instead of
            // restarting playback.
            if (startVideoFired) {
                Logger2.logDebug(
                    "$logTag: mStartVideoFired so calling resumeAd from startVideo of JioVastAdRendererUtility"
                )
                jioAdViewListener?.getAdViewController()?.resumeVideo()
                resumeAd(pendingResume, inFullscreen)
            } else {
                // isFirstLoad is reset only on the initial start path.
                isFirstLoad = false

                Logger2.logDebug(
                    "$logTag: else case of startVideo() JioVastAdRendererUtility.videoAlreadyPaused= $videoAlreadyPaused ,mJioPlayer= $jioPlayer"
                )
                if (!isAdPaused) {
                    jioPlayer?.visibility = View.VISIBLE

                    updateAdCountText()

                    // && binds tighter than ||, so CUSTOM_NATIVE and CONTENT_STREAM ads pass
                    // regardless of the player's state. Other types need the player shown and not
                    // already paused.
                    if (!videoAlreadyPaused
                        && jioPlayer != null
                        && jioPlayer?.isShown == true || adType == JioAdView.AD_TYPE.CUSTOM_NATIVE || adType == JioAdView.AD_TYPE.CONTENT_STREAM
                    ) {
                        // The start is announced only for the first track of the first pod
                        // position while playback is inactive, or for an interstitial whose
                        // playback is already active.
                        if (
                            vastAdController != null
                            && ((currentTrackIndex == 0 && adPodPosition == 0
                                    && jioAdViewListener != null
                                    && jioAdViewListener?.getAdViewController() != null
                                    && !jioAdViewListener?.getAdViewController()!!.isAdPlaybackActive)
                                    || (adType == JioAdView.AD_TYPE.INTERSTITIAL
                                    && jioAdViewListener != null
                                    && jioAdViewListener?.getAdViewController() != null
                                    && jioAdViewListener?.getAdViewController()!!.isAdPlaybackActive))
                        ) {
                            if ((adType == JioAdView.AD_TYPE.INSTREAM_VIDEO
                                        && jioAdViewListener?.getAdPodVariant() == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP
                                        && trackNumber == 0)
                                || (jioAdViewListener?.getLeftoverDuration() ?: -1) >= -1
                            ) {
                                vastAdController?.notifyAdStarted()
                            }

                            if (adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                                jioAdViewListener?.setCurrentAdId(getCurrentAdId())
                                // The ad index is reported 1-based. For example, track 0 is
                                // reported as 1.
                                jioAdViewListener?.updateAdIndex(jioAdView, currentTrackIndex + 1)
                            }

                            if ((
                                        adType == JioAdView.AD_TYPE.INSTREAM_VIDEO
                                                || adType == JioAdView.AD_TYPE.INTERSTITIAL
                                                || adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY
                                        )
                            ) {
                                jioAdViewListener?.getAdViewController()?.onAdStart()
                            }
                        }

                        if (((adType == JioAdView.AD_TYPE.INSTREAM_VIDEO
                                    || adType == JioAdView.AD_TYPE.INTERSTITIAL))
                        ) {
                            // With a playlist, only the first track updates the ad id and index.
                            if (!isPlaylistEnabled ||
                                (isPlaylistEnabled && currentTrackIndex == 0)
                            ) {
                                // The looping pod variant counts by trackNumber, since the loop
                                // reuses track indices. Other variants use the track index.
                                if (jioAdViewListener?.getAdPodVariant() == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
                                    jioAdViewListener?.setCurrentAdId(getCurrentAdId())
                                    jioAdViewListener?.updateAdIndex(jioAdView, trackNumber + 1)
                                } else {
                                    jioAdViewListener?.setCurrentAdId(getCurrentAdId())
                                    jioAdViewListener?.updateAdIndex(jioAdView, currentTrackIndex + 1)
                                }
                            }
                        }

                        vastAdController?.clearAdIds()
                        vastAdController?.trackWrapperAdIds(adId)

                        // Playback is cleared and listeners reset before start, so stale state
                        // from a previous track is not reused.
                        jioPlayer?.clearPlayback()

                        adEventListener?.onAdReset()

                        jioPlayer?.start()
                        // Skip and CTA buttons are initialised once per renderer. The flag also
                        // routes later calls to resumeAd.
                        if (!startVideoFired) {
                            startVideoFired = true
                            initSkipAndCtaButton()
                        }
                    } else {
                        // The message says "null", but this branch is also reached when the player
                        // is hidden or was already paused.
                        Logger2.logError("jioPlayer is null for track: $currentTrackIndex")
                    }
                }
            }
        } else {
            Logger2.logDebug("$logTag: JioAdView not visible / interstitial ad")
        }

        if (ctaButton != null && ctaButton?.visibility == View.VISIBLE) {
            if (!isSkippable()) {
                if (hasCtaContent())  {
                    setupSkipButton()
                }
            } else {
                // A skippable ad drops the CTA and its focused twin, and removes the click
                // handler.
                ctaButton?.setOnClickListener(null)
                ctaButton?.visibility = View.GONE
                ctaFocusedButton?.visibility = View.GONE
            }
        }

        if (skipTextView != null) {
            // adSystem is taken from the skip text, falling back to its content description when
            // the text is empty.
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
                    // Only non-final ads capture D-pad keys on the ad view. On the final ad, focus
                    // goes back to the player.
                    if(!jioAdViewListener!!.isFinalAd()){
                        jioAdView?.isFocusable = true
                        jioAdView?.isFocusableInTouchMode = true
                        jioAdView?.requestFocus()
                        jioAdView?.setOnKeyListener { _, keyCode, event ->
                            if (event.action == KeyEvent.ACTION_DOWN) {
                                handleKeyEvent(keyCode)
                            }
                            // Returning false leaves the key unconsumed, so other handlers still
                            // see it.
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
            // The old listener is removed first so only the handler below stays attached.
            adClickView?.setOnClickListener(null)
            adClickView?.setOnClickListener {
                // While paused, a tap returns focus to the player and hides the native view
                // instead of triggering a click-through.
                if(isPaused){
                    focusPlayerView()
                    hideNativeAdView()
                }else{
                    performClick(it)
                }
            }
        }
    }

}
