/*
 * Declares the suspend calls for a search backend, each wrapped in VCResponse: auto-suggestions, a
 * paged follow-up search with a single filter string, and a search that takes a filter list and
 * returns a list of responses.
 */
package com.v18.gardarix.data.algoliasearch.datasource.remote

import com.v18.gardarix.data.algoliasearch.datasource.remote.model.JVAlgoliaAutoSuggestionResponse
import com.v18.gardarix.data.algoliasearch.datasource.remote.model.JVAlgoliaSearchResponse
import com.v18.gardarix.network.model.VCResponse

interface IJVAlgoliaSearchRemoteDataSource {
    suspend fun autoSuggestion(
        query: String,
        attributes: List<String>?,
        hitsPerPage: Int,
    ): VCResponse<JVAlgoliaAutoSuggestionResponse>

    suspend fun getMoreSearchResults(
        query: String,
        filters: String?,
        page: Int,
        hitsPerPage: Int,
    ): VCResponse<JVAlgoliaSearchResponse>

    suspend fun search(
        query: String,
        filters: List<String>?,
        hitsPerPage: Int,
    ): VCResponse<List<JVAlgoliaSearchResponse>>
}
