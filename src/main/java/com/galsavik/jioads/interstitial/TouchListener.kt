/*
 * Forwards touches to JioVastInterstitialActivity.handleTouch with both nullable URLs fixed at
 * construction; a true result marks the touch consumed.
 */
package com.galsavik.jioads.interstitial

import android.view.MotionEvent
import android.view.View

class TouchListener(private val activity: JioVastInterstitialActivity, val encodedURL : String?, val fallbackUrl: String?) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return JioVastInterstitialActivity.handleTouch(activity, encodedURL, fallbackUrl, v, event)
    }
}
