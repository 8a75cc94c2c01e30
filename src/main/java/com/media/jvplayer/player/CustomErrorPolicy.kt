/*
 * Sets how ExoPlayer retries failed media loads: an HTTP response-code failure is retried after a
 * fixed retryIntervalInMS only when its code is in errorCodesToRetry, any other HTTP failure is
 * not retried, and non-HTTP failures keep the default policy's delay. Every data type gets the
 * same minimum retry count.
 */
package com.media.jvplayer.player

import android.annotation.SuppressLint
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.media.jvplayer.utils.Logger

@SuppressLint("UnsafeOptInUsageError")
class CustomErrorPolicy( val minimumLoadableRetryCount: Int, val retryIntervalInMS : Long, val errorCodesToRetry : List<Int>? = null) :
    DefaultLoadErrorHandlingPolicy(minimumLoadableRetryCount) {
    override fun getMinimumLoadableRetryCount(dataType: Int) =  minimumLoadableRetryCount

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        Logger.d("CustomErrorPolicy", "getRetryDelayMsFor ${loadErrorInfo.errorCount} ${loadErrorInfo.exception}")
        return when (val exception = loadErrorInfo.exception) {
            is HttpDataSource.HttpDataSourceException -> {
                when (exception) {
                    is HttpDataSource.InvalidResponseCodeException -> {
                        Logger.d("CustomErrorPolicy", "invalidResponseCodeException ${exception.responseCode}")
                        // With errorCodesToRetry of [503], a 503 response waits retryIntervalInMS
                        // and then retries, while a 404, or any code when the list is null, gets
                        // C.TIME_UNSET, which ends retries for that load.
                        if (errorCodesToRetry != null && errorCodesToRetry.contains(exception.responseCode))
                            retryIntervalInMS
                        else C.TIME_UNSET
                    }
                    else -> C.TIME_UNSET
                }
            }
            else -> super.getRetryDelayMsFor(loadErrorInfo)
        }
    }
}
