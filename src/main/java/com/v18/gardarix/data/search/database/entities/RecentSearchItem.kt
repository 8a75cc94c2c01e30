/*
 * Room row for one recent search, tying a search string to a user and the time it was made.
 */
package com.v18.gardarix.data.search.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.v18.gardarix.data.local.database.JVDatabaseConstant.RecentSearchItemsTable

/**
 * The composite key of user ID and search string allows at most one row per term per user. The
 * datetime is stored as text.
 */
@Entity(
    tableName = RecentSearchItemsTable.NAME,
    primaryKeys = [RecentSearchItemsTable.COL_USER_ID, RecentSearchItemsTable.COL_SEARCH_STRING]
)
@Keep
data class RecentSearchItem(
    @ColumnInfo(name = RecentSearchItemsTable.COL_USER_ID) val userId: String,
    @ColumnInfo(name = RecentSearchItemsTable.COL_SEARCH_STRING) val searchString: String,
    @ColumnInfo(name = RecentSearchItemsTable.COL_DATE_TIME) val dateTime: String
)
