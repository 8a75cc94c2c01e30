package com.v18.gardarix.data.continuewatch.database.entities

import androidx.room.Entity
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel

/**
 * One row per user, asset and profile. Inserting the same triple again replaces the row because
 * the insert uses REPLACE.
 */
@Entity(tableName = "continue_watch_table", primaryKeys = ["userId", "assetId", "profileId"])
data class ContinueWatchItem(
    val assetMetadata: JVAssetItemDomainModel,
    val assetId: String,
    val watchedDuration:Int,
    val watchedUpdatedAt:String,
    val languageCode: String,
    val userId: String,
    val profileId: String,
    val image: String,
    val dateTime: String,
    val remoteLatestTime: String,
    val addToContinueWatchList :Boolean
)
