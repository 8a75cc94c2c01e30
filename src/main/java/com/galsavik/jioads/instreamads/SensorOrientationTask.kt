/*
 * Hands screen orientation back to the device sensor when the timer fires; the context must be an
 * Activity or the cast throws.
 */
package com.galsavik.jioads.instreamads

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import java.util.TimerTask

class SensorOrientationTask(private val context: Context) : TimerTask() {
    override fun run() {
        val activity = context as Activity
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
}
