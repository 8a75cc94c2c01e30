/*
 * Fetches the user's entitlement status from a base URL with an access token and returns it as a
 * raw VCResponse.
 */
package com.v18.gardarix.data.remote.datasource

import com.v18.gardarix.data.remote.model.entitlement.JVUserStatusResponse
import com.v18.gardarix.network.model.VCResponse

interface IJVUserEntitlementStatusRemoteDataSource {
    suspend fun getUserEntitlementStatus(accessToken: String, baseUrl: String): VCResponse<JVUserStatusResponse>
}
