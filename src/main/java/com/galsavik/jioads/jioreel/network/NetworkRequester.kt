/*
 * Runs HTTP requests one at a time on a background thread and reports each outcome to a callback
 * as a NetworkResult. request wraps the call in a Runnable and submits it to a single-thread
 * executor, so requests run in the order they were submitted and never in parallel. performRequest
 * opens an instrumented HttpURLConnection and sets the method, timeouts and headers. It then
 * writes any body, reads the whole response as text and passes a Success or an Error to the
 * callback. Each exception is turned into a JioAdError type, so the callback receives an Error
 * instead of a throw.
 */
package com.galsavik.jioads.jioreel.network

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.SSLPeerUnverifiedException

object NetworkRequester {

    private var lastTask: Runnable? = null
    /**
     * One worker thread is shared by every caller, and the networkResult callback runs on it, not
     * on the caller's thread.
     */
    private val executor: ExecutorService? = Executors.newSingleThreadExecutor()

    /**
     * Turns the integer request type into an HTTP verb. Both -1 and 1 give POST, and 0 gives GET.
     * Any other value throws IllegalStateException, which performRequest catches in its generic
     * handler and reports as UNKNOWN_ERROR.
     */
    private fun methodName(method: Int): String {
        return when (method) {
            -1 -> "POST"
            1 -> "POST"
            0 -> "GET"
            2 -> "PUT"
            3 -> "DELETE"
            4 -> "HEAD"
            5 -> "OPTIONS"
            6 -> "TRACE"
            7 -> "PATCH"
            else -> throw IllegalStateException("Unknown method type.")
        }
    }

    /**
     * requestTimeout is in seconds, and requestType is one of the integers that methodName
     * accepts.
     */
    fun request(
        url: String?,
        requestTimeout : Int = 8,
        requestType : Int,
        mRequestHeaders : Map<String, String>? = null,
        mData : String? = null,
        context: Context?,
        networkResult: (NetworkResult) -> Unit
    ) {
        // requests run one after another on a single background thread
        val task = Runnable { performRequest(url, requestTimeout, requestType, mRequestHeaders, mData, context, networkResult) }
        lastTask = task
        executor?.submit(task)
    }

    private fun performRequest(
        url: String?,
        requestTimeout : Int,
        requestType : Int,
        mRequestHeaders : Map<String, String>?,
        mData : String?,
        context: Context?,
        networkResult: (NetworkResult) -> Unit
    ) {
        var httpUrlConnection : HttpURLConnection? = null
        try {
            httpUrlConnection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection

            httpUrlConnection.instanceFollowRedirects = true
            httpUrlConnection.requestMethod = methodName(requestType)
            // Converts seconds to milliseconds, so the default of 8 gives 8000 ms for connecting
            // and 8000 ms for reading.
            httpUrlConnection.connectTimeout = 1000  * requestTimeout
            httpUrlConnection.readTimeout = 1000 * requestTimeout
            httpUrlConnection.useCaches = false
            if (mRequestHeaders != null && !mRequestHeaders.isEmpty()) {
                for (entry in mRequestHeaders.entries) {
                    httpUrlConnection.setRequestProperty(entry.key, entry.value)
                }
            }

            httpUrlConnection.doInput = true
            // A non-null body turns on output and is written before the input stream is opened,
            // because reading the response is what completes the request.
            mData?.let {
                httpUrlConnection.doOutput = true
                val wr = OutputStreamWriter(httpUrlConnection.outputStream)
                wr.write(mData)
                wr.flush()
                wr.close()
            }

            // Lines are joined without separators, so any line breaks in the response body are
            // dropped from the result.
            val br = BufferedReader(InputStreamReader(httpUrlConnection.inputStream))
            val sb = StringBuffer()
            var inputLine = br.readLine()
            while (inputLine != null) {
                sb.append(inputLine)
                inputLine = br.readLine()
            }
            br.close()

            // Only status 200 counts as success. Any other code is passed on as its decimal string
            // together with the body that was read.
            if (httpUrlConnection.responseCode == HttpURLConnection.HTTP_OK)
                networkResult.invoke(NetworkResult.Success(sb.toString()))
            else
                networkResult.invoke(NetworkResult.Error(httpUrlConnection.responseCode.toString(), sb.toString()))
        } catch (e: MalformedURLException) {
            Logger.printer.logDebug("MalformedURLException while n/w call: ${e.stackTraceToString().substring(0, 30)}")
            val adError = JioAdError.JioAdErrorType.MALFORMED_URL
            networkResult.invoke(NetworkResult.Error(adError.errorCode, "${adError.errorMessage} $url"))
        } catch (e: SocketTimeoutException) {
            Logger.printer.logDebug("SocketTimeoutException while n/w call: ${e.stackTraceToString().substring(0, 30)}")
            val adError = JioAdError.JioAdErrorType.SOCKET_TIMEOUT
            networkResult.invoke(NetworkResult.Error(adError.errorCode, "${adError.errorMessage} ${e.message}"))
        } catch (e: ConnectException) {
            Logger.printer.logDebug("ConnectException while n/w call: ${e.stackTraceToString().substring(0, 30)}")
            val adError = JioAdError.JioAdErrorType.CONNECTION_REFUSED
            networkResult.invoke(NetworkResult.Error(adError.errorCode, "${adError.errorMessage} ${e.message}"))
        } catch (e: SSLPeerUnverifiedException) {
            Logger.printer.logDebug("SSLPeerUnverifiedException while n/w call: ${e.stackTraceToString().substring(0, 30)}")
            val adError = JioAdError.JioAdErrorType.PEER_UNVERIFIED
            networkResult.invoke(NetworkResult.Error(adError.errorCode, "${adError.errorMessage} ${e.message}"))
        } catch (e: IOException) {
            // SocketTimeoutException, ConnectException and SSLPeerUnverifiedException are
            // subclasses of IOException. Their clauses have to come before this one, or they would
            // be reported as IO_ERROR.
            Logger.printer.logDebug("IOException while n/w call: ${e.stackTraceToString().substring(0, 30)}")
            val adError = JioAdError.JioAdErrorType.IO_ERROR
            networkResult.invoke(NetworkResult.Error(adError.errorCode, "${adError.errorMessage} ${e.message}"))
        } catch (e: Exception) {
            // Catches everything else, such as an unknown request type or a connection that is not
            // an HttpURLConnection.
            Logger.printer.logDebug("Exception while n/w call: ${e.stackTraceToString().substring(0, 30)}")
            val adError = JioAdError.JioAdErrorType.UNKNOWN_ERROR
            networkResult.invoke(NetworkResult.Error(adError.errorCode, "${adError.errorMessage} ${Utility.printStacktrace(e)}"))
        } finally {
            // Runs on success and on every error path, so the connection is released whatever the
            // outcome.
            httpUrlConnection?.disconnect()
        }
    }

}
