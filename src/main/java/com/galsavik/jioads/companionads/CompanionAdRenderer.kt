/*
 * Holds one companion ad's data and turns it into a web view and tracking requests, with its
 * public fields filled from outside. createCompanionWebView builds a centred JioWebViewController
 * that loads companionId and takes the click list stored for the given slot key.
 * fireCompanionTrackEvents sends a GET for each creativeView or impression tracker after macro
 * replacement. It needs a context, which comes from setContext or from an earlier
 * createCompanionWebView. applyDynamicDisplaySizes hands the same companions to the VastAdRenderer
 * from setRendererUtility.
 */
package com.galsavik.jioads.companionads

import android.content.Context
import android.text.TextUtils
import android.webkit.WebView
import android.widget.RelativeLayout
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.controller.VastAdRenderer
import com.galsavik.jioads.instreamads.vastparser.model.ClickTrackingUrl
import com.galsavik.jioads.instreamads.vastparser.model.TrackingEvent
import com.galsavik.jioads.network.AdRequestManager
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.webviewhandler.JioWebViewController
import java.util.HashMap

class CompanionAdRenderer {
    private var context: Context? = null
    var companionId: String? = null
    var companions: List<TrackingEvent>? = null
    var companionWidth: Int = 0
    var companionHeight: Int = 0
    /**
     * Keyed by the slot or size string passed to createCompanionWebView. A missing key gives the
     * web view a null click list.
     */
    val companionClickMap: HashMap<String, List<ClickTrackingUrl>> = HashMap()
    var position: Long = 0
    var duration: Long = 0
    private var rendererUtility: VastAdRenderer? = null

    fun setContext(mContext: Context?) {
        context = mContext
    }

    fun setRendererUtility(jioVastAdRendererUtility: VastAdRenderer?) {
        rendererUtility = jioVastAdRendererUtility
    }

    fun createCompanionWebView(
        context: Context,
        jioAdView: JioAdView,
        adslotOrSize: String
    ): WebView {
        // Replaces any context given through setContext, so later fireCompanionTrackEvents calls
        // use this one.
        this.context = context
        val webView = JioWebViewController(context, null, false)
        webView.setCompanionWebview(true)
        webView.setAdView(jioAdView)
        webView.setCompanionClickList(companionClickMap[adslotOrSize])
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        webView.setLayoutParams(layoutParams)
        webView.loadContent(companionId, WebViewCallback())
        return webView
    }

    fun fireCompanionTrackEvents(mJioAdView: JioAdView, adspotId: String, ccbString: String?) {

        // A null companions list sends nothing. Event names match case-insensitively, so
        // "Impression" and "CREATIVEVIEW" both fire, and all other event names are skipped.
        companions?.let {
            for (event in it) {
                if (companions != null) {
                    if (event.eventName.equals("creativeView", true) || event.eventName.equals(
                            "impression",
                            true
                        )
                    ) {
                        // Expands the tracker's macros using adspotId, ccbString and the view's
                        // metadata and package name. The result may be null.
                        val url =
                            Utility.replaceMacros(
                                context,
                                event.url,
                                adspotId,
                                ccbString,
                                null,
                                null,
                                mJioAdView.getMetaData(),
                                null,
                                JioAdView.AD_TYPE.DYNAMIC_DISPLAY,
                                "",
                                0,
                                false,
                                mJioAdView.getPackageName(),
                                "",
                                mJioAdView,
                                false
                            )
                        // A null or empty URL, or a missing context, sends nothing for this
                        // tracker, and the loop moves on to the next one.
                        if (url != null && !TextUtils.isEmpty(url)) {
                            Logger.printer.logDebug("fireCompanionTrackEvent url = $url")
                            val currentContext = context
                            if (currentContext != null) {
                                // A new AdRequestManager is made for each tracker, and the URL is
                                // trimmed of surrounding whitespace before sending.
                                val requestManager = AdRequestManager(currentContext)
                                // 0 is a GET request
                                requestManager.sendRequest(
                                    0, url.trim(),
                                    null, Utility.getUserAgentHeader(context), 0, null, false
                                )
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no renderer utility has been set. Otherwise it passes the companions along
     * with the sizes.
     */
    fun applyDynamicDisplaySizes(publisherSetDynamicDisplaySize: List<Constants.DynamicDisplaySize>?) {
        rendererUtility?.fireCompanionTrackEvents(
            companions,
            publisherSetDynamicDisplaySize
        )
    }
    /**
     * Both callbacks are empty, so a companion web view's load success or failure reaches no one.
     */
    class WebViewCallback : JioWebViewController.WebViewListener {
        override fun onAdLoaded() {}

        override fun onAdFailed(errorMsg: String?) {}
    }
}
