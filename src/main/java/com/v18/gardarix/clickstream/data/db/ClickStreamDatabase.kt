/*
 * Defines the Room database with one entity and the Gson converter, and hands out a single
 * process-wide instance built once on the application context.
 */
package com.v18.gardarix.clickstream.data.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [ClickStreamEvent::class],
    version = 1,
    exportSchema = true,
)
@TypeConverters(
    CSTrackRequestTypeConverter::class,
)
abstract class ClickStreamDatabase : RoomDatabase() {
    abstract val clickStreamDAO: ClickStreamDAO

    companion object {
        @Volatile
        private var INSTANCE: ClickStreamDatabase? = null

        fun getInstance(context: Context): ClickStreamDatabase {
            // Locking on the companion lets only one builder run when threads race, and the
            // Volatile field makes the stored instance visible to all of them.
            synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        ClickStreamDatabase::class.java,
                        ClickStreamDBTable.DB_NAME,
                    ).build()
                    INSTANCE = instance
                }
                return instance!!
            }
        }
    }
}
