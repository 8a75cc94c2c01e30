package com.media.jvplayer.ads

import android.os.CountDownTimer
import android.view.View

/**
 * Timer that hides the ad play/pause, size toggle and minimize controls when it finishes
 */

class ClientSideAdTimer(private val controller: ImaAdController, timerDuration: Long) :
    CountDownTimer(timerDuration, 1000) {

    /**
     * Hides the ad controls and clears the running flag only after the full countdown has elapsed.
     */
    override fun onFinish() {
        controller.ivAdPlayPause?.visibility= View.GONE
        controller.adSizeToggle?.visibility = View.GONE
        controller.adMinimize?.visibility = View.GONE
        controller.isTimerRunning = false
    }

    /**
     * Sets the running flag on every tick, once per second, because the flag is only cleared in
     * onFinish.
     */
    override fun onTick(millisUntilFinished: Long) {
        controller.isTimerRunning = true
    }
}
