/*
 * Fetches concurrency data with a GET request built through the network manager's builder, and
 * parses the body into a ConcurrencyDto.
 */
package com.v18.gardarix.data.concurrency.datasource

import com.google.gson.reflect.TypeToken
import com.v18.gardarix.data.concurrency.datasource.response.ConcurrencyDto
import com.v18.gardarix.network.VCNetworkManager
import com.v18.gardarix.network.model.VCResponse

class ConcurrencyDataSourceImpl : ConcurrencyDataSource {
    /**
     * Common headers and common query parameters are switched off, so the request relies on the
     * two headers set here and on whatever query the url already contains.
     */
    override suspend fun getConcurrency(
        url: String,
        accessToken: String,
        profileId: String,
    ): VCResponse<ConcurrencyDto> = VCNetworkManager.get(url = url)
        .addHeader(key = "accessToken", value = accessToken)
        .addHeader(key = "profileid", value = profileId)
        .useCommonHeaders(useCommonHeaders = false)
        .useCommonQueryParameters(useCommonQueryParameters = false)
        .getResponse<ConcurrencyDto>(object : TypeToken<ConcurrencyDto>() {}.type)
}
