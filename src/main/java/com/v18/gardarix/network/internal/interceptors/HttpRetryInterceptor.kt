/*
 * Re-sends a call whose response status is 500 or higher by cloning it and executing the clone
 * synchronously, at most three extra times. The clone passes back through this interceptor on the
 * same thread, so a thread-local depth tells each nested pass how many retries sit above it.
 */
package com.v18.gardarix.network.internal.interceptors

import java.io.IOException
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Retry interceptor
 */
class HttpRetryInterceptor : Interceptor {

    /**
     * Total number of retries made through this instance. Whether a request is retried depends
     * only on that request's own retries.
     */
    var retryCount = 0

    /**
     * Number of retries already in progress on the current thread; unset means zero.
     */
    private val retryDepth = ThreadLocal<Int>()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val response: Response = chain.proceed(request)
        val attempts = retryDepth.get() ?: 0
        // Depths 0, 1 and 2 retry, so a call that keeps failing is sent four times and the fourth
        // response is returned.
        if (response.code >= 500 && attempts <= 2) {
            if (!response.isSuccessful) {
                synchronized(this) { retryCount++ }
                // The failed response is closed because it is replaced by the clone's result.
                response.close()
                val call: Call = chain.call().clone()
                retryDepth.set(attempts + 1)
                try {
                    return call.execute()
                } finally {
                    // Restores the caller's depth, or clears it at the top level, even when
                    // execute throws.
                    if (attempts == 0) retryDepth.remove() else retryDepth.set(attempts)
                }
            }
        }
        return response
    }
}
