/*
 * Fetches the offered preferences with a GET request through VCNetworkManager and reads the reply
 * as OfferedPreferencesResponse. The base URL is fixed at construction, and the platform segment
 * is read from JVDataManager on each call.
 */
package com.v18.gardarix.data.more.preferences.datasource.impl

import com.google.gson.reflect.TypeToken
import com.v18.gardarix.data.JVDataManager
import com.v18.gardarix.data.more.preferences.datasource.OfferedPreferencesDataSource
import com.v18.gardarix.data.more.preferences.datasource.response.OfferedPreferencesResponse
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.network.VCNetworkManager
import com.v18.gardarix.network.model.VCResponse

class OfferedPreferencesDataSourceImpl(
    private val baseUrl: String
) : OfferedPreferencesDataSource {

    override suspend fun getOfferedPreferences(
        restMethod: RestMethod,
        relativeUrlPath: String
    ): VCResponse<OfferedPreferencesResponse> {
        // The URL is baseUrl, then JVDataManager.platform, then a slash, with relativeUrlPath as
        // the path. The anonymous TypeToken subclass keeps the generic type at runtime for
        // parsing.
        return VCNetworkManager.get(baseUrl + JVDataManager.platform + "/")
            .setPath(relativeUrlPath)
            .getResponse(object : TypeToken<OfferedPreferencesResponse>() {}.type)
    }
}
