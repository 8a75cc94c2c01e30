/*
 * Retries after an error, choosing the path by the ordinal of errorFor. Ordinal 0 sets the load
 * state and reloads the page with loadRecent. Ordinal 1 hides the error screen and re-emits the
 * current query.
 */
package com.v18.voot.home.search.ui.fragment

import android.view.View
import com.v18.voot.home.search.ui.interactions.JVSearchMVI

class JVSearchFragmentRetryClickListener(private val fragment: JVSearchFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any other ordinal falls through and does nothing.
        when (fragment.errorFor.ordinal) {
            0 -> {
                fragment.loadDataState = "loaddata"
                fragment.loadPage(fragment.loadRecent)
            }

            1 -> {
                fragment._bindingSearchFragment!!.errorScreen.rootView.visibility = View.GONE
                fragment.searchViewModel.emitEvent(
                    JVSearchMVI.SearchUIEvent.RetryPerformSearch(
                        fragment.searchQuery,
                    ),
                )
            }
        }
    }
}
