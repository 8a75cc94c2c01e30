// Stand-in for the ads SDK maker's in-app browser activity (SDK core, not served): a plain activity
// showing the "url" extra in a web view, closed by back.
package com.galsavik.jioads.webviewhandler

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

class InAppWebView : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}
