/*
 * Sends a click on its view to the fragment's onNetworkSkipClicked handler.
 */
package com.v18.voot.playback.ui

import android.view.View

class NetworkSkipClickListener(private val fragment: JVPlaybackFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.onNetworkSkipClicked()
    }
}
