/*
 * Fetches the set-top box user's identity with a single GET to the full URL the caller passes. The
 * network layer's common headers and common query parameters are switched off, so only the given
 * partner headers and query values go out. A successful body is parsed into
 * JVJioUserIdentityResponse.
 */
package com.v18.gardarix.data.remote.datasource.partner.impl

import com.google.gson.reflect.TypeToken
import com.v18.gardarix.data.remote.datasource.partner.IJVJioUserIdentityRemoteDataSource
import com.v18.gardarix.data.remote.model.partner.JVJioUserIdentityResponse
import com.v18.gardarix.network.VCNetworkManager
import com.v18.gardarix.network.model.VCResponse

/**
 * Reads the set-top box user's identity from the full identity URL, with the partner headers only.
 */
class JVJioUserIdentityRemoteDataSource : IJVJioUserIdentityRemoteDataSource {
    /**
     * A null queryParams adds no query values, and the builder skips any map entry whose value is
     * null.
     */
    override suspend fun getJioUserIdentity(
        baseUrl: String,
        headerParams: HashMap<String, String>,
        queryParams: HashMap<String, String>?
    ): VCResponse<JVJioUserIdentityResponse> = VCNetworkManager.get(baseUrl)
        .useCommonHeaders(false)
        .useCommonQueryParameters(false)
        .addHeaders(headerParams)
        .addQueryParameters(queryParams)
        .getResponse(object : TypeToken<JVJioUserIdentityResponse>() {}.type)
}
