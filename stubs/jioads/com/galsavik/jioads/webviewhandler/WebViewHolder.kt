// Stand-in for the ads SDK maker's WebViewHolder (SDK core, not served): keeps the loaded web view
// of an ad view for the HTML interstitial that shows it.
package com.galsavik.jioads.webviewhandler

import com.galsavik.jioads.adinterfaces.JioAdView

class WebViewHolder private constructor() {
    private val webViews = HashMap<JioAdView?, JioWebViewController?>()

    fun setWebView(adView: JioAdView?, controller: JioWebViewController?) { webViews[adView] = controller }
    fun getWebView(adView: JioAdView?): JioWebViewController? = webViews[adView]

    companion object {
        private val instance = WebViewHolder()
        @JvmStatic
        fun getInstance(): WebViewHolder = instance
    }

    /** Drops the kept web views once the interstitial showing one has closed. */
    fun release() { webViews.clear() }
}
