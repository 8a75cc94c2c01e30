/*
 * Builds the searchFailure event map from optional error and query details. String fields go
 * through JVAnalyticsHelper.checkNullEmptyAndAddToMap with their output key, while the result
 * count and the voice flag are written directly.
 */
package com.v18.voot.analyticsevents.events.search

import com.v18.voot.analyticsevents.JVAnalyticsHelper
import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVSearchFailureEvent(val properties: Properties) : Event<JVSearchFailureEvent.Properties> {

    override var eventName: String = "searchFailure"

    override fun getPropertiesMap(providers: JVProviders): Map<String, Any?> {
        val allProperties = HashMap<String, Any?>()

        JVAnalyticsHelper.checkNullEmptyAndAddToMap(allProperties, properties.errorCode, "errorCode")

        JVAnalyticsHelper.checkNullEmptyAndAddToMap(allProperties, properties.errorDescription, "errorDescription")

        // Properties also defaults this to 0, so the fallback only matters when a caller passes
        // null explicitly, e.g. numberOfSearchResults = null is reported as 0.
        allProperties["numberOfSearchResults"] = properties.numberOfSearchResults ?: 0

        JVAnalyticsHelper.checkNullEmptyAndAddToMap(allProperties, properties.searchQuery, "searchQueryString")

        allProperties["voiceSearch"] = properties.voiceSearch

        return allProperties
    }

    /**
     * Every field has a default, so Properties() alone yields a failure event with no error or
     * query details and voiceSearch false.
     */
    data class Properties(
            val errorDescription: String? = null,
            val errorCode: String? = null,
            val searchQuery: String? = null,
            val numberOfSearchResults: Int? = 0,
            val voiceSearch: Boolean = false
    )
}
