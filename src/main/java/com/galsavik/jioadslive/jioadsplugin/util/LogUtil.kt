package com.galsavik.jioadslive.jioadsplugin.util

/**
 * Every logging call routed through this object is discarded, whatever the tag or message.
 */
internal object LogUtil {

    // Logging is switched off; messages are dropped.
    internal fun d(tag: String?, message: String) {
    }

    // The names callers use for the same call; the level (a Log priority) is dropped too.
    internal fun debug(tag: String?, message: String) = d(tag, message)

    internal fun showLog(tag: String?, message: String, level: Int) = d(tag, message)
}
