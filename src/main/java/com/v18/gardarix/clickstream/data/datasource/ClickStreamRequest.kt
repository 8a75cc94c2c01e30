/*
 * Builds requests for the three click-stream endpoints relative to baseUrl: track and batch are
 * POST, and get-id is GET. Each call returns a fresh builder with common headers on and common
 * query parameters off. Callers then add the body and headers and call getResponse.
 */
package com.v18.gardarix.clickstream.data.datasource

import com.v18.gardarix.network.request.VCRequest

internal class ClickStreamRequest(private val baseUrl: String) {

    private var PATH_UNIQUE_ID = "get-id"
    private var PATH_TRACK = "track"
    private var PATH_BATCH = "batch"

    fun track(): VCRequest.PostRequestBuilder {
        return VCRequest.PostRequestBuilder(baseUrl)
            .setPath(PATH_TRACK)
            .useCommonHeaders(true)
            .useCommonQueryParameters(false)
    }

    fun batch(): VCRequest.PostRequestBuilder {
        return VCRequest.PostRequestBuilder(baseUrl)
            .setPath(PATH_BATCH)
            .useCommonHeaders(true)
            .useCommonQueryParameters(false)
    }

    fun getUniqueId(): VCRequest.GetRequestBuilder {
        return VCRequest.GetRequestBuilder(baseUrl)
            .setPath(PATH_UNIQUE_ID)
            .useCommonHeaders(true)
            .useCommonQueryParameters(false)
    }
}
