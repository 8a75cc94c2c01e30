/*
 * Holds two strings that Gson maps from the JSON keys search_result and trending_search.
 */
package com.v18.gardarix.featuregating.domain.model.path.cms

import com.google.gson.annotations.SerializedName

data class SearchServices(
    @SerializedName("search_result")
    val searchResult: String,
    @SerializedName("trending_search")
    val trendingSearch: String
)
