/*
 * Wraps Android Log so that every method writes only while VCUtility.isDebugBuild() is true, which
 * is any configured mode other than PRODUCTION. Each log tag gets a fixed prefix.
 */
package com.v18.gardarix.network.utils

import android.util.Log

object VCLogUtil {

    /**
     * TAG + VERSION + tag forms the log tag, so the tag "FileUtils" appears as "Version:8.4.0
     * FileUtils". Methods without a tag use "Network " as the suffix.
     */
    private const val TAG = "Version:"
    private const val VERSION = "8.4.0 "


    /**
     * DEBUG logs
     */
    @JvmStatic
    fun print(tag:String, message: String?) {
        if (VCUtility.isDebugBuild()) {
            Log.d(TAG + VERSION + tag, message!!)
        }
    }

    /**
     * ERROR logs
     */
    @JvmStatic
    fun printError(tag: String, message: String?) {
        if (VCUtility.isDebugBuild()) {
            Log.e(TAG + VERSION + tag, message!!)
        }
    }

    /**
     * ERROR logs with exception
     */
    @JvmStatic
    fun printError(tag: String, message: String?, throwable: Throwable?) {
        if (VCUtility.isDebugBuild()) {
            Log.e(TAG + VERSION + tag, message, throwable)
        }
    }

    /**
     * DEBUG logs in default format
     */
    fun print(message: String?) {
        // These untagged variants skip a null message, while the variants that take a throwable
        // still log it together with the exception.
        if (VCUtility.isDebugBuild() && message != null) {
            Log.d(TAG + VERSION + "Network ", message)
        }
    }

    /**
     * ERROR logs in default format
     */
    fun printError(message: String?) {
        if (VCUtility.isDebugBuild() && message != null) {
            Log.e(TAG + VERSION + "Network ", message)
        }
    }

    /**
     * ERROR logs in default format with exception
     */
    fun printError(message: String?, throwable: Throwable?) {
        if (VCUtility.isDebugBuild()) {
            Log.e(TAG + VERSION + "Network ", message, throwable)
        }
    }
}
