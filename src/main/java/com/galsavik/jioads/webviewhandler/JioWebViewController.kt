/*
 * Runs an ad's HTML or URL creative inside a WebView and turns the user's taps in it into app
 * launches, in-app pages, custom tabs or browser views. loadContent resets the load flag, starts
 * the load and attaches AdWebViewClient. That client's callbacks report load, failure and clicks
 * back through AdViewListener and the caller's WebViewListener. Non-companion clicks go to
 * handleClickUrl, which hands the split URL parts to ClickActionHandler. Companion clicks go to
 * openClickUrlInternal and then fireCompanionClickTracking. setAdView, setCompanionWebview and
 * setCompanionClickList must be called before the page finishes or is tapped, because the
 * callbacks read adView, companionWebview and companionClickTracking.
 */
package com.galsavik.jioads.webviewhandler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.controller.AdIdentity
import com.galsavik.jioads.controller.JioVastAdController
import com.galsavik.jioads.instreamads.vastparser.model.ClickTrackingUrl
import com.galsavik.jioads.network.AdRequestManager
import com.galsavik.jioads.util.ClickActionHandler
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import java.net.URISyntaxException

/**
 * endCard decides whether a finished load fires companion tracking instead of onHtmlAdRendered,
 * and whether a handled click also fires a companion click on the VAST controller. adViewListener
 * is var because destroy clears it. Most callbacks return early when it is null.
 */
