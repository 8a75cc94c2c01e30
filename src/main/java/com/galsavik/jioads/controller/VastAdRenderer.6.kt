package com.galsavik.jioads.controller

import android.app.Activity
import android.content.Context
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
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdEventListener
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.iab.OmHelper
import com.galsavik.jioads.instreamads.InstreamPlayer
import com.galsavik.jioads.instreamads.vastparser.model.TrackingEvent
import com.galsavik.jioads.network.AdRequestManager
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility

class VastAdRenderer {
    private var controlsLayout: RelativeLayout? = null
    private var altFocusView: TextView? = null
    private var logTag: String? = null
    private var popupWindow: PopupWindow? = null
    private var countDownTimer: CountDownTimer? = null
    private var currentTimeSeconds: Long = 0
    private var videoDuration: Long = 0
    private var videoAdLoader: ProgressBar? = null
    private var jioPlayer: InstreamPlayer?= null
    private var isPlaylistEnabled = false
    private var omHelper: OmHelper? = null
    private var trackList: ArrayList<Array<Any?>>?= null
    private var isAltVisible = false
    private var bannerImageView: ImageView? = null
    private var ctaFocusedButton: TextView? = null
    private  var ctaButton: TextView? = null
    private var adUnitId : String? = null
    @JvmField
    var isEnded: Boolean = false
    @JvmField
    var isCompleted: Boolean = false

    private var closeAdLabel: TextView? = null
    private var closeIconView: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var skipTextView: TextView? = null
    private var adInfoLayout: RelativeLayout? = null
    private var skipDrawable: Drawable? = null
    private var pauseDrawable: Drawable? = null
    private var expandDrawable: Drawable? = null
    private var adDuration = 0
    private var isAutoPlay = false
    private  var isBundledPendingCTAMsg = false
    private var adEventListener: AdEventListener? = null
    private var isMuted: Boolean = false
    private var adCountView: TextView? = null
    private var ctaUrl: String? = null
    private var currentTrackIndex = 0
    private var adDelay = 0
    private var lastShownIndex: Int? = null
    private var adDescription: String? = null
    private var eventUrlMap: Map<String, String>? = null
    private var ccbString: String? = null
    private var skipMessageView: TextView?= null
    private var countDownTimer2: CountDownTimer? = null
    private var adParamsContainer: LinearLayout? = null
    private var adIcon: ImageView? = null
    private var adClickView: TextView?= null
    private var adTitle: String? = null
    private var vastAdController: JioVastAdController? = null
    private var context: Context? = null
    private var jioAdView: JioAdView? = null
    private var jioAdViewListener: AdViewListener? = null

    fun handleBackPress() {
        var currentPosition: Int? = null
        // Interstitials end the OM session and store the playback position for the pod before
        // delegating back navigation to the hosting Activity; other ad types just run completion.
        if (jioAdView?.adType === JioAdView.AD_TYPE.INTERSTITIAL) {
            if (Utility.ifOmSdkIsAvailable()) {
                // The helper is cleared after terminating so a second back press does not
                // terminate the same session again.
                if (vastAdController?.adView!!.omHelper != null) {
                    vastAdController?.adView!!.omHelper!!.terminateSession()
                    vastAdController?.adView!!.omHelper = null
                }
            }
            if (jioPlayer != null) {
                currentPosition = jioPlayer?.getCurrentPosition()
            }
            // currentPosition stays null when there is no player, and that null is passed on to
            // setPodPosition.
            vastAdController?.setPodPosition(currentPosition)
            if (context != null && context is Activity){
                val activity: Activity = context as Activity
                activity.onBackPressed()
            }

        } else {

            performCompletionTask(true)
        }
    }

    fun resumeVideoPlayback() {
        if (jioPlayer != null && trackList != null) {
            // Playback resumes over the full campaign list unless the listener reports skipped
            // ads, in which case only the skipped ad ids are replayed with the flag set to true.
            if(jioAdViewListener != null && !jioAdViewListener!!.hasSkippedAds()){
                jioPlayer?.resumePlayback(vastAdController!!.campaignIds, false)
            } else{
                jioPlayer?.resumePlayback(vastAdController!!.skippedAdIds, true)
            }

        }
    }

