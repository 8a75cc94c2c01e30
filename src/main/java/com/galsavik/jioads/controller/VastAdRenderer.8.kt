package com.galsavik.jioads.controller

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdEventListener
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.instreamads.InstreamPlayer
import com.galsavik.jioads.network.AdRequestManager
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.util.CachePrefsProvider
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility

class VastAdRenderer {

    private var context: Context? = null
    private var popupWindow: PopupWindow? = null
    var canUseHandler: Boolean = true
    private var jioAdView: JioAdView? = null
    private var trackList: ArrayList<Array<Any?>>? = arrayListOf()
    private var trackMap: Map<String, String>? = null
    private var logTag: String? = null
    private var isCleanedUp = false
    private var vastAdController: JioVastAdController? = null
    private var jioPlayer: InstreamPlayer? = null
    private var adEventListener: AdEventListener? = null
    private var adId: String? = null
    private var adDelay: Int = 0
    private var infoCount: Int = 0
    private var isFirstSkipShown: Boolean = false
    private var trackNumber = 0
    private var currentTrackIndex: Int = 0
    var isCompleted: Boolean = false
    var isAdPaused = false
    var startVideoFired = false
    private var skipDrawable: Drawable? = null
    private var playDrawable: Drawable? = null
    private var pauseDrawable: Drawable? = null
    private var skipOffset: Int? = null
    private var skipTextView: TextView? = null
    private var altFocusView: TextView? = null
    private var ctaButton: TextView? = null
    private var ctaFocusedButton: TextView? = null
    private var infoTextView: TextView? = null
    private var bannerImageView: ImageView? = null
    private var progressBar2: ProgressBar? = null
    private var countDownTimer: CountDownTimer? = null
    private var countDownTimer2: CountDownTimer? = null
    private var drawables: Array<Drawable>? = null
    private var ccbString: String? = null
    private var isFullscreen = false
    private var controlsLayout: RelativeLayout? = null
    private var infoLayout: LinearLayout? = null
    private var isFinished = false
    private var jioAdViewListener: AdViewListener? = null
    private var adClickView: TextView? = null


