/*
 * Feeds each home rows UI state from the view model to a HomeRowsStateCollector.
 */
package com.v18.voot.home.ui

suspend fun JVHomeRowsFragment.collectHomeRowsUiState() {
    homeRowsViewModel.uiState.collect(
        HomeRowsStateCollector(this)
    )
}
