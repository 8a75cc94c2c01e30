/*
 * Holds one page of auto-suggestion items together with total, page and per-page counts and the
 * query params string.
 */
package com.v18.gardarix.data.algoliasearch.domain

data class JVAlgoliaAutoSuggestionResponseDomainModel(
    var suggestionList: List<JVAlgoliaAutoSuggestionItemDomainModel>? = null,
    val totalCount: Int = 0,
    val page: Int = 0,
    val totalPages: Int = 0,
    val hitsPerPage: Int = 0,
    val params: String? = null
) {
    // The suggestion list is printed under the label "assetList".
    override fun toString(): String {
        return "JVAlgoliaAutoSuggestionResponseDomainModel(assetList=$suggestionList, totalCount=$totalCount, " +
            "page=$page, totalPages=$totalPages, hitsPerPage=$hitsPerPage, params=$params)"
    }
}
