/*
 * Implements the local watchlist store by forwarding each call to FavouriteItemsDao inside
 * withContext(Dispatchers.IO). Callers can therefore suspend on any dispatcher instead of blocking
 * their thread while Room runs the query. Beyond that it only unwraps metadata from rows and
 * supplies SyncStatus.SYNCED to the DAO's pending-item query. DAO results and exceptions reach the
 * caller unchanged.
 */
package com.v18.gardarix.data.favourites.database.repo

import com.v18.gardarix.data.favourites.database.dao.FavouriteItemsDao
import com.v18.gardarix.data.favourites.database.entities.FavouriteItem
import com.v18.gardarix.data.favourites.util.SyncStatus
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs each DAO call on the IO dispatcher.
 */
class FavouriteItemsDatabaseRepositoryImpl(
    private val favouriteItemsDao: FavouriteItemsDao
) : FavouriteItemsDatabaseRepository {

    override suspend fun insertFavouriteItem(favouriteItem: FavouriteItem) = withContext(Dispatchers.IO) {
        favouriteItemsDao.insertFavouriteItem(favouriteItem)
    }

    /**
     * Null when the DAO finds no row for the three ids.
     */
    override suspend fun getWatchListItem(assetId: String, userId: String, profileId: String): FavouriteItem? =
        withContext(Dispatchers.IO) { favouriteItemsDao.getWatchListItem(assetId, userId, profileId) }

    override suspend fun getAllFavouriteItemsFromDb(
        userId: String,
        profileId: String,
        addToWatchList: Boolean
    ): List<JVAssetItemDomainModel> = withContext(Dispatchers.IO) {
        // Keeps each row's metadata in the order the DAO returns the rows; ids, flags and sync
        // status are dropped.
        favouriteItemsDao.getFavouriteItems(userId, profileId, addToWatchList).map { it.metaDataModel }
    }

    override suspend fun getFavouriteItemIds(userId: String, profileId: String, addToWatchListStatus: Boolean): List<String> =
        withContext(Dispatchers.IO) { favouriteItemsDao.getFavouriteItemIds(userId, profileId, addToWatchListStatus) }

    override suspend fun getPendingItemsForAddition(userId: String, profileId: String, addToWatchList: Boolean): List<FavouriteItem> =
        withContext(Dispatchers.IO) { favouriteItemsDao.getPendingItems(userId, profileId, addToWatchList, SyncStatus.SYNCED) }

    override suspend fun getPendingItemsForDeletion(userId: String, profileId: String, addToWatchList: Boolean): List<FavouriteItem> =
        withContext(Dispatchers.IO) { favouriteItemsDao.getPendingItems(userId, profileId, addToWatchList, SyncStatus.SYNCED) }

    override suspend fun updateWatchListItemStatus(
        assetId: String,
        userId: String,
        profileId: String,
        addToWatchlist: Boolean,
        syncStatus: SyncStatus
    ) {
        // Block body, so the function returns Unit whatever the DAO call yields.
        withContext(Dispatchers.IO) {
            favouriteItemsDao.updateWatchListItemStatus(assetId, userId, profileId, addToWatchlist, syncStatus)
        }
    }

    override suspend fun updateDeleteStatusForMultiple(
        assetIds: List<String>,
        userId: String,
        profileId: String,
        addToWatchlist: Boolean,
        syncStatus: SyncStatus
    ) {
        withContext(Dispatchers.IO) {
            // Hands the whole id list to the DAO in one call rather than one call per asset.
            favouriteItemsDao.updateStatusForMultiple(assetIds, userId, profileId, addToWatchlist, syncStatus)
        }
    }

    /**
     * Removes the row only while it is still marked with addToWatchList, so an item added again in
     * the meantime stays.
     */
    override suspend fun deleteFavouriteItem(
        assetId: String,
        userId: String,
        profileId: String,
        addToWatchList: Boolean,
        syncStatus: SyncStatus
    ) {
        withContext(Dispatchers.IO) {
            favouriteItemsDao.deleteFavouriteItem(assetId, userId, profileId, addToWatchList)
        }
    }
}
