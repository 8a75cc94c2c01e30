/*
 * Fetches a partner user identity from a base URL with required headers and optional query
 * parameters, returning the raw VCResponse.
 */
package com.v18.gardarix.data.remote.datasource.partner

import com.v18.gardarix.data.remote.model.partner.JVJioUserIdentityResponse
import com.v18.gardarix.network.model.VCResponse

interface IJVJioUserIdentityRemoteDataSource {
    suspend fun getJioUserIdentity(
        baseUrl: String,
        headerParams: HashMap<String, String>,
        queryParams: HashMap<String, String>?
    ): VCResponse<JVJioUserIdentityResponse>
}
