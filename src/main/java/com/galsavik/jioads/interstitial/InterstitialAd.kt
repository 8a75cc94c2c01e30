/*
 * Shows a full-screen interstitial ad by starting one of two activities: one for HTML, companion
 * and native content, and one for VAST video. Before each launch, the shared listener, ad view and
 * renderer objects are placed in the AdManager singleton. For video and native-video ads,
 * setJioAdView first builds an instream player, points it at the first ad URL and starts a media
 * timeout timer. The player's onAdStart callback stops that timer and reports the ad as prepared.
 * A player error or an expired timer reports a failure through the VAST controller and then calls
 * cleanUp, which drops every held reference. Both show paths first close any interstitial activity
 * that is already active, using the activity contexts those activities register through the two
 * setters.
 */
package com.galsavik.jioads.interstitial

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.os.CountDownTimer
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdEventListener
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.common.listeners.VideoAdListener
import com.galsavik.jioads.controller.AdEventTracker
import com.galsavik.jioads.controller.AdIdentity
import com.galsavik.jioads.controller.AdManager
import com.galsavik.jioads.controller.AdViewController
import com.galsavik.jioads.controller.JioVastAdController
import com.galsavik.jioads.instreamads.ExoInstreamView
import com.galsavik.jioads.instreamads.InstreamPlayer
import com.galsavik.jioads.instreamads.InstreamVideoView
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import java.io.Serializable

class InterstitialAd {

    /**
     * Called only when the timeout timer expires before playback starts. The error goes to the
     * VAST controller before cleanUp runs, because cleanUp nulls that controller. Any exception is
     * swallowed so the timer callback cannot throw.
     */
    private fun cancelVideoPreparing() {
        Logger.printer.logDebug(adSpotId + ": JioInterstitialAdView cancelVideoPreparing")
        try {
            if (jioVastAdController != null) {
                val vastAdError: JioAdError =
                    JioAdError.create(JioAdError.JioAdErrorType.ERROR_TIMEOUT)
                vastAdError.errorDescription = "Video Ad Timeout Error"
                jioVastAdController?.notifyAdFailedToLoad(
                    vastAdError,
                    "Player failed to prepare because of timeout for Interstitial ads"
                )
            }
            cleanUp()

        } catch (ignore: Exception) {

        }
    }

    /**
     * Registered by the HTML/native activity through its setter, and used by forceCloseAd2 to
     * close that activity.
     */
    private var interstitialActivityContext: Context? = null
    private var vastActivityContext: Context? = null
    var jioAdView: JioAdView? = null
        private set
    private var adData: Any? = null
    /**
     * Points to whichever player initInstreamView created, so it shares its object with
     * instreamVideoView or instreamWebView.
     */
    private var instreamView: InstreamPlayer? = null
    private var instreamVideoView: ExoInstreamView? = null
    private var instreamWebView: InstreamVideoView? = null
    /**
     * True when jioAdView reports ExoPlayer enabled. It decides whether the ExoInstreamView or the
     * InstreamVideoView is handed to AdManager.
     */
    private var isJioInstream = false
    private var videoListener: VideoAdListener? = null
    /**
     * Set by onAdStart so that the timer's onFinish, which onAdStart calls directly, skips the
     * timeout report.
     */
    private var isCompleted = false
    private var timeoutTimer: CountDownTimer? = null
    private val context: Context
    private var adSpotId: String?
    private var interstitialType: InterstitialType?
    private var jioAdViewController: AdViewController?
    private var jioAdViewListener: AdViewListener?
    private var jioVastAdController: JioVastAdController? = null
    /**
     * Sent to the video activity as a Serializable extra; initVideoView refuses to launch when it
     * is null or empty.
     */
    private var videoUrlList: List<Array<Any?>>? = null
    /**
     * Stays -1 until showWithLayouts supplies real layout ids.
     */
    private var vastPortraitLayoutId = -1
    private var vastLandscapeLayoutId = -1
    private var rewardAmount: Long?

