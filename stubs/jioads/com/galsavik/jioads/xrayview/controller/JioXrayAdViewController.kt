// Stand-in for the ads SDK maker's JioXrayAdViewController (SDK core, not served): the renderer
// of an x-ray (PRISM) response. No renderer stands behind it; it shows nothing.
package com.galsavik.jioads.xrayview.controller

import android.content.Context
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewListener

class JioXrayAdViewController(
    private val adView: JioAdView?,
    private val context: Context?,
    private val adListener: AdViewListener?,
    private val displaySizes: IntArray?
) {
    fun renderResponse(response: String?, container: ViewGroup?) {}
}
