/*
 * Serves canned JSON responses from files through an OkHttp MockWebServer. configureMockServer
 * must run first, because every other method works through the nullable server and does nothing
 * while it is null. After that, callers queue responses, start the server once, get URLs on it,
 * and shut it down.
 */
package com.v18.gardarix.network.internal.mock

import android.os.StrictMode
import com.v18.gardarix.network.VCNetworkManager
import com.v18.gardarix.network.utils.FileUtils
import com.v18.gardarix.network.utils.VCLogUtil
import java.io.IOException
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

internal abstract class VCBaseMockService(baseUrl: String) {

    companion object {
        private val TAG = VCBaseMockService::class.java.simpleName
    }

    private var server: MockWebServer? = null
    private var isStarted: Boolean = false

    init {
        // Permits every operation on the calling thread, so the socket and file work done here
        // does not trip StrictMode, even on the main thread.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
    }

    fun configureMockServer() {
        // Create a MockWebServer.
            server = MockWebServer()
    }

    fun getUrl(path: String?) = path?.let { server?.url(path).toString() } ?: ""

    fun mockHttpResponse( fileName: String?) {
        val body= fileName?.let { VCNetworkManager.apiConfigBuilder.context?.let { it1 -> FileUtils.getJsonFile(it1, it) }  }
        body?.run {
            val response = MockResponse()
                .setResponseCode(VCNetworkManager.apiConfigBuilder.mockResponseCode)
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body)
            // MockWebServer hands out queued responses in order, one per incoming request.
            server?.enqueue(response)
        }
    }
    fun startMockServer(){
        try {
            // Start to serve requests.
            if(!isStarted){
                // The flag is set before start(), so later calls skip start() even if this call
                // threw.
                isStarted=true
                server?.start()
            }
        } catch (e: IOException) {
            VCLogUtil.printError(TAG, "stopMockServer::", e)
        }
    }

    fun stopMockServer(){
        try {
            server?.shutdown()
        } catch (e: IOException) {
            VCLogUtil.printError(TAG, "stopMockServer::", e)
        }
    }
}
