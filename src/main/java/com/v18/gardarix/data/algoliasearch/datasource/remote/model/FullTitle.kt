/*
 * Holds one highlighted title from a search result; every field has a default, so missing JSON
 * keys decode as empty values.
 */
package com.v18.gardarix.data.algoliasearch.datasource.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class FullTitle(val fullyHighlighted:Boolean = false,
                     val matchLevel:String = "",
                     val matchedWords: List<String> = emptyList(),
                     val value:String = "")
