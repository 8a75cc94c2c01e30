/*
 * Asks watchListFromRemoteNetworkUseCase to fetch page 1 of the watch list from the network for a
 * logged-in user, and emits nothing to uiState here.
 */
package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.common.domain.JVWatchListFromRemoteNetworkUseCase
import kotlinx.coroutines.launch

fun JVHomeRowsViewModel.fetchWatchListItems() {
    viewModelScope.launch {
        // Logged-out users skip the request entirely.
        if (!userPrefRepository.isUserLoggedIn()) return@launch
        val params = JVWatchListFromRemoteNetworkUseCase.Params(
            queryParam = "page",
            userId = userPrefRepository.getUID(),
            profileId = userPrefRepository.getProfileId(),
            accessToken = userPrefRepository.getAccessToken(),
            pageNumber = 1,
        )
        watchListFromRemoteNetworkUseCase(params, viewModelScope)
    }
}
