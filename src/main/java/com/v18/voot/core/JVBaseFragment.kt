/*
 * Sends a screen view to the analytics model shared with the host activity on each resume.
 * Subclasses can override the key hook, which returns false here.
 */
package com.v18.voot.core

import android.os.BaseBundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

abstract class JVBaseFragment : Fragment() {
    val analyticsViewModel: AnalyticsViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
        // Each argument is turned into a string, so a null value becomes "null". With no arguments
        // bundle, null is passed instead of a map.
        analyticsViewModel.trackScreenView(
            screenClass = this.javaClass,
            arguments?.let { bundle ->
                bundle.keySet().associateWith { key ->
                    bundle.get(key).toString()
                }
            }
        )
    }

    open fun handleKeyEvent(integer: Int?, event: KeyEvent?): Boolean {
        return false
    }
}
