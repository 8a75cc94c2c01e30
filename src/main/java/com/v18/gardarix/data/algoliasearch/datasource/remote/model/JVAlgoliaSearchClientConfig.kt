package com.v18.gardarix.data.algoliasearch.datasource.remote.model

/**
 * What the search client is built from: the application id, the search key, the index name and
 * optional hosts that replace the client's default ones.
 */
data class JVAlgoliaSearchClientConfig(
    val appId: String,
    val apiKey: String,
    val indexName: String,
    val hosts: List<String>?
)
