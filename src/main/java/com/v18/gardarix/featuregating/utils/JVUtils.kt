/*
 * Retries a suspending block with exponential backoff and stops early once a shared
 * TaskCompletionSource completes.
 */
package com.v18.gardarix.featuregating.utils

import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import kotlinx.coroutines.delay

class JVUtils {
    private val TAG = "JVUtils"

    suspend fun <T> retryIO(
        retryFetch: TaskCompletionSource<Boolean>,
        times: Int = 3,
        initialDelay: Long = 1L * 1000,
        factor: Double = 2.0, // exponential backoff
        block: suspend () -> T
    ){
        var currentDelay = initialDelay
        repeat(times) {
            // This is checked before each attempt, so completion from elsewhere ends the retries.
            if (retryFetch.task.isComplete)
                return
            try {
                block()
            } catch (exception: IOException) {
                JVLogHelper.setLog(TAG, JVLogHelper.LogMode.ERROR, "Exception: $exception")
            }
            // A wait follows every attempt; with the defaults these are 1000, 2000 and 4000 ms.
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong()
        }
    }
}
