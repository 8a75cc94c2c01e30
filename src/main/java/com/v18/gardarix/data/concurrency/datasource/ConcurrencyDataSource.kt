/*
 * Declares the suspend call that fetches concurrency data for a URL, authenticated by an access
 * token and a profile id.
 */
package com.v18.gardarix.data.concurrency.datasource

import com.v18.gardarix.data.concurrency.datasource.response.ConcurrencyDto
import com.v18.gardarix.network.model.VCResponse

interface ConcurrencyDataSource {
    suspend fun getConcurrency(
        url: String,
        accessToken: String,
        profileId: String,
    ): VCResponse<ConcurrencyDto>
}
