/*
 * Builds and drives an HTML interstitial ad view. createView inflates a TV or non-TV layout looked
 * up by resource name, finds the close button by tag and puts a web view controller into the
 * layout's container. If the ad controller's "im" response header is present, a held web view is
 * reused and the render, count and impression calls run at once. Otherwise adData is loaded and
 * most of those calls run from the load callback. Both paths start a skip countdown that shows the
 * seconds left on the close button, then restores its saved icons and lets it close the ad;
 * finishAd clears the listener and context, so later callbacks find a null listener and return.
 */
package com.galsavik.jioads.interstitial

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.ViewIdAnnotation
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.controller.AdManager
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.webviewhandler.WebViewHolder
import com.galsavik.jioads.webviewhandler.JioWebViewController

/**
 * skipDelay is in seconds (the countdown multiplies it by 1000), and endCard is only passed on to
 * a newly built JioWebViewController.
 */
class HtmlInterstitialCard(context: Context?, adData: String?, skipDelay: Int, endCard: Boolean) {

    private var context: Context?
    private val adData: String?
    private val skipDelay: Int
    /**
     * Stays null until createView picks or builds a controller; a load failure or finishAd sets it
     * back to null.
     */
    private var webView: JioWebViewController?
    private var htmlLayout: View? = null
    private var closeButton: TextView? = null
    private var skipButton: TextView? = null
    /**
     * Holds the close button's original layout text, used as the countdown template, in which
     * "SKIP_COUNTER" is replaced by the seconds left.
     */
    private var skipAdText: String? = null
    /**
     * Set in createView whenever the close button is found, so it is ready whenever closeButton is
     * non-null; setupCloseButton reads all four entries (left, top, right, bottom).
     */
    private lateinit var skipAdDrawables: Array<Drawable>
    private var adListener: AdViewListener? = null
    private var adView: JioAdView? = null
    /**
     * Its presence chooses the reuse-and-show-now path in createView over loading adData.
     */
    private var impressionScript: String? = null
    private val isEndCard: Boolean

    init {
        this.skipDelay = skipDelay
        this.adData = adData
        this.context = context
        this.isEndCard = endCard
        webView = null
        // Both the ad view and the listener come from the AdManager singleton and stay null if it
        // returns none.
        initAdReferences()
    }

    /**
     * setCompoundDrawables uses each drawable's bounds as given, so each icon is fixed to a 32dp
     * square here; a null entry passes through unchanged.
     */
    private fun resizeDrawable(skipAdDrawable: Drawable?): Drawable? {
        skipAdDrawable?.setBounds(
            0,
            0,
            Utility.convertDpToPixel(32f),
            Utility.convertDpToPixel(32f)
        )
        return skipAdDrawable
    }

