/*
 * Performs one HTTP request over HttpURLConnection, instrumented through Firebase Performance, and
 * reports the outcome to a NetworkTaskListener. execute picks the thread. Called on the main
 * looper, it runs performRequest on a new single-thread executor and posts the callback back to
 * the main looper. Called elsewhere, it runs the request and calls back on the caller's thread.
 * performRequest stores the status code, body and error message in fields, then picks onSuccess or
 * onError from them. It clears the listener after dispatch, and cancel clears it too, so a
 * cancelled task reports nothing.
 */
package com.galsavik.jioads.network

import android.os.Handler
import android.os.Looper
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * requestMethod is an integer code that getMethodName translates, and requestTimeOut is in
 * seconds. Per-request state lives in fields, so each instance serves one request.
 */
class NetworkTask constructor(
    private val requestMethod: Int, private val requestBody: String?,
    private val requestHeaders: HashMap<String, String>?, requestTimeOut: Int?,
    private var listener: NetworkTaskListener?
) {

    /**
     * Set only by execute when it runs on the main thread; performRequest reads it to choose
     * between posting to the main looper and calling the listener directly.
     */
    private var callbackOnMainThread = false
    /**
     * Stays 0 until a response code is read, so 0 in a callback means no response code was
     * obtained.
     */
    private var statusCode: Int
    /**
     * Starts empty and is replaced only outside the 400/401 branch, so those responses pass an
     * empty header map.
     */
    private var responseHeaders: Map<String, List<String>>? = HashMap()
    private var responseBody: Any? = null
    private var errorMessage: String? = null
    private var executor: ExecutorService? = null

    /**
     * Converts seconds to milliseconds for both the connect and read timeouts: 15 gives 15000, and
     * null or 0 falls back to 20000.
     */
    private var timeoutMillis: Int = (if (requestTimeOut == null || requestTimeOut == 0) {
        20000
    } else requestTimeOut * 1000)

    init {
        statusCode = 0
    }

    /**
     * Reads the whole stream as text and appends "\n" after every line, so "a\r\nb" comes back as
     * "a\nb\n". An IOException mid-read is printed and the text gathered so far is returned;
     * closing the reader also closes the passed stream.
     */
    private fun readStream(inputStream: InputStream): String {
        val sb = StringBuilder()
        val reader = BufferedReader(InputStreamReader(inputStream))
        try {
            while (true) {
                val line = reader.readLine() ?: break
                sb.append(line)
                sb.append("\n")
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        } finally {
            try {
                reader.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
        return sb.toString()
    }

    /**
     * Helper function to convert multi valued headers to single value headers.
     * @param multiValuedHeaders multi valued headers
     * @return single valued headers
     */
    private fun toSingleValueHeaders(multiValuedHeaders: Map<String, List<String>>?): HashMap<String, String> {
        val singleValueHeaders = HashMap<String, String>()
        if (multiValuedHeaders != null) {
            // Only the first value of each header is kept: a header with values ["a", "b"] maps to
            // "a", and headers with an empty list are dropped.
            for (key in multiValuedHeaders.keys) {
                val valueList = multiValuedHeaders[key]
                if (valueList != null && !valueList.isEmpty()) {
                    singleValueHeaders[key] = valueList[0]
                }
            }
        }
        return singleValueHeaders
    }

    /**
     * Helper function to get an executor service.
     * @return executor service.
     */
    private fun newExecutor(): ExecutorService {
        // Each main-thread execute gets its own executor, which cancel can later shut down.
        return Executors.newSingleThreadExecutor()
    }

    private fun performRequest(urlString: String?) {
        // An empty URL string returns at once without calling the listener.
        if (urlString != null && urlString.isEmpty()) return
        var reader: InputStream? = null
        var url: URL? = null
        var urlConnection: HttpURLConnection? = null
        var bodyReader: InputStream? = null
        try {

            val startTime = System.currentTimeMillis()
            url = URL(urlString)
            Logger.printer.logDebug("requested method value is $requestMethod")
            urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            urlConnection.requestMethod = getMethodName(requestMethod)
            urlConnection.connectTimeout = timeoutMillis
            urlConnection.readTimeout = timeoutMillis
            urlConnection.instanceFollowRedirects = true
            urlConnection.useCaches = false
            // Headers must be set before the body is written or the response code is read, because
            // either one starts the request.
            requestHeaders?.forEach { (key: String, value: String) ->
                urlConnection?.setRequestProperty(
                    key,
                    value
                )
            }
            urlConnection.doInput = true

            // Writing the body commits the request, so the method, timeouts and headers above must
            // already be set.
            if (requestBody != null) {
                urlConnection.doOutput = true
                val out = OutputStreamWriter(urlConnection.outputStream)
                out.write(requestBody)
                out.flush()
                out.close()
            }

            // Follow 3xx redirects manually and re-apply the request headers on the new connection
            when (urlConnection.responseCode) {
                HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP, HttpURLConnection.HTTP_SEE_OTHER -> {

                    // The connection is replaced by one opened on Location, and only the caller's
                    // request headers are applied to it.
                    val redirectLocation = urlConnection.getHeaderField("Location")
                    urlConnection.inputStream.close()
                    urlConnection.disconnect()
                    urlConnection =
                        FirebasePerfUrlConnection.instrument(URL(redirectLocation).openConnection()) as HttpURLConnection

                    requestHeaders?.forEach { (key: String, value: String) ->
                        urlConnection?.setRequestProperty(
                            key,
                            value
                        )
                    }
                }
            }

            // Reading responseCode has already connected the original connection, so this call is
            // ignored there; on a redirect connection it starts the new request.
            urlConnection.connect()

            statusCode = urlConnection.responseCode
            Logger.printer.logDebug("Requested URL HTTP statusCode = " + statusCode)
            // Only 400 and 401 are read from errorStream. Other codes of 400 and up make
            // inputStream throw an IOException. A 404, for example, keeps statusCode 404 with a
            // null body and ends as onError(404, "IOException while network call. ").
            if (statusCode == 401 || statusCode == 400) {
                reader = urlConnection.errorStream
                if (reader != null) {
                    responseBody = readStream(reader)
                }
            } else {
                reader = urlConnection.inputStream
                responseHeaders = urlConnection.headerFields
                // Get Reponse Body
                bodyReader = if (urlConnection.contentEncoding != null && urlConnection.contentEncoding.equals(
                        "gzip",
                        ignoreCase = true
                    )
                ) {
                    GZIPInputStream(reader)
                } else {
                    reader
                }

                if (bodyReader != null) {
                    responseBody = readStream(bodyReader)
                }
            }
            val endTime = System.currentTimeMillis()
            Logger.printer.logDebug("N/w Latency in MS: " + (endTime - startTime))

            val singleValueHeaders = toSingleValueHeaders(responseHeaders)
            // A 200 with a body gives onSuccess(body, headers). Any other nonzero status with a
            // body, say 400 with "bad", gives onError(400, "bad"). Otherwise onError gets the
            // status and errorMessage, which is null when nothing was caught.
            if (callbackOnMainThread) {
                Handler(Looper.getMainLooper()).post {
                    // Checked inside the posted runnable, so a cancel between posting and running
                    // suppresses the callback.
                    if (listener != null) {
                        if (statusCode == 200 && responseBody != null) {
                            listener?.onSuccess(
                                responseBody.toString(),
                                singleValueHeaders
                            )
                        } else if (statusCode != 0 && responseBody != null) {
                            listener?.onError(statusCode, responseBody.toString())
                        } else {
                            listener?.onError(statusCode, errorMessage)
                        }
                        // Clearing the listener means later dispatches from this task find nothing
                        // to call.
                        listener = null
                    }
                }
            } else {
                if (listener != null) {
                    if (statusCode == 200 && responseBody != null) {
                        listener?.onSuccess(
                            responseBody.toString(),
                            singleValueHeaders
                        )
                    } else if (statusCode != 0 && responseBody != null) {
                        listener?.onError(statusCode, responseBody.toString())
                    } else {
                        listener?.onError(statusCode, errorMessage)
                    }
                    listener = null
                }
            }
            // Skips the error dispatch below, which is reached only after an exception was caught.
            return

        } catch (e: MalformedURLException) {
            // If the first URL constructor threw, url is still null, and the message ends in
            // "null".
            errorMessage = "Malformed URL Observed: $url"
        } catch (e: SocketTimeoutException) {
            errorMessage = "Socket Timeout while network call " + e.message
        } catch (e: ConnectException) {
            errorMessage = "Unable to connect while network call. " + e.message
        } catch (e: SSLPeerUnverifiedException) {
            errorMessage = "SSLPeerUnverifiedException while network call. " + e.message
        } catch (e: IOException) {
            errorMessage = "IOException while network call. "
        } catch (e: Exception) {
            errorMessage =
                "Unknown exception while network call." + Utility.printStacktrace(e) + " "
        } finally {
            // Runs on both success and failure, so the streams are closed and the connection
            // dropped before the error dispatch below.
            reader?.close()
            bodyReader?.close()
            urlConnection?.disconnect()
        }
        // Example: a gzip-labelled 200 with a corrupt body leaves statusCode 200 and responseBody
        // null, so the listener gets onError(200, "IOException while network call. ").
        if (callbackOnMainThread) {
            Handler(Looper.getMainLooper()).post {
                if (statusCode != 0 && responseBody != null) {
                    listener?.onError(statusCode, responseBody.toString())
                } else {
                    listener?.onError(statusCode, errorMessage)
                }
                listener = null
            }
        } else {
            if (statusCode != 0 && responseBody != null) {
                listener?.onError(statusCode, responseBody.toString())
            } else {
                listener?.onError(statusCode, errorMessage)
            }
            listener = null
        }
    }

    /**
     * Maps the constructor's code to an HTTP verb: 0 gives "GET", 2 gives "PUT", and both -1 and 1
     * give "POST". Any other code, such as 8, throws IllegalStateException, which performRequest
     * catches as an unknown exception.
     */
    fun getMethodName(method: Int): String {
        return when (method) {
            -1 -> POST
            0 -> GET
            1 -> POST
            2 -> PUT
            3 -> DELETE
            4 -> HEAD
            5 -> OPTIONS
            6 -> TRACE
            7 -> PATCH
            else -> {
                throw IllegalStateException("Unknown method type.")
            }
        }
    }

    /**
     * Cancel this network task.
     * @param interruptThread boolean to indicate if the thread has to be interrupted forcefully.
     */
    fun cancel(interruptThread: Boolean) {
        // This shuts down the executor that execute() started and clears the listener, so a
        // request that is already running reports nothing.
        if (interruptThread) {
            // With interruptThread false nothing happens. The executor is only set when execute
            // ran on the main thread, so for calls made elsewhere this step only clears the
            // listener.
            try {
                listener = null
                executor?.shutdownNow()
            } catch (ie: InterruptedException) {
                Logger.printer.logError("Interrupted exception in Network task cancel")
            } catch (ex: Exception) {
                Logger.printer.logError("Exception in Network task cancel")
            }
        }
    }

    /**
     * Helper function to execute a request and forward responses and errors.
     * @param urlString the url to make request to.
     */
    fun execute(urlString: String?) {
        // A main-thread call moves the request to a background executor. Any other caller blocks
        // in performRequest until the listener has been called or the request has failed.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callbackOnMainThread = true
            val executor = newExecutor()
            this.executor = executor
            executor.submit(Runnable { performRequest(urlString) })
        } else {
            performRequest(urlString)
        }
    }

    /**
     * Verb strings that getMethodName returns.
     */
    companion object {
        private var defaultText = ""
        private const val POST = "POST"
        private const val GET = "GET"
        private const val HEAD = "HEAD"
        private const val OPTIONS = "OPTIONS"
        private const val PUT = "PUT"
        private const val DELETE = "DELETE"
        private const val TRACE = "TRACE"
        private const val PATCH = "PATCH"
    }
}
