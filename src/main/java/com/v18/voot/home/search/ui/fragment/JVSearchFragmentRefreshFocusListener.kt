/*
 * Switches the error screen's refresh icon to its focused drawable when the view gains focus, and
 * back to the plain drawable when it loses focus.
 */
package com.v18.voot.home.search.ui.fragment

import android.view.View
import com.v18.voot.home.R

class JVSearchFragmentRefreshFocusListener(private val fragment: JVSearchFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment._bindingSearchFragment!!.errorScreen.iconErrorRefresh.setImageResource(
                R.drawable.ic_refresh_focus,
            )
        } else {
            fragment._bindingSearchFragment!!.errorScreen.iconErrorRefresh.setImageResource(
                R.drawable.ic_refresh,
            )
        }
    }
}
