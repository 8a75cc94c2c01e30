/*
 * A stateless View.OnClickListener bound to one controller that routes skip clicks to it and can
 * be shared across views.
 */
package com.media.jvplayer.ads

import android.view.View

/**
 * Custom click listener used for in ima
 */

class ImaAdSkipClickListener(private val controller: ImaAdController) :View.OnClickListener {

    /**
     * Forwards every click to the controller's onSkipClick, passing the clicked view
     * along.
     */
    override fun onClick(view: View) {
        controller.onSkipClick(view)
    }
}
