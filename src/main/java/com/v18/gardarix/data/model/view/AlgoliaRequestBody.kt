/*
 * Request payload of index name, params and query; each field is nullable and defaults to null.
 */
package com.v18.gardarix.data.model.view

data class AlgoliaRequestBody(
    val indexName: String? = null,
    val params: Params? = null,
    val query: String? = null
)
