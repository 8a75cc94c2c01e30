/*
 * Updates the session's in-memory watchlist before the repository call, so the id is already
 * listed while that suspended call runs.
 */
package com.v18.voot.common.domain

import com.v18.gardarix.data.favourites.repository.FavouriteItemsRepository
import com.v18.gardarix.data.favourites.util.SyncStatus
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.domain.JVNoResultUseCase
import com.v18.voot.core.utils.JVSessionUtils
import javax.inject.Inject

/**
 * Adds an asset to the watchlist: the id goes into the in-memory watchlist at once, then the
 * record is stored and synced through the repository with the given sync status.
 */
class JVAddToWatchListUseCase @Inject constructor(
    private val favouriteItemsRepository: FavouriteItemsRepository
) : JVNoResultUseCase<JVAddToWatchListUseCase.Params>() {

    override suspend fun run(params: Params?) {
        // Null params do nothing.
        params ?: return
        // The contains check keeps the list free of duplicate ids when an asset is added twice.
        if (!JVSessionUtils.watchListItems.contains(params.assetId)) {
            JVSessionUtils.watchListItems.add(params.assetId)
        }
        // The add path comes from the feature config when it is present, and otherwise from the
        // built-in v1/addwatchlist path.
        val paths = JVFeatureRequestHelper.PathsConfiguration()
        // A null user id, profile id or token, or a missing 16x9 image, is sent as an empty
        // string.
        favouriteItemsRepository.setFavourite(
            relativePath = paths?.userServices?.addWatchlist ?: "v1/addwatchlist",
            assetId = params.assetId,
            assetMetaData = params.assetData,
            userId = params.mUid ?: "",
            profileId = params.mProfileId ?: "",
            accessToken = params.mAccessToken ?: "",
            syncStatus = params.syncStatus,
            image = params.assetData.image16x9 ?: "",
            dateTime = params.updatedDate
        )
    }

    data class Params(
        val assetId: String,
        val assetData: JVAssetItemDomainModel,
        val mUid: String?,
        val mProfileId: String?,
        val mAccessToken: String?,
        val syncStatus: SyncStatus,
        val updatedDate: String
    )
}
