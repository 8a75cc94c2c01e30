/*
 * Watches the home view model's state and, on each NavigationSuccess that carries a navigation
 * model, builds the navigation graph from it, sends the pending link on and queues background
 * work. The graph has to exist before handleDeeplink, since that call checks graph links and
 * navigates on the controller. Other states and a null model are skipped.
 */
package com.v18.voot.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.v18.voot.interaction.JVHomeMVI.HomeViewState
import com.v18.voot.navigation.JVAppNavGraph
import com.v18.voot.recommendation.JVUpdateRecommendationsWorker
import com.v18.voot.watchlist.JVWatchListItemsWorker

import kotlinx.coroutines.launch

fun JVHomeActivity.initObservers() {
    lifecycleScope.launch {
        // With CREATED the collector runs from creation until destroy, so states emitted while the
        // activity is stopped are still handled.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            homeViewModel.uiState.collect { viewState ->
                (viewState as? HomeViewState.NavigationSuccess)?.navModel?.let {
                    JVAppNavGraph.createDynamicNavigationGraph(this@initObservers.navController, it)
                    this@initObservers.handleDeeplink(deepLinkData, true)
                    JVUpdateRecommendationsWorker.getInstance(this@initObservers)
                    // Watchlist changes whose request failed are sent again; a sync still
                    // queued or running is kept.
                    WorkManager.getInstance(this@initObservers).enqueueUniqueWork(
                        JVWatchListItemsWorker::class.java.name,
                        ExistingWorkPolicy.KEEP,
                        OneTimeWorkRequestBuilder<JVWatchListItemsWorker>().build()
                    )
                }
            }
        }
    }
}
