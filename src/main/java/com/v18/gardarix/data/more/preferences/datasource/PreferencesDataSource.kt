/*
 * Contract for sending chosen languages and genres, together with an access token, and getting
 * back the wrapped update result.
 */
package com.v18.gardarix.data.more.preferences.datasource

import com.v18.gardarix.data.more.preferences.datasource.response.UpdatePreferencesResponse
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.network.model.VCResponse

interface PreferencesDataSource {

    suspend fun updatePreferences(
        restMethod: RestMethod,
        relativeUrlPath: String,
        accessToken: String,
        languages: List<String>,
        genres: List<String>
    ): VCResponse<UpdatePreferencesResponse>

}
