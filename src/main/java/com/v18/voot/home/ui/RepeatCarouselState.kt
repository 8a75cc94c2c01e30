/*
 * Collects carousel state while the lifecycle is at least STARTED, restarting after each stop.
 */
package com.v18.voot.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun JVHomeRowsFragment.repeatCarouselState() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectCarouselState()
    }
}
