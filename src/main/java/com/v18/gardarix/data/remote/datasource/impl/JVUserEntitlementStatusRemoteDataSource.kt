/*
 * Fetches the user's entitlement status with one GET to a fixed path under the caller's base URL
 * and parses the reply into JVUserStatusResponse. The header map comes from
 * getHeaderParamForEntitlement and is attached together with tag 3.
 */
package com.v18.gardarix.data.remote.datasource.impl

import com.google.gson.reflect.TypeToken
import com.v18.gardarix.data.remote.datasource.IJVUserEntitlementStatusRemoteDataSource
import com.v18.gardarix.data.remote.model.entitlement.JVUserStatusResponse
import com.v18.gardarix.network.VCNetworkManager
import com.v18.gardarix.network.model.VCResponse
import java.util.HashMap

class JVUserEntitlementStatusRemoteDataSource : IJVUserEntitlementStatusRemoteDataSource {
    fun getHeaderParamForEntitlement(accessToken: String?): MutableMap<String, String> {
        val headerMap: MutableMap<String, String> = HashMap()
        headerMap["Content-Type"] = "application/json"
        // Unlike the content helpers, this checks only for null, so an empty token still sends an
        // empty accesstoken header; Content-Type is always set to JSON.
        if (accessToken != null) {
            headerMap["accesstoken"] = accessToken
        }
        return headerMap
    }

    override suspend fun getUserEntitlementStatus(
        accessToken: String,
        baseUrl: String
    ): VCResponse<JVUserStatusResponse> {
        return VCNetworkManager.get(baseUrl)
            // request tag identifying the entitlement status call
            .setTag(3)
            .setPath("v1/voot/user/entitlement/status")
            .addHeaders(
                getHeaderParamForEntitlement(accessToken)
            )
            .useCommonHeaders(false)
            .useCommonQueryParameters(false)
            .getResponse(object : TypeToken<JVUserStatusResponse>() {}.type)
    }
}
