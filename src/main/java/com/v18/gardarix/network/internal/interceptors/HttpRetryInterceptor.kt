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
     * Shared by every request through this instance and never reset, so after three retries in
     * total no 5xx response is retried again.
     */
    var retryCount = 0

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val response: Response = chain.proceed(request)
        if (response.code >= 500 && retryCount <= 2) {
            if (!response.isSuccessful) {
                retryCount++
                response.close()
                // The cloned call re-runs the whole interceptor chain, so each retry can itself
                // retry while the count allows.
                val call: Call = chain.call().clone()
                return call.execute()
            }
        }
        return response
    }
}
