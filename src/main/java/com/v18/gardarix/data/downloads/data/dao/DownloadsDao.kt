/*
 * Declares the SQL Room runs against tbl_download_items, where each row is one download request of
 * a profile. Writes address a row either by its id or by the profile id and asset id pair. They
 * change state, status, percent, timeStamp, URLs, key_set_id or the max_retry counter. Reads pick
 * the next item as the oldest request_time among given states, page the list by request_time, or
 * return a Flow that Room re-runs when the table changes. The non-Flow methods are plain blocking
 * calls and belong off the main thread.
 */
package com.v18.gardarix.data.downloads.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.v18.gardarix.data.downloads.data.dao.entities.DownloadEntity
import com.v18.gardarix.data.downloads.data.dao.entities.DownloadsTable.DownloadState
import com.v18.gardarix.data.downloads.data.dao.entities.DownloadsTable.DownloadStatus
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for tbl_download_items; DownloadsDao_Impl is its generated form.
 */
@Dao
interface DownloadsDao {
    /**
     * With REPLACE, a row that clashes on its key is removed and the new one written; the returned
     * Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDownloadItem(downloadEntity: DownloadEntity): Long

    @Delete
    fun deleteItems(downloadList: List<DownloadEntity>): Int

    @Delete
    fun deleteItem(downloadEntity: DownloadEntity): Int

    @Query("DELETE FROM tbl_download_items WHERE id = :id")
    fun deleteItem(id: Int): Int

    /**
     * Removes every row of this profile and asset pair, whatever their ids.
     */
    @Query("DELETE FROM tbl_download_items WHERE user_profile_id = :profileId AND asset_id = :assetId ")
    fun deleteItem(profileId: String, assetId: String): Int

    /**
     * Changes only state; the overload below also stamps timeStamp.
     */
    @Query("UPDATE tbl_download_items SET state= :downloadState WHERE id = :id ")
    fun updateDownloadItemCurrentState(id: Int, downloadState: DownloadState): Int

    /**
     * The timeStamp set here is what getLastPauseItem sorts on, newest first, to choose the last
     * paused item.
     */
    @Query("UPDATE tbl_download_items SET timeStamp= :dateTime ,state= :downloadState WHERE user_profile_id = :profileId AND asset_id = :assetId ")
    fun updateDownloadItemCurrentState(profileId: String, assetId: String, downloadState: DownloadState, dateTime: Long): Int

    /**
     * Bumps max_retry in the same statement as the state change. Suppose maxRetry 3 is passed to
     * getNextDownloadableItem and a row starts at 0. After two calls here it is still offered (2 <
     * 3), and after the third it no longer is (3 < 3 is false).
     */
    @Query("UPDATE tbl_download_items SET state= :downloadState, max_retry = max_retry + 1 WHERE user_profile_id = :profileId AND asset_id = :assetId ")
    fun setFailedAndIncrementMaxRetry(profileId: String, assetId: String, downloadState: DownloadState): Int

    @Query("UPDATE tbl_download_items SET timeStamp= :dateTime ,state= :downloadState , key_set_id = :keySetId WHERE user_profile_id = :profileId AND asset_id = :assetId")
    fun updateDownloadItemState(profileId: String, assetId: String, downloadState: DownloadState, keySetId: String, dateTime: Long): Int

    @Query("UPDATE tbl_download_items SET state= :downloadState ,percent= :percent  WHERE user_profile_id = :profileId AND asset_id = :assetId")
    fun updateDownloadCompletedState(profileId: String, assetId: String, downloadState: DownloadState, percent: Int): Int

    /**
     * Returns nothing, so the caller cannot tell whether any row matched this id.
     */
    @Query("UPDATE tbl_download_items SET status= :downloadStatus WHERE id = :id ")
    fun updateDownloadItemCurrentStatus(id: Int, downloadStatus: DownloadStatus)

    @Query("UPDATE tbl_download_items SET percent= :percent WHERE id = :id ")
    fun updateDownloadItemCurrentDownloadPercent(id: Int, percent: Int): Int

    @Query("UPDATE tbl_download_items SET percent= :percent WHERE user_profile_id = :profileId AND asset_id=:assetId ")
    fun updateDownloadItemCurrentDownloadPercent(profileId: String, assetId: String, percent: Int): Int

