/*
 * Adds an asset to the watch list in a viewModelScope coroutine. It gathers the user's UID,
 * profile ID and access token from userPrefRepository, passes them to addToWatchListUseCase with
 * the asset marked PENDING sync, then emits AddedToWatchListResponse for the asset ID.
 */
package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.favourites.util.SyncStatus
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel
import com.v18.voot.common.domain.JVAddToWatchListUseCase
import com.v18.voot.home.intent.JVHomeRowsMVI.HomeRowsViewState
import kotlinx.coroutines.launch

fun JVHomeRowsViewModel.addToWatchList(assetId: String?, assetDomainModel: JVAssetItemDomainModel?) {
    viewModelScope.launch {
        // Null inputs become an empty ID and a default model, and updatedDate is epoch
        // milliseconds as text.
        val params = JVAddToWatchListUseCase.Params(
            assetId = assetId.orEmpty(), assetData = assetDomainModel ?: JVAssetItemDomainModel(),
            mUid = userPrefRepository.getUID(),
            mProfileId = userPrefRepository.getProfileId(),
            mAccessToken = userPrefRepository.getAccessToken(),
            syncStatus = SyncStatus.PENDING,
            updatedDate = System.currentTimeMillis().toString()
        )
        addToWatchListUseCase(params, viewModelScope)
        _uiState.value = HomeRowsViewState.AddedToWatchListResponse(assetId)
    }
}
