/*
 * Waits debouncePeriod, then requests suggestions for text that is long enough and passes
 * isValidWord, or clears suggestions for shorter text.
 */
package com.v18.voot.home.search.ui.fragment

import android.view.View
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.home.search.ui.interactions.JVSearchMVI

internal suspend fun performDebouncedSearch(s: String, jvSearchFragment: JVSearchFragment) {
    // delay is cancellable, so a coroutine cancelled during the wait does nothing further.
    kotlinx.coroutines.delay(jvSearchFragment.debouncePeriod)
    // The minimum length comes from the Algolia search configuration and falls back to 3 when the
    // configuration or its value is null, so "ab" clears suggestions.
    val minSearchChar = JVFeatureRequestHelper.AlgoliaSearchConfiguration.invoke()?.minSearchChar ?: 3
    if (s.length >= minSearchChar) {
        // Text that is long enough but fails isValidWord changes nothing.
        if (jvSearchFragment.isValidWord(s)) {
            jvSearchFragment.searchQuery = s
            jvSearchFragment.searchViewModel.emitEvent(
                JVSearchMVI.SearchUIEvent.SearchSuggestionsEvent(s),
            )
            jvSearchFragment.setSuggestionLayout()
            jvSearchFragment.binding.searchProgressImg.visibility = View.VISIBLE
        }
    } else if (s.length < minSearchChar) {
        jvSearchFragment.setSuggestions(emptyList())
    }
}
