/*
 * Declares the SQL Room uses for tbl_favourite_items. A row there is keyed by ItemId, userId and
 * profileId and carries an addToWatchList flag and a syncStatus. Writes change that flag and
 * status in place, and reads return rows or ids filtered by the same key and flag;
 * FavouriteItemsDao_Impl below carries these statements out.
 */
package com.v18.gardarix.data.favourites.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.v18.gardarix.data.favourites.database.entities.FavouriteItem
import com.v18.gardarix.data.favourites.util.SyncStatus

@Dao
interface FavouriteItemsDao {
    /**
     * REPLACE overwrites the row with the same asset, user and profile.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavouriteItem(favouriteItem: FavouriteItem)

    /**
     * Ignores addToWatchList, so the row is found whichever value its flag has; null when no row
     * matches.
     */
    @Query("SELECT * FROM tbl_favourite_items WHERE ItemId = :assetId AND userId = :userId AND profileId = :profileId")
    fun getWatchListItem(assetId: String, userId: String, profileId: String): FavouriteItem?

    /**
     * Newest first by timeStamp.
     */
    @Query("SELECT * FROM tbl_favourite_items WHERE userId = :userId AND profileId = :profileId AND addToWatchList = :addToWatchList ORDER BY timeStamp DESC")
    fun getFavouriteItems(userId: String, profileId: String, addToWatchList: Boolean): List<FavouriteItem>

    @Query("SELECT ItemId FROM tbl_favourite_items WHERE userId = :userId AND profileId = :profileId AND addToWatchList = :addToWatchList")
    fun getFavouriteItemIds(userId: String, profileId: String, addToWatchList: Boolean): List<String>

    /**
     * Rows the server does not have yet: PENDING or SYNC_FAILED.
     */
    @Query("SELECT * FROM tbl_favourite_items WHERE userId = :userId AND profileId = :profileId AND addToWatchList = :addToWatchList AND syncStatus != :syncedStatus")
    fun getPendingItems(userId: String, profileId: String, addToWatchList: Boolean, syncedStatus: SyncStatus): List<FavouriteItem>

    /**
     * Returns the count of changed rows. 0 means no row has this key, and no row is created.
     */
    @Query("UPDATE tbl_favourite_items SET addToWatchList = :addToWatchList, syncStatus = :syncStatus WHERE ItemId = :assetId AND userId = :userId AND profileId = :profileId")
    fun updateWatchListItemStatus(assetId: String, userId: String, profileId: String, addToWatchList: Boolean, syncStatus: SyncStatus): Int

    /**
     * Applies one flag and status to every listed asset of the profile in a single statement.
     */
    @Query("UPDATE tbl_favourite_items SET addToWatchList = :addToWatchList, syncStatus = :syncStatus WHERE ItemId IN (:assetIds) AND userId = :userId AND profileId = :profileId")
    fun updateStatusForMultiple(assetIds: List<String>, userId: String, profileId: String, addToWatchList: Boolean, syncStatus: SyncStatus): Int

    /**
     * A row is deleted only when its flag equals addToWatchList; a row with the other value stays.
     */
    @Query("DELETE FROM tbl_favourite_items WHERE ItemId = :assetId AND userId = :userId AND profileId = :profileId AND addToWatchList = :addToWatchList")
    fun deleteFavouriteItem(assetId: String, userId: String, profileId: String, addToWatchList: Boolean): Int
}
