/*
 * Runs searches against a single Algolia index and turns the hits into the app's asset and
 * suggestion models wrapped in VCResponse. The constructor builds the Algolia client from
 * JVAlgoliaSearchClientConfig and binds the one index that every method queries. search sends one
 * query per filter string in a single multi-query request. autoSuggestion runs one query limited
 * to the given attributes, and getMoreSearchResults runs one query for a given page. Empty results
 * come back as a 400 VCError from search and getMoreSearchResults, but never from autoSuggestion.
 */
package com.v18.gardarix.data.algoliasearch.datasource.remote.impl

import android.util.Log

import com.algolia.search.client.ClientSearch
import com.algolia.search.configuration.ConfigurationSearch
import com.algolia.search.configuration.RetryableHost
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.Attribute
import com.algolia.search.model.IndexName
import com.algolia.search.model.multipleindex.IndexQuery
import com.v18.gardarix.data.algoliasearch.datasource.remote.IJVAlgoliaSearchRemoteDataSource
import com.v18.gardarix.data.algoliasearch.datasource.remote.model.JVAlgoliaAutoSuggestionResponse
import com.v18.gardarix.data.algoliasearch.datasource.remote.model.JVAlgoliaAutoSuggestionResultItem
import com.v18.gardarix.data.algoliasearch.datasource.remote.model.JVAlgoliaSearchClientConfig
import com.v18.gardarix.data.algoliasearch.datasource.remote.model.JVAlgoliaSearchResponse
import com.v18.gardarix.data.remote.model.content.JVAssetItem
import com.v18.gardarix.network.model.VCError
import com.v18.gardarix.network.model.VCResponse

/**
 * Built once from the config; the client and index are fixed at construction and shared by all
 * calls.
 */
