/*
 * Sends a view's key events to JioVastInterstitialActivity.onKeyPressed; when it returns true, the
 * key event is marked as consumed.
 */
package com.galsavik.jioads.interstitial

import android.view.KeyEvent
import android.view.View

class KeyPressListener(private val activity: JioVastInterstitialActivity) : View.OnKeyListener {

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        return JioVastInterstitialActivity.onKeyPressed(activity, v, keyCode, event)
    }
}
