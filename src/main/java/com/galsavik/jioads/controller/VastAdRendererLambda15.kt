/*
 * Sends each key event to renderer.onKey, whose boolean result tells Android whether the key was
 * consumed.
 */
package com.galsavik.jioads.controller

import android.view.KeyEvent
import android.view.View

class VastAdRendererLambda15(@JvmField val renderer: VastAdRenderer) : View.OnKeyListener {

    override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        return renderer.onKey(view, keyCode, keyEvent)
    }
}
