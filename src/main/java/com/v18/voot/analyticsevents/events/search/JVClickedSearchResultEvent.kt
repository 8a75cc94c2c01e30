/*
 * Builds the property map for a click on a search result from an immutable Properties value given
 * at construction, under the fixed event name clickedSearchResult.
 */
package com.v18.voot.analyticsevents.events.search

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVClickedSearchResultEvent(val properties: Properties) : Event<JVClickedSearchResultEvent.Properties> {

    override var eventName: String = "clickedSearchResult"

    /**
     * Renames some fields on the way out, for example searchQuery becomes searchQueryString and
     * clickedAssetId becomes searchClickDestinationID; providers is not used.
     */
    override fun getPropertiesMap(providers: JVProviders): Map<String, Any?> {
        val allProperties = HashMap<String, Any?>()
        allProperties["searchQueryString"] = properties.searchQuery
        allProperties["searchClickDestinationID"] = properties.clickedAssetId
        allProperties["recentSearch"] = properties.recentSearch
        allProperties["trendingSearch"] = properties.trendingSearch
        allProperties["voiceSearch"] = properties.voiceSearch

        // A missing result count is reported as 0
        allProperties["numberOfSearchResults"] = properties.numberSearchResult ?: 0

        return allProperties
    }

    data class Properties(
            val searchQuery: String,
            val clickedAssetId: String,
            val recentSearch: Boolean,
            val trendingSearch: Boolean,
            val voiceSearch: Boolean,
            val numberSearchResult: Int?
    )
}
