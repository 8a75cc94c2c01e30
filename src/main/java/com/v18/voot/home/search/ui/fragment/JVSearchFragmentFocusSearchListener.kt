/*
 * Picks the next focus target for the browse frame. From the result rows, moving up goes to the
 * search bar. From the search bar, moving down goes to the rows view only if that view exists, the
 * results frame is visible and the search adapter holds at least one item.
 */
package com.v18.voot.home.search.ui.fragment

import android.view.View
import androidx.leanback.widget.BrowseFrameLayout

/**
 * Routes vertical focus movement between the search bar and the result rows.
 */
class JVSearchFragmentFocusSearchListener(private val fragment: JVSearchFragment) : BrowseFrameLayout.OnFocusSearchListener {
    override fun onFocusSearch(
        focused: View?,
        direction: Int,
    ): View? =
        when {
            fragment.rowSupportFragment.view != null &&
                fragment.rowSupportFragment.view?.hasFocus() == true ->
                if (direction == View.FOCUS_UP) fragment._bindingSearchFragment!!.lbSearchBar else null
            fragment._bindingSearchFragment!!.lbSearchBar.hasFocus() &&
                direction == View.FOCUS_DOWN -> {
                if (fragment.rowSupportFragment.view != null &&
                    fragment._bindingSearchFragment!!.lbResultsFrame.visibility == View.VISIBLE &&
                    fragment.searchDataAdapter.searchAdapter.size() > 0
                ) {
                    fragment.rowSupportFragment.view
                } else {
                    // Returning null lets the frame fall back to its default focus search.
                    null
                }
            }
            else -> null
        }
}
