/*
 * Declares the suspend operations on the local watchlist table. Each operation is scoped by user
 * id and profile id, so callers work on one profile's rows. Rows carry an addToWatchList flag and
 * a SyncStatus, and most queries filter on them. This lets callers list visible items or find
 * local changes the server does not have yet.
 */
package com.v18.gardarix.data.favourites.database.repo

import com.v18.gardarix.data.favourites.database.entities.FavouriteItem
import com.v18.gardarix.data.favourites.util.SyncStatus
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel

/**
 * The local watchlist of one user and profile.
 */
interface FavouriteItemsDatabaseRepository {
    suspend fun insertFavouriteItem(favouriteItem: FavouriteItem)
    /**
     * Null when no row has this asset, user and profile.
     */
    suspend fun getWatchListItem(assetId: String, userId: String, profileId: String): FavouriteItem?
    suspend fun getAllFavouriteItemsFromDb(userId: String, profileId: String, addToWatchList: Boolean): List<JVAssetItemDomainModel>
    suspend fun getFavouriteItemIds(userId: String, profileId: String, addToWatchListStatus: Boolean): List<String>
    suspend fun getPendingItemsForAddition(userId: String, profileId: String, addToWatchList: Boolean): List<FavouriteItem>
    suspend fun getPendingItemsForDeletion(userId: String, profileId: String, addToWatchList: Boolean): List<FavouriteItem>
    suspend fun updateWatchListItemStatus(assetId: String, userId: String, profileId: String, addToWatchlist: Boolean, syncStatus: SyncStatus)
    /**
     * Batch form of updateWatchListItemStatus: every listed asset gets the same flag and status.
     */
    suspend fun updateDeleteStatusForMultiple(assetIds: List<String>, userId: String, profileId: String, addToWatchlist: Boolean, syncStatus: SyncStatus)
    suspend fun deleteFavouriteItem(assetId: String, userId: String, profileId: String, addToWatchList: Boolean, syncStatus: SyncStatus)
}
