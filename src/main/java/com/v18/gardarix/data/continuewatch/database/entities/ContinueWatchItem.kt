/*
 * Defines the Room row for one continue-watching entry. It keeps the full asset model, the watched
 * duration, several times stored as strings, and a flag for whether the item stays on the list.
 */
package com.v18.gardarix.data.continuewatch.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.v18.gardarix.data.local.database.JVDatabaseConstant.ContinueWatchTable
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel

/**
 * The composite key means an insert with REPLACE for the same asset, user and profile overwrites
 * the earlier row.
 */
@Entity(
    tableName = ContinueWatchTable.NAME,
    primaryKeys = [ContinueWatchTable.ASSET_ID, ContinueWatchTable.COL_USER_ID, ContinueWatchTable.COL_USER_PROFILE_ID]
)
/**
 * assetMetadata is an object, so Room can store it only through a type converter registered on the
 * database.
 */
data class ContinueWatchItem(
    @ColumnInfo(name = ContinueWatchTable.ASSET_META_DATA) val assetMetadata: JVAssetItemDomainModel,
    @ColumnInfo(name = ContinueWatchTable.ASSET_ID) val assetId: String,
    @ColumnInfo(name = ContinueWatchTable.DURATION) val watchedDuration:Int,
    @ColumnInfo(name = ContinueWatchTable.WATCHED_UPDATED_AT) val watchedUpdatedAt:String,
    @ColumnInfo(name = ContinueWatchTable.LANGUAGE_CODE) val languageCode: String,
    @ColumnInfo(name = ContinueWatchTable.COL_USER_ID) val userId: String,
    @ColumnInfo(name = ContinueWatchTable.COL_USER_PROFILE_ID) val profileId: String,
    @ColumnInfo(name = ContinueWatchTable.IMAGE) val image: String,
    @ColumnInfo(name = ContinueWatchTable.EPOC_TIME) val dateTime: String,
    @ColumnInfo(name = ContinueWatchTable.REMOTE_LATEST_TIME) val remoteLatestTime: String,
    @ColumnInfo(name = ContinueWatchTable.ADD_TO_CONTINUE_WATCH_LIST) val addToContinueWatchList :Boolean
)
