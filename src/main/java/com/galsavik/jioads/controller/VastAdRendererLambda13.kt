/*
 * Passes each focus change, with its view, focus state and held renderer, to
 * VastAdRenderer.onLayoutFocusChanged.
 */
package com.galsavik.jioads.controller

import android.view.View

class VastAdRendererLambda13(@JvmField val renderer: VastAdRenderer) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        VastAdRenderer.onLayoutFocusChanged(renderer, view, hasFocus)
    }
}
