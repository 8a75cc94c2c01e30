/*
 * Handles a click by showing the blur overlay, setting the fragment's currentScreen to 1 with
 * manual search on, and forcing the soft keyboard open, but only while the fragment still has a
 * context.
 */
package com.v18.voot.home.search.ui.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class JVSearchFragmentClickListener(private val fragment: JVSearchFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment._bindingSearchFragment!!.flBlur.setVisibility(View.VISIBLE)
        fragment.currentScreen = 1
        fragment.isManualSearch = true
        val context = fragment.context
        if (context != null) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }
}
