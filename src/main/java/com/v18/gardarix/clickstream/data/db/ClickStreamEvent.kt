/*
 * A stored click-stream event. Its constructor fields map to named columns, content is stored as
 * JSON via the Gson converter, and eventUpdateState records the processing stage.
 */
package com.v18.gardarix.clickstream.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.v18.gardarix.clickstream.data.model.request.CSTrackRequest

@Entity(tableName = ClickStreamDBTable.TABLE_NAME)
data class ClickStreamEvent(
    @ColumnInfo(name = ClickStreamDBTable.COLUMN_EVENT_ID)
    val eventId: String,

    @ColumnInfo(name = ClickStreamDBTable.COLUMN_EVENT_NAME)
    val eventName: String,

    @ColumnInfo(name = ClickStreamDBTable.COLUMN_EVENT_TIMESTAMP)
    val timeStamp: Long,

    @ColumnInfo(name = ClickStreamDBTable.COLUMN_EVENT_UPDATE_STATE)
    val eventUpdateState: EventState,

    @ColumnInfo(name = ClickStreamDBTable.COLUMN_CONTENT)
    val content: CSTrackRequest,
) {
    /**
     * Declared outside the constructor, so data-class equals, hashCode and copy ignore it. A value
     * of 0 lets Room assign the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
}
