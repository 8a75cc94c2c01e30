/*
 * Sends text HTTP requests through a Volley queue owned by one shared NetworkManager and reports
 * each outcome to a NetworkTaskListener. sendRequest wraps the call in a TextRequest, sets a
 * one-retry policy from a timeout given in seconds, and adds it to the queue. Volley then calls
 * parseNetworkResponse to decode the body with the charset named in the headers, and the result
 * goes to deliverSuccess or, on failure, to deliverError. Failures that carry an HTTP response
 * report its status code and raw bytes; the rest report code 0 and the error message.
 */
package com.galsavik.jioads.network

import android.annotation.SuppressLint
import android.content.Context
import android.util.Pair
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.Volley
import com.galsavik.jioads.util.Logger
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

internal class NetworkManager private constructor(private val context: Context) {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: NetworkManager? = null

        /**
         * Locks the companion so only one instance is created; the context from the first call is
         * kept and contexts passed later are ignored.
         */
        fun getInstance(applicationContext: Context): NetworkManager? {
            synchronized(this) {
                if (instance == null) {
                    instance = NetworkManager(applicationContext)
                }
                return instance
            }
        }

        /**
         * Checks by reflection whether the Volley class can be loaded, and returns false when
         * loading throws ClassNotFoundException.
         */
        fun isVolleyAvailable(): Boolean {
            try {
                Class.forName("com.android.volley.toolbox.Volley")
                Logger.printer.logDebug("Volley library is available")
                return true
            } catch (e: ClassNotFoundException) {
                Logger.printer.logDebug("Using Default network library for network call")
            }
            return false
        }

        private fun deliverSuccess(
            listener: NetworkTaskListener?,
            response: Pair<String?, Map<String, String>?>
        ) {
            listener?.onSuccess(response.first, response.second)
        }

        /**
         * The error payload is untyped: a ByteArray body when a response exists, otherwise the
         * String message, which may be null.
         */
        private fun deliverError(listener: NetworkTaskListener?, error: VolleyError) {
            listener?.run {
                val networkResponse: NetworkResponse? = error.networkResponse
                if (networkResponse != null) {
                    onError(networkResponse.statusCode, networkResponse.data)
                } else {
                    onError(0, error.message)
                }
            }
        }
    }

    /**
     * Built on first read and reused on every later read.
     */
    var requestQueue: RequestQueue? = null
        get() {
            if (field == null) {
                // getApplicationContext() is key, it keeps you from leaking the
                // Activity or BroadcastReceiver if someone passes one in.
                field = Volley.newRequestQueue(context.applicationContext)
            }
            return field
        }
        private set

    /**
     * Reading the property here builds the queue at construction instead of on the first request.
     */
    init {
        requestQueue
    }

    private fun <T> addToQueue(req: Request<T>?) {
        requestQueue?.add(req)
    }

    @Suppress("UNCHECKED_CAST")
    fun sendRequest(
        method: Int,
        url: String?,
        data: String?,
        requestHeaders: Map<String, String>?,
        requestTimeOut: Int?,
        networkTaskListener: NetworkTaskListener?
    ) {
        val request = TextRequest(
            method,
            url,
            requestHeaders,
            data,
            { response ->
                deliverSuccess(networkTaskListener, response)
            },
            { error -> deliverError(networkTaskListener, error) }
        )

        // Time out for request
        val timeOut =
            when {
                // The timeout is given in seconds: 5 becomes 5000 ms, while both null and 0 fall
                // back to 20000.
                requestTimeOut == null || requestTimeOut != 0 -> {
                    requestTimeOut?.times(1000) ?: 20000
                }

                else -> 20000
            }
        // Default time out is 20000 ms
        val policy = DefaultRetryPolicy(timeOut, 1, 1.0f)
        // One retry with a backoff multiplier of 1.0, so under Volley's DefaultRetryPolicy a 5000
        // ms first attempt is retried with a 10000 ms timeout.
        request.setRetryPolicy(policy)

        addToQueue(request)
    }

    /**
     * Volley request whose result is the trimmed body text paired with the response headers.
     */
    inner class TextRequest(
        method: Int,
        url: String?,
        private val requestHeaders: Map<String, String>?,
        private val requestBody: String?,
        private var responseListener: Response.Listener<Pair<String?, Map<String, String>?>>,
        errorListener: Response.ErrorListener?
    ) :
        Request<Pair<String?, Map<String, String>?>>(
            method,
            url,
            errorListener
        ) {

        override fun deliverResponse(response: Pair<String?, Map<String, String>?>) {
            responseListener.onResponse(response)
        }

        override fun getBody(): ByteArray? {
            // A null body makes Volley send no body; otherwise the text goes out as UTF-8 bytes.
            return if (requestBody == null) null else requestBody.toByteArray(StandardCharsets.UTF_8)
        }

        override fun getHeaders(): Map<String, String> {
            // Volley expects a non-null map, so missing headers become an empty one.
            return requestHeaders ?: HashMap()
        }

        override fun parseNetworkResponse(response: NetworkResponse): Response<Pair<String?, Map<String, String>?>> {
            return try {
                // parseCharset uses the Content-Type charset, falling back to ISO-8859-1, and an
                // unsupported name throws into the catch below.
                val result =
                    String(
                        response.data,
                        Charset.forName(HttpHeaderParser.parseCharset(response.headers))
                    ).trim()
                // parseCacheHeaders turns the response headers into the cache entry Volley stores.
                Response.success(
                    Pair(result, response.headers),
                    HttpHeaderParser.parseCacheHeaders(response)
                )
            } catch (e: Exception) {
                // A ParseError built this way has no network response, so deliverError reports it
                // as code 0 with the exception message.
                Response.error(ParseError(e))
            }
        }
    }
}
