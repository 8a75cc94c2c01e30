/*
 * Defines the state and event types for a search screen. A screen's state is a JVSearchState
 * wrapping one SearchBarState, and user actions arrive as SearchUIEvent subclasses, each of which
 * is a ViewEvent. SearchBarState mixes stateless singleton cases (idle, loading and three failure
 * kinds) with data-class cases that carry trays, suggestion strings or the search-home payload.
 * Four event classes are plain classes with hand-written equals, hashCode and toString. Their
 * extra body properties are fixed constants, so the constants take part in comparison but callers
 * can never set them.
 */
package com.v18.voot.home.search.ui.interactions

import com.v18.voot.common.data.model.JVTrayModelList
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.core.ViewState
import com.v18.voot.core.interaction.ViewEvent

/**
 * Has no members of its own and only groups the nested types, which are referenced as
 * JVSearchMVI.JVSearchState and so on.
 */
class JVSearchMVI {

    /**
     * As a data class, two states are equal exactly when their searchBarState values are equal.
     */
    data class JVSearchState(
        val searchBarState: SearchBarState
    ) : ViewState

    /**
     * The object cases are singletons, so each one equals only itself, while the data-class cases
     * compare by their fields.
     */
    sealed class SearchBarState {
        object Idle : SearchBarState()
        object Loading : SearchBarState()
        object Failed : SearchBarState()
        object FailedSuggestions : SearchBarState()
        object DynamicSearchFail : SearchBarState()
        /**
         * An empty tray list is still Success and stays distinct from Failed or DynamicSearchFail.
         */
        data class Success(val dynamicTraysAlgolia: List<TrayModel>) : SearchBarState()
        /**
         * Null and an empty list are different values here, so SearchSuggestions(null) is not
         * equal to SearchSuggestions(emptyList()).
         */
        data class SearchSuggestions(
            val listSuggestions: List<String>?
        ) : SearchBarState()

        /**
         * Both lists may be null independently of mLoadRecent, so consumers must handle each null
         * on its own.
         */
        data class SuccessSearchView(
            val listSearchView: JVTrayModelList?,
            val recentSerachlist: List<String>?,
            val mLoadRecent: Boolean
        ) : SearchBarState()
    }

    sealed class SearchUIEvent : ViewEvent {
        /**
         * Requests search suggestions for the typed query
         */
        data class SearchSuggestionsEvent(
            val query: String
        ) : SearchUIEvent()

        /**
         * No range is enforced on mLoadPage, so zero or negative pages pass through unchanged.
         */
        data class SearchHomeEvent(
            val mLoadPage: Int,
            val mLoadRecent: Boolean
        ) : SearchUIEvent()

        data class GetSearchContent(
            val trayModel: TrayModel
        ) : SearchUIEvent()

        /**
         * isFromRecentSearchCard has three possible values: true, false, or null when the origin
         * is not given.
         */
        data class PerformSearch(
            val query: String,
            val isFromRecentSearchCard: Boolean?
        ) : SearchUIEvent()

        data class RetryPerformSearch(val query: String) : SearchUIEvent()

        /**
         * Triggered for click event on every search result item
         */
        class SearchResultClicked(
            val query: String,
            val assetId: String,
            val recentSearch: Boolean,
            val trendingSearch: Boolean,
            val numberOfSearchResults: Int?

        ) : SearchUIEvent() {
            /**
             * Declared in the body with the constant false, so every instance reports false and
             * the voiceSearch check in equals always passes.
             */
            val voiceSearch: Boolean = false
            /**
             * The is-check rejects other SearchUIEvent subclasses even when they have the same
             * query. numberOfSearchResults is compared with ==, so two null counts count as equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SearchResultClicked) return false

                if (query != other.query) return false
                if (assetId != other.assetId) return false
                if (recentSearch != other.recentSearch) return false
                if (trendingSearch != other.trendingSearch) return false
                if (voiceSearch != other.voiceSearch) return false
                return numberOfSearchResults == other.numberOfSearchResults
            }

            override fun hashCode(): Int {
                // Uses the same fields as equals so that equal instances hash equally. Booleans
                // add 1 or 0 and a null count adds 0, so with recentSearch true and the rest false
                // the steps are 31*q+assetHash, then *31+1, *31+0, *31+0, *31+0. Int arithmetic
                // wraps silently on overflow.
                var result = query.hashCode()
                result = 31 * result + assetId.hashCode()
                result = 31 * result + (if (recentSearch) 1 else 0)
                result = 31 * result + (if (trendingSearch) 1 else 0)
                result = 31 * result + (if (voiceSearch) 1 else 0)
                result = 31 * result + (numberOfSearchResults?.hashCode() ?: 0)
                return result
            }

            /**
             * Produces the same layout a data class would, including the constant voiceSearch.
             */
            override fun toString(): String {
                return "SearchResultClicked(" +
                        "query=$query, " +
                        "assetId=$assetId, " +
                        "recentSearch=$recentSearch, " +
                        "trendingSearch=$trendingSearch, " +
                        "voiceSearch=$voiceSearch, " +
                        "numberOfSearchResults=$numberOfSearchResults" +
                        ")"
            }
        }

