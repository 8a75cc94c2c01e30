/*
 * Highlighted title text with its match level, matched words and full-highlight flag; every field
 * defaults to empty or false.
 */
package com.v18.gardarix.data.algoliasearch.domain

data class FullTitleDomainModel(
    val fullyHighlighted: Boolean = false,
    val matchLevel: String = "",
    val matchedWords: List<String> = emptyList(),
    val value: String = ""
)
