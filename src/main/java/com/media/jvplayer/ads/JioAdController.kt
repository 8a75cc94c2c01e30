/*
 * Runs one instream video ad through a JioAdView. loadAd builds the view inside the container
 * given to setAdVideoPlayerView, attaches metadata from the stored property maps and caches the
 * ad. startAd then mounts the view and plays it once the state is PREPARED. A JioAdListener
 * created in loadAd forwards ad events to the JVAdsListener and tears the view down on failure or
 * close. The orientation, minimized and picture-in-picture methods rearrange the custom overlay
 * controls, and a main-looper Handler hides those controls after a timeout. The expected order is
 * setAdVideoPlayerView and the property setters, then loadAd, then startAd, and release at the
 * end.
 */
package com.media.jvplayer.ads

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.util.Constants
import com.media.jvplayer.JVPlayerSDK
import com.media.jvplayer.R
import com.media.jvplayer.model.AdCuePoints
import com.media.jvplayer.utils.Logger
import com.media.jvplayer.utils.Utils
import java.util.HashMap
import java.util.Locale

/**
 * Implements AdsController for one ad spot and cue-point type. Every method reads the current
 * jioAdView through safe calls, so calls made before loadAd or after teardown do nothing.
 */
class JioAdController(
    val context: Context,
    val adSpotId: String,
    val adType: AdCuePoints.AdType,
    val skipImgUrl: String?,
    val skipText: String?
) :
    AdsController {

    private val TAG = "JioAdController"
    /**
     * Holds the host container set by setAdVideoPlayerView. Both loadAd and startAd need it, and
     * loadAd takes its Context from this view rather than from the constructor's context.
     */
    private var instreamAdContainer: FrameLayout? = null
    private var jioAdListener: JioAdListener? = null
    /**
     * Set to true once cacheAd has been requested. It is cleared only when onAdPrepared or
     * onAdFailedToLoad fires.
     */
    private var adLoading: Boolean = false
    /**
     * Stored even when no ad is playing, so the next updateControlsVisibility call (for example
     * from onAdRender) uses the latest value.
     */
    private var isPlayerMinimized = false
    private var isPipModeEnabled = false
    private var jvAdsListener: JVAdsListener? = null
    private var properties: HashMap<Properties, String>? = null
    private var contentProperties: HashMap<Properties, String>? = null

    private var jioAdView: JioAdView? = null
    /**
     * Created lazily by startHideControlTimer on the main looper and set back to null when the
     * hide runnable runs. The next tap therefore builds a fresh Handler.
     */
    private var handler: Handler? = null
    /**
     * Tracks whether a tap on the ad surface has shown the custom controls. The next tap reads it
     * to decide between showing and hiding.
     */
    private var isShownControlClicked = false

    /**
     * Kept as a single instance so removeCallbacks can find and cancel the exact Runnable that
     * postDelayed queued.
     */
    private val hideControlRunnable = Runnable { hideAdControlsAfterTimeout() }

    private fun hideAdControlsAfterTimeout() {
        Log.e(TAG, "calling hideAdControls")
        showCustomAdControls(false)
        isShownControlClicked = false
        handler = null
    }

    /**
     * Builds one String-keyed metadata map and applies it to the view. The device identifiers go
     * in first, then content properties, ad properties and SDK-wide user properties, in that
     * order. A later map overwrites an earlier one's entry under the same parameter name. If
     * jioAdView is null, nothing is sent.
     */
    private fun setAdParams() {
        jioAdView?.let { adView ->
            val metaData = HashMap<String, String>()
            metaData[Properties.VIEWER_ID.getParameterName()] = Utils.getAndroidDeviceId(context)
            metaData[Properties.DEVICE_MANUFACTURER.getParameterName()] = Utils.getDeviceManufacturer()
            metaData[Properties.DEVICE_MODEL.getParameterName()] = Utils.getDeviceModel()
            setProperties(adView, contentProperties, metaData)
            setProperties(adView, properties, metaData)
            setProperties(adView, JVPlayerSDK.userProperties, metaData)
            adView.setMetaData(metaData)
        }
    }

    /**
     * Routes each known key to its dedicated JioAdView setter. Only the pincode and unmatched keys
     * are also copied into metaData, under getParameterName(). A null map is skipped entirely.
     */
    private fun setProperties(
        adView: JioAdView,
        properties: HashMap<Properties, String>?,
        metaData: HashMap<String, String>
    ) {
        properties?.entries?.forEach { entry ->
            when (entry.key) {
                Properties.CONTENT_ID -> adView.setContentID(entry.value)
                Properties.CONTENT_TITLE -> adView.setContentTitle(entry.value)
                Properties.CONTENT_TYPE -> adView.setContentType(entry.value)
                Properties.CONTENT_CHANNEL_ID -> adView.setChannelID(entry.value)
                Properties.CONTENT_CHANNEL_NAME -> adView.setChannelName(entry.value)
                Properties.CONTENT_SHOW_NAME -> adView.setShowName(entry.value)
                // The match ignores case, so "YES" and "Yes" map to YES. Any other value,
                // including an empty one, maps to NO.
                Properties.CONTENT_IS_KIDS_PROTECTED -> adView.setIsKidsProtected(
                    if (entry.value.lowercase(
                            Locale.ROOT
                        ) == "yes"
                    ) Constants.KIDS_PROTECTED.YES else Constants.KIDS_PROTECTED.NO
                )

                Properties.CONTENT_LANGUAGE -> adView.setLanguage(entry.value)
                Properties.CONTENT_GENRE -> adView.setGenre(entry.value)
                Properties.CONTENT_LANGUAGE_OF_ARTICLE -> adView.setLanguageOfArticle(entry.value)
                Properties.APP_VERSION -> adView.setAppVersion(entry.value)
                Properties.LANGUAGE_OF_ARTICLE -> adView.setLanguageOfArticle(entry.value)
                Properties.VENDOR -> adView.setVendor(entry.value)
                Properties.USER_COUNTRY -> adView.setCountry(entry.value)
                Properties.USER_STATE -> adView.setState(entry.value)
                Properties.USER_CITY -> adView.setCity(entry.value)
                Properties.USER_AGE -> adView.setAge(entry.value)
                // "Female" becomes FEMALE after lowercasing. An unrecognised value such as "m"
                // falls through to OTHER.
                Properties.USER_GENDER -> adView.setGender(
                    when (entry.value.lowercase(Locale.ROOT)) {
                        "male" -> Constants.GENDER.MALE
                        "female" -> Constants.GENDER.FEMALE
                        else -> Constants.GENDER.OTHER
                    }
                )

                // The pincode goes both to its setter and into the metadata map.
                Properties.USER_GEOGRAPHIC_DATA_PINCODE -> {
                    adView.setPincode(entry.value)
                    metaData[entry.key.getParameterName()] = entry.value
                }

                else -> {
                    metaData[entry.key.getParameterName()] = entry.value
                }
            }
        }
    }

    //MARK: USER INTERFACE UPDATE
    private fun showCustomAdControls(show: Boolean) {
        // Toggles the SDK's built-in controls together with the three custom buttons from the
        // custom instream layout. The button lookups are safe calls, so a missing view is skipped.
        Log.d(TAG, "showCustomAdControls $show")
        if (show) {
            jioAdView?.showAdControls()
        } else {
            jioAdView?.hideAdControls()
        }
        jioAdView?.findViewById<ImageView>(R.id.adMinimize)?.visibility =
            if (show) View.VISIBLE else View.GONE
        jioAdView?.findViewById<ImageView>(R.id.adPlayback)?.visibility =
            if (show) View.VISIBLE else View.GONE
        jioAdView?.findViewById<ImageView>(R.id.adSizeToggle)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * Restarts the hide countdown. An already queued runnable is removed first, so repeated taps
     * push the deadline back instead of queueing several hides. The delay is
     * JVPlayerSDK.adUiTimeout milliseconds.
     */
    private fun startHideControlTimer() {
        if (handler != null) {
            handler!!.removeCallbacks(hideControlRunnable) // Reset existing timer
        } else {
            handler = Handler(Looper.getMainLooper())
        }
        handler!!.postDelayed(hideControlRunnable, JVPlayerSDK.adUiTimeout)
    }

    /**
     * When minimized, the size toggle is pinned to the top of adLayout and the back button shows a
     * close icon. Otherwise the toggle is pinned to the bottom, and the back button shows a left
     * arrow in landscape or a minimize icon in portrait.
     */
    private fun updateControlPos(ISminimized: Boolean) {
        Logger.d(TAG, "updateControlPos ISminimized $ISminimized")
        val toggleButton = jioAdView?.findViewById<ImageView>(R.id.adSizeToggle)
        val backButton = jioAdView?.findViewById<ImageView>(R.id.adMinimize)
        if (toggleButton != null) {
            val layoutParams = toggleButton.layoutParams as ConstraintLayout.LayoutParams
            if (ISminimized) {
                layoutParams.topToTop = R.id.adLayout
                // Each anchor is cleared when the other is set; otherwise both top and bottom
                // constraints would stay active at once.
                layoutParams.bottomToBottom = ConstraintSet.UNSET
                backButton?.setImageResource(R.drawable.ic_close)

            } else {
                layoutParams.bottomToBottom = R.id.adLayout
                layoutParams.topToTop = ConstraintSet.UNSET
                val orientation = context.resources.configuration.orientation
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    backButton?.setImageResource(R.drawable.ic_left_arrow)
                } else {
                    backButton?.setImageResource(R.drawable.ic_minimize)
                }
            }
            // Reassigning the params object makes the view apply the changed constraints.
            toggleButton.layoutParams = layoutParams
        }
    }

    /**
     * In minimized or PiP mode the banner and progress bar are hidden, and the custom controls are
     * left untouched. In normal mode the controls follow show, and the banner, details and
     * progress bar are made visible.
     */
    private fun updateControlsVisibility(show: Boolean) {
        updateControlPos(isPlayerMinimized)
        if (isPlayerMinimized || isPipModeEnabled) {
            jioAdView?.findViewById<ConstraintLayout>(R.id.layout_banner1)?.visibility = View.GONE
            jioAdView?.findViewById<ProgressBar>(R.id.adProgressBar)?.visibility = View.GONE

        } else {
            showCustomAdControls(show)
            if (!show) {
                // Cancelling here also resets the tap flag, so the next tap on the ad shows the
                // controls rather than hiding them.
                handler?.removeCallbacks(hideControlRunnable)
                // Reset existing timer
                isShownControlClicked = false
            }
            jioAdView?.findViewById<ConstraintLayout>(R.id.layout_banner1)?.visibility = View.VISIBLE
            jioAdView?.findViewById<RelativeLayout>(R.id.adDetailsLayout)?.visibility = View.VISIBLE
            jioAdView?.findViewById<ProgressBar>(R.id.adProgressBar)?.visibility = View.VISIBLE
        }

    }

    /**
     * Acts only while the ad is STARTED or INTERACTED; in any other state the layout is left as it
     * is.
     */
    override fun changeToLandscapeMode() {
        if (isAdPlaying()) {
            jioAdView?.findViewById<ConstraintLayout>(R.id.layout_ad_player)?.layoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
            jioAdView?.findViewById<RelativeLayout>(R.id.adLayout)?.layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            // The banner gets a fixed width from ad_banner_width and dp_16 margins on every side.
            // It is anchored above adDetailsLayout at the parent's left edge.
            jioAdView?.findViewById<ConstraintLayout>(R.id.layout_banner1)?.let { it1 ->
                val params = ConstraintLayout.LayoutParams(
                    context.resources.getDimensionPixelSize(R.dimen.ad_banner_width),
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                val defaultMargin = context.resources.getDimensionPixelSize(R.dimen.dp_16)
                params.setMargins(
                    defaultMargin,
                    defaultMargin,
                    defaultMargin,
                    defaultMargin
                )
                params.bottomToTop = R.id.adDetailsLayout
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                it1.layoutParams = params
                it1.setBackgroundResource(R.drawable.bg_ad_banner)
            }
            jioAdView?.findViewById<ImageView>(R.id.adSizeToggle)
                ?.setImageResource(R.drawable.fullscreen_off)
            jioAdView?.findViewById<ImageView>(R.id.adMinimize)
                ?.setImageResource(R.drawable.ic_left_arrow)

        }

    }

    /**
     * Mirrors changeToLandscapeMode. The player wraps its height and the ad area takes a 16:9
     * shape.
     */
    override fun changeToPortraitMode() {
        if (isAdPlaying()) {
            jioAdView?.findViewById<ConstraintLayout>(R.id.layout_ad_player)?.layoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )

            jioAdView?.findViewById<RelativeLayout>(R.id.adLayout)?.let { it1 ->
                val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    0  // This makes height dependent on width using aspect ratio
                ).apply {
                    // With width MATCH_PARENT and height 0, a 1080 px wide layout gives a height
                    // of 1080 × 9 / 16 = 607 px.
                    dimensionRatio = "16:9"
                }
                it1.layoutParams = params
            }

            // In portrait the banner spans the full width directly below the ad area instead of
            // floating over it.
            jioAdView?.findViewById<ConstraintLayout>(R.id.layout_banner1)?.let { it1 ->
                val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, 0, 0, 0) // Remove all margins
                params.topToBottom = R.id.adLayout
                it1.layoutParams = params
                it1.setBackgroundResource(R.drawable.bg_ad_banner_portrait)
            }

            jioAdView?.findViewById<ImageView>(R.id.adSizeToggle)
                ?.setImageResource(R.drawable.fullscreen_on)
            jioAdView?.findViewById<ImageView>(R.id.adMinimize)
                ?.setImageResource(R.drawable.ic_minimize)
        }

    }

    /**
     * Detaches and destroys the view and then drops both references. Afterwards isAdLoaded and
     * isAdPlaying return false, and loadAd must run again before another ad can be shown.
     */
    fun handleDestroy() {
        jioAdView?.removeAllViews()
        jioAdView?.let { it.onDestroy() }
        instreamAdContainer?.removeAllViews()
        jioAdListener = null
        jioAdView = null

    }


    /**
     * True only in the PREPARED state. A destroyed or never-created view reports false.
     */
    override fun isAdLoaded(): Boolean {
        Logger.d(TAG, "onAd isAdPlaying() ${jioAdView?.getAdState()}")
        return jioAdView?.getAdState() == JioAdView.AdState.PREPARED
    }


    override fun isAdLoading(): Boolean {
        return adLoading
    }

    override fun isAdMediaPlaying(): Boolean {
        return jioAdView?.isMediaPlaying() == true
    }


    /**
     * Counts only STARTED and INTERACTED as playing. The layout methods and
     * setPlayerMinimizedState use this check to decide whether to act.
     */
    override fun isAdPlaying(): Boolean {
        Logger.d(TAG, "onAd isAdPlaying() ${jioAdView?.getAdState()} ${jioAdView?.isMediaPlaying()}")
        return jioAdView?.getAdState() == JioAdView.AdState.STARTED || jioAdView?.getAdState() == JioAdView.AdState.INTERACTED
    }

    /**
     * Does nothing when no container has been set. In that case no view is created and adLoading
     * stays false.
     */
    override fun loadAd() {
        Logger.d(TAG, "loadAd() onAd : $adType")
        // Each call creates a new JioAdView, replacing any earlier reference.
        instreamAdContainer?.context?.let { context ->
            jioAdView = com.galsavik.jioads.adinterfaces.JioAdView(
                context,
                adSpotId,
                com.galsavik.jioads.adinterfaces.JioAdView.AD_TYPE.INSTREAM_VIDEO
            )
            jioAdView?.setCustomInstreamAdContainer(R.layout.custome_instream_layout)
            jioAdListener = object : JioAdListener() {

                // The custom controls start out hidden when the ad renders; the first tap on the
                // ad surface shows them.
                override fun onAdRender(jioAdView: JioAdView?) {
                    Log.i(TAG, "onAdRender()")
                    updateControlsVisibility(false)
                    jvAdsListener?.onAdStarted(
                        adType,
                        null
                    )
                }

                override fun onMediaPlaybackChange(
                    jioAdView: JioAdView?,
                    mediaPlayBack: JioAdView.MediaPlayBack?
                ) {
                    super.onMediaPlaybackChange(jioAdView, mediaPlayBack)
                    Logger.d(TAG, "onMediaPlaybackChange $mediaPlayBack")

                    // The playback state is forwarded as its toString() text.
                    jvAdsListener?.onAdEngagedEvent(
                        adType,
                        mediaPlayBack.toString(),
                        null
                    )
                }

                override fun onAdMediaEnd(jioAdView: JioAdView?) {
                    Log.i(TAG, "onAdMediaEnd()")
                }

                override fun onAdFailedToLoad(
                    jioAdView: JioAdView?,
                    jioAdError: JioAdError?
                ) {
                    Log.i(TAG, "onAdFailedToLoad()")
                    // The loading flag is cleared before teardown, and the error object is not
                    // passed on to the listener.
                    adLoading = false
                    handleDestroy()
                    jvAdsListener?.onAdFailed(adType, null)
                }

                override fun onAdClosed(
                    jioAdView: JioAdView?,
                    isVideoCompleted: Boolean,
                    isEligibleForReward: Boolean,
                ) {
                    Logger.d(
                        TAG,
                        "onAdClosed() $jioAdView $isVideoCompleted $isEligibleForReward"
                    )
                    // Any pending hide is cancelled before teardown, so the runnable cannot fire
                    // after the view is gone.
                    handler?.removeCallbacks(hideControlRunnable)
                    handleDestroy()
                    jvAdsListener?.onAdCompleted(adType, null)
                }

                override fun onAdPrepared(jioAdView: JioAdView?) {
                    Log.i(TAG, "onAdPrepared()")
                    // From this point startAd's PREPARED check succeeds.
                    jvAdsListener?.onAdLoaded(adType, null)
                    adLoading = false
                }

                override fun onAdClicked(jioAdView: JioAdView?) {
                    super.onAdClicked(jioAdView)
                    Logger.d(TAG, "onAdClicked: ${jioAdView?.getAdMetadata()?.getAdParams()?.videoCtaText}")
                    jvAdsListener?.onAdCtaClick(
                        adType,
                        jioAdView?.getAdMetadata()?.getAdParams()?.videoCtaText,
                        null
                    )
                }


                override fun onAdChange(jioAdView: JioAdView?, adNumber: Int) {
                    super.onAdChange(jioAdView, adNumber)
                    Logger.d(TAG, "onAdChange $adNumber")
                    val adMetadata = jioAdView?.getAdMetadata()
                    val ad_title = adMetadata?.getAdParams()?.getAdTitle()
                    val ad_description = adMetadata?.getAdParams()?.getAdDescription()
                    val ad_cta = adMetadata?.getAdParams()?.getVideoCtaText()

                    val textAd = jioAdView?.findViewById<TextView>(R.id.text_ad)
                    // The text area is shown when any one field is present. For example, title
                    // null, description null and CTA "Shop" makes it VISIBLE and reports true.
                    if (ad_title != null || ad_description != null || ad_cta != null) {
                        textAd?.visibility = View.VISIBLE
                        Logger.d(TAG, "onAdChange onCompanionAdVisibilityChange true")
                        jvAdsListener?.onCompanionAdVisibilityChange(true)
                    } else {
                        textAd?.visibility = View.GONE
                        Logger.d(TAG, "onAdChange onCompanionAdVisibilityChange false")
                        jvAdsListener?.onCompanionAdVisibilityChange(false)
                    }
                }
            }
            // jioAdListener is assigned just above, so the non-null assertion holds here.
            jioAdView?.setAdListener(jioAdListener!!);
            // Mid rolls are requested as an ad pod of 60 seconds
            if (adType == AdCuePoints.AdType.MID_ROLL) {
                Logger.d(TAG, "callToCache: MidRoll")
                jioAdView?.setAdpodVariant(Constants.AdPodVariant.DEFAULT_ADPOD)
                jioAdView?.setRequestedAdDuration(60)
                jioAdView?.setVideoContentType(Constants.VideoAdType.VOD)
            }

            // Pre and mid rolls use the skip thumbnail when one is given
            if (adType == AdCuePoints.AdType.PRE_ROLL || adType == AdCuePoints.AdType.MID_ROLL) {
                if (skipImgUrl.isNullOrEmpty().not()) {
                    jioAdView?.setSkipThumbnailUrl(skipImgUrl)
                }
            }

            // VOD content type, full media caching and metadata are applied to every ad type
            // before cacheAd. setAdParams must run after the view exists and before the cache
            // request.
            jioAdView?.setVideoContentType(Constants.VideoAdType.VOD)
            jioAdView?.enableMediaCaching(JioAds.MediaType.ALL)

            setAdParams()
            jioAdView?.cacheAd();
            // The flag is raised after cacheAd, so a synchronous failure callback would clear it
            // first and then be overwritten here.
            adLoading = true

        }
    }

    override fun onKeyEvents(event: KeyEvent) {

    }

    override fun pauseAd() {
        jioAdView?.pauseAd();
    }

    /**
     * Beyond handleDestroy, this clears the listener and the container. loadAd then stays a no-op
     * until setAdVideoPlayerView is called again.
     */
    override fun release() {
        handleDestroy()
        jvAdsListener = null
        instreamAdContainer = null
    }

    override fun resumeAd() {
        jioAdView?.resumeAd();
    }

    /**
     * Only the reference is stored. It is read by setAdParams inside loadAd, so changes made later
     * do not reach an ad that is already cached.
     */
    override fun setAdProperties(properties_: HashMap<Properties, String>?) {
        properties = properties_
    }

    override fun setAdVideoPlayerView(view: FrameLayout) {
        instreamAdContainer = view

    }

    override fun setContentProperties(properties_: HashMap<Properties, String>?) {
        contentProperties = properties_
    }

    override fun setJVAdsListener(jvAdsListener: JVAdsListener) {
        this.jvAdsListener = jvAdsListener
    }

    /**
     * Entering PiP resumes the ad if it is in one of four active states and hides the controls and
     * CTA. Leaving PiP shows them again. PiP is then treated as the minimized state for layout.
     */
    override fun setPipMode(isEnable: Boolean) {
        Logger.d(TAG, "setPipMode $isEnable ${jioAdView?.getAdState()}")
        isPipModeEnabled = isEnable
        if (isEnable) {
            if (jioAdView?.getAdState() == JioAdView.AdState.STARTED
                || jioAdView?.getAdState() == JioAdView.AdState.INTERACTED
                || jioAdView?.getAdState() == JioAdView.AdState.COLLAPSED
                || jioAdView?.getAdState() == JioAdView.AdState.EXPANDED
                ) {
                jioAdView?.resumeAd()
            }
            jioAdView?.hideAdControls()
            jioAdView?.hideCTA()
        } else {
            jioAdView?.showAdControls()
            jioAdView?.showCTA()
        }
        setPlayerMinimizedState(isEnable)
    }

    /**
     * Layout is refreshed only while the ad is playing. Otherwise the flag simply waits for the
     * next render.
     */
    override fun setPlayerMinimizedState(isMinimized: Boolean) {
        isPlayerMinimized = isMinimized
        if (isAdPlaying()) {
            updateControlsVisibility(false)
        }
    }

    /**
     * Requires the PREPARED state; any other state, including a null view, leaves the container
     * untouched.
     */
    override fun startAd() {
        Logger.d(TAG, "startAd() $adType ${jioAdView?.getAdState()}")
        if (jioAdView?.getAdState() == JioAdView.AdState.PREPARED) {
            instreamAdContainer?.removeAllViews()
            instreamAdContainer?.visibility = View.VISIBLE
            instreamAdContainer?.addView(jioAdView)
            jioAdView?.loadAd()

            // Reports 1 when the device is currently in landscape and 0 in portrait, letting the
            // host decide the target orientation.
            jioAdView?.findViewById<ImageView>(R.id.adSizeToggle)?.setOnClickListener {
                if (context.resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    jvAdsListener?.onOrientationChange(adType, 1, null)
                } else {
                    jvAdsListener?.onOrientationChange(adType, 0, null)
                }
            }
            jioAdView?.findViewById<ImageView>(R.id.adMinimize)?.setOnClickListener {
                jvAdsListener?.onMinimizeClicked(null)
            }
            // Taps matter only while the ad is STARTED or INTERACTED. The first tap shows the
            // controls and starts the hide timer, and the second hides them.
            jioAdView?.findViewById<RelativeLayout>(R.id.adLayout)?.setOnClickListener {
                Logger.d(
                    TAG,
                    "showCustomAdControls = $isShownControlClicked ${jioAdView?.getAdState()}"
                )
                if (jioAdView?.getAdState() == JioAdView.AdState.STARTED || jioAdView?.getAdState() == JioAdView.AdState.INTERACTED) {
                    if (isShownControlClicked.not()) {
                        showCustomAdControls(true)
                        isShownControlClicked = true
                        startHideControlTimer()
                    } else {
                        showCustomAdControls(false)
                        isShownControlClicked = false
                    }
                }
            }
        }
    }

    /**
     * Pauses the ad before closing it.
     */
    override fun stopAd() {
        jioAdView?.pauseAd()
        jioAdView?.closeAd()
    }
}
