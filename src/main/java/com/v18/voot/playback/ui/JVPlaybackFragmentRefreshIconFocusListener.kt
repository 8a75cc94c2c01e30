/*
 * Swaps the error screen's refresh icon to its focused drawable while it holds focus, and back
 * when focus leaves; both drawables come from the common R resources.
 */
package com.v18.voot.playback.ui

import android.view.View
import com.v18.voot.common.R

class RefreshIconFocusListener(private val fragment: JVPlaybackFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment._binding!!.errorScreen.iconErrorRefresh.setImageResource(R.drawable.ic_refresh_focus)
        } else {
            fragment._binding!!.errorScreen.iconErrorRefresh.setImageResource(R.drawable.ic_refresh)
        }
    }
}
