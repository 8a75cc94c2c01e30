/*
 * Feeds every state from the search reducer into a fragment-bound collector.
 */
package com.v18.voot.home.search.ui.fragment

suspend fun collectSearchState(searchFragment: JVSearchFragment) {
    searchFragment.searchViewModel.reducer._state.collect(JVSearchStateCollector<Any?>(searchFragment))
}
