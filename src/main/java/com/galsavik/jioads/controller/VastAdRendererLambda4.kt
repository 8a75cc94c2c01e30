/*
 * Passes each click, with its view and the held renderer, to VastAdRenderer.onSkipAdClickedAlt.
 */
package com.galsavik.jioads.controller

import android.view.View

class VastAdRendererLambda4(@JvmField val renderer: VastAdRenderer) : View.OnClickListener {

    override fun onClick(view: View) {
        VastAdRenderer.onSkipAdClickedAlt(renderer, view)
    }
}
