/*
 * A stateless View.OnClickListener bound to one controller, so the same instance can be set on
 * several play/pause views.
 */
package com.media.jvplayer.ads

import android.view.View

/**
 * Custom click listener used for in ima
 */

class ImaAdPlayPauseClickListener(private val controller: ImaAdController) :View.OnClickListener {

    /**
     * Forwards every click on the attached view to the controller's onPlayPauseClick, passing the
     * clicked view.
     */
    override fun onClick(view: View) {
        controller.onPlayPauseClick(view)
    }
}
