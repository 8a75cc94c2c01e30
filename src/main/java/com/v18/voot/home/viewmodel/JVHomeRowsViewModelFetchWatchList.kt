/*
 * Loads the locally stored watch list for the logged-in user's profile through
 * localWatchListItemsUseCase in viewModelScope, and emits it as LoadLocalWatchListItemsSuccess.
 */
package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.model.Either
import com.v18.voot.common.domain.JVLocalWatchListItemsUseCase
import com.v18.voot.home.intent.JVHomeRowsMVI.HomeRowsViewState
import kotlinx.coroutines.launch

fun JVHomeRowsViewModel.fetchWatchList() {
    viewModelScope.launch {
        // Logged-out users get LoadLocalWatchListItemsSuccess(null) at once, and the use case is
        // not called.
        if (!userPrefRepository.isUserLoggedIn()) {
            _uiState.value = HomeRowsViewState.LoadLocalWatchListItemsSuccess(null)
            return@launch
        }
        val useCase = localWatchListItemsUseCase
        val params = JVLocalWatchListItemsUseCase.PlatformParams(
            userPrefRepository.getUID(),
            userPrefRepository.getProfileId()
        )
        useCase(params, viewModelScope) {
            when (it) {
                is Either.Success -> {
                    _uiState.value = HomeRowsViewState.LoadLocalWatchListItemsSuccess(it.result)
                }

                is Either.Failure -> {
                    // A failure is reported the same way as being logged out, as the success state
                    // carrying null.
                    _uiState.value = HomeRowsViewState.LoadLocalWatchListItemsSuccess(null)
                }
            }
        }
    }
}
