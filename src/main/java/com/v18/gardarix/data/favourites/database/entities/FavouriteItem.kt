/*
 * Maps one watchlist entry to a Room table row. The primary key joins asset id, user id and
 * profile id, so each profile of a user holds at most one row per asset. The asset's full metadata
 * sits in one column and is turned into JSON text by a converter such as WatchListTypeConverters.
 */
package com.v18.gardarix.data.favourites.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.v18.gardarix.data.favourites.util.SyncStatus
import com.v18.gardarix.data.local.database.JVDatabaseConstant.FavouriteItemsTable
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel

/**
 * One watchlist row per asset, user and profile. addToWatchList false marks an item removed
 * locally; syncStatus tells whether the server has the change yet.
 */
@Entity(
    tableName = FavouriteItemsTable.NAME,
    primaryKeys = [FavouriteItemsTable.ASSET_ID, FavouriteItemsTable.COL_USER_ID, FavouriteItemsTable.COL_USER_PROFILE_ID]
)
data class FavouriteItem(
    @ColumnInfo(name = FavouriteItemsTable.ASSET_META_DATA) val metaDataModel: JVAssetItemDomainModel,
    @ColumnInfo(name = FavouriteItemsTable.ASSET_ID) val id: String,
    @ColumnInfo(name = FavouriteItemsTable.COL_USER_ID) val userId: String,
    @ColumnInfo(name = FavouriteItemsTable.COL_USER_PROFILE_ID) val profileId: String,
    @ColumnInfo(name = FavouriteItemsTable.ADD_TO_WATCH_LIST) val addToWatchList: Boolean,
    @ColumnInfo(name = FavouriteItemsTable.SYNC_STATUS) val syncStatus: SyncStatus,
    @ColumnInfo(name = FavouriteItemsTable.IMAGE) val image: String,
    @ColumnInfo(name = FavouriteItemsTable.EPOC_TIME) val lastUpdated: String
)
