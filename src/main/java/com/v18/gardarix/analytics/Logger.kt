/*
 * A process-wide switch that gates every log call; while it is off, messages are dropped without
 * reaching Log.
 */
package com.v18.gardarix.analytics

import android.util.Log

/**
 * Log lines of the analytics and click-stream modules; written only while debug is on.
 */
object Logger {
    @JvmField
    var debug = false

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    fun d(tag: String, message: String) {
        if (debug) Log.d(tag, message)
    }

    fun v(tag: String, message: String) {
        if (debug) Log.v(tag, message)
    }

    fun e(tag: String, message: String) {
        if (debug) Log.e(tag, message)
    }
}
