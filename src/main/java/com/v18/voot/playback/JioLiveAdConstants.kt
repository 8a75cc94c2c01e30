/*
 * Exposes android.util.Log.DEBUG as a compile-time constant for logger configuration.
 */
package com.v18.voot.playback

import android.util.Log

/**
 * Log levels handed to the live-ads plugin's logger.
 */
object JioLiveAdConstants {
    const val LOG_DEBUG = Log.DEBUG
}