    /* constructor for interstitial html/native*/
    constructor(
        context: Context,
        adspotId: String?,
        interstitialType: InterstitialType?,
        jioAdViewController: AdViewController,
        jioAdViewListener: AdViewListener?,
        ccbString: String?
    ) {
        // No VAST controller is set here, so for HTML and native ads every
        // jioVastAdController?.notifyAdFailedToLoad call does nothing.
        this.context = context
        this.rewardAmount = 0L
        this.adSpotId = adspotId
        this.interstitialType = interstitialType
        this.jioAdViewController = jioAdViewController
        this.jioAdViewListener = jioAdViewListener
        this.ccbString = ccbString
    }

    /**
     * Declared after the first constructor, but each constructor assigns it, which Kotlin requires
     * for this non-initialized property.
     */
    private var ccbString: String?

    /* constructor for interstitial ads with video content*/
    constructor(
        context: Context,
        adspotId: String?,
        interstitialType: InterstitialType?,
        jioAdViewController: AdViewController,
        jioAdViewListener: AdViewListener?,
        jioVastAdController: JioVastAdController?,
        videoUrlList: List<Array<Any?>>?,
        rewardAmount: Long?,
        ccbString: String?
    ) {
        this.context = context
        this.adSpotId = adspotId
        this.interstitialType = interstitialType
        this.jioAdViewController = jioAdViewController
        this.jioAdViewListener = jioAdViewListener
        this.jioVastAdController = jioVastAdController
        this.videoUrlList = videoUrlList
        this.rewardAmount = rewardAmount
        this.ccbString = ccbString

    }

    fun setInterstitialActivityContext(context: Context) {
        Logger.printer.logDebug(adSpotId + ": setting aliveInterstitialActivityContext")
        interstitialActivityContext = context
    }

    fun setVastActivityContext(context: Context) {
        Logger.printer.logDebug(adSpotId + ": setting aliveVastActivityContext")
        vastActivityContext = context
    }

    /**
     * The launch path for VIDEO ads, since showAd does nothing for VIDEO. For any other type this
     * only closes an active interstitial.
     */
    fun showWithLayouts(vastPortraitLayoutId: Int, vastLandscapeLayoutId: Int) {
        if(JioInterstitalAdActivity.isAdActive() || JioVastInterstitialActivity.isAdActive()) {
            forceCloseAd2()
        }
        if ((interstitialType == InterstitialType.VIDEO)) {
            this.vastPortraitLayoutId = vastPortraitLayoutId
            this.vastLandscapeLayoutId = vastLandscapeLayoutId
            initVideoView()
        }
    }

    /**
     * Must run before showing a video or native-video ad. It creates the player, sets
     * isJioInstream and starts the timeout timer that those show paths depend on.
     */
    fun setJioAdView(jioAdView: JioAdView?) {
        this.jioAdView = jioAdView
        if ((interstitialType == InterstitialType.VIDEO) ||
            (interstitialType == InterstitialType.NATIVE && jioAdViewController?.isNativeVideoAd() == true)
        ) {
            initInstreamView()
        }
    }

    fun setVideoListener(jioInterstitialVideoListener: VideoAdListener) {
        videoListener = jioInterstitialVideoListener
    }

    fun setInterstitialType(interstitialType: InterstitialType) {
        this.interstitialType = interstitialType
    }

    /**
     * Dispatches by type. STATIC and COMPANION render adData as HTML, NATIVE opens the native
     * layout, and VIDEO, AUDIO or a null type launch nothing here.
     */
    fun showAd(adData: Any?) {
        this.adData = adData
        if(JioInterstitalAdActivity.isAdActive() || JioVastInterstitialActivity.isAdActive()) {
            forceCloseAd2()
        }
        when (interstitialType) {
            InterstitialType.STATIC,
            InterstitialType.COMPANION -> initWebView()

            InterstitialType.NATIVE -> initNativeView()
            InterstitialType.VIDEO -> {

            }

            else -> {}
        }
    }