class JVAlgoliaSearchRemoteDataSourceImpl(searchClientConfig: JVAlgoliaSearchClientConfig) :
    IJVAlgoliaSearchRemoteDataSource {
    private val TAG = "JVAlgoliaSearchRemoteDS"

    /**
     * Client used for multi-query requests in search.
     */
    private val algoliaSearchClient: ClientSearch
    /**
     * Index handle used for single-query calls; search also reads its raw name to address each
     * query.
     */
    private val index: com.algolia.search.client.Index

    init {
        // Each configured host string becomes a RetryableHost; a null hosts list leaves this list
        // empty.
        val hostList = mutableListOf<RetryableHost>()
        searchClientConfig.hosts?.let {
            for (item in it) {
                hostList.add(RetryableHost(item))
            }
        }
        // With no custom hosts, the host setting is left to the library's defaults; otherwise only
        // the listed hosts are used.
        val algoliaClientConfig: ConfigurationSearch = if (hostList.isEmpty()) {
            ConfigurationSearch(
                applicationID = ApplicationID(searchClientConfig.appId),
                apiKey = APIKey(searchClientConfig.apiKey)
            )
        } else {
            ConfigurationSearch(
                applicationID = ApplicationID(searchClientConfig.appId),
                apiKey = APIKey(searchClientConfig.apiKey),
                hosts = hostList
            )
        }
        // The index name comes from the config, so every query in this class targets that one
        // index.
        algoliaSearchClient =
            ClientSearch(algoliaClientConfig)
        //ClientSearchImpl initIndex function
        index = this.algoliaSearchClient.initIndex(indexName = IndexName(searchClientConfig.indexName))
    }

    override suspend fun search(
        query: String,
        filters: List<String>?,
        hitsPerPage: Int
    ): VCResponse<List<JVAlgoliaSearchResponse>> {
        // Null or empty filters leave this list empty, so the request carries no queries and the
        // method ends with the 400 error below.
        val indexQueryList = mutableListOf<IndexQuery>()
        filters?.let {
            // Each filter string produces exactly one query, and a blank one produces an
            // unfiltered query. For example, ["genre:drama", " "] yields two queries: one filtered
            // and one over the whole index.
            filters.forEach { filterString ->
                if (filterString.isNotBlank()) {
                    indexQueryList.add(
                        IndexQuery(
                            indexName = IndexName(index.indexName.raw),
                            query = com.algolia.search.model.search.Query(
                                query = query,
                                hitsPerPage = hitsPerPage,
                                filters = filterString
                            )
                        )
                    )
                } else {
                    indexQueryList.add(
                        IndexQuery(
                            indexName = IndexName(index.indexName.raw),
                            query = com.algolia.search.model.search.Query(
                                query = query,
                                hitsPerPage = hitsPerPage
                            )
                        )
                    )
                }
            }
        }
        // All queries go out in one network call, and each one yields its own result.
        val searchResponse = algoliaSearchClient.multipleQueries(indexQueryList)
        val searchResponseList = mutableListOf<JVAlgoliaSearchResponse>()
        // An entry is added for every result, even one with zero hits, so the returned list stays
        // aligned with the filter list.
        searchResponse.results.forEach { responseSearch ->
            val assetList = responseSearch.hits.map { jsonObject ->
                jsonObject.deserialize<JVAssetItem>(JVAssetItem.serializer())
            }
            searchResponseList.add(
                JVAlgoliaSearchResponse(
                    assetList = assetList,
                    totalCount = responseSearch.nbHits,
                    page = responseSearch.page,
                    totalPages = responseSearch.nbPages,
                    hitsPerPage = responseSearch.hitsPerPage,
                    params = responseSearch.params
                )
            )
        }
        // Both checks pass whenever at least one query ran. A query that matched nothing still
        // returns success with an empty assetList.
        return if (searchResponse.results.isNotEmpty() && searchResponseList.isNotEmpty()) {
            VCResponse.success(data = searchResponseList)
        } else {
            VCResponse.error(error = VCError(code = 400, rawError = "No results found"))
        }
    }

    override suspend fun autoSuggestion(
        query: String,
        attributes: List<String>?,
        hitsPerPage: Int
    ): VCResponse<JVAlgoliaAutoSuggestionResponse> {
        // A null attributes list passes null to all three query settings below, so the index's own
        // settings apply.
        val attributeList = if (attributes != null) {
            attributes.map {
                Attribute(it)
            }
        } else {
            null
        }
        // The same attribute list limits the fields returned, the fields matched against, and the
        // fields highlighted.
        val response = index.search(
            query = com.algolia.search.model.search.Query(
                query = query,
                attributesToRetrieve = attributeList,
                restrictSearchableAttributes = attributeList,
                attributesToHighlight = attributeList,
                hitsPerPage = hitsPerPage
            )
        )
        // These debug logs write the full response and the parsed list.
        Log.d(TAG, "autoSuggestion: response $response")
        val assetList = response.hits.map { jsonObject ->
            jsonObject.deserialize<JVAlgoliaAutoSuggestionResultItem>(
                JVAlgoliaAutoSuggestionResultItem.serializer()
            )
        }
        Log.d(TAG, "autoSuggestion: assetList $assetList")
        // Unlike the other two methods, this one returns success even when there are no hits.
        return VCResponse.success(
            data = JVAlgoliaAutoSuggestionResponse(
                suggestionList = assetList,
                totalCount = response.nbHits,
                page = response.page,
                totalPages = response.nbPages,
                hitsPerPage = response.hitsPerPage,
                params = response.params
            )
        )
    }

    override suspend fun getMoreSearchResults(
        query: String,
        filters: String?,
        page: Int,
        hitsPerPage: Int
    ): VCResponse<JVAlgoliaSearchResponse> {
        // Used for paging: the caller picks the page, and filters is passed through unchanged. A
        // null filter searches the whole index.
        val response = index.search(
            query = com.algolia.search.model.search.Query(
                query = query,
                filters = filters,
                page = page,
                hitsPerPage = hitsPerPage
            )
        )
        val assetList = response.hits.map { jsonObject ->
            jsonObject.deserialize<JVAssetItem>(JVAssetItem.serializer())
        }
        // A page with no hits, such as one past the last page, is reported as a 400 error instead
        // of an empty success.
        return if (assetList.isNotEmpty()) {
            VCResponse.success(
                data = JVAlgoliaSearchResponse(
                    assetList = assetList,
                    totalCount = response.nbHits,
                    page = response.page,
                    totalPages = response.nbPages,
                    hitsPerPage = response.hitsPerPage,
                    params = response.params
                )
            )
        } else {
            VCResponse.error(error = VCError(code = 400, rawError = "No results found"))
        }
    }
}
