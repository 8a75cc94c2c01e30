package com.v18.gardarix.data.search.database.entities

import androidx.annotation.Keep
import androidx.room.Entity

/**
 * Composite key allows one row per search string per user.
 */
@Entity(tableName = "recent_searches", primaryKeys = ["userId", "searchString"])
@Keep
data class RecentSearchItem(
    val userId: String,
    val searchString: String,
    val dateTime: String
)
