/*
 * Turns D-pad left and right and media rewind and fast-forward keys into seek steps on the
 * fragment. This happens only while no ad is playing, the settings panel is hidden and the age
 * rating step is done.
 */
package com.v18.voot.playback.ui

import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import timber.log.Timber

class PlaybackKeyListener(private val fragment: JVPlaybackFragment) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        var consumed = false
        Timber.tag(fragment.TAG)
            .d("onKeyListener ${keyEvent.action} ${fragment.jvPlayer?.isAdPlaying()}")
        // On key release, a horizontal key ends an active seek through onStopSeeking and is
        // consumed; any other released key returns false, so the view's default handling runs.
        if (keyEvent.action == KeyEvent.ACTION_UP && fragment.jvPlayer?.isAdPlaying() != true // Ad is not playing
            && fragment._binding!!.settingOptionFrame.isVisible.not() && fragment.isShowAgeRatingDone == true
        ) {
            // A visible multi-audio panel stops the seek from being ended here.
            val horizontalSeekEnd =
                (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) && fragment.isSeeking && fragment._binding!!.layoutMultiAudio.rootView.isVisible.not()
            if (horizontalSeekEnd) {
                fragment.onStopSeeking()
            }
            return horizontalSeekEnd
        }
        // isShowAgeRatingDone must be exactly true, so null blocks seeking just as false does;
        // whether a press is consumed is decided by handleForwardRewindClick.
        if (keyEvent.action == KeyEvent.ACTION_DOWN && fragment.jvPlayer?.isAdPlaying() != true && fragment._binding!!.settingOptionFrame.isVisible.not() && fragment.isShowAgeRatingDone == true) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                    consumed = fragment.handleForwardRewindClick(isForwardClicked = true, isRewindClicked = false)
                }

                KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_DPAD_LEFT -> {
                    consumed = fragment.handleForwardRewindClick(isForwardClicked = false, isRewindClicked = true)
                }
            }
        }
        return consumed
    }
}
