package com.galsavik.jioads.controller

import android.content.Context
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.iab.OmAdEventType
import com.galsavik.jioads.iab.OmHelper
import com.galsavik.jioads.instreamads.InstreamPlayer
import com.galsavik.jioads.network.FileCacheDownloader
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility

class JioAdViewControllerImageAd {
    private var vastAdController : JioVastAdController? = null
    private var omHelper : OmHelper? = null
    private var instreamPlayer: InstreamPlayer? = null
    private var currentTrackIndex: Int = 0
    private var lastPosition: Int = 0
    private var trackNumber: Int = 0
    private var adDelay = 6

    private var isBackHandled = false
    @JvmField
    var isEnded: Boolean = false
    private var isFinished = false
    private var skipThumbnailUrl: String? = null
    private var isHighlighted = false
    private var context: Context? = null
    private var skipToShow: Int? = null
    private var bannerImageView: ImageView? = null
    private var skipThumbnail: Bitmap? = null
    private var ctaFocusedButton: TextView? = null
    private var countdownTimer: CountDownTimer? = null

    private var trackList : ArrayList<Array<Any?>>? = null

    private var jioAdView: JioAdView? = null
    private var jioAdViewListener: AdViewListener? = null

    private var adPodPosition: Int = 0
    private var adDuration = 0


    private var logTag: String? = ""

    /**
     * True when the current loop is the last one that fits into the total ad duration.
     */
    private fun shouldFireProgressEvent(videoTotalDuration: Long): Boolean {
        val totalDuration = adDuration.toLong()
        var result = false
        // When the video is as long as the total duration or longer, this always returns false,
        // and the division below is never reached.
        if (videoTotalDuration < totalDuration) {
            // The first loop never qualifies, even when the total needs several loops.
            if (adPodPosition == 0) {
                return false
            }
            if (adPodPosition > 0) {
                val loops = totalDuration / videoTotalDuration
                // The pod position is zero-based, so adding 1 compares against the loop count, and
                // a partial final loop counts as one more. Example: a 30 s ad total with a 12 s
                // video gives 30/12 = 2 full loops plus a 6 s remainder, so 3 loops, and only pod
                // position 2 returns true.
                if (adPodPosition + 1L == (if (totalDuration % videoTotalDuration > 0L) loops + 1L else loops)) {
                    result = true
                }
            }
        }
        return result
    }

