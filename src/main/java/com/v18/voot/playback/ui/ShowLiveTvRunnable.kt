/*
 * Reveals the live TV container, hides the placeholder image and spinner, and unmutes live
 * playback when a manager exists.
 */
package com.v18.voot.playback.ui

import android.view.View

class ShowLiveTvRunnable(private val fragment: JVPlaybackFragment) : Runnable {
    override fun run() {
        fragment._binding!!.apply {
            this.liveTvContainer.visibility = View.VISIBLE
            this.playbackImage.visibility = View.GONE
            this.progressbarPlayback.visibility = View.GONE
            fragment.liveTVLibManager?.unMutePlayback()
        }
    }
}
