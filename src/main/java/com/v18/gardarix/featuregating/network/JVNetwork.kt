/*
 * Sends GET requests for feature data through one lazily built OkHttp client that carries the
 * certificate pins from CertificateManager, and runs each call through the Firebase Performance
 * OkHttp wrapper.
 */
package com.v18.gardarix.featuregating.network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.v18.gardarix.featuregating.network.pinning.CertificateManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal object JVNetwork {

    private var client: OkHttpClient? = null

    /**
     * Builds the client on first use only, and later calls reuse it, so the pinner is built once.
     */
    private fun getOkhttpClient(): OkHttpClient {
        if (client == null) {
            client = OkHttpClient.Builder()
                .certificatePinner(CertificateManager.instance.getCertificatePinner())
                .build()
        }
        return client!!
    }

    fun getFeatureData(url: String, headerMap: Map<String, String>): Response {
        val clientNew = getOkhttpClient()
        val request = Request.Builder().url(url)
        // Each map entry becomes one request header, and an empty map sends the request with none
        // added.
        if (headerMap.isNotEmpty()) {
            for (map in headerMap.entries) {
                request.addHeader(map.key, map.value)
            }
        }
        val newRequest = request.build()
        return FirebasePerfOkHttpClient.execute(clientNew.newCall(newRequest))
    }
}
