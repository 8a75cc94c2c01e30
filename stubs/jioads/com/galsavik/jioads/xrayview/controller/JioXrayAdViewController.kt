// Stand-in for the ads SDK maker's JioXrayAdViewController (SDK core, not served): the renderer
// of an x-ray (PRISM) response. No renderer stands behind it; it shows nothing.
package com.galsavik.jioads.xrayview.controller

import android.content.Context
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewListener

class JioXrayAdViewController(
    adView: JioAdView?,
    context: Context?,
    adListener: AdViewListener?,
    displaySizes: IntArray?
) {
    fun renderResponse(response: String?, container: ViewGroup?) {}
}
