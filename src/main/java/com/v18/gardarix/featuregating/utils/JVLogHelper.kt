/*
 * Sends messages to Android's Log at the chosen level, but only in debug builds.
 */
package com.v18.gardarix.featuregating.utils

import android.util.Log
import com.v18.gardarix.featuregating.BuildConfig

object JVLogHelper {
    enum class LogMode {
        DEBUG, VERBOSE, INFO, WARN, ERROR
    }


    fun setLog(tagName: String, mode: LogMode, log: String) {
        // Release builds drop every message, so calls here must not carry side effects needed
        // elsewhere.
        if (BuildConfig.DEBUG) {
            when (mode) {
                LogMode.DEBUG -> Log.d(tagName, log)
                LogMode.VERBOSE -> Log.v(tagName, log)
                LogMode.INFO -> Log.i(tagName, log)
                LogMode.WARN -> Log.w(tagName, log)
                LogMode.ERROR -> Log.e(tagName, log)
            }
        }
    }
}
