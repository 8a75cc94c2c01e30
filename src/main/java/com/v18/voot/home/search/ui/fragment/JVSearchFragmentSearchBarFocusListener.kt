/*
 * Sets the background of the search bar items whenever the bar's focus changes. Both the gain and
 * the loss branch apply bg_searchbar, so the background looks the same either way.
 */
package com.v18.voot.home.search.ui.fragment

import android.view.View
import com.v18.voot.home.R

class JVSearchFragmentSearchBarFocusListener(private val fragment: JVSearchFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment._bindingSearchBar!!.lbSearchBarItems.setBackgroundResource(
                R.drawable.bg_searchbar,
            )
        } else {
            fragment._bindingSearchBar!!.let {
                it.lbSearchBarItems.setBackgroundResource(
                    R.drawable.bg_searchbar,
                )
            }
        }
    }
}
