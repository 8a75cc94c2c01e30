/*
 * Reports every non-2xx response to the authentication service as a fatal-error event, together
 * with the request URL and method, and then returns the response unchanged. When no authentication
 * service is set, nothing is reported.
 */
package com.v18.gardarix.network.internal.interceptors

import com.v18.gardarix.network.VCNetworkManager
import com.v18.gardarix.network.utils.VCLogUtil
import com.v18.gardarix.network.utils.VCUtility
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor will listen on all API's failures and dispatch the fatal error
 * to the authentication service of [VCNetworkManager]
 */
class VCFatalErrorInterceptor : Interceptor {

    companion object {
        private val TAG = VCFatalErrorInterceptor::class.java.simpleName
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response = chain.proceed(request)
        if (!response.isSuccessful) {
            try {
                // A copied body is used, so the caller can still read the real one.
                val peekResponse = response.peekBody(Long.MAX_VALUE)
                VCNetworkManager.authenticationService?.onFatalErrorEvent(
                    VCUtility.getFatalError(peekResponse, response.code, null),
                    request.url.toString(),
                    request.method
                )
            } catch (e: Exception) {
                // Errors while building or dispatching the event are only logged, so reporting
                // never replaces the response; IOExceptions from proceed still propagate.
                VCLogUtil.printError(TAG, e.message, e)
            }
        }
        return response
    }
}
