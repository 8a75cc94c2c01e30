/*
 * Collects home-rows UI state while the lifecycle is at least STARTED, restarting collection on
 * each return there.
 */
package com.v18.voot.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun JVHomeRowsFragment.observeHomeRowViewModel(){
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectHomeRowsUiState()
    }
}
