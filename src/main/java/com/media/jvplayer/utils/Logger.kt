/*
 * Splits a long response string into pieces of at most 4000 characters and passes each piece, in
 * order, to d under one tag.
 */
package com.media.jvplayer.utils

internal object Logger {
    internal fun d(tag: String, message: String) {
    }

    internal fun e(tag: String, message: String) {
    }

    internal fun printStackTrace(e: Exception) {
    }

    fun printLongResponse(response: String?) {
        try {
            if (response != null) {
                val maxLogSize = 4000
                // For a 9500-character string there are two full chunks (0 to 4000 and 4000 to
                // 8000), and the 1500-character remainder from 8000 to 9500 is handled below.
                val requestSize = response.length / maxLogSize
                val remainingSize = response.length % maxLogSize
                for (i in 0 until requestSize) {
                    val start = i * maxLogSize
                    val end = (i + 1) * maxLogSize
                    d("printLongResponse", response.substring(start, end))
                }

                if (remainingSize > 0) {
                    val start = requestSize * maxLogSize
                    val end = response.length
                    d("printLongResponse", response.substring(start, end))
                }
            } else {
                // A null response still produces one call, with an empty message.
                d("printLongResponse", "")
            }
        } catch (e: Exception) {
            printStackTrace(e)
        }
    }
}
