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
 * Room maps each constructor property to a column named after the property, so the COL_ names in
 * DownloadsTable apart from COL_ID do not name these columns. assetMetadata and the enums can only
 * be stored if the database registers converters for them.
 */
@Entity(tableName = TABLE_NAME)
data class DownloadEntity(
    val assetId : String,
    val userID : String,
    val profileId : String,
    val mediaType: String,
    val showId : String? = "",
    val showName: String? = "",
    val season: String?= "",
    val episode: String?= "",
    val assetMetadata : JVAssetItemDomainModel,
    val downloadQuality : DownloadQuality,
    val requestTime : Long = 0,
    val thumbnail : String = "",
    val size : Long = 0,
    val percent : Int = 0,
    val path : String = "",
    val playbackUrl : String = "",
    val laUrl : String = "",
    val keySetID : String = "",
    val state: DownloadState = DownloadState.IN_QUEUE,
    val status: DownloadStatus = DownloadStatus.UNKNOWN,
    val dateTime : Long  = System.currentTimeMillis(),
    val maxRetry : Int = 0,
    val expiryTime: Long = -1,
) {
    /**
     * The id is declared outside the constructor, so equals, hashCode and copy ignore it. Leave it
     * 0 on insert and Room assigns the next row id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COL_ID)
    var id: Int = 0
}
