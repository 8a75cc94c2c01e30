package com.galsavik.jioads.controller

import android.view.View

/**
 * Click listener that forwards every click to its renderer's CTA handler.
 */
class VastAdRendererLambda7(@JvmField val renderer: VastAdRenderer) : View.OnClickListener {

    override fun onClick(view: View) {
        renderer.onCtaClicked(view)
    }
}
