/*
 * Builds the searchPageUnload event map from the query, the voice flag and how the page was left.
 */
package com.v18.voot.analyticsevents.events.search

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVSearchPageUnloadEvent(val properties: Properties) : Event<JVSearchPageUnloadEvent.Properties> {

    override var eventName: String = "searchPageUnload"

    /**
     * Writes all three fields unconditionally; providers is not used, and a HashMap keeps no key
     * order.
     */
    override fun getPropertiesMap(providers: JVProviders): Map<String, Any?> {
        val allProperties = HashMap<String, Any?>()
        allProperties["searchQueryString"] = properties.searchQuery
        allProperties["pageUnloadMethod"] = properties.pageUnloadMethod
        allProperties["voiceSearch"] = properties.voiceSearch
        return allProperties
    }

    data class Properties(
            val searchQuery: String,
            val voiceSearch: Boolean,
            val pageUnloadMethod: String
    )
}
