/*
 * After a 400 ms pause, hides the forward icon, and hides the whole seek overlay only while
 * playback is running.
 */
package com.v18.voot.playback.ui

import android.view.View
import kotlinx.coroutines.delay

suspend fun hideForwardIcon(fragment: JVPlaybackFragment) {
    delay(400L)

    fragment._binding!!.layoutPlayerStatus.playerForwardIcon.visibility = View.GONE
    if (fragment.jvPlayer?.isPlaying() == true) {
        fragment._binding!!.layoutPlayerStatus.playerForwardRewindLayout.visibility = View.GONE
    }

}
