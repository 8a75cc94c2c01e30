/*
 * Room data access for interactivity event rows, which inserts one event, reads a bounded batch
 * for a client id, and deletes rows by their generated ids.
 */
package com.v18.gardarix.data.interactivityAnalytics.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.v18.gardarix.data.interactivityAnalytics.entities.InteractivityEventEntity
import com.v18.gardarix.data.local.database.JVDatabaseConstant

@Dao
interface InteractivityAnalyticsDao {
   /**
    * REPLACE overwrites any row with the same id, and the returned Long is the new row id.
    */
   @Insert(onConflict = OnConflictStrategy.REPLACE)
   fun insertInteractivityEvent(interactivityEventEntity: InteractivityEventEntity):Long

    @Query("DELETE FROM ${JVDatabaseConstant.InteractivityEventsTable.TABLE_NAME} WHERE ${JVDatabaseConstant.InteractivityEventsTable.COL_ID} IN (:ids)")
    fun deleteInteractivityEvents(ids:List<Long>)

    /**
     * Without ORDER BY, rows come back in no guaranteed order; the limit defaults to 10.
     */
    @Query("SELECT * FROM ${JVDatabaseConstant.InteractivityEventsTable.TABLE_NAME} WHERE ${JVDatabaseConstant.InteractivityEventsTable.COL_CLIENT_ID} = :clientId LIMIT :limit")
    fun getInteractivityEventsByClientId(clientId:String,limit:Int= 10):List<InteractivityEventEntity>
}
