/*
 * Contract for loading the offered genre and language lists, wrapped in a VCResponse, through a
 * suspend call.
 */
package com.v18.gardarix.data.more.preferences.datasource

import com.v18.gardarix.data.more.preferences.datasource.response.OfferedPreferencesResponse
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.network.model.VCResponse

interface OfferedPreferencesDataSource {

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun getOfferedPreferences(
        restMethod: RestMethod,
        relativeUrlPath: String
    ): VCResponse<OfferedPreferencesResponse>
}
