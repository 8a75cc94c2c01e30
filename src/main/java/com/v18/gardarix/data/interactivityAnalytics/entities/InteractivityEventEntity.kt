/*
 * Maps one recorded interactivity event to a row in the interactivity events table, with all event
 * properties kept in a single string column.
 */
package com.v18.gardarix.data.interactivityAnalytics.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.v18.gardarix.data.local.database.JVDatabaseConstant

@Entity(tableName = JVDatabaseConstant.InteractivityEventsTable.TABLE_NAME)
data class InteractivityEventEntity(
    @ColumnInfo(name = JVDatabaseConstant.InteractivityEventsTable.COL_CLIENT_ID)
    val clientId: String,
    @ColumnInfo(name = JVDatabaseConstant.InteractivityEventsTable.COL_EPOCH_TIME)
    val epochTime: Long,
    @ColumnInfo(name = JVDatabaseConstant.InteractivityEventsTable.COL_EVENT_NAME)
    val eventName: String,
    @ColumnInfo(name = JVDatabaseConstant.InteractivityEventsTable.COL_PROPERTIES)
    val properties: String,
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
)
