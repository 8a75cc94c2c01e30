/*
 * Logs each request's URL, connection and headers, then the response's source, elapsed time,
 * headers and full body. Because logging consumes the body, the response is rebuilt around an
 * in-memory copy of the body text before being returned.
 */
package com.v18.gardarix.network.internal.interceptors

import com.v18.gardarix.network.utils.VCLogUtil
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Logging interceptor for the [OkHttpClient]
 */
class VCLoggingInterceptor : Interceptor {

    companion object {

        private val TAG: String = VCLoggingInterceptor::class.java.simpleName
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Start time in nanoseconds for the elapsed-time log.
        val t1: Long = System.nanoTime()
        VCLogUtil.print(
            TAG, String.format(
                "Sending request %s on %s%n%s",
                request.url,
                chain.connection(),
                request.headers
            )
        )

        val response: Response = chain.proceed(request)

        // A response is logged as coming from the cache only when it succeeded and its cache
        // response has code 304; every other case is logged as a network call.
        if (response.isSuccessful && response.cacheResponse != null) {
            if (response.cacheResponse?.code == 304) {
                response.cacheResponse?.let {
                    VCLogUtil.print(TAG, "Response is from cache -> : ${it.code}")
                }
            } else {
                VCLogUtil.print(TAG, "Response is from network call -> : ${response.code}")
            }
        } else {
            VCLogUtil.print(TAG, "Response is from network call -> : ${response.code}")
        }

        // Taken before the body is read, so the time covers the wait for the response headers, not
        // the body download. For example, 12,345,678 ns logs as 12.3ms.
        val t2 = System.nanoTime()
        // Reading the body as a string consumes and closes the original stream; a null body
        // becomes an empty string.
        val responseBody: String? = response.body?.string() ?: ""
        VCLogUtil.print(
            TAG, String.format(
                Locale.getDefault(),
                "Received response for %s in %.1fms%n%s%s",
                response.request.url,
                (t2 - t1) / 1e6,
                """
   ${response.headers}
   """.trimIndent(),
                responseBody
            )
        )

        // The logged text becomes the new body with the original content type, so later readers
        // still get the content.
        return response.newBuilder()
            .body(responseBody?.toResponseBody(response.body?.contentType()))
            .build()
    }
}
