/*
 * On a timer thread, casts the context to an Activity and lets the sensor pick screen orientation;
 * a non-Activity context throws.
 */
package com.galsavik.jioads.instreamads

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import java.util.TimerTask

class SensorOrientationRetryTask(private val context: Context) : TimerTask() {
    override fun run() {
        val activity = context as Activity
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
}