    /**
     * Rewrites only state and both URLs; timeStamp, percent and max_retry keep their values.
     */
    @Query("UPDATE tbl_download_items SET state= :downloadState , playback_url= :pbUrl ,la_url= :laUrl WHERE user_profile_id = :profileId AND asset_id = :assetId ")
    fun updateFailedDownloadItem(profileId: String, assetId: String, downloadState: DownloadState, pbUrl: String, laUrl: String): Int

    /**
     * Parameters bind by name, so their order differing from the WHERE clause does not matter.
     */
    @Query("SELECT * FROM tbl_download_items WHERE user_profile_id = :profileId AND asset_id = :assetId")
    fun getDownloadItemByAssetID(assetId: String, profileId: String): Flow<DownloadEntity>

    @Query("SELECT * FROM tbl_download_items WHERE id = :id ")
    fun getDownloadItemByID(id: Int): DownloadEntity

    @Query("SELECT * FROM tbl_download_items WHERE id = :id ")
    fun getDownloadsItemStatus(id: Int): DownloadEntity

    @Query("SELECT * FROM tbl_download_items WHERE id = :id ")
    fun getDownloadsItemStatusUpdates(id: Int): Flow<DownloadEntity>

    @Query("SELECT * FROM tbl_download_items WHERE user_profile_id = :profileId ")
    fun getDownloadsByProfileId(profileId: String): List<DownloadEntity>

    @Query("SELECT * FROM tbl_download_items WHERE id = :id ORDER BY request_time ASC")
    fun getDownloadProgressUpdates(id: Int): Flow<DownloadEntity>

    /**
     * Returns null when the pair has no row.
     */
    @Query("SELECT * FROM tbl_download_items WHERE user_profile_id = :profileId AND asset_id = :assetId")
    fun checkForDownloadItem(assetId: String, profileId: String): DownloadEntity?

    @Query("SELECT * FROM tbl_download_items WHERE user_profile_id =:profileId ORDER BY request_time ASC")
    fun getDownloadItemListFlow(profileId: String): Flow<List<DownloadEntity>>

    /**
     * Keyset paging returns only rows requested before nextPageKey, newest first. With rows at
     * request_time 100, 200 and 300, nextPageKey 250 and limit 1, this returns the row at 200; the
     * next page would pass 200.
     */
    @Query("SELECT * FROM tbl_download_items WHERE user_profile_id =:profileId AND request_time < :nextPageKey ORDER BY request_time DESC LIMIT:limit")
    fun getDownloadsItemList(profileId: String, limit: Int, nextPageKey: Long): List<DownloadEntity>

    /**
     * Finds the oldest request among the given states. Only a single entity is returned, so any
     * limit above 1 still yields just the first row.
     */
    @Query("SELECT * FROM tbl_download_items WHERE user_profile_id =:profileId  AND state IN(:status) ORDER BY request_time ASC LIMIT:limit")
    fun getNextDownloadItem(profileId: String, status: List<DownloadState>, limit: Int): DownloadEntity?

    @Query("SELECT * FROM tbl_download_items WHERE user_profile_id =:profileId  AND state == :state ORDER BY request_time ASC LIMIT:limit")
    fun getNextDownloadableItem(profileId: String, state: DownloadState, limit: Int): DownloadEntity?

    @Query("SELECT * FROM tbl_download_items WHERE user_profile_id =:profileId  AND state IN(:states) AND max_retry < :maxRetry ORDER BY request_time ASC LIMIT:limit")
    fun getNextDownloadableItem(profileId: String, maxRetry: Int, states: List<DownloadState>, limit: Int): DownloadEntity?

    @Query("SELECT * FROM tbl_download_items WHERE user_profile_id =:profileId  AND state IN(:states) ORDER BY timeStamp DESC LIMIT:limit")
    fun getLastPauseItem(profileId: String, states: List<DownloadState>, limit: Int): DownloadEntity?

    @Query("SELECT * FROM tbl_download_items WHERE user_profile_id =:profileId AND state == :status ORDER BY request_time ASC")
    fun getDownloadItemsByState(profileId: String, status: DownloadState): List<DownloadEntity>
}
