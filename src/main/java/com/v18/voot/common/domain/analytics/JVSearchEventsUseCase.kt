/*
 * Turns a search-related parameter object into a matching analytics event and sends it through the
 * injected AnalyticsProvider. Callers pick one of four Params subclasses, and run maps the chosen
 * subclass to its event type, copying the fields into that event's Properties. It then passes the
 * event name and its Generic-provider property map to trackEvent. Null params build no event and
 * make no tracking call. Exceptions thrown while building or tracking the event are caught and
 * logged with Timber, not passed back to the caller.
 */
package com.v18.voot.common.domain.analytics

import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event
import com.v18.voot.analyticsevents.events.search.JVClickedSearchResultEvent
import com.v18.voot.analyticsevents.events.search.JVErasedSearchTextEvent
import com.v18.voot.analyticsevents.events.search.JVSearchFailureEvent
import com.v18.voot.analyticsevents.events.search.JVSearchPageUnloadEvent
import com.v18.voot.core.domain.JVNoResultUseCase

import javax.inject.Inject

import timber.log.Timber

/**
 * Use Case class for Firing search related Use Case.
 *
 */
class JVSearchEventsUseCase @Inject constructor(
    private val analyticsProvider: AnalyticsProvider
) : JVNoResultUseCase<JVSearchEventsUseCase.Params>() {
    /**
     * Tag shared by both catch blocks in run, so failures from either stage land under the same
     * log tag.
     */
    private val TAG = "JVSearchEventsUseCase"

    /**
     * Algorithm to fire events:
     * - fire different search events depending on param.
     *
     * @param params will be instance of [Params]
     */
    override suspend fun run(params: Params?) {
        // This outer try covers building the event object; tracking failures are handled by the
        // inner try further down.
        try {
            // Because Params is sealed and null has its own branch, this when is exhaustive, so
            // adding a new Params subclass will not compile until a branch is added here.
            val event: Event<*>? = when (params) {
                is Params.SearchPageUnload -> {
                    JVSearchPageUnloadEvent(
                        JVSearchPageUnloadEvent.Properties(
                            searchQuery = params.searchQuery,
                            voiceSearch = params.voiceSearch,
                            pageUnloadMethod = params.pageUnloadMethod
                        )
                    )
                }
                is Params.SearchResultClicked -> {
                    // Only this variant allows a null result count, and the value goes into a
                    // property named numberSearchResult, unlike numberOfSearchResults in the other
                    // events.
                    JVClickedSearchResultEvent(
                        JVClickedSearchResultEvent.Properties(
                            searchQuery = params.searchQuery,
                            clickedAssetId = params.clickedAssetId,
                            recentSearch = params.recentSearch,
                            trendingSearch = params.trendingSearch,
                            voiceSearch = params.voiceSearch,
                            numberSearchResult = params.numberOfSearchResults,
                        )
                    )
                }
                is Params.SearchQueryErased -> {
                    JVErasedSearchTextEvent(
                        JVErasedSearchTextEvent.Properties(
                            searchQuery = params.searchQuery,
                            numberOfSearchResults = params.numberOfSearchResults,
                            voiceSearch = params.voiceSearch
                        )
                    )
                }
                is Params.SearchFailure -> {
                    // errorDescription and errorCode are nullable and are copied into the event as
                    // they are, so a failure with no known code still gets tracked.
                    JVSearchFailureEvent(
                        JVSearchFailureEvent.Properties(
                            errorDescription = params.errorDescription,
                            errorCode = params.errorCode,
                            searchQuery = params.searchQuery,
                            numberOfSearchResults = params.numberOfSearchResults,
                            voiceSearch = params.voiceSearch
                        )
                    )
                }
                // A null params value yields no event, and the let below then skips tracking
                // entirely.
                null -> null
            }
            event?.let {
                // Keeps a failure in building the property map or in the provider call from
                // reaching the outer handler, although both handlers log the same way.
                try {
                    // Attributes are always requested in the Generic provider format, whichever
                    // event was built.
                    analyticsProvider.trackEvent(
                        eventName = it.eventName,
                        attributes = it.getPropertiesMap(JVProviders.Generic),
                    )
                } catch (t: Throwable) {
                    Timber.tag(TAG).e(t)
                }
            }
        } catch (t: Throwable) {
            // Catches failures from constructing the event, so a bad parameter set is logged
            // rather than propagated to the caller.
            Timber.tag(TAG).e(t)
        }
    }

    /**
     * Params for the different search events.
     */
    sealed class Params {

        /**
         * - searchQuery
         * - recentSearch
         * - trendingSearch
         * - numberOfSearchResults
         */
        data class SearchResultClicked(
            val searchQuery: String,
            val clickedAssetId: String,
            val recentSearch: Boolean,
            val trendingSearch: Boolean,
            val voiceSearch: Boolean,
            val numberOfSearchResults: Int?
        ) : Params()

        /**
         * - searchQuery
         * - numberOfSearchResults
         * - voiceSearch
         */
        data class SearchQueryErased(
            val searchQuery: String,
            val numberOfSearchResults: Int,
            val voiceSearch: Boolean
        ) : Params()

        /**
         * - searchQuery
         * - voiceSearch
         * - pageUnloadMethod
         */
        data class SearchPageUnload(
            val searchQuery: String,
            val voiceSearch: Boolean,
            val pageUnloadMethod: String
        ) : Params()

        /**
         * - searchQuery
         * - numberOfSearchResults
         */
        data class SearchFailure(
            val errorDescription: String?,
            val errorCode: String?,
            val searchQuery: String,
            val voiceSearch: Boolean,
            val numberOfSearchResults: Int
        ) : Params()
    }
}