    /**
     * Sends every tracker URL for one VAST event of the current track and reports it to the
     * controller. Any exception is logged and swallowed, so a tracking failure never interrupts
     * playback.
     */
    fun fireVastEvents(event: String) {
        val printer: Logger2.Printer = Logger2.Printer
        // An infinite looping pod counts plays in trackNumber, and every other ad counts them in
        // currentTrackIndex. The log and the tracker macros both follow this split.
        if (jioAdView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO &&
            jioAdViewListener?.getAdPodVariant() == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP
        ) {
            printer.logDebug("$logTag: JioVastAdRendererUtility fireVastEvents. event= $event trackNumber= $trackNumber with mCcbString= $ccbString")
        } else {
            printer.logDebug("$logTag: JioVastAdRendererUtility fireVastEvents. event= $event trackNumber= $currentTrackIndex with mCcbString= $ccbString.Native video imp fired= ${jioAdViewListener?.isNativeVideoImpressionFired()}")
        }
        // A native video ad in JioTV or Voot gets its first impression here, before the visibility
        // gate below, so the gate can see that the impression was fired.
        if (jioAdView != null && jioAdView!!.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
            if (jioAdView!!.isNativeVideoAd && (Utility.isPackage(
                    context,
                    "com.galsavik.jioplay.tv",
                    null
                ) ||
                        Utility.isVootPackageWithNativeVideoAd(context, jioAdView!!.adType))
            ) {
                printer.logDebug("$logTag: Calling fireFirstImpression() for NativeVideo ad")
                jioAdView?.adViewController?.fireFirstImpression()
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
            try {
                // If the track list is null or the index is past its end, nothing fires and
                // nothing is logged.
                if (trackList != null && trackList!!.size > currentTrackIndex) {
                    // A skippable ad here is a mediation ad, whose events come from the IMA SDK
                    // and are not fired again from this class.
                    if (!isSkippable()) {
                        // Column 2 of a track row holds the ad id used to look up its trackers.
                        // Column 13 is read further down for macro data and the provider id.
                        val adIdString: String? = trackList!![currentTrackIndex][2]?.toString()
                        printer.logDebug("$logTag: AdID: $adIdString")

                        vastAdController?.let {
                            var urlList: MutableList<String?> =
                                it.getTrackingUrls(event, adIdString)

                            // Duplicates are removed per call only. The same URL is fired once per
                            // event, but it is fired again on a later call.
                            val uniqueUrls: MutableMap<String?, Boolean?> = HashMap()
                            var originalEvent = event
                            // When the ad has click trackers, creativeView also fires them and is
                            // then treated as an impression. The log, the controller event and the
                            // ad event all use "impression" in that case.
                            if (event == "creativeView") {
                                if (it.getClickTrackers(adIdString) != null) {
                                    val clickTrackerList: List<String?>? =
                                        it.getClickTrackers(adIdString)
                                    urlList.addAll(clickTrackerList!!)
                                    originalEvent = "impression"
                                }
                            }

                            var urlIterator: Iterator<String?>
                            if (urlList.size <= 0) {
                                printer.logDebug("$logTag: $originalEvent url is not present in response")
                            } else {
                                urlIterator = urlList.iterator()
                                while (urlIterator.hasNext()) {
                                    var trackUrl: String? = urlIterator.next()
                                    // A null or empty URL still takes a slot in uniqueUrls. It is
                                    // then skipped by the isEmpty check, so no request is sent for
                                    // it.
                                    if (!uniqueUrls.containsKey(trackUrl) && context != null) {
                                        uniqueUrls.put(trackUrl, true)
                                        if (!TextUtils.isEmpty(trackUrl)) {
                                            if (jioAdView?.adType != null) {
                                                val trackNumberToUse =
                                                    if (jioAdView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO && jioAdViewListener != null && jioAdViewListener!!.getAdPodVariant() == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
                                                        trackNumber
                                                    } else {
                                                        currentTrackIndex
                                                    }
                                                // Macros count tracks from one, so a track index of
                                                // 0 is sent as 1.
                                                val trackNumberForMacros: Int = trackNumberToUse + 1
                                                var adSize: String? = null
                                                // The player size becomes "width x height", for
                                                // example [640, 360] gives "640x360". With no size,
                                                // the macro gets null.
                                                val playerSize = jioAdViewListener?.getAdSize()
                                                if (playerSize != null) {
                                                    adSize =
                                                        playerSize[0].toString() + "x" + playerSize[1].toString()
                                                }
                                                trackUrl = Utility.replaceMacros(
                                                    context,
                                                    trackUrl!!,
                                                    logTag,
                                                    ccbString,
                                                    jioAdViewListener?.getMacroValue(),
                                                    IAdIdentity.AdIdProvider.getAdId(),
                                                    trackMap,
                                                    null,
                                                    jioAdView?.adType,
                                                    adSize,
                                                    trackNumberForMacros,
                                                    true,
                                                    jioAdView?.packageName,
                                                    jioAdViewListener?.getTrackerMacroData(
                                                        adIdString,
                                                        trackList!![currentTrackIndex][13]?.toString()
                                                    ),
                                                    jioAdView,
                                                    false
                                                )
                                                // After the general macros are filled in, ASSETURI
                                                // is replaced with the asset of the current track.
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
                                                                // The URL added here already has its macros filled
                                                                // in, so a later retry sends exactly this request.
                                                                listOfTracker.add(trackUrl)

                                                                val updatedTrackerString =
                                                                    gson.toJson(
                                                                        listOfTracker
                                                                    )
                                                                prefsProvider.setPreference(
                                                                    context!!,
                                                                    0,
                                                                    "offline_video_cache_pref",
                                                                    "onlinetrackerStats",
                                                                    updatedTrackerString
                                                                )
                                                            }
                                                        }

                                                        // A successful tracker needs no follow-up.
                                                        override fun onSuccess(
                                                            response: String?,
                                                            headers: Map<String, String>?
                                                        ) {
                                                        }
                                                    },
                                                    jioAdViewListener!!.getNetworkRequestFlag()
                                                )

                                            }
                                        }
                                    } else {
                                        printer.logDebug("$logTag: tracker URL is already fired for $originalEvent - $trackUrl")
                                    }
                                }
                                // mute, unmute, pause, resume and fullscreen only hit the URLs.
                                // They are never passed to the controller's fireTrackingEvent.
                                if ((originalEvent != "mute") &&
                                    (originalEvent != "unmute") && (originalEvent != "pause") &&
                                    (originalEvent != "resume") && (originalEvent != "fullscreen") && adIdString != null
                                ) {
                                    vastAdController?.fireTrackingEvent(originalEvent, adIdString)
                                }
                            }

                            // If the listener has no track provider ids, the controller's ad spot
                            // ids are used. Otherwise column 13 of the current track is used.
                            var providerId: String?
                            if (jioAdViewListener != null && !jioAdViewListener!!.hasTrackProviderIds()) {
                                providerId = vastAdController?.getAdSpotIdsString()
                            } else {
                                providerId = trackList!![currentTrackIndex][13]?.toString()
                            }

                            // Only impression and complete, compared without case, produce an ad
                            // event: "i" and "cv".
                            if (originalEvent.equals("impression", ignoreCase = true)) {
                                jioAdViewListener?.getAdViewController()?.sendAdEvent(providerId, "i")
                            } else if (originalEvent.equals("complete", ignoreCase = true)) {
                                jioAdViewListener?.getAdViewController()?.sendAdEvent(providerId, "cv")
                            }

                            if ((originalEvent != "mute") &&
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
     * Sets the banner, CTA and skip controls for the current ad. Call it after the ad type and
     * skip data are known.
     */
    fun initSkipButton(shouldHideControls: Boolean) {
        val printer: Logger2.Printer = Logger2.Printer
        printer.logDebug(logTag + ": " + "JioVastAdRendererUtility initSkipBtn")
        // A non-zero delay means a skip countdown will run, so the first skip counts as shown.
        if (adDelay != 0) {
            isFirstSkipShown = true
        }
        if (bannerImageView != null) {
            // The banner is visible only for a non-skippable ad whose controls are not hidden.
            // Otherwise it is made INVISIBLE and keeps its layout space.
            bannerImageView!!.visibility = if (!isSkippable() && !shouldHideControls) View.VISIBLE else View.INVISIBLE
        }

        // The CTA is handled only when it is already visible. A skippable ad loses the CTA and its
        // focused twin, and its click listener is removed.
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
            // A delay of zero or more shows the skip text. A negative delay sets the final skip
            // text and drawable directly.
            if (adDelay >= 0) {
                showSkipText()
            } else {
                setSkipTextAndDrawable()
            }
        }

    }

    /**
     * Stops and releases the player and drops the references this renderer holds. Exceptions are
     * logged and not rethrown.
     */
    fun cleanUp() {
        val printer: Logger2.Printer = Logger2.Printer
        printer.logDebug(logTag + ": " + "JioVastAdRendererUtility cleanUp")
        try {
            if (Utility.ifOmSdkIsAvailable()) {
                // Views are removed later only for an instream ad whose current track has an OM
                // session.
                if (jioAdViewListener?.getAdViewController()?.getOmSessionMap() != null && !jioAdViewListener?.getAdViewController()?.getOmSessionMap()!!
                        .isEmpty() &&
                    jioAdViewListener?.getAdViewController()?.getOmSessionMap()!!
                        .containsKey(trackList!![currentTrackIndex][2]?.toString())
                ) {
                    if (jioAdView != null && jioAdView!!.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                        // The removal runs one second later on the main thread. It happens only if
                        // the ad has ended and isCleanedUp is true at that moment.
                        Handler(Looper.getMainLooper()).postDelayed({
                            val adView = jioAdView
                            if (adView != null && adView.isAdEnded && isCleanedUp) {
                                try {
                                    adView.removeAllViews()
                                    isCleanedUp = false
                                } catch (e: Exception) {
                                    Logger2.Printer.logError("Exception while doing jioAdView.removeAllViews()  " + e.message)
                                    e.printStackTrace()
                                }
                            }
                        }, 1000L)
                    }
                }
            }
            // Marking the ad paused first keeps later callbacks from treating it as still playing.
            isAdPaused = true
            cleanupVideoFetchTimer()
            // Playback is stopped before the player is released.
            if (jioPlayer != null) {
                jioPlayer!!.stopPlayback()
            }
            this.isCleanedUp = false
            if (jioPlayer != null) {
                jioPlayer!!.releasePlayer()
            }
            if (vastAdController != null) {
                // The controller is reset before its reference is dropped, so its own state is
                // cleared too.
                vastAdController!!.reset()
            }
            vastAdController = null
            jioPlayer = null
            if (jioAdView != null) {
                jioAdView!!.setOnKeyListener(null)
            }
            jioAdView = null
            context = null
            // The popup is dismissed before it is dropped, so no window outlives the renderer.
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
            val printer1: Logger2.Printer = Logger2.Printer
            printer1.logError("Exception while doing cleanUp.Error: $name")
        }
    }

    /**
     * Runs its body only once per ad, the first time playback reports playing. startVideoFired
     * blocks repeats until something resets it.
     */
    fun onIsPlayingChanged(trackNumber: Int) {
        if (!this.startVideoFired) {
            Logger2.Printer.logDebug("JioVastAdRendererUtility onIsPlayingChanged for track number $trackNumber and making mStartVideoFired=true")
            // The previous state is ended before the skip and CTA buttons are set up for this
            // track.
            this.notifyVideoEnded()
            this.startVideoFired = true
            this.initSkipAndCtaButton()
        }
    }
}
