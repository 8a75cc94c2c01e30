package com.galsavik.jioadslive.jioadsplugin.util

/**
 * Every logging call routed through this object is discarded, whatever the tag or message.
 */
internal object LogUtil {

    // Logging is switched off; messages are dropped.
    internal fun d(tag: String?, message: String) {
    }
}
