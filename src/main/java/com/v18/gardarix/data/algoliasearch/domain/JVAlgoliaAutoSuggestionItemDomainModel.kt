/*
 * One auto-suggestion entry: a plain title, its highlight, a sequence number and an object ID.
 */
package com.v18.gardarix.data.algoliasearch.domain

data class JVAlgoliaAutoSuggestionItemDomainModel(
    val distinctSeqID: Int = 0,
    val highlightResult: HighlightResultDomainModel,
    val fullTitle: String = "",
    val objectID: String = ""
)