        /**
         * Triggered for when user presses back while in search screen
         */
        class SearchPageUnload(val query: String) : SearchUIEvent() {
            /**
             * Holds the same literal in every instance, so equality and hashing here depend only
             * on query.
             */
            val pageUnloadMethod: String = "search back button"
            val voiceSearch: Boolean = false
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SearchPageUnload) return false

                if (query != other.query) return false
                if (pageUnloadMethod != other.pageUnloadMethod) return false
                return voiceSearch == other.voiceSearch
            }

            override fun hashCode(): Int {
                var result = query.hashCode()
                result = 31 * result + pageUnloadMethod.hashCode()
                result = 31 * result + (if (voiceSearch) 1 else 0)
                return result
            }

            override fun toString(): String {
                return "SearchPageUnload(" +
                        "query=$query, " +
                        "pageUnloadMethod=$pageUnloadMethod, " +
                        "voiceSearch=$voiceSearch" +
                        ")"
            }
        }

        /**
         * Triggered when user searches for something and then deletes it
         */
        class SearchQueryErased(
            val query: String,
            val numberOfSearchResults: Int
        ) : SearchUIEvent() {
            val voiceSearch: Boolean = false
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SearchQueryErased) return false

                if (query != other.query) return false
                if (numberOfSearchResults != other.numberOfSearchResults) return false
                return voiceSearch == other.voiceSearch
            }

            override fun hashCode(): Int {
                var result = query.hashCode()
                // An Int is added directly, which gives the same result as adding its hashCode.
                result = 31 * result + numberOfSearchResults
                result = 31 * result + (if (voiceSearch) 1 else 0)
                return result
            }

            override fun toString(): String {
                return "SearchQueryErased(" +
                        "query=$query, " +
                        "numberOfSearchResults=$numberOfSearchResults, " +
                        "voiceSearch=$voiceSearch" +
                        ")"
            }
        }

        /**
         * Triggered if search for the string fails
         */

        class SearchFailure(
            val searchQuery: String
        ) : SearchUIEvent() {
            /**
             * All four body properties are fixed: errorDescription and errorCode are always null
             * and numberOfSearchResults is always 0. As a result, equality reduces to searchQuery
             * alone.
             */
            val errorDescription: String? = null
            val errorCode: String? = null
            val voiceSearch: Boolean = false
            val numberOfSearchResults: Int = 0
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SearchFailure) return false

                if (errorDescription != other.errorDescription) return false
                if (errorCode != other.errorCode) return false
                if (searchQuery != other.searchQuery) return false
                if (voiceSearch != other.voiceSearch) return false
                return numberOfSearchResults == other.numberOfSearchResults
            }

            override fun hashCode(): Int {
                // With the fixed fields the hash starts at 0 and stays 0 after errorCode. It
                // becomes h = searchQuery.hashCode(), then 31*h, then 961*h, all with wrapping Int
                // arithmetic.
                var result = errorDescription?.hashCode() ?: 0
                result = 31 * result + (errorCode?.hashCode() ?: 0)
                result = 31 * result + searchQuery.hashCode()
                result = 31 * result + (if (voiceSearch) 1 else 0)
                result = 31 * result + numberOfSearchResults
                return result
            }

            override fun toString(): String {
                return "SearchFailure(" +
                        "errorDescription=$errorDescription, " +
                        "errorCode=$errorCode, " +
                        "searchQuery=$searchQuery, " +
                        "voiceSearch=$voiceSearch, " +
                        "numberOfSearchResults=$numberOfSearchResults" +
                        ")"
            }

        }

    }
}
