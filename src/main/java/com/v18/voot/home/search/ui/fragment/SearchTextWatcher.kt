/*
 * Starts a debounced search for each edit of the search field while the fragment flags the search
 * as manual.
 */
package com.v18.voot.home.search.ui.fragment

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val fragment: JVSearchFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // A null flag counts as false, so no search starts.
        if (fragment.isManualSearch == true) {
            val searchText = s.toString()
            // A newer query replaces the search still running for the previous text
            fragment.searchJob?.cancel()
            // launchWhenCreated holds the search back until the lifecycle reaches at least
            // CREATED.
            fragment.searchJob = fragment.coroutineScope.launchWhenCreated {
                performDebouncedSearch(searchText, fragment)
            }
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
