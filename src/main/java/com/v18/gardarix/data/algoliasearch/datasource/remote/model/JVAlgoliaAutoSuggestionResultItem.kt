package com.v18.gardarix.data.algoliasearch.datasource.remote.model

import kotlinx.serialization.Serializable

/**
 * One auto-suggestion hit: its title, its highlight and its record id.
 */
@Serializable
data class JVAlgoliaAutoSuggestionResultItem(
    val _distinctSeqID: Int = 0,
    val _highlightResult: HighlightResult = HighlightResult(FullTitle()),
    val fullTitle: String = "",
    val objectID: String = ""
)
