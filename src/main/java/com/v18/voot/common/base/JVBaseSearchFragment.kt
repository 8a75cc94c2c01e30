/*
 * Search fragment base with a key-event hook that subclasses override; returning false leaves the
 * event unhandled.
 */
package com.v18.voot.common.base

import android.view.KeyEvent
import androidx.leanback.app.SearchSupportFragment

open class JVBaseSearchFragment : SearchSupportFragment() {

    open fun handleKeyEvent(keyCode: Int?, event: KeyEvent?): Boolean {
        return false
    }
}
