/*
 * Declares the Room queries over the events table, which the repository calls one to one. The Flow
 * methods re-emit whenever the table changes, while the others run once and return synchronously.
 */
package com.v18.gardarix.clickstream.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface ClickStreamDAO {
    @Insert
    fun insertEvent(clickSteamBatchEvent: ClickStreamEvent)

    @Update
    fun updateStatus(clickStreamEvent: ClickStreamEvent)

    @Query(
        "UPDATE ${ClickStreamDBTable.TABLE_NAME} SET " +
            "${ClickStreamDBTable.COLUMN_EVENT_UPDATE_STATE} = :state " +
            "WHERE id IN (:ids)",
    )
    /**
     * Room expands ids into the IN list, so an empty list matches no rows.
     */
    fun updateEventProcessingState(ids: List<Int>, state: EventState)

    /**
     * Returns up to number rows, with the oldest timestamp first.
     */
    @Query("SELECT * FROM ${ClickStreamDBTable.TABLE_NAME} ORDER BY ${ClickStreamDBTable.COLUMN_EVENT_TIMESTAMP} ASC LIMIT :number")
    fun getLastRecords(number: Int): List<ClickStreamEvent>

    /**
     * Deletes by the id primary key, so only events read back from the table, which carry their
     * assigned id, match a row. It returns how many rows were removed.
     */
    @Delete
    fun deleteAll(clickStreamBatchEvents: List<ClickStreamEvent>): Int

    @Query("SELECT count(*) FROM ${ClickStreamDBTable.TABLE_NAME}")
    fun getEventsCount(): Flow<Int>

    @Query("SELECT * FROM ${ClickStreamDBTable.TABLE_NAME}")
    fun getAllEvents(): Flow<List<ClickStreamEvent>>

    @Query("SELECT * FROM ${ClickStreamDBTable.TABLE_NAME} WHERE ${ClickStreamDBTable.COLUMN_EVENT_UPDATE_STATE} = :eventState ORDER BY ${ClickStreamDBTable.COLUMN_EVENT_TIMESTAMP} ASC")
    fun gelEventsByState(eventState: EventState): List<ClickStreamEvent>

    @Query("SELECT * FROM ${ClickStreamDBTable.TABLE_NAME} ORDER BY ${ClickStreamDBTable.COLUMN_EVENT_TIMESTAMP} ASC")
    fun getEvents(): List<ClickStreamEvent>
}
