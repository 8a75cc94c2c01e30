package com.v18.gardarix.data.downloads.data.dao.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel
import com.v18.gardarix.data.downloads.data.dao.entities.DownloadsTable.COL_ID
import com.v18.gardarix.data.downloads.data.dao.entities.DownloadsTable.DownloadQuality
import com.v18.gardarix.data.downloads.data.dao.entities.DownloadsTable.DownloadState
import com.v18.gardarix.data.downloads.data.dao.entities.DownloadsTable.DownloadStatus
import com.v18.gardarix.data.downloads.data.dao.entities.DownloadsTable.TABLE_NAME

/**
 * Each constructor property is stored in the DownloadsTable column its ColumnInfo names.
 * assetMetadata is stored as text through WatchListTypeConverters, the enums by constant name.
 */
@Entity(tableName = TABLE_NAME)
data class DownloadEntity(
    @ColumnInfo(name = DownloadsTable.COL_ASSET_ID) val assetId : String,
    @ColumnInfo(name = DownloadsTable.COL_USER_ID) val userID : String,
    @ColumnInfo(name = DownloadsTable.COL_USER_PROFILE_ID) val profileId : String,
    @ColumnInfo(name = DownloadsTable.COL_MEDIA_TYPE) val mediaType : String,
    @ColumnInfo(name = DownloadsTable.COL_SHOW_ID) val showId : String? = "",
    @ColumnInfo(name = DownloadsTable.COL_SHOW_NAME) val showName : String? = "",
    @ColumnInfo(name = DownloadsTable.COL_SEASON) val season : String?= "",
    @ColumnInfo(name = DownloadsTable.COL_EPISODE) val episode : String?= "",
    @ColumnInfo(name = DownloadsTable.COL_ASSET_META_DATA) val assetMetadata : JVAssetItemDomainModel,
    @ColumnInfo(name = DownloadsTable.COL_DOWNLOAD_QUALITY) val downloadQuality : DownloadQuality,
    @ColumnInfo(name = DownloadsTable.COL_DOWNLOAD_REQUEST_TIME) val requestTime : Long = 0,
    @ColumnInfo(name = DownloadsTable.COL_THUMBNAIL_BITMAP) val thumbnail : String = "",
    @ColumnInfo(name = DownloadsTable.COL_DOWNLOAD_SIZE) val size : Long = 0,
    @ColumnInfo(name = DownloadsTable.COL_DOWNLOAD_PERCENT) val percent : Int = 0,
    @ColumnInfo(name = DownloadsTable.COL_DOWNLOAD_PATH) val path : String = "",
    @ColumnInfo(name = DownloadsTable.COL_PLAYBACK_URL) val playbackUrl : String = "",
    @ColumnInfo(name = DownloadsTable.COL_LA_URL) val laUrl : String = "",
    @ColumnInfo(name = DownloadsTable.COL_KEY_SET_ID) val keySetID : String = "",
    @ColumnInfo(name = DownloadsTable.COL_DOWNLOAD_STATE) val state : DownloadState = DownloadState.IN_QUEUE,
    @ColumnInfo(name = DownloadsTable.COL_DOWNLOAD_STATUS) val status : DownloadStatus = DownloadStatus.UNKNOWN,
    @ColumnInfo(name = DownloadsTable.COL_EPOC_TIME) val dateTime : Long  = System.currentTimeMillis(),
    @ColumnInfo(name = DownloadsTable.COL_MAX_RETRY) val maxRetry : Int = 0,
    @ColumnInfo(name = DownloadsTable.COL_EXPIRY) val expiryTime : Long = -1,
) {
    // The id is declared in the body, so it is left out of the data class equals, hashCode,
    // toString and copy. Two entities that differ only in id compare equal, and copy() always
    // yields id 0. Because of autoGenerate, Room treats 0 as unset on insert, so inserting a
    // copied entity adds a new row with a fresh key instead of replacing the original one.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COL_ID)
    var id: Int = 0
}
