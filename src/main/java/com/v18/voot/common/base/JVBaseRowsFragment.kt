/*
 * Reports a screen view on every resume and offers subclasses a key-event hook that leaves events
 * unhandled by default.
 */
package com.v18.voot.common.base

import android.view.KeyEvent
import androidx.fragment.app.activityViewModels
import androidx.leanback.app.RowsSupportFragment
import com.v18.voot.core.AnalyticsViewModel

open class JVBaseRowsFragment : RowsSupportFragment() {

    private val analyticsViewModel: AnalyticsViewModel by activityViewModels()
    override fun onResume() {
        super.onResume()
        // Arguments are sent as key-to-string pairs, and the map is null when the fragment has no
        // arguments bundle.
        analyticsViewModel.trackScreenView(
                javaClass,
                arguments?.keySet()?.associateWith { key -> arguments?.get(key).toString() }
        )
    }

    open fun handleKeyEvent(keyCode: Int?, event: KeyEvent?): Boolean {
        return false
    }
}
