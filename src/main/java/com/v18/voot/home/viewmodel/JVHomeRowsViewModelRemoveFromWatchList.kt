/*
 * Deletes an asset from the watch list and then reports the removal to the UI state.
 */
package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.gardarix.data.favourites.util.SyncStatus
import com.v18.voot.common.domain.JVDeleteFromWatchListUseCase
import com.v18.voot.home.intent.JVHomeRowsMVI

suspend fun JVHomeRowsViewModel.removeFromWatchList(assetId: String?) {


        // A null assetId is sent as an empty string inside a one-element list. The request carries
        // the stored token, UID and profile id, and is marked PENDING for sync.
        deleteFromWatchListUseCase.invoke(
            JVDeleteFromWatchListUseCase.Params(
                assetIds = listOf(assetId ?: ""),
                accessToken = userPrefRepository.getAccessToken(),
                userId = userPrefRepository.getUID(),
                profileId = userPrefRepository.getProfileId(), syncStatus = SyncStatus.PENDING
            ),
            scope = viewModelScope
        )

    // The state keeps the original, possibly null, assetId rather than the empty-string
    // substitute.
    _uiState.value = JVHomeRowsMVI.HomeRowsViewState.RemoveFromWatchListResponse(assetId)
}