    /**
     * Opens the interstitial activity in native mode. The activity gets its listener and view from
     * AdManager and its settings from the intent extras.
     */
    private fun initNativeView() {
        try {
            // AdManager is the hand-off channel to the activity, so these fields are filled before
            // startActivity.
            val adContainer = AdManager.getInstance()
            adContainer?.vastAdRendererListener = jioAdViewController
            adContainer?.jioAdView = jioAdView
            adContainer?.adPlaybackListener = jioAdViewListener
            adContainer?.interstitialAd = this
            val intent = Intent(
                context,
                JioInterstitalAdActivity::class.java
            )
            intent.putExtra("adType", "native")
            intent.putExtra("adSpotId", adSpotId)
            intent.putExtra("ccbString", ccbString)
            // Here "ao" is read as a raw value, while initVideoView reads the same key as an Int.
            intent.putExtra("screen_orientation", jioAdViewController?.getJioDataValue("ao"))
            intent.putExtra("close_delay", jioAdViewController?.getJioDataInt("skd"))
            // NEW_TASK allows starting from a non-Activity context. REORDER_TO_FRONT brings an
            // existing instance of the activity forward rather than stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            context.startActivity(intent)
            // A plain native ad is reported as shown right away. A native video ad instead stores
            // whichever player setJioAdView built, and the choice follows isJioInstream.
            if(jioAdViewListener != null && jioAdViewController!=null && jioAdViewController?.isNativeVideoAd() == false) {
                jioAdViewListener?.showAd()
            }else if(jioAdViewController!=null && jioAdViewController?.isNativeVideoAd() == true){
                if(isJioInstream){
                    adContainer?.instreamAd = instreamVideoView
                }else{
                    adContainer?.instreamAdRenderer = instreamWebView
                }
            }
            // Turns off the launch animation. A MutableContextWrapper is unwrapped because
            // overridePendingTransition exists only on Activity.
            if (context is MutableContextWrapper) {
                if ((context as MutableContextWrapper).baseContext is Activity) {
                    ((context as MutableContextWrapper).baseContext as Activity).overridePendingTransition(0, 0)
                }
            } else if (context is Activity) {
                (context as Activity).overridePendingTransition(0, 0)
            }
        } catch (e: Exception) {
            // Launch failures become a rendition error. For ads built with the first constructor,
            // no controller exists to receive it.
            val audioVideoAdError:JioAdError = JioAdError.create(
                JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR
            )
            audioVideoAdError.errorDescription = "Interstitial native Ad Error"
            jioVastAdController?.notifyAdFailedToLoad(audioVideoAdError, "Exception inside InitNativeView")
        }
    }