    fun setupFocusAndSkipViews() {
        if (isAltVisible) {
            ctaButton?.visibility = View.GONE
            ctaFocusedButton?.visibility = View.VISIBLE
            ctaFocusedButton?.requestFocus()
            ctaFocusedButton?.setOnClickListener {
                val ctaUrl = this.ctaUrl
                if (ctaUrl != null && adEventListener != null) {
                    adEventListener?.notifyCta(true, ctaUrl, currentAdId)
                }
            }
            // With no ad delay the alternate CTA is shown once; with a delay the flag stays set so
            // the next call shows it again.
            if(adDelay == 0) isAltVisible = false
        }

        // Focus on the focused CTA holds the controls for non-skippable ads; losing focus during
        // autoplay hides them again after 5000 ms.
        ctaFocusedButton?.setOnFocusChangeListener { view: View, b: Boolean ->
            if (ctaFocusedButton!!.visibility == View.VISIBLE) {
                val isSkippable = isSkippable
                if (b) {
                    if (!isSkippable) cancelHideTimer()
                } else {
                    if(isAutoPlay && !isSkippable) scheduleHide(5000)
                }
            }
        }

        altFocusView?.setOnFocusChangeListener { view: View, b: Boolean ->
            val isSkippable = isSkippable
            if (b) {
                // Focus landing on altFocusView is passed on to the banner image, so this view
                // only works as a focus entry point.
                bannerImageView!!.requestFocus()
                if (!isSkippable) {
                   cancelHideTimer()
                }
            } else {
                if(isAutoPlay && !isSkippable) scheduleHide(5000)
            }
        }
    }

