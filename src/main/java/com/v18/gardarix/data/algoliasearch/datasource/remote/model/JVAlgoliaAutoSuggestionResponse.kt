/*
 * Carries one page of suggestion hits and its paging counts; SerializedName maps the JSON keys
 * hits, nbHits and nbPages onto these property names.
 */
package com.v18.gardarix.data.algoliasearch.datasource.remote.model

import com.google.gson.annotations.SerializedName

data class JVAlgoliaAutoSuggestionResponse(
    @SerializedName("hits")
    var suggestionList: List<JVAlgoliaAutoSuggestionResultItem>? = null,
    @SerializedName("nbHits")
    val totalCount: Int = 0,
    val page: Int = 0,
    @SerializedName("nbPages")
    val totalPages:Int = 0,
    val hitsPerPage:Int = 0,
    val params:String? = null
)
