// Stand-in for the ads SDK maker's click action handler (SDK core, not served): opens the first of
// the deep link, brand and fallback URLs the device can handle, then tells the callback the click
// was handled.
package com.galsavik.jioads.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewListener

class ClickActionHandler(
    private val context: Context,
    private val adView: JioAdView,
    adViewListener: AdViewListener,
    private val brandUrl: String?,
    private val deepLinkUrl: String?,
    private val fallbackUrl: String?,
    extra1: String?,
    extra2: String?,
    trackNumber: Int,
    isVideo: Boolean,
    private val callback: ClickActionCallback?,
    extra3: String? = null,
    extra4: String? = null
) {

    interface ClickActionCallback {
        fun onClickHandled()
    }

    fun handleClick() {
        for (url in listOf(deepLinkUrl, brandUrl, fallbackUrl)) {
            if (TextUtils.isEmpty(url)) continue
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url!!.trim()))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                context.startActivity(intent)
                callback?.onClickHandled()
                return
            } catch (e: Exception) {
                Logger.printer.logDebug("${adView.adSpotId}: no app opens $url")
            }
        }
    }
}
