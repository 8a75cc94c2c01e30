/*
 * Checks whether one asset is in the current profile's watch list by fetching all watch-listed
 * asset IDs through fetchWatchListAssetIdsUseCase in viewModelScope. On success it caches the IDs
 * in JVSessionUtils and emits CheckAssetInWatchlistSuccess with the membership flag; on failure it
 * emits the same state with false.
 */
package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.model.Either
import com.v18.voot.common.domain.JVFetchWatchListAssetIdsUseCase
import com.v18.voot.core.utils.JVSessionUtils
import com.v18.voot.home.intent.JVHomeRowsMVI.HomeRowsViewState
import kotlinx.coroutines.launch

fun JVHomeRowsViewModel.checkAssetInWatchlist(assetId: String?) {
    viewModelScope.launch {
        val useCase = fetchWatchListAssetIdsUseCase
        val params = JVFetchWatchListAssetIdsUseCase.Params(
            userPrefRepository.getUID(),
            userPrefRepository.getProfileId(),
        )
        useCase(params, viewModelScope) {
            when (it) {
                is Either.Success -> {
                    val watchListItems = it.result as List<String>
                    // Each success replaces the session-wide list with a mutable copy of the
                    // fetched IDs.
                    JVSessionUtils.watchListItems = watchListItems.toMutableList()
                    // For example, fetched IDs [a, b] with assetId b emit true, and assetId c
                    // emits false.
                    if (watchListItems.contains(assetId)) {
                        _uiState.value = HomeRowsViewState.CheckAssetInWatchlistSuccess(true, assetId)
                    } else {
                        _uiState.value = HomeRowsViewState.CheckAssetInWatchlistSuccess(false, assetId)
                    }
                }

                is Either.Failure -> {
                    _uiState.value = HomeRowsViewState.CheckAssetInWatchlistSuccess(false, assetId)
                }
            }
        }
    }
}
