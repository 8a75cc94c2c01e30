/*
 * Keeps a fixed table that maps host names to SHA-256 pins and turns it into an OkHttp
 * CertificatePinner. The table is filled on the first request for a pinner and reused after that.
 */
package com.v18.gardarix.featuregating.network.pinning

import okhttp3.CertificatePinner

class CertificateManager {
    companion object {
        val instance = CertificateManager()
        private const val JV_PSAPI = "platform.streaming.example"
        private const val CONTENT_GARDARIX = "content.streaming.example"
        private const val APIS_GARDARIX = "apis.streaming.example"
    }

    private val pinEntries = HashMap<String, List<String>>()

    private fun getCertificates(hostName: String): List<String> {
        // Throws if the host has no entry; the only caller passes keys taken from the map itself.
        return pinEntries[hostName]!!
    }

    private fun getPinEntries(): HashMap<String, List<String>> {
        initMap()
        return pinEntries
    }

    private fun initMap() {
        // A non-empty map means it was already filled, so repeated calls add no duplicate entries.
        if (pinEntries.size > 0) {
            return
        }
        pinEntries[CONTENT_GARDARIX] =
            listOf("sha256/mq9hfQOEsQakEHfLy82yyKgrSt9pLscTGmxb85g+oEw=")
        pinEntries[APIS_GARDARIX] =
            listOf("sha256/mq9hfQOEsQakEHfLy82yyKgrSt9pLscTGmxb85g+oEw=")
        pinEntries[JV_PSAPI] =
            listOf("sha256/mq9hfQOEsQakEHfLy82yyKgrSt9pLscTGmxb85g+oEw=")
    }

    fun getCertificatePinner(): CertificatePinner {
        val certificatePinnerBuilder = CertificatePinner.Builder()
        val pinEntriesList = getPinEntries()
        // Each host gets one pin per listed hash, so three hosts with one hash each give three
        // pins.
        for (hostName in pinEntriesList.keys) {
            for (certificate in getCertificates(hostName)) {
                certificatePinnerBuilder.add(hostName, certificate)
            }
        }
        return certificatePinnerBuilder.build()
    }
}