class JioWebViewController(
    private val context: Context,
    private var adViewListener: AdViewListener?,
    private val endCard: Boolean
) : WebView(
    context
) {

    /**
     * Source of the ad spot id, ad type, metadata and package name used in logs and macro
     * replacement. While it is null, the click paths pass null values and handleClickUrl returns
     * before any click handling.
     */
    private var adView: JioAdView? = null

    /**
     * Guards the recursive fallback calls in openClickUrlInternal. Nothing in this class resets
     * it, so each instance tries a fallback URL at most once.
     */
    private var fallbackUrlAttempted = false


    init {
        setupWebView()
    }



    /**
     * Runs once from init, before any content is loaded. The view starts invisible, and
     * AdWebViewClient.onPageFinished makes it visible.
     */
    private fun setupWebView() {
        visibility = INVISIBLE

        if (context != null) {
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        }

        // JavaScript must be on for HTML ad creatives. LOAD_NO_CACHE makes every load fetch fresh
        // creative and tracking content.
        @Suppress("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        isVerticalScrollBarEnabled = false
        isFocusableInTouchMode = true
        isFocusable = true
        // MIXED_CONTENT_ALWAYS_ALLOW lets an HTTPS creative pull HTTP resources without them being
        // blocked.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // The wide viewport and the 100 percent initial scale apply only when a listener was
        // passed at construction. A null listener leaves the WebView defaults.
        if (adViewListener != null) {
            settings.useWideViewPort = true
        }
        if (adViewListener != null) {
            setInitialScale(100)
        }
        settings.setSupportZoom(false)

        // The chrome client denies every geolocation request and only logs JavaScript alerts.
        setWebChromeClient(object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                super.onGeolocationPermissionsShowPrompt(origin, callback)
                // allow is false and retain is true, so the denial is remembered for that origin
                // and the page is not prompted again.
                callback.invoke(origin, false, true)
            }

            // If adView is null, the string concatenation logs the text "null" as the spot id.
            // Returning false lets the WebView apply its default alert handling.
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                val info = adView?.adSpotId + ": onJsAlert"
                Logger.printer.logInfo(info)
                return false
            }
        })
    }

    private fun handleClickUrl(clickUrl: String) {
        try {
            val url = Uri.parse(clickUrl)
            val scheme = url.scheme

            Logger.printer.logDebug(
                adView?.adSpotId + ": scheme: " + scheme
            )

            // intent stays null only for http and https URLs. A non-null intent, even an empty one
            // after a parse failure, is what turns on the fallback parsing below.
            var intent: Intent? = null

            // Android-defined URI schemes
            if ("intent" == scheme) {
                // If parsing fails, an empty Intent is used instead, so URLs that fail to parse
                // still go through the fallback and deep link split.
                try {
                    intent = Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                    intent = Intent()
                }
            } else if (!URLUtil.isHttpUrl(clickUrl) && !URLUtil.isHttpsUrl(clickUrl)) {
                // Any scheme that is not intent, http or https is parsed as an android-app URI.
                try {
                    intent =
                        Intent.parseUri(url.toString(), Intent.URI_ANDROID_APP_SCHEME)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                    intent = Intent()
                }
            }

            // deepLinkUrl starts as the raw URL. The intent branch may narrow it or null it, and a
            // null value is restored from clickURL further down.
            var deepLinkUrl: String? = clickUrl
            var fallbackUrl: String? = null
            var brandUrl: String? = null
            var clickURL: String? = clickUrl

            if (intent != null) {
                // The trailing ";end" of an intent URI is removed first so the fallback substring
                // runs to the end of the string.
                clickURL =
                    if (!TextUtils.isEmpty(clickUrl) && clickUrl.contains(";end")) {
                        clickUrl.replace(";end", "")
                    } else {
                        clickUrl
                    }
                if (!TextUtils.isEmpty(clickURL)) {
                    if (clickURL?.contains("S.browser_fallback_url") == true) {
                        // 23 is the length of "S.browser_fallback_url=", so the substring starts
                        // right after the equals sign.
                        fallbackUrl = clickURL.substring(
                            clickURL.indexOf("S.browser_fallback_url=") + 23,
                            clickURL.length
                        )
                        // Any brand-page flag after the fallback is cut off so fallbackUrl holds
                        // only the target URL.
                        if (fallbackUrl.contains(";S.is_brand_page")) {
                            fallbackUrl = fallbackUrl.substring(
                                0,
                                fallbackUrl.indexOf(";S.is_brand_page")
                            )
                        }
                        // The deep link is everything before the fallback parameter.
                        deepLinkUrl =
                            clickURL.substring(0, clickURL.indexOf(";S.browser_fallback_url"))
                    } else {
                        // When there is no fallback parameter, deepLinkUrl is set to null here and
                        // then replaced with the full clickURL below.
                        Logger.printer.logDebug("fallback url unavailable")
                        deepLinkUrl = null
                    }
                } else {
                    Logger.printer.logDebug("fallback url unavailable")
                    deepLinkUrl = null
                }
            }

            // brandUrl is set only when the URL carries "S.is_brand_page=1". It is the URL prefix
            // before the fallback parameter if there is one, and otherwise the prefix before the
            // brand flag.
            if (!TextUtils.isEmpty(clickURL)) {
                brandUrl = when {
                    clickURL?.contains("S.is_brand_page=1") == true -> {
                        if (clickURL.contains("S.browser_fallback_url")) {
                            clickURL.substring(0, clickURL.indexOf(";S.browser_fallback_url"))
                        } else {
                            if (clickURL.contains("S.is_brand_page")) {
                                clickURL.substring(0, clickURL.indexOf(";S.is_brand_page"))
                            } else {
                                null
                            }
                        }
                    }

                    else -> {
                        null
                    }
                }
            }

            // This guarantees a non-empty deep link whenever clickURL is non-empty.
            if (TextUtils.isEmpty(deepLinkUrl)) {
                deepLinkUrl = clickURL
            }
            Logger.printer.logDebug(
                "${adView?.adSpotId}: fallbackUrl: ${fallbackUrl?.trim()} deepLinkUrl: ${deepLinkUrl?.trim()} ,brandUrl: $brandUrl"
            )


            // Because let is inline, the elvis returns on adView and adViewListener exit
            // handleClickUrl itself. With either one null, no click handling happens.
            context?.let {
                ClickActionHandler(
                    it,
                    adView ?: return,
                    adViewListener ?: return,
                    brandUrl,
                    deepLinkUrl,
                    fallbackUrl,
                    null,
                    null,
                    1,
                    false,
                    object : ClickActionHandler.ClickActionCallback {
                        // ClickActionHandler calls back here once a click has been acted on.
                        // Nothing happens if the ad has been destroyed.
                        override fun onClickHandled() {
                            if (adViewListener?.isAdDestroyed() == false) {
                                // The side effects in this block run only for the first handled
                                // click. onAdClicked below runs on every handled click.
                                if (!clickHandled) {
                                    setClickHandled(true)
                                    // Only end cards fire the companion click. The cast assumes
                                    // the VAST controller is a JioVastAdController.
                                    if(isEndCard()) {
                                        (adViewListener?.getAdController()?.getVastAdController() as JioVastAdController).fireCompanionClick(
                                            getHostContext(),
                                            adViewListener?.getAdController()?.getAdId2(),
                                            adViewListener?.getAdController()?.getCcbString(),
                                            1
                                        )
                                    }
                                    // Counts one click toward the frequency cap for the campaign
                                    // resolved with a null list, under the "c" key.
                                    adViewListener?.getAdController()?.addFcapCount(
                                        adViewListener?.getAdController()?.findCampaignIdForAds(
                                            null as ArrayList<String>?
                                        ), "c"
                                    )
                                }
                                adViewListener?.onAdClicked()
                            }
                        }
                    },
                    null,
                    null
                ).handleClick()
            }
        } catch (e: Exception) {
            Logger.printer.logException("Exception while handling webview click ", e)
        }
    }

    /**
     * Opens a companion click URL. It first expands macros, then tries in order: an intent: URI,
     * an http(s) view inside the host app, a custom tab or another handler, and finally the
     * fallback URL. A fallback call recurses once, guarded by fallbackUrlAttempted. It returns
     * false only on an intent parse error, a missing own package or an outer exception, and true
     * otherwise, even when nothing was launched. Both callers in AdWebViewClient ignore the
     * result.
     */
    private fun openClickUrlInternal(clickURL: String?): Boolean {
        try {
            // This ccb value is read from Utility for the spot id. It is used only in the
            // brand-page extras, while replaceMacros below receives the controller's ccb string.
            val ccbString = Utility.getCcbValue(context, adView?.adSpotId)
            var url = Utility.replaceMacros(
                context,
                clickURL,
                adView?.adSpotId,
                adViewListener?.getAdController()?.getCcbString(),
                adViewListener?.getAdvertisingId(),
                AdIdentity.getUid(),
                adView?.metaData,
                null,
                adView?.adType,
                null,
                1,
                false,
                adViewListener?.getAdController()?.getPackageName2(),
                adViewListener?.getAdController()?.getClickId(null, null),
                adView,
                true
            )
            Logger.printer.logDebug("url: $url")
            val intentUri = Uri.parse(url)
            val scheme = intentUri.scheme
            Logger.printer.logDebug("scheme: $scheme")

            // fallbackUrl and deepLinkUrl start empty. An empty deepLinkUrl means the
            // macro-expanded url is used as it is.
            var intent: Intent? = null
            var fallbackUrl = ""
            var deepLinkUrl = ""

            //android defined schemes
            if ("intent" == scheme) {
                // A malformed intent URI ends the click with false and no fallback.
                intent = try {
                    Intent.parseUri(intentUri.toString(), Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                    return false
                }
                // Adding the BROWSABLE category and clearing component and selector limits the
                // parsed intent to activities that accept browsable links, instead of any
                // component the URI names.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null

                       // The brand-page flag is read from the intent's "is_brand_page" string
                       // extra, which comes from an "S.is_brand_page=1" part of the URI.
                       val isBrandPage: String? = intent.getStringExtra("is_brand_page")
                       Logger.printer.logDebug("isBrandPage= $isBrandPage")
                       // Brand pages open in the SDK's own InAppWebView activity. The intent's
                       // data URI and the ad identifiers are passed as extras.
                       if (!TextUtils.isEmpty(isBrandPage) && "1".equals(isBrandPage, ignoreCase = false)) {
                           val brandPageUrl = intent.data
                           Logger.printer.logDebug(adView?.adSpotId + ":: brandUrl: " + brandPageUrl);
                           val intentMacro = Bundle()
                           intentMacro.putString("url", brandPageUrl.toString())
                           intentMacro.putString(
                               "screen_orientation",
                               adViewListener?.getAdController()?.getJioDataValue("ao")
                           )
                           intentMacro.putString("asi", adView?.adSpotId)
                           intentMacro.putString("ccb", ccbString)
                           intentMacro.putString("ifa", adViewListener?.getAdvertisingId())
                           intentMacro.putString("uid", AdIdentity.getUid())
                           intentMacro.putString("Package_Name", adView?.packageName)
                           intentMacro.putSerializable("adType", adView?.adType)
                           intentMacro.putBoolean(
                               "isInterstitialVideo", false
                           )
                           intentMacro.putString(
                               "cid",
                               adViewListener?.getAdController()?.getClickId(null, null)
                           )
                           // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an
                           // Activity.
                           val browserIntent = Intent(context, InAppWebView::class.java)
                           browserIntent.putExtras(intentMacro)
                           browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                           // If InAppWebView cannot be resolved, the intent's browser_fallback_url
                           // extra is tried once through a recursive call.
                           if (Utility.canHandleIntent(context, browserIntent)) {
                               context.startActivity(browserIntent)
                               return true
                           } else {
                               if (!fallbackUrlAttempted) {
                                   Logger.printer.logDebug("inside isFallbackUrlAttempted case")
                                   fallbackUrlAttempted = true
                                   val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                                   openClickUrlInternal(fallbackUrl)
                               }
                           }
                       } else {

                           // Non-brand intents are launched directly if some app resolves them.
                           // onAdClicked fires just before the launch.
                           intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                           // When nothing resolves the intent, the browser_fallback_url extra is
                           // tried once. Any exception from that attempt is only logged.
                           val deviceCanHandleIntent = Utility.canHandleIntent(context, intent)
                           Logger.printer.logInfo(adView?.adSpotId + ": DeepLink deviceCanHandleIntent = " + deviceCanHandleIntent)
                           if (deviceCanHandleIntent) {
                               adViewListener?.onAdClicked()
                               context.startActivity(intent)
                               return true
                           } else {
                               Logger.printer.logInfo("No app to handle intent")
                               try {
                                   if (!fallbackUrlAttempted) {
                                       Logger.printer.logDebug("inside isFallbackUrlAttempted case")
                                       fallbackUrlAttempted = true
                                       val fallbackUrl =
                                           intent.getStringExtra("browser_fallback_url")
                                       openClickUrlInternal(fallbackUrl)
                                   }
                               } catch (e: Exception) {
                                   Logger.printer.logError("Error While performing fallback")
                               }
                           }
                       }
                   } else {
                // For non-intent schemes, the fallback is split out by hand. It lies between
                // "S.browser_fallback_url=" (23 characters) and the last ";end", and the deep link
                // is the part before the fallback parameter.
                if (url != null) {
                    if (url.contains("S.browser_fallback_url")) {
                        fallbackUrl = url.substring(
                            url.indexOf("S.browser_fallback_url=") + 23,
                            url.lastIndexOf(";end")
                        )
                        if (fallbackUrl.contains("S.is_brand_page")) {
                            fallbackUrl =
                                fallbackUrl.substring(0, fallbackUrl.indexOf(";S.is_brand_page"))
                        }
                        deepLinkUrl = url.substring(0, url.indexOf(";S.browser_fallback_url"))
                        Logger.printer.logDebug("fallbackUrl: " + fallbackUrl.trim() + " deepLinkUrl: " + deepLinkUrl.trim())
                    }
                }

                // The deep link, if one was found, replaces the URL that is opened.
                if (deepLinkUrl != "") {
                    url = deepLinkUrl
                }
                // http(s) URLs are first offered to the host app itself, by targeting an
                // ACTION_VIEW intent at its own package name.
                if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) {
                    var pInfo: PackageInfo? = null
                    var vendor: String? = null;

                    try {
                        // If the host's own package info cannot be found, the click ends with
                        // false.
                        pInfo = (context.packageManager)
                            .getPackageInfo(context.packageName, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        return false
                    }

                    if (pInfo != null) {
                        vendor = pInfo.packageName
                    }
                    intent = Intent(Intent.ACTION_VIEW)
                    intent.setPackage(vendor)
                    intent.data = Uri.parse(url)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    if (Utility.canHandleIntent(context, intent)) {
                        Logger.printer.logInfo(adView?.adSpotId + ": App itself can handle this intent")
                        adViewListener?.onAdClicked()
                        try {
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            // If launching inside the host app throws, the same intent is
                            // relaunched with no package restriction so any app can handle it.
                            intent.setPackage(null)
                            context.startActivity(intent)
                        }

                        return true
                    }
                }

                // isCustomChromeTabAvailable returns either a CustomTabsIntent or a plain Intent.
                // The type checks below choose which one is used.
                val intentActivityPresent = Utility.isIntentActivityPresent(context, url)
                val data = Utility.isCustomChromeTabAvailable(context, url, adViewListener?.getAdController()?.getJioDataInt("oia"))
                intent = Intent()
                var isChromeTabAvailable = false
                // A custom tab is only considered for http(s) URLs. For other schemes the empty
                // Intent created above is kept.
                if (data is CustomTabsIntent) {
                    if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) {
                        intent = data.intent
                        isChromeTabAvailable = true
                    }
                } else if (data is Intent) intent = data

                // When no activity can handle the URL, the code goes straight to the fallback URL.
                // That URL is empty unless it was split out above.
                if (intentActivityPresent) {
                    try {
                        Logger.printer.logInfo(adView?.adSpotId + ": isChrometab available: " + isChromeTabAvailable)
                        // A custom tab opens only when one is available, the controller's "oia"
                        // value is 1 and context is an Activity. Otherwise the chosen intent is
                        // started with NEW_TASK.
                        if (isChromeTabAvailable && adViewListener?.getAdController()
                                ?.getJioDataInt("oia") == 1 && (context is Activity)
                        ) {
                            Logger.printer.logInfo(adView?.adSpotId + ": Opening on chrome tab")
                            adViewListener?.onAdClicked()
                            (data as? CustomTabsIntent)?.launchUrl(
                                context, Uri.parse(url)
                            )
                        } else {
                            Logger.printer.logDebug(
                                adView?.adSpotId + ": opening click url in available app for: " + url
                            )
                            intent.data = Uri.parse(url)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            adViewListener?.onAdClicked()
                            context.startActivity(intent)
                        }

                    }
                    catch (e: Exception) {
                        Logger.printer.logError("Exception while opening Custom tab.Exception= $e")
                        // If the launch throws and the helper returned a plain Intent, that Intent
                        // is retried as ACTION_VIEW. Otherwise the split-out fallback URL is tried
                        // once.
                        if (data is Intent) {
                            intent = data
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(url)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            adViewListener?.onAdClicked()
                            context?.startActivity(intent)
                        } else {
                            if (!fallbackUrlAttempted) {
                                Logger.printer.logDebug("inside isFallbackUrlAttempted case")
                                fallbackUrlAttempted = true
                                openClickUrlInternal(fallbackUrl)
                            }
                        }

                    }
                } else {

                    if (!fallbackUrlAttempted) {
                        Logger.printer.logDebug("inside isFallbackUrlAttempted case")
                        fallbackUrlAttempted = true
                        openClickUrlInternal(fallbackUrl)
                    }
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
            Logger.printer.logError("Exception while handling companion webview click->$e")
            return false
        }

        // Reached after every branch that did not return early, including ones that only attempted
        // a fallback.
        return true
    }

    /**
     * Returns the constructor context. The end-card companion click passes it to the VAST
     * controller.
     */
    private fun getHostContext(): Context {
        return context
    }

    /**
     * Created by loadContent for each load, with that load's WebViewListener. It reads the outer
     * controller's state directly.
     */
    private inner class AdWebViewClient(private val listener: WebViewListener?) : WebViewClient() {

        /**
         * Callbacks are ignored once the listener is cleared or the ad is destroyed.
         */
        override fun onPageFinished(view: WebView, url: String) {
            Logger.printer.logDebug(adView?.adSpotId + ": onPageFinished")
            if (adViewListener == null || adViewListener?.isAdDestroyed() == true) {
                return
            }
            // A companion view reports loaded and becomes visible on every page finish. Only the
            // main ad path uses the htmlAdLoaded flag.
            if (isCompanionWebview()) {
                listener?.onAdLoaded()
                Logger.printer.logDebug(adView?.adSpotId + ": companion view making visible")
                visibility = VISIBLE
            } else {
                // The main ad reports loaded only while htmlAdLoaded is false and the ad has not
                // failed. The flag is set only when shouldNotifyAdLoaded is true. If it stays
                // false, a later page finish can report loaded again.
                if (!isHtmlAdLoaded()) {
                    if (adView != null && adView?.adState != JioAdView.AdState.FAILED) {
                        Logger.printer.logInfo(adView?.adSpotId + " :HTML ad is loaded successfully")
                        listener?.onAdLoaded()
                        visibility = VISIBLE
                        if (adViewListener != null && adViewListener?.shouldNotifyAdLoaded() == true) {
                            setHtmlAdLoaded(true)
                            adViewListener?.onHtmlAdLoaded()
                            // An end card fires companion impression tracking. Any other HTML ad
                            // reports that it was rendered.
                            if (isEndCard()) adViewListener?.getAdController()?.fireCompanionTracking()
                            else
                                adViewListener?.onHtmlAdRendered()
                        }
                    }
                }
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Logger.printer.logDebug(adView?.adSpotId + ": onPageStarted")
        }

        /**
         * Errors in subresources such as images or scripts are ignored. Only a failed main-frame
         * load reports onAdFailed.
         */
        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            if (!request.isForMainFrame) return
            if (adViewListener == null) return
            if (adViewListener?.isAdDestroyed() == true) return
            var adErrorMsg: String? = null
            // Only interstitial and instream-audio types get a prefix. Other types report just the
            // WebView's error description.
            if (adView?.adType === JioAdView.AD_TYPE.INTERSTITIAL) {
                adErrorMsg = "Error in loading Interstitial Ad."
            } else if (adView?.adType === JioAdView.AD_TYPE.INSTREAM_AUDIO) {
                adErrorMsg = "Error in loading Audio companion Ad."
            }

            Logger.printer.logError(
                adView?.adSpotId + ": in OnReceivedError " + error.description
            )
            listener?.onAdFailed((adErrorMsg ?: "") + error.description)
        }


        /**
         * Taps are taken out of the WebView and opened by the click paths. Loads without a user
         * gesture, such as redirects and scripted navigation, return false so the WebView loads
         * them itself.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            if (adViewListener == null || adViewListener?.isAdDestroyed() == true) return false
            try {
                Logger.printer.logDebug(
                    adView?.adSpotId + " :url for API >= 24:: " + request.hasGesture()
                )
                // on TV, ignore further clicks for one second
                if (Utility.getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION) {
                    // On TV, the debounce is armed before the gesture check, so any navigation
                    // within one second of the last one is swallowed.
                    if (clickDebounce) {
                        return true
                    }
                    clickDebounce = true
                    // Handler() binds to the calling thread's looper, which is the WebView
                    // callback thread.
                    Handler().postDelayed({ clickDebounce = false }, 1000)
                }
                if (!request.hasGesture()) {
                    return false
                }
                val clickURLObj = request.url
                val clickURL = clickURLObj.toString()
                Logger.printer.logDebug(adView?.adSpotId + ": click URL = " + clickURLObj)

                // In a companion view, the click opens first and companion click tracking fires
                // only on the first click. Other views delegate to handleClickUrl, whose callback
                // tracks the first click.
                if (isCompanionWebview()) {
                    openClickUrlInternal(clickURL.trim())
                    if (!isClickHandled()) {
                        fireCompanionClickTracking(context)
                        setClickHandled(true)
                    }
                } else {
                    handleClickUrl(clickURL.trim())
                }

                // Returning true stops the WebView from navigating, so the ad page stays on
                // screen.
                return true
            } catch (e: Exception) {
                // If click handling throws, false lets the WebView load the URL itself.
                return false
            }
        }

        /**
         * The older String overload has no gesture information, so every navigation is treated as
         * a click. It also skips the TV debounce.
         */
        override fun shouldOverrideUrlLoading(view: WebView, clickURL: String): Boolean {
            if (adViewListener == null || adViewListener?.isAdDestroyed() == true) return false
            Logger.printer.logDebug(adView?.adSpotId + ": click URL = " + clickURL.trim())
            if (isCompanionWebview()) {
                openClickUrlInternal(clickURL.trim())
                if (!isClickHandled()) {
                    fireCompanionClickTracking(context)
                    setClickHandled(true)
                }
            } else {
                handleClickUrl(clickURL.trim())
            }
            return true
        }

        /**
         * Kept per client instance, so every loadContent call starts with the debounce off.
         */
        private var clickDebounce = false
    }

    /**
     * Content that parses as a valid URL is loaded from the network. Anything else is treated as
     * inline HTML with an empty base URL. Null data does nothing: no load starts and no client is
     * attached.
     */
    fun loadContent(data: String?, webViewListener: WebViewListener?) {
        // The flag is reset before loading so onPageFinished can report this new load.
        setHtmlAdLoaded(false)
        if (data != null) {
            if (URLUtil.isValidUrl(data.trim())) {
                loadUrl(data.trim())
            } else {
                loadDataWithBaseURL(
                    "", data.trim(),
                    "text/html", "UTF-8", null
                )
            }
            requestFocus()
            // The new client replaces any earlier one, so callbacks go to this call's
            // webViewListener.
            webViewClient = AdWebViewClient(webViewListener)
        }
    }

    private var destroyed = false

    /**
     * Makes sure a non-companion ad's load is reported at most once per loadContent call, as long
     * as shouldNotifyAdLoaded was true.
     */
    private var htmlAdLoaded = false


    /**
     * Set once by the first handled click, in either the companion path or ClickActionHandler's
     * callback. Nothing in this class resets it.
     */
    private var clickHandled = false
    /**
     * Decides whether clicks use openClickUrlInternal plus companion tracking or handleClickUrl,
     * and whether page finish skips the one-time load flag.
     */
    private var companionWebview: Boolean = false

    /**
     * Tracking URLs sent by fireCompanionClickTracking. They stay null until setCompanionClickList
     * is called.
     */
    private var companionClickTracking: List<ClickTrackingUrl>? = null

    fun isCompanionWebview(): Boolean {
        return companionWebview
    }


    private fun isHtmlAdLoaded(): Boolean {
        return htmlAdLoaded

    }

    private fun setHtmlAdLoaded(loaded: Boolean) {
        this.htmlAdLoaded = loaded
    }

    private fun setClickHandled(handled: Boolean) {
        this.clickHandled = handled
    }

    private fun isClickHandled(): Boolean {
        return clickHandled
    }

    /**
     * Sends one request per companion tracking URL after macro replacement, using the caller's
     * context. A null list, context or listener sends nothing and only logs. An empty list sends
     * nothing.
     */
    fun fireCompanionClickTracking(context: Context?) {
        Logger.printer.logDebug("inside fireVastCompanionClickTrackRequest().....ccb= " + adViewListener?.getAdController()?.getCcbString())

        if (companionClickTracking != null && context != null && adViewListener != null) {
            var vastClickTrack: ClickTrackingUrl
            var url: String?
            var asi: String?
            var ccb: String?
            var ifa: String?
            var uid: String?
            var metaData: Map<String, String>?
            var adType: JioAdView.AD_TYPE?
            var packageName: String?
            var clickId: String?
            for (j in companionClickTracking!!) {
                vastClickTrack = j
                url = vastClickTrack.getUrl()
                asi = adView?.adSpotId
                ccb = Utility.getCcbValue(context, adView?.adSpotId)
                ifa = adViewListener?.getAdvertisingId()
                uid = AdIdentity.getUid()
                metaData = adView?.metaData
                adType = adView?.adType
                packageName = adViewListener?.getAdController()?.getPackageName2()
                clickId = adViewListener?.getAdController()?.getClickId(null, null)
                // Each URL is expanded on its own, with the spot id, ccb, advertising id, uid,
                // metadata, type, package name and click id read fresh on each pass.
                url = Utility.replaceMacros(
                    context,
                    url,
                    asi,
                    ccb,
                    ifa,
                    uid,
                    metaData,
                    null,
                    adType,
                    null,
                    0,
                    false,
                    packageName,
                    clickId,
                    adView,
                    true
                )
                Logger.printer.logDebug(
                    "${adView?.adSpotId}: Firing Companion Click tracking= $url"
                )
                // A new AdRequestManager is created for every URL. The request carries the
                // user-agent header and the listener's tracking flag, and no body.
                var adRequestManager = AdRequestManager(context)

                adRequestManager.sendRequest(
                    0, url?.trim(), null,
                    Utility.getUserAgentHeader(context),
                    0, null, adViewListener!!.isTrackingEnabled()
                )

            }
        } else {
            Logger.printer.logDebug("companion click tracking url is null")
        }
    }

    /**
     * Replaces the whole list. Passing null turns companion click tracking off.
     */
    fun setCompanionClickList(companionClickTracking: List<ClickTrackingUrl>?) {
        this.companionClickTracking = companionClickTracking
    }

    /**
     * adView and adViewListener are cleared first, so any callback that arrives later sees a null
     * listener and returns early. Exceptions during teardown are only logged.
     */
    override fun destroy() {
        Logger.printer.logDebug("Inside JioWebViewController destroy")
        destroyed = true
        try {
            adView = null
            adViewListener = null
            (parent as ViewGroup).removeView(this)
            super.destroy()
        } catch (e: Exception) {
            Logger.printer.logDebug("Error while destroying JioWebViewController$e")
        }
    }

    /**
     * Carries load results to whoever called loadContent. onAdFailed receives the type prefix plus
     * the WebView's error description.
     */
    interface WebViewListener {
        fun onAdLoaded()
        fun onAdFailed(errorMsg: String?)
    }

    /**
     * Fixed at construction. It switches page-finish tracking and the end-card companion click.
     */
    fun isEndCard(): Boolean {
        return endCard
    }

    /**
     * Should be set before content loads or clicks arrive, since every callback reads the spot id
     * and type from it.
     */
    fun setAdView(adView: JioAdView?) {
        this.adView = adView
    }

    /**
     * Should be set before the page finishes, because onPageFinished and both click overrides
     * branch on it.
     */
    fun setCompanionWebview(companionWebview: Boolean){
        this.companionWebview = companionWebview
    }

    fun setDestroyed(destroyed: Boolean) {
        this.destroyed = destroyed
    }
}
