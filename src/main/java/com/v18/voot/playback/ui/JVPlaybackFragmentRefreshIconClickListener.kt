/*
 * Sends a click on its view to the fragment's onRefreshIconClick handler.
 */
package com.v18.voot.playback.ui

import android.view.View

class RefreshIconClickListener(private val fragment: JVPlaybackFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.onRefreshIconClick()
    }
}
