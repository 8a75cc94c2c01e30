/*
 * After a 400 ms pause, hides the rewind icon, and hides the whole seek overlay only while
 * playback is running.
 */
package com.v18.voot.playback.ui

import android.view.View
import kotlinx.coroutines.delay

suspend fun hideRewindIcon(fragment: JVPlaybackFragment) {
    delay(400L)
    fragment._binding!!.layoutPlayerStatus.playerRewindIcon.visibility = View.GONE
    if (fragment.jvPlayer?.isPlaying() == true) {
        fragment._binding!!.layoutPlayerStatus.playerForwardRewindLayout.visibility = View.GONE
    }
}
