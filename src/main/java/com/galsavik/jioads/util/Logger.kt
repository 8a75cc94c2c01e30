/*
 * Writes the SDK's log output to logcat under one fixed tag, gated by the SDK singleton's log
 * level. The level is read on every call, so a change applies to the next line. Everything lives
 * on the companion object, so callers need no instance. The short aliases and the two printer
 * accessors only forward to the four log functions, and logLong routes long text through the debug
 * path in fixed-size pieces.
 */
package com.galsavik.jioads.util

import android.util.Log

import com.galsavik.jioads.adinterfaces.JioAds

class Logger {
    companion object LogPrinter {
        // Callers reach these functions as Logger.printer.x and Logger.Printer.x too.
        val printer: LogPrinter get() = this
        /**
         * Renamed for the JVM because a plain getter for Printer would be getPrinter, the same
         * signature as the printer property's getter, and the two would clash.
         */
        val Printer: LogPrinter @JvmName("getPrinterObject") get() = this

        // Shorter names the SDK's classes call, for the same functions.
        fun debug(message: String?) = logDebug(message)
        fun d(message: String?) = logDebug(message)
        fun info(message: String?) = logInfo(message)
        fun error(message: String?) = logError(message)
        fun e(message: String?) = logError(message)
        fun exception(message: String?, e: Throwable?) = logException(message, e)

        /**
         * Writes only when the level is DEBUG. The error, info and exception methods write at
         * every level except NONE.
         */
        fun logDebug(message: String?) {
            if (JioAds.getInstance().logLevel == JioAds.LogLevel.DEBUG) {
                // A null message is written as an empty line.
                Log.d("merc", message ?: "")
            }
        }

        /**
         * Passes the throwable on so logcat appends its stack trace; the message goes to Log.e
         * unchanged, without the null-to-empty mapping the other functions use.
         */
        fun logException(message: String?, e: Throwable?) {
            if (JioAds.getInstance().logLevel !== JioAds.LogLevel.NONE) {
                Log.e("merc", message, e) // Log the exception
            }
        }

        fun logError(message: String?) {
            if (JioAds.getInstance().logLevel !== JioAds.LogLevel.NONE) {
                Log.e("merc", message ?: "")
            }
        }

        fun logInfo(message: String?) {
            if (JioAds.getInstance().logLevel !== JioAds.LogLevel.NONE) {
                Log.i("merc", message ?: "")
            }
        }

        /**
         * Splits the text into pieces of 4000 characters, because logcat cuts off longer entries.
         * For example, 9000 characters gives two full pieces plus a 1000-character tail. Exactly
         * 8000 gives two pieces with no tail, and an empty string logs nothing.
         */
        fun logLong(msg: String?) {
            val MAX_LOG_LENGTH = 4000
            // Any exception from splitting or writing is logged at error level instead of reaching
            // the caller.
            try {
                // Check if the message is null and handle accordingly
                if (msg != null) {
                    val len = msg.length
                    val count = len / MAX_LOG_LENGTH // integer division
                    val countOfRemainingBytes = len % MAX_LOG_LENGTH

                    // Every piece goes through logDebug, so logLong writes nothing unless the
                    // level is DEBUG.
                    for (i in 0 until count) {
                        logDebug(msg.substring(i * MAX_LOG_LENGTH, (i + 1) * MAX_LOG_LENGTH))
                    }
                    if (countOfRemainingBytes > 0) {
                        logDebug(msg.substring(count * MAX_LOG_LENGTH, len))
                    }
                } else {
                    // Null still writes one empty debug line.
                    logDebug("")
                }
            } catch (e: Exception) {
                // Log the exception in case of an error
                logError("Error while printing long Response: $e")
            }
        }
    }
}
