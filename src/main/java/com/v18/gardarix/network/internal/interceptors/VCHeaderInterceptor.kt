/*
 * Records the server's Date response header through VCUtility after each call and logs the stored
 * value, passing the response through unchanged.
 */
package com.v18.gardarix.network.internal.interceptors

import com.v18.gardarix.network.utils.VCLogUtil
import com.v18.gardarix.network.utils.VCUtility
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * HeaderInterceptor reads the response headers;
 * currently only the Date response header is used
 */
class VCHeaderInterceptor : Interceptor {

    companion object {
        private val TAG = VCHeaderInterceptor::class.java.simpleName
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // The request is rebuilt without changes before being sent on.
        val request = original.newBuilder().build()
        val response = chain.proceed(request)
        val headers = response.headers
        headers?.let {
            // A missing Date header yields null, which is passed to saveServerDate as it is.
            VCUtility.saveServerDate(headers["Date"])
            VCLogUtil.print(TAG, "server time :" + VCUtility.getServerDate())
        }
        return response
    }
}