    /**
     * The first-impression flag is set whether or not a script exists; the script runs with no
     * result callback, and any exception is swallowed.
     */
    private fun sendImpression() {
        try {
            Logger.logDebug("impressionHeader: $impressionScript")
            if (impressionScript != null) {
                webView?.evaluateJavascript(impressionScript!!, null)
                adListener?.setFirstImpressionFired(true)
            } else {
                adListener?.setFirstImpressionFired(true)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Puts the saved icons back and clears the countdown text, turning the button into a visible,
     * focusable close control.
     */
    private fun setupCloseButton() {
        closeButton?.text = ""
        closeButton?.setCompoundDrawables(
            resizeDrawable(skipAdDrawables[0]),
            resizeDrawable(skipAdDrawables[1]),
            resizeDrawable(skipAdDrawables[2]),
            resizeDrawable(skipAdDrawables[3])
        )
        closeButton?.visibility = View.VISIBLE
        closeButton?.isFocusable = true
        // For focus navigation, focusing the close button swaps it for the skip button, and the
        // skip button losing focus swaps back; both close the ad when clicked.
        closeButton?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                closeButton?.visibility = View.GONE
                skipButton?.visibility = View.VISIBLE
                skipButton?.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) {
                            skipButton?.visibility = View.GONE
                            closeButton?.visibility = View.VISIBLE
                        }
                    }
                skipButton?.setOnClickListener { finishAd() }
                skipButton?.requestFocus()
                skipButton?.bringToFront()
            }
        }
        closeButton?.setOnClickListener { finishAd() }
        closeButton?.bringToFront()
    }

    /**
     * Does nothing without a context, a listener that is not destroyed, resources and a close
     * button.
     */
    private fun startSkipCountdown() {
        if (context != null && adListener != null && adListener?.isAdDestroyed() == false) {
            if (context!!.resources != null && closeButton != null) {
                // On TV the back-arrow icon goes on the right, and its drawables are saved again
                // so setupCloseButton later restores the arrow.
                if (Utility.getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION) {
                    val drawable = ResourcesCompat.getDrawable(
                        context!!.resources,
                        context!!.resources!!.getIdentifier(
                            "jio_back_arrow",
                            "drawable",
                            context?.packageName
                        ),
                        null
                    )
                    if (drawable != null) {
                        // Scale the icon
                        drawable.setBounds(
                            0,
                            0,
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight
                        )
                        // Set the drawable as icon
                        closeButton?.setCompoundDrawables(null, null, drawable, null)
                    }
                    skipAdDrawables = (closeButton as TextView).compoundDrawables
                    skipButton = htmlLayout?.findViewWithTag(ViewIdAnnotation.viewIds.getSkipButtonTag())
                    // This cast assumes the close button sits in a RelativeLayout; the button is
                    // moved from the end edge to the start edge.
                    val lp = closeButton?.layoutParams as RelativeLayout.LayoutParams
                    lp.removeRule(RelativeLayout.ALIGN_PARENT_END)
                    lp.addRule(
                        RelativeLayout.ALIGN_PARENT_START,
                        RelativeLayout.TRUE
                    )
                    closeButton?.layoutParams = lp
                }
                val skipTimeInMillis = skipDelay
                // A zero delay makes the button closable at once with no timer.
                if (skipTimeInMillis == 0) {
                    setupCloseButton()
                } else {
                    // The timer runs one second longer than the delay, e.g. 5 gives 6000 ms
                    // ticking every 1000 ms.
                    val updatedSkipDelay = skipDelay + 1
                    // The icons are cleared so only the countdown text shows until
                    // setupCloseButton restores them.
                    closeButton?.setCompoundDrawables(null, null, null, null)
                    if (context is JioInterstitalAdActivity) {
                        (context as JioInterstitalAdActivity).onSkipCountdownStarted()
                    }
                    object :
                        CountDownTimer((updatedSkipDelay * 1000).toLong(), 1000L) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Integer division, so 4300 ms left shows as 4.
                            val remainingSeconds = millisUntilFinished / 1000
                            var closingText: String
                            if (!skipAdText.isNullOrEmpty()) {
                                val skipTextVal = skipAdText as String
                                // With text "Skip in SKIP_COUNTER" and 3 seconds left this shows
                                // "Skip in 3"; text without the token gets the number appended
                                // after a space.
                                closingText = if (skipTextVal.contains("SKIP_COUNTER", false)) {
                                    skipTextVal.replace(
                                        "SKIP_COUNTER",
                                        remainingSeconds.toString(),
                                        false
                                    )
                                } else {
                                    "${skipAdText} ${remainingSeconds}"
                                }
                            } else {
                                closingText = remainingSeconds.toString()
                            }
                            (closeButton as TextView).text = closingText
                            // A tick that reports 0 seconds runs the finish steps right away
                            // instead of waiting for the timer's own finish call.
                            if (remainingSeconds.toInt() == 0) {
                                onFinish()
                            }
                        }

                        override fun onFinish() {
                            // The ad may have been closed or destroyed during the countdown, and
                            // then the button is left unchanged.
                            if (adListener == null || adListener?.isAdDestroyed() == true) {
                                return
                            }
                            if (context is JioInterstitalAdActivity) {
                                (context as JioInterstitalAdActivity).onSkipCountdownFinished()
                            }
                            // The listener is told the ad is skippable before the close button
                            // becomes clickable.
                            adListener?.setSkippable(true)
                            setupCloseButton()
                        }
                    }.start()
                }
                // The button is shown and raised above the web view during the countdown as well
                // as after it.
                closeButton?.visibility = View.VISIBLE
                closeButton?.bringToFront()
            }
        }
    }

    private fun initAdReferences() {
        val adManager = AdManager.getInstance()
        adView = adManager?.jioAdView
        adListener = adManager?.adPlaybackListener
    }

    /**
     * The hosting activity is checked for the VAST type first, and then all references are dropped
     * and the shared web view holder is released.
     */
    fun finishAd() {
        Logger.logDebug("Inside finishAd of JioInterstitialHTMLCard")
        when (context) {
            is JioVastInterstitialActivity -> {
                (context as JioVastInterstitialActivity).closeAd()
            }

            is JioInterstitalAdActivity -> {
                (context as JioInterstitalAdActivity).closeAd()
            }
        }
        adListener = null
        adView = null
        webView = null
        context = null
        WebViewHolder.getInstance().release()
    }

    /**
     * Touches reach the web view only after createView has set it.
     */
    fun dispatchTouch(event: MotionEvent) {
        webView?.dispatchTouchEvent(event)
    }

    /**
     * Returns null only without a context or resources; otherwise it returns the inflated layout
     * even if the container was not found.
     */
    fun createView(): View? {
        if (context == null || context?.resources == null) {
            return null
        }
        val isTv = Utility.getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION
        var layout: ViewGroup? = null
        if (isTv) {
            htmlLayout = LayoutInflater.from(context).inflate(
                context?.resources!!.getIdentifier(
                    "jio_html_interstitial_stb_layout",
                    "layout",
                    context?.packageName
                ),
                null
            )
        } else {
            htmlLayout = LayoutInflater.from(context).inflate(
                context?.resources!!.getIdentifier(
                    "jio_html_interstitial_layout",
                    "layout",
                    context?.packageName
                ),
                null
            )
        }
        // The layout stays hidden while the web view is added, and is shown after.
        htmlLayout?.visibility = View.INVISIBLE
        if (htmlLayout != null) {
            layout = htmlLayout!!.findViewById(
                context?.resources!!.getIdentifier(
                    "jio_interstitial_html",
                    "id",
                    context?.packageName
                )
            )
        }
        closeButton = htmlLayout?.findViewWithTag(ViewIdAnnotation.viewIds.getCloseButtonTag())

        if (closeButton != null) {
            skipAdDrawables = closeButton!!.compoundDrawables
            // The text is kept as the countdown template, then cleared so nothing shows before the
            // countdown writes to it.
            skipAdText = (closeButton as TextView).text.toString()
            closeButton!!.text = ""
        }
        impressionScript = adListener?.getAdController()?.getResponseHeader("im")
        if (!impressionScript.isNullOrEmpty()) {
            // impression script present, so reuse a web view from the handler
            webView = WebViewHolder.getInstance().getWebView(adView)
        }
        else
            webView = context?.let {
                JioWebViewController(
                    it, adListener, isEndCard
                )
            }
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        // The web view fills its container and is centred in it.
        webView?.layoutParams = params
        webView?.setAdView(adView)
        // If the container id is not in the layout, the web view is never attached.
        if (layout != null) {
            layout.addView(webView)
        }
        webView?.visibility = View.VISIBLE
        htmlLayout?.visibility = View.VISIBLE

        // On the reuse path nothing is loaded, so the countdown, counting and impression steps run
        // right away.
        if(!impressionScript.isNullOrEmpty()) {
            startSkipCountdown()
            if (context is JioInterstitalAdActivity) {
                (context as JioInterstitalAdActivity).onAdRendered()
            }

            // Adds one to the frequency-cap count of type "i" for the campaign found with a null
            // argument.
            adListener?.getAdController()?.addFcapCount(adListener?.getAdController()?.findCampaignIdForAds(null), "i")
            adListener?.onHtmlAdRendered()
            // Only this path calls onHtmlAdRendered, showAd and sendImpression; the load callback
            // below does not.
            adListener?.showAd()
            adListener?.getAdController()?.incrementLocalAdSequence()
            sendImpression()
            adListener?.setShowFlag(false)
            adListener?.getAdController()?.checkViewability()
        }
        else
            webView?.loadContent(adData, object : JioWebViewController.WebViewListener {
                override fun onAdLoaded() {
                    if (adListener == null || adListener?.isAdDestroyed() == true) {
                        return
                    }
                    startSkipCountdown()
                    if (context is JioInterstitalAdActivity) {
                        (context as JioInterstitalAdActivity).onAdRendered()
                    }

                    adListener?.getAdController()?.addFcapCount(adListener?.getAdController()?.findCampaignIdForAds(null), "i")
                    adListener?.getAdController()?.incrementLocalAdSequence()
                    adListener?.setShowFlag(false)
                    adListener?.getAdController()?.checkViewability()
                }

                // A failure after the ad was closed is ignored; otherwise the web view is dropped
                // and the activity shows its default companion.
                override fun onAdFailed(error: String?) {
                    if (adListener == null || adListener?.isAdDestroyed() == true) {
                        return
                    }
                    Logger.logError("${adView?.adSpotId}: Error while showing companion ad so showing default companion.Error: $error")
                    webView = null
                    if (context != null && context is JioInterstitalAdActivity) {
                        (context as JioInterstitalAdActivity).showDefaultCompanion()
                    }
                }
            })
        // The layout is returned before the asynchronous load finishes.
        return htmlLayout
    }

}
