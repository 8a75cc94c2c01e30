/*
 * Reports that the user erased search text by mapping a fixed three-field Properties value into an
 * event map named erasedSearchText.
 */
package com.v18.voot.analyticsevents.events.search

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVErasedSearchTextEvent(val properties: Properties) : Event<JVErasedSearchTextEvent.Properties> {

    override var eventName: String = "erasedSearchText"

    /**
     * Every key is always written because no field is nullable; providers is not used, and
     * searchQuery is reported as searchQueryString.
     */
    override fun getPropertiesMap(providers: JVProviders): Map<String, Any?> {
        val allProperties = HashMap<String, Any?>()
        allProperties["searchQueryString"] = properties.searchQuery
        allProperties["numberOfSearchResults"] = properties.numberOfSearchResults
        allProperties["voiceSearch"] = properties.voiceSearch
        return allProperties
    }

    data class Properties(
            val searchQuery: String,
            val numberOfSearchResults: Int,
            val voiceSearch: Boolean
    )
}