    /**
     * Fires each VAST quartile tracker once, in order. lastPosition acts as a state machine: -1
     * means waiting for start, then 1, 2 and 3 wait for the first quartile, midpoint and third
     * quartile, and 4 means all have fired. Any other value does nothing.
     */
    private fun fireQuartileEvent(totalDuration: Long, progress: Long) {
        val duration = totalDuration.toFloat()
        val f1 = duration / 4.0f
        val f2 = duration / 2.0f
        // Dividing by 1.3333334 is the same as multiplying by 0.75. Example: for a 20000 ms total,
        // f1 = 5000, f2 = 10000 and f3 = 15000.
        val f3 = duration / 1.3333334f

        try {
            when (this.lastPosition) {
                -1 -> {
                    val adId = jioAdViewListener?.getAdController()?.getAdId()
                    jioAdViewListener?.setOnAdLoadedCalled(false)
                    jioAdViewListener?.getAdController()?.notifyAdStarted()

                    if (!TextUtils.isEmpty(adId)) {
                        val mediaType = vastAdController?.getMediaType(adId!!)
                        // The start event needs either a player or an audio media type; otherwise
                        // the state stays at -1 and the start is tried again on the next call.
                        if (instreamPlayer != null || mediaType.equals("audio", true)) {
                            // Instream audio and interstitial ads count as playing without asking
                            // the player, so the force-unwrap is only reached for the other ad
                            // types.
                            val isPlaying = if (jioAdView?.adType != JioAdView.AD_TYPE.INSTREAM_AUDIO) {
                                if (jioAdView?.adType != JioAdView.AD_TYPE.INTERSTITIAL) {
                                    instreamPlayer!!.isPlaying()
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                            if (progress >= 0L && isPlaying) {
                                // creativeView is only reported for the first pod position, while
                                // start is reported for every pod position.
                                if (adPodPosition == 0) {
                                    fireVastEvents("creativeView")
                                }
                                // The state moves forward before the trackers fire, so an
                                // exception thrown later cannot make start fire twice.
                                lastPosition = 1
                                Logger2.logDebug("QuartileEvent: Ad Start Event")
                                if (jioAdView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO && jioAdViewListener?.getAdPodVariant() == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
                                    // Looping ads only report the start of the first loop
                                    if (this.trackNumber == 0) {
                                        vastAdController?.onAdStarted()
                                    }
                                } else {
                                    // Other ad types tie onAdStarted to the first track in the
                                    // list instead of the loop count.
                                    if (this.currentTrackIndex == 0) {
                                        vastAdController?.onAdStarted()
                                    }
                                }

                                fireVastEvents("start")

                                if (Utility.ifOmSdkIsAvailable()) {
                                    jioAdViewListener?.getAdController()?.getAdDataMap()?.let { trackerMap ->
                                        if (trackerMap.isNotEmpty()) {
                                            // OM events are only sent when the ad data map has the
                                            // key found in column 2 of the current track row. A
                                            // null trackList, or an index outside it, throws here,
                                            // and the catch below logs the exception.
                                            if (trackerMap.containsKey(this.trackList!![this.currentTrackIndex][2]?.toString())) {
                                                if (omHelper != null) {
                                                    // The helper held here takes priority, and the ad
                                                    // view's helper is used only as a fallback.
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
                        Logger2.logDebug("adid is null from fireEvents from JioVastAdRendererUtility")
                    }
                }

                // Each band is closed at both ends, so a progress update that jumps past a band's
                // upper limit leaves lastPosition unchanged, and the later quartiles never fire.
                1 -> if (progress.toFloat() >= f1 && progress.toFloat() <= f2) {
                    this.lastPosition = 2
                    Logger2.logDebug("QuartileEvent: First Quartile Event at " + progress / 1000 + " of " + totalDuration / 1000)
                    fireVastEvents("firstQuartile")
                    if (Utility.ifOmSdkIsAvailable()) {
                        jioAdViewListener?.getAdController()?.getAdDataMap()?.let { trackerMap ->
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
                    Logger2.logDebug("QuartileEvent: Mid Quartile Event at " + progress / 1000 + " of " + totalDuration / 1000)
                    fireVastEvents("midpoint")
                    if (Utility.ifOmSdkIsAvailable()) {
                        jioAdViewListener?.getAdController()?.getAdDataMap()?.let { trackerMap ->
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

                // The upper bound here is the total duration itself, so the last band runs from
                // 75% to 100%.
                3 -> if (progress.toFloat() >= f3 && progress <= totalDuration) {
                    this.lastPosition = 4
                    Logger2.logDebug("QuartileEvent: Third Quartile Event at " + progress / 1000 + " of " + totalDuration / 1000)
                    fireVastEvents("thirdQuartile")
                    if (Utility.ifOmSdkIsAvailable()) {
                        jioAdViewListener?.getAdController()?.getAdDataMap()?.let { trackerMap ->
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
            Logger2.logDebug("Exception while fireEvents: " + exp.localizedMessage)
        }
    }

    private fun loadSkipThumbnail(tUrl: String) {
        val urlMap = HashMap<String, String>()
        if (!TextUtils.isEmpty(tUrl)) {
            urlMap["iconByteArray"] = tUrl
            Logger2.logDebug("${jioAdView?.adSpotId}: Skip Thumbnail Url: $tUrl")
            skipThumbnailUrl = tUrl
        } else {
            // A blank URL is stored as an empty string, which stops the download below from
            // starting.
            urlMap["iconByteArray"] = ""
            skipThumbnailUrl = ""
        }
        if (context != null) {
            if (skipThumbnailUrl!!.isNotEmpty()) {
                val downloadListener = object : FileCacheDownloader.DownloadListener {
                    override fun onDownloadComplete(responses: Map<String, FileCacheDownloader.Response>?) {
                        val listener = jioAdViewListener
                        // Responses that arrive after the listener is destroyed are ignored, so no
                        // bitmap is decoded for a torn-down ad.
                        if (listener != null && !listener.isDestroyed() && responses != null) {
                            for (key in urlMap.keys) {
                                if (urlMap[key] != null && responses.containsKey(key)) {
                                    val response = responses[key]
                                    if (response?.getData() != null) {
                                        val bytes = response.getData() as ByteArray
                                        // The image is decoded with sampling at the 100 by 100
                                        // size passed here, which keeps the skip thumbnail small
                                        // in memory.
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
                ).startDownload()
            }
        }
    }

    private fun onVideoAdEnd(isSkipped: Boolean) {
        // skip is reported before close, so trackers see the two events in that order.
        if (isSkipped) {
            fireVastEvents("skip")
        }
        fireVastEvents("close")
        Logger2.logDebug(logTag + ": VideoAdEnd callback fired")
        vastAdController?.onVideoEnd(isEnded, jioAdView?.adType)
    }

    private fun onCtaClicked(view: View?) {
        Logger2.logDebug(logTag + ": JioVastAdRendererUtility cta called")
        handleTrackClick(currentTrackIndex)
    }

    private fun onCtaFocusChanged(v: View?, hasFocus: Boolean) {
        // When the CTA has focus, the banner shows the highlight drawable if it can be found;
        // losing focus always clears the background.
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

    private fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return this.handleKeyEvent(keyCode)
    }

    /**
     * Key presses only count while the instream player is playing; otherwise this returns false
     * and the key passes on to other handlers.
     */
    private fun handleKeyEvent(keyCode: Int): Boolean {
        var handled = false
        if (instreamPlayer?.isPlaying == true) {
            // While the debounce flag is set, the key is consumed and nothing else happens.
            if (isFinished) {
                return true
            }

            if (Utility.isPackage(context, "com.jiostb.jiogames", 4)) {
                toggleFocus(keyCode)
            }
            // Ignore further key presses for one second
            isFinished = true
            // Every accepted key press sets a one-second lockout, and the delayed post clears it.
            Handler().postDelayed({ isFinished = false }, 1000L)

            Logger2.logDebug("$logTag: JioVastAdRendererUtility Video Ads Key code: $keyCode and mSkipAdDelay: $adDelay")
            // A click key code of -1 means no custom key is set, and DPAD_CENTER acts as the
            // click. Otherwise only the configured key counts as a click.
            if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER && jioAdViewListener?.getClickKeyCode() == -1) || (jioAdViewListener?.getClickKeyCode() != -1 && jioAdViewListener?.getClickKeyCode() == keyCode)) {
                // The click reaches the track handler only when isBackHandled is set, but the key
                // is consumed either way.
                if (this.isBackHandled) {
                    handleTrackClick(currentTrackIndex)
                }
                isFinished = true

                Handler().postDelayed({ isFinished = false }, 1000L)
                return true
            }
            // When no custom skip key is set (-1), BACK, BUTTON_B and SELECT act as skip, but only
            // while adDelay is not negative.
            if ((jioAdViewListener?.getSkipKeyCode() != -1 && jioAdViewListener?.getSkipKeyCode() == keyCode) || (jioAdViewListener?.getSkipKeyCode() == -1 && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_B || keyCode == KeyEvent.KEYCODE_BUTTON_SELECT) && adDelay > -1)
            ) {
                if (jioAdView != null) {
                    if (jioAdView!!.sdkHandlesBackSTB) {
                        // The ad is closed only once the skip delay has counted down to zero.
                        // Before that, the key is consumed only when the delayed reset posts
                        // successfully.
                        if (adDelay == 0) {
                            jioAdView!!.closeVideoAd()

                            isFinished = true

                            Handler().postDelayed({ isFinished = false }, 1000L)
                            return true
                        }
                        isFinished = true

                        handled = Handler().postDelayed(
                            { isFinished = false },
                            1000L
                        )
                    }
                }
                // When the SDK does not handle back on the set-top box, this returns false, so the
                // skip key passes on to other handlers.
                return handled
            }
        }
        return handled
    }

}
