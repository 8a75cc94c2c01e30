/*
 * Room queries over the recent-search table, always scoped to one user ID. The user ID and search
 * string pair is the entity's primary key, so an insert that matches an existing pair replaces
 * that row.
 */
package com.v18.gardarix.data.search.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.v18.gardarix.data.search.database.entities.RecentSearchItem

@Dao
interface RecentSearchItemsDao {
    /**
     * Sorts on the stored datetime text, so rows come back in time order only when that text
     * format sorts the same way as time does.
     */
    @Query("SELECT * FROM tbl_recent_search_item WHERE userID = :userId ORDER BY datetime DESC")
    fun getRecentSearchItems(userId: String): List<RecentSearchItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearchItem(recentSearchItem: RecentSearchItem)

    /**
     * Changes only the datetime of a row that already exists; it affects nothing when no row
     * matches.
     */
    @Query("UPDATE tbl_recent_search_item SET datetime = :dateTime WHERE userID = :userId AND searchString = :searchString")
    fun updateSearchItem(userId: String, searchString: String, dateTime: String)

    @Delete
    fun deleteOlderSearchedItem(recentSearchItem: RecentSearchItem)

    @Query("SELECT * FROM tbl_recent_search_item WHERE userID = :userId AND searchString = :searchString")
    fun getItemsByUserIdSearchString(userId: String, searchString: String): List<RecentSearchItem>
}
