/*
 * Leanback headers fragment with a key hook that returns false unless a subclass overrides it.
 */
package com.v18.voot.core.base

import android.view.KeyEvent
import androidx.leanback.app.HeadersSupportFragment

open class JVBaseHeaderFragment : HeadersSupportFragment() {
    open fun handleKeyEvent(integer: Int?, event: KeyEvent?): Boolean {
        return false
    }
}
