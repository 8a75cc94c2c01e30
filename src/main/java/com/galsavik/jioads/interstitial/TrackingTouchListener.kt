/*
 * Forwards touches to JioVastInterstitialActivity.onTrackedTouch with the nullable encodedURL and
 * fallbackUrl set at construction; returning true consumes the touch.
 */
package com.galsavik.jioads.interstitial

import android.view.MotionEvent
import android.view.View

class TrackingTouchListener(private val activity: JioVastInterstitialActivity, val encodedURL : String?, val fallbackUrl: String?) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return JioVastInterstitialActivity.onTrackedTouch(activity, encodedURL, fallbackUrl, v, event)
    }
}
