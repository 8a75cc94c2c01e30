/*
 * Removes assets from the user's watchlist in two steps: it drops the ids from the shared
 * in-memory list in JVSessionUtils, then asks the favourites repository to delete them using a
 * path from the feature configuration. The typed run does the work, and the untyped override only
 * casts and delegates. Missing params fall back to empty values, a PENDING sync status and false
 * for isAddToWatchList.
 */
package com.v18.voot.common.domain

import com.v18.gardarix.data.favourites.datasource.response.DeleteFavouriteResponse
import com.v18.gardarix.data.favourites.repository.FavouriteItemsRepository
import com.v18.gardarix.data.favourites.util.SyncStatus
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.domain.JVUseCase
import com.v18.voot.core.utils.JVSessionUtils

import javax.inject.Inject

public class JVDeleteFromWatchListUseCase @Inject constructor(
    private val favouriteItemsRepository: FavouriteItemsRepository
) : JVUseCase<Any, Any?>() {

    suspend fun run(params: Params?): Either<JVErrorDomainModel, DeleteFavouriteResponse> {
        // Drop the ids from the in-memory watchlist before the removal is synced
        params?.assetIds?.let {
            if (it.isNotEmpty()) {
                JVSessionUtils.watchListItems.removeAll(it)
            }
        }

        val paths = JVFeatureRequestHelper.PathsConfiguration()
        val userServicesPath = paths?.userServices

        // If the paths configuration, its userServices block or the removeWatchlist entry is null,
        // the fixed path v1/removewatchlist is used.
        val removeWatchlistPath = userServicesPath?.removeWatchlist ?: "v1/removewatchlist"

        return favouriteItemsRepository.deleteFavourites(
            relativePath = removeWatchlistPath,
            assetIds = params?.assetIds ?: emptyList(),
            accessToken = params?.accessToken ?: "",
            userId = params?.userId ?: "",
            profileId = params?.profileId ?: "",
            syncStatus = params?.syncStatus ?: SyncStatus.PENDING,
            isAddToWatchList = params?.isAddToWatchList ?: false
        )
    }

    /**
     * The cast to Params? makes overload resolution pick the typed run; without it this call would
     * resolve to itself and recurse.
     */
    override suspend fun run(params: Any?): Either<JVErrorDomainModel, Any?> = run(params as Params?)

    public data class Params(
        val assetIds: List<String>?,
        val accessToken: String?,
        val userId: String?,
        val profileId: String?,
        val syncStatus: SyncStatus?,
        val isAddToWatchList: Boolean? = false
    )
}
