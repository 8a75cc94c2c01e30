/*
 * Handles editor actions from the search text field. A search action moves focus to the results
 * frame, hides the keyboard and stores the trimmed query on the fragment. If that query is long
 * enough and passes isValidWord, it clears the manual-search flag and emits a PerformSearch event
 * to the view model. A previous action hides the keyboard, restores the search home layout and
 * moves the cursor to the end of the text.
 */
package com.v18.voot.home.search.ui.fragment

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.home.search.ui.interactions.JVSearchMVI

class JVSearchFragmentEditorActionListener(private val fragment: JVSearchFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean =
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                fragment._bindingSearchFragment!!.lbResultsFrame.requestFocus()
                JVAppUtils.hideKeyboard(fragment.view, fragment.activity)
                fragment.searchQuery =
                    fragment._bindingSearchBar!!.lbSearchTextEditor
                        .text
                        .toString()
                        .trim()
                // Falls back to 3 when the configuration or its value is null. For example, " ab "
                // trims to "ab", which is 2 characters long, so no search is emitted.
                val minSearchCharCount =
                    JVFeatureRequestHelper.AlgoliaSearchConfiguration()
                        ?.minSearchChar ?: 3
                if (fragment.searchQuery.length >= minSearchCharCount &&
                    fragment.isValidWord(fragment.searchQuery)
                ) {
                    fragment.isManualSearch = false
                    fragment.searchViewModel.emitEvent(
                        JVSearchMVI.SearchUIEvent.PerformSearch(
                            fragment.searchQuery,
                            false,
                        ),
                    )
                } else {
                    JVAppUtils.hideKeyboard(fragment.view, fragment.activity)
                }
                // Returning true marks the action as handled. Any other action returns false, so
                // the default handling runs.
                true
            }
            EditorInfo.IME_ACTION_PREVIOUS -> {
                JVAppUtils.hideKeyboard(fragment.view, fragment.activity)
                fragment.setSearchHomeLayout()
                fragment._bindingSearchBar!!.lbSearchTextEditor.setSelection(
                    fragment._bindingSearchBar!!.lbSearchTextEditor.text!!.length,
                )
                true
            }
            else -> false
        }
}