    /**
     * Launches the VAST video activity, passing the URL list, layout ids, skip delay, orientation
     * data and reward. It relies on setJioAdView having already chosen the renderer.
     */
    private fun initVideoView() {
        try {
            Logger.printer.logDebug("Inside initVideoView")
            // An empty or null list is reported as a player preparation failure, and no activity
            // starts.
            if (videoUrlList != null && videoUrlList?.isNotEmpty() == true) {
                // When Open Measurement is available, the ad view is registered with the ad
                // session before the activity opens.
                if (Utility.ifOmSdkIsAvailable()) {
                    if (jioVastAdController?.getAdView()!!.getOmHelper() != null) {
                        jioVastAdController?.getAdView()!!.getOmHelper()?.getAdSession()?.registerAdView(jioAdView)
                    }
                }
                val adContainer = AdManager.getInstance()
                adContainer?.adPlaybackListener = jioAdViewListener
                adContainer?.jioAdView = jioAdView
                adContainer?.interstitialAd = this
                // Puts only the renderer matching isJioInstream into AdManager; the other player
                // field is null.
                if (isJioInstream) {
                    adContainer?.instreamAd = instreamVideoView
                } else {
                    adContainer?.instreamAdRenderer = instreamWebView
                }
                val intent = Intent(context, JioVastInterstitialActivity::class.java)
                // This is the same first entry that initInstreamView used to pre-load the player.
                intent.putExtra("video_url", jioVastAdController?.getAdIdAt2(0))
                intent.putExtra("adSpotId", jioAdView?.getAdSpotId())
                intent.putExtra("close_delay", jioAdViewController?.getJioDataInt("skd"))
                intent.putExtra("videoUrlList", videoUrlList as Serializable)
                intent.putExtra("vastPortraitLayoutId", vastPortraitLayoutId)
                intent.putExtra("vastLandscapeLayoutId", vastLandscapeLayoutId)
                intent.putExtra(
                    "prevOrientation",
                    context.getResources().getConfiguration().orientation
                )
                intent.putExtra("screen_orientation", jioAdViewController?.getJioDataInt("ao"))
                // The reward extra is added only when the controller has a refresh window;
                // otherwise the activity receives no rewardAmount.
                if (jioAdViewController?.getRefreshWindow() != null) {
                    intent.putExtra("rewardAmount", rewardAmount)
                }
                intent.putExtra("ccbString", ccbString)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                context.startActivity(intent)
                Logger.printer.logDebug(adSpotId + " startActivity fired")
                if (context is MutableContextWrapper) {
                    if ((context as MutableContextWrapper).baseContext is Activity) {
                        ((context as MutableContextWrapper).baseContext as Activity).overridePendingTransition(
                            0,
                            0
                        )
                    }
                } else if (context is Activity) {
                    (context as Activity).overridePendingTransition(0, 0)
                }
            } else {
                Logger.printer.logError("$adSpotId: Video list empty")
                val adErrorType: JioAdError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_PLAYER_PREPARATION_FAILED)
                jioVastAdController?.notifyAdFailedToLoad(adErrorType, "Video list is empty inside interstitial Ad")

            }
        } catch (e: Exception) {
            val audioVideoAdError:JioAdError = JioAdError.create(
                JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR
            )
            audioVideoAdError.errorDescription = "Interstitial Video Ad Error"
            jioVastAdController?.notifyAdFailedToLoad(audioVideoAdError, "Exception while init")
        }
    }

    /**
     * Opens the interstitial activity in HTML mode. If this fails, it also tells the view
     * controller to handle the render failure.
     */
    private fun initWebView() {
        try {
            Logger.printer.logDebug("Inside initWebview")
            val adContainer = AdManager.getInstance()
            adContainer?.vastAdRendererListener = jioAdViewController
            adContainer?.jioAdView = jioAdView
            adContainer?.adPlaybackListener = jioAdViewListener
            adContainer?.interstitialAd = this
            val intent = Intent(context, JioInterstitalAdActivity::class.java)
            intent.putExtra("adType", "html")
            // A null adData is passed as the text "null", since toString is called on the nullable
            // value.
            intent.putExtra("adData", adData.toString())
            // Only COMPANION content is marked as an end card; for enums, identity comparison
            // matches equality.
            intent.putExtra("isEndCard", interstitialType === InterstitialType.COMPANION)
            intent.putExtra("ccbString", ccbString)
            intent.putExtra("close_delay", jioAdViewController?.getJioDataInt("skd"))
            intent.putExtra("screen_orientation", jioAdViewController?.getJioDataValue("ao"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            context.startActivity(intent)
            Logger.printer.logDebug(adSpotId + " startActivity fired")
            if (context is MutableContextWrapper) {
                if ((context as MutableContextWrapper).baseContext is Activity) {
                    ((context as MutableContextWrapper).baseContext as Activity).overridePendingTransition(
                        0,
                        0
                    )
                }
            } else if (context is Activity) {
                (context as Activity).overridePendingTransition(0, 0)
            }
        } catch (e: Exception) {
            val audioVideoAdError:JioAdError = JioAdError.create(
                JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR
            )
            audioVideoAdError.errorDescription = "Interstitial HTML Ad Error"
            jioVastAdController?.notifyAdFailedToLoad(audioVideoAdError, "Exception occured in initWebView")
            jioAdViewController?.handleRenderFailure()
        }
    }

    /**
     * Builds the player, attaches its event listener, starts loading the first URL and starts the
     * timeout timer. The timer starts even when no URL was set.
     */
    private fun initInstreamView() {
        isJioInstream = jioAdView?.isExoPlayerEnabled() ?: false
            if (isJioInstream) {
                instreamVideoView = ExoInstreamView(context, jioAdView)
                instreamView = instreamVideoView
            } else {
                instreamWebView = InstreamVideoView(context, jioAdView)
                instreamView = instreamWebView
            }
            // Every non-empty callback first returns early once the listener is gone or the ad is
            // destroyed, so late player events after cleanUp are dropped.
            instreamView?.setJioVastViewListener(object : AdEventListener {
                override fun onError() {
                    // An error forwards to the video listener. It reports a preparation failure
                    // and cleans up only if no error was shown yet, which stops a second report.
                    if (jioAdViewListener == null || jioAdViewListener?.isAdDestroyed() == true) {
                        return
                    }
                    videoListener?.onError()
                    if (jioAdViewListener != null && !jioAdViewListener?.isErrorShown()!!) {
                        // Cancelling here stops the timeout path from reporting a second failure
                        // for the same ad.
                        if (timeoutTimer != null) {
                            timeoutTimer?.cancel()
                            timeoutTimer = null
                        }
                        if (jioVastAdController != null) {
                            Logger.printer.logDebug("prepareVideo error")
                            val adErrorType: JioAdError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_PLAYER_PREPARATION_FAILED)
                            adErrorType.errorDescription = "Player preparation failed"
                            jioVastAdController?.notifyAdFailedToLoad(adErrorType, "Player preparation failed for Interstitial Ad in JioInterstitialAdView-onError")
                        }
                        // Reported first, as cleanUp nulls jioVastAdController.
                        cleanUp()
                    }

                }

                override fun onPause() {

                }

                override fun onAdProgress(totalDuration: Long, progress: Long) {
                    if (jioAdViewListener == null || jioAdViewListener?.isAdDestroyed() == true) {
                        return
                    }
                    videoListener?.onProgress(totalDuration, progress)
                }

                override fun onAdVisibilityChanged(shouldDisplay: Boolean) {
                    if (jioAdViewListener == null || jioAdViewListener?.isAdDestroyed() == true) {
                        return
                    }
                    videoListener?.onVisibilityChanged(shouldDisplay)
                }

                override fun onClose(eventClose: String) {

                }

                // A local helper and not an interface member; notifyCta ignores its arguments and
                // only forwards the click.
                fun onAdClick() {
                    videoListener?.onAdClick()
                }

                override fun notifyCta(clicked: Boolean, ctaUrl: String, adId: String?) = onAdClick()

                override fun onAdReset() {

                }

                override fun onResume() {

                }

                override fun onVideoBlacklisted(
                    shouldBlackListed: Boolean,
                    videoUrl: String,
                    adId: String
                ) {

                }

                override fun onTrackChanged(trackNumber: Int) {

                }

                override fun onComplete() {

                }

                override fun onSkip() {

                }

                // Playback began, so the ad counts as prepared.
                override fun onAdStart() {
                    if (jioAdViewListener == null || jioAdViewListener?.isAdDestroyed() == true) {
                        return
                    }
                    // Must be set before timeoutTimer.onFinish is called below; otherwise that
                    // call would log a 402 error and cancel the ad.
                    isCompleted = true
                    if (timeoutTimer != null) {
                        timeoutTimer?.onFinish()
                        timeoutTimer?.cancel()
                        timeoutTimer = null
                    }
                    jioAdViewListener?.onAdPrepared()
                }

                override fun getAdType(): JioAdView.AD_TYPE {
                    return JioAdView.AD_TYPE.INTERSTITIAL
                }

            })
            // The URL is trimmed of leading and trailing characters at or below space, so
            // whitespace and control characters are stripped. Nothing is set when it is null or
            // empty.
            val videoURL = jioVastAdController?.getAdIdAt2(0)
            Logger.printer.logDebug("$adSpotId: JioInterstitialAdView caching with $videoURL")
            if (!TextUtils.isEmpty(videoURL) && instreamView != null) {
                instreamView?.setVideoURI(videoURL!!.trim { it <= ' ' })
            }
            startTimeoutTimer()
    }

    /**
     * Runs only when jioAdView exists; without it no timer is created and a stalled player never
     * times out.
     */
    private fun startTimeoutTimer() {
        if (jioAdView != null) {
            Logger.printer.logInfo("Ad timeout in seconds : " + jioAdView?.getMediaTimeout())
            // The media timeout is in seconds. For example, 10 becomes a 10000 ms countdown, and
            // it ticks every 1000 ms only to log progress.
            val timeout = (jioAdView?.getMediaTimeout()!! * 1000).toLong()
            timeoutTimer = object : CountDownTimer(timeout, 1000) {
                override fun onFinish() {
                    if (jioAdViewListener == null || jioAdViewListener?.isAdDestroyed() == true) {
                        return
                    }
                    // Reached when playback never started in time. It logs a 402 tracking error
                    // for the first ad id, if there is one, and then reports the timeout failure.
                    if (!isCompleted) {
                        Logger.printer.logDebug("$adSpotId: JioInterstitialAdView Video Timed out")
                        val vastUrl = jioVastAdController?.getAdIdAt(0)
                        if (vastUrl != null) {
                            AdEventTracker(context, jioAdViewListener?.isTrackingEnabled()).logHttp402Error(vastUrl, adSpotId, jioAdViewListener?.getResponseId(), AdIdentity.getAdvertisingId(), jioAdView?.getMetaData(), jioAdView?.getPackageName(),
                                jioAdViewListener?.buildAdId(null, null), jioAdView
                            )
                        }
                        cancelVideoPreparing()

                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    if (isJioInstream) {
                        Logger.printer.logDebug("$adSpotId: JioInterstitialAdView ExoPlayer is getting prepared...")
                    } else {
                        Logger.printer.logDebug("JioInterstitialAdView MediaPlayer is getting prepared...")
                    }
                }
            }
            timeoutTimer?.start()
        }
    }

    /**
     * Releases both players and drops every reference, so the object cannot show an ad afterwards.
     * instreamView is stopped and released, and then the same player is stopped and released again
     * through its typed field.
     */
    fun cleanUp() {
        Logger.printer.logDebug(adSpotId + ": JioInterstitialAdView cleanUp")
        try {
            vastActivityContext = null
            interstitialActivityContext = null
            if (timeoutTimer != null) {
                timeoutTimer!!.cancel()
                timeoutTimer = null
            }
            instreamView?.stop()
            instreamView?.release()

            // Nulling this is why error paths report to the controller before calling cleanUp.
            jioVastAdController = null
            instreamView = null
            instreamVideoView?.stop()
            instreamVideoView?.release()
            instreamVideoView = null
            instreamWebView?.stop()
            instreamWebView?.release()
            instreamWebView = null
            jioAdViewController = null
            // The key listener is cleared before the view reference is dropped.
            jioAdView?.setOnKeyListener(null)
            jioAdView = null
            videoUrlList = null
            jioAdViewListener = null
            videoListener = null
        } catch (e: Exception) {
            Logger.printer.logError("Exception while doing cleanUp.Error: " + e.stackTrace)
        }
    }

    /**
     * Closes each active interstitial activity through its registered context. Each context is
     * cleared after closing, so repeated calls do nothing. An activity that is active but never
     * registered its context is left open.
     */
    fun forceCloseAd2() {
        Logger.printer.logDebug(jioAdView?.getAdSpotId() + " : inside forceCloseAd()")
        if(JioInterstitalAdActivity.isAdActive()) {
            if (interstitialActivityContext != null) {
                (interstitialActivityContext as JioInterstitalAdActivity?)!!.closeAd()
                interstitialActivityContext = null
            }
        }
        if(JioVastInterstitialActivity.isAdActive()) {
            if (vastActivityContext != null) {
                (vastActivityContext as JioVastInterstitialActivity?)!!.closeAd()
                vastActivityContext = null
            }
        }
    }

    fun getVideoListener(): VideoAdListener? {
        return videoListener
    }

    /** What the controller keeps to hear from its interstitial. */
    interface Callback

    /**
     * Used by showAd and setJioAdView. AUDIO has no branch in either, so an AUDIO ad neither
     * launches nor builds a player.
     */
    enum class InterstitialType {
        NATIVE,
        STATIC,
        VIDEO,
        COMPANION,
        AUDIO
    }

}