    fun resetForAdPodInside() {
        Logger2.printer.logDebug("$logTag: resetForAdPodInside cancelVideoFetchTimer")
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
                        adEventListener?.notifyCta(true, ctaUrl, currentAdId)
                    }
                }
            }
        }
    }

    fun setUiControls(
        ivAdPlayback: ImageView?, ivAdSizeToggle: ImageView?,
        tvSkipAd: TextView?, mProgressCount: TextView?, mMediaProgressBar: ProgressBar?,
        shouldShowProgressType: String, playDrawable: Drawable?, expandDrawable: Drawable?,
        pauseDrawable: Drawable?, mainLayout: RelativeLayout?, videoAdLoader: ProgressBar?,
        skipAdElementFocused: TextView?, tvAdCounter: TextView?, btCTAbutton: TextView?, containerAdParams: LinearLayout?,
        btCTAbuttonFocused: TextView?, layout_skip: RelativeLayout?,
        text_timer: TextView?, image_thumbnail: ImageView?, textPlayAgain: TextView?
    ) {
        Logger2.printer.logDebug("JioVastAdRendererUtility setUiControls")
        bannerImageView = ivAdPlayback
        closeIconView = ivAdSizeToggle
        skipTextView = tvSkipAd
        // The skip view's initial text is captured once, when the controls are assigned.
        adDescription = skipTextView?.text?.toString()
        closeAdLabel = mProgressCount
        progressBar = mMediaProgressBar
        // The progress type string is stored in adUnitId as passed in.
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
        Logger2.printer.logDebug("$logTag: JioVastAdRendererUtility setExpandView")
        this.popupWindow = expandView
    }

    fun notifyError(jioAdError: JioAdError?, description: String) {
        vastAdController?.notifyAdFailedToLoad(jioAdError, description)
    }

    fun setVastViewListener(jioVastViewListener: AdEventListener?) {
        adEventListener = jioVastViewListener
    }

    fun preparePlayer2(
        jioVastViewListener: AdEventListener?,
        _trackNumber: Int,
    ) {
                // Preparing a player for a released or absent listener is skipped entirely, so no
                // track state, listener or URL is touched after release.
                if(jioAdViewListener == null || jioAdViewListener!!.isReleased()){
                    return
                }
                try {
                    if(jioAdView != null && jioAdView!!.skipThumbnailUrl != null && jioAdView!!.skipThumbnailUrl!!.isNotEmpty()){
                        loadSkipThumbnail(jioAdView!!.skipThumbnailUrl!!)
                    }
                    // An OM session is created for instream video only when OM is available and
                    // the ad response carries at least one verification resource.
                    if (Utility.ifOmSdkIsAvailable() && jioAdView!!.adType === JioAdView.AD_TYPE.INSTREAM_VIDEO && jioAdViewListener?.getAdResponseController()?.getVerificationResources() != null
                        && jioAdViewListener?.getAdResponseController()?.getVerificationResources()!!.isNotEmpty()) {
                        omHelper = OmHelper(context!!, jioAdViewListener!!)
                        Logger2.printer.logDebug("Create OmAdSession for Instream Ad")
                        omHelper?.createAdSession(jioAdView!!, jioAdView!!.adType!!)
                    }

                    refreshTrackList()
                    Logger2.printer.logDebug("$logTag: preparePlayer JioVastAdRendererUtility: trackNumber $_trackNumber" )
                    isCompleted = false
                    // The track index is set before the video URL and ad id are looked up, and
                    // every later read of trackList uses this index.
                    currentTrackIndex = _trackNumber
                    adEventListener = jioVastViewListener
                    val videoUrl = vastAdController?.getAdIdAt2(_trackNumber)
                    // The size check guards only the log line; setAdDetails below still indexes
                    // trackList at currentTrackIndex, and a missing entry lands in the catch as a
                    // preparation failure.
                    if(trackList != null && trackList!!.size > currentTrackIndex) {
                        if(!isSkippable){
                            Logger2.printer.logDebug("$logTag: Video URL: $videoUrl , JioVastAdRendererUtility, AdID: ${trackList!![currentTrackIndex][2]}")
                        }else{
                            Logger2.printer.logDebug("$logTag: mediation ad Video URL: $videoUrl , JioVastAdRendererUtility ")
                        }
                    }
                    adTitle = vastAdController?.getAdIdAt(this.currentTrackIndex)
                    jioPlayer?.setJioVastViewListener(jioVastViewListener)
                    // A multi-track pod with playlist enabled hands the player every campaign id
                    // at once, so videoUrl is only used for single tracks and interstitials.
                    if(isPlaylistEnabled && trackList != null && trackList!!.size > 1 && jioAdView?.adType !== JioAdView.AD_TYPE.INTERSTITIAL){
                        val playlist: ArrayList<String?>? = vastAdController?.campaignIds
                        Logger2.printer.logDebug("pgm: orginal playlist added$playlist")
                        jioPlayer?.setVideoURIs(playlist)
                    } else{
                        if (!TextUtils.isEmpty(videoUrl))
                            // Leading and trailing characters up to and including space, control
                            // characters among them, are trimmed before the URL reaches the
                            // player.
                            jioPlayer?.setVideoURI(videoUrl!!.trim { it <= ' ' })
                    }
                    jioPlayer?.setAdDetails(
                        adTitle, logTag, jioAdViewListener?.getUid(),
                        UtmUtil.instance.getUtmParams(), jioAdView?.metaData, jioAdViewListener?.isLoggingEnabled(), jioAdViewListener?.getAdResponseController()?.getResponseId()
                        ,jioAdViewListener?.getCdnLogger(), jioAdView?.packageName,
                        jioAdViewListener?.buildAdInfo(trackList!![currentTrackIndex][2]?.toString(),trackList!![currentTrackIndex][13]?.toString())
                    )
                    // Runs last, after the player has its URL and ad details.
                    cancelVideoOnTimeout()
                } catch (e: Exception) {
                    // Only the first 30 characters of the stack trace go into the failure
                    // description; a trace shorter than 30 characters makes substring throw here,
                    // outside the try.
                    val stackTrace = e.stackTraceToString().substring(0, 30)
                    Logger2.printer.logDebug("$logTag: exception in preparePlayer() JioVastAdRendererUtility")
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

    fun fireCompanionTrackEvents(
        trackingEvents: List<TrackingEvent>?,publisherSetDynamicDisplaySize: List<Constants.DynamicDisplaySize>?) {
        // A null list fires nothing; an empty list falls through with no requests.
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
            // Only the first publisher-set display size is used for macro replacement, and it is
            // the same for every event.
            var dynamicDisplaySize:String? = null
            if(publisherSetDynamicDisplaySize != null && publisherSetDynamicDisplaySize.isNotEmpty()){
                dynamicDisplaySize = publisherSetDynamicDisplaySize[0].dynamicSize
            }
            // jioAdViewListener and jioAdView must be set, or this throws for the first matching
            // event.
            val url = Utility.replaceMacros(context, event.getTrackingUrl(), logTag, ccbString, jioAdViewListener!!.getUid(), UtmUtil.instance.getUtmParams(),eventUrlMap, null,
                jioAdView!!.adType, dynamicDisplaySize,currentTrackIndex, false, jioAdView?.packageName,"",jioAdView, false)
            // A null result from macro replacement skips that event without stopping the rest.
            if(url != null) {
                Logger2.printer.logDebug("$logTag: fireCompanionTrackEvent url = $url")
                val requestManager = AdRequestManager(context!!)
                // Each URL gets its own request manager and a listener that ignores the result, so
                // failures are not reported back.
                requestManager.sendRequest(
                    0,
                    url,
                    null,
                    null,
                    10,
                    VastAdRenderer.EmptyNetworkTaskListener(),
                    true
                )
            }
        }
    }


}
