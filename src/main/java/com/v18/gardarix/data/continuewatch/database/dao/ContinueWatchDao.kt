/*
 * Reads and writes continue-watching rows, scoped by user and profile. Rows are hidden by clearing
 * addToContinueWatchList with markItemsForDeletion. Rows with the flag cleared can then be read
 * with getItemsForDeletion(isAdded = false) and removed in bulk through
 * deleteMultipleContinueWatchItems. Playback progress is read with getPlayBackSeekPosition and
 * written with updateContinueWatchDuration, which also refreshes the timestamp the list queries
 * sort on.
 */
package com.v18.gardarix.data.continuewatch.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.v18.gardarix.data.continuewatch.database.entities.ContinueWatchItem

/**
 * None of these functions are suspend, so Room requires them to run off the main thread unless the
 * database allows main-thread queries.
 */
@Dao
interface ContinueWatchDao {

    // ==========================================================================================//
    // -- region 1. CREATE Operation -- // Inserting new items.
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insertContinueWatchItem(continueWatchItem: ContinueWatchItem)
    /**
     * Empties the table for every user and profile, and returns the number of rows removed.
     */
    @Query("DELETE FROM tbl_continue_watch") fun deleteAllTableData():Int

    // endregion ==================================================================================//

    // -- region 2. DELETE Operation -- //
    @Delete fun deleteContinueWatchItem(continueWatchItem: ContinueWatchItem)
    /**
     * Matches the full composite primary key, so it removes at most one row.
     */
    @Query("DELETE FROM tbl_continue_watch WHERE userId = :userId AND ItemId = :assetId AND profileId= :profileId") fun deleteContinueWatchItemById(userId: String, profileId: String, assetId: String)

    // endregion ==================================================================================//

    // -- region 3. READ Operation -- //

    @Query("SELECT * FROM tbl_continue_watch WHERE userId = :userId AND profileId= :profileId AND addToContinueWatchList = :isAdded ORDER BY watched_updated_at DESC") fun getContinueWatchAsset(userId: String, profileId: String,isAdded:Boolean): List<ContinueWatchItem>
    /**
     * Uses the same filter and order as getContinueWatchAsset but keeps only the newest pageSize
     * rows, which defaults to 10. watched_updated_at is a String column, so the sort compares text
     * rather than numbers.
     */
    @Query("SELECT * FROM tbl_continue_watch WHERE userId = :userId AND profileId= :profileId AND addToContinueWatchList = :isAdded ORDER BY watched_updated_at DESC LIMIT :pageSize") fun getAllContinueWatchAsset(userId: String, profileId: String,isAdded:Boolean, pageSize: Int = 10): List<ContinueWatchItem>
    /**
     * Same filter as above, but the rows are unordered and unlimited.
     */
    @Query("SELECT * FROM tbl_continue_watch WHERE userId = :userId AND profileId= :profileId AND addToContinueWatchList =:isAdded") fun getItemsForDeletion(userId: String, profileId: String,isAdded:Boolean): List<ContinueWatchItem>

    /**
     * The filter covers the whole primary key, so it matches at most one row.
     */
    @Query("SELECT watched_duration FROM tbl_continue_watch WHERE userId = :userId AND profileId= :profileId AND ItemId = :assetId LIMIT 1") fun getPlayBackSeekPosition(userId: String, profileId: String, assetId: String): Int

    // UPDATE SINGLE
    @Query("UPDATE tbl_continue_watch SET watched_duration = :watchDuration, watched_updated_at = :watchedUpdatedAt WHERE userId= :userId AND profileId= :profileId AND ItemId = :assetId")
    fun updateContinueWatchDuration(userId: String, profileId: String, assetId: String,
                                    watchDuration:Int,
                                    watchedUpdatedAt:String)

    /**
     * Room deletes by each entity's primary key, so the other field values in the list do not
     * matter.
     */
    @Delete
    fun deleteMultipleContinueWatchItems(continueWatchItems: List<ContinueWatchItem>)

    // UPDATE MULTIPLE
    @Query("UPDATE tbl_continue_watch SET addToContinueWatchList = 0 WHERE userId= :userId AND profileId= :profileId AND ItemId IN (:assetIds) AND addToContinueWatchList = :addToList")
    fun markItemsForDeletion(userId: String, profileId: String, assetIds: List<String>, addToList: Boolean = true): Int

}
