/*
 * elapsedRealtime is monotonic, so marks are unaffected by wall-clock changes; the first mark logs
 * 0 ms and sets the origin.
 */
package com.v18.voot.viewmodel

import android.os.SystemClock
import timber.log.Timber

/**
 * Start-up timing marks: each key is logged with the time since the first mark.
 */
object BFFLogHelper {
    private var startTime = 0L

    fun addTimeLogs(key: String) {
        val now = SystemClock.elapsedRealtime()
        // A mark made 350 ms after the first one logs 350 ms.
        if (startTime == 0L) startTime = now
        Timber.tag("BFFLogHelper").d("$key: ${now - startTime} ms")
    }
}
