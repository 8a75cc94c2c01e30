/*
 * Does the exchange in one call: the request object goes out as a Gson-typed generic body, and the
 * reply is read as a VerifyOtpResponse.
 */
package com.v18.gardarix.data.remote.datasource.partner.impl

import com.google.gson.reflect.TypeToken
import com.v18.gardarix.data.auth.datasource.response.jio.VerifyOtpResponse
import com.v18.gardarix.data.remote.datasource.partner.IJVExchangeTokenRemoteDataSource
import com.v18.gardarix.data.remote.model.partner.JVExchangeTokenRequest
import com.v18.gardarix.network.VCNetworkManager
import com.v18.gardarix.network.model.VCGenericRequestBody
import com.v18.gardarix.network.model.VCResponse

/**
 * Exchanges a partner's SSO session for the app's tokens: a POST of the request to the full
 * exchange URL with the partner headers only.
 */
class JVExchangeTokenRemoteDataSource : IJVExchangeTokenRemoteDataSource {
    /**
     * Both useCommon switches are set to false before addHeaders, so only the given headerParams
     * are attached and no shared query parameters are added. No setPath is called, so baseUrl must
     * already be the complete endpoint. TypeToken.get on JVExchangeTokenRequest supplies the type
     * used to serialize the body.
     */
    override suspend fun getExchangeToken(
        exchangeTokenRequest: JVExchangeTokenRequest,
        baseUrl: String,
        headerParams: HashMap<String, String>
    ): VCResponse<VerifyOtpResponse> = VCNetworkManager.post(baseUrl)
        .useCommonHeaders(false)
        .useCommonQueryParameters(false)
        .addHeaders(headerParams)
        .setBody(VCGenericRequestBody(exchangeTokenRequest, TypeToken.get(JVExchangeTokenRequest::class.java)))
        .getResponse(object : TypeToken<VerifyOtpResponse>() {}.type)
}
