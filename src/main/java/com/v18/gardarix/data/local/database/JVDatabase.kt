/*
 * Declares the Room database that holds the user, continue-watch, favourite, recent-search,
 * download and interactivity event tables, and builds it once per process. getInstance creates the
 * database lazily under a lock, registers hand-written migrations that carry an installed schema
 * from version 1 up to 7, and caches the result in a volatile field. Callers reach each table
 * through the abstract DAO accessors, which Room implements for them.
 */
package com.v18.gardarix.data.local.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.v18.gardarix.data.continuewatch.database.dao.ContinueWatchDao
import com.v18.gardarix.data.continuewatch.database.entities.ContinueWatchItem
import com.v18.gardarix.data.downloads.data.dao.DownloadsDao
import com.v18.gardarix.data.downloads.data.dao.entities.DownloadEntity
import com.v18.gardarix.data.favourites.database.dao.FavouriteItemsDao
import com.v18.gardarix.data.favourites.database.entities.FavouriteItem
import com.v18.gardarix.data.interactivityAnalytics.dao.InteractivityAnalyticsDao
import com.v18.gardarix.data.interactivityAnalytics.entities.InteractivityEventEntity
import com.v18.gardarix.data.local.database.dao.JVUserDao
import com.v18.gardarix.data.local.database.entities.JVUser
import com.v18.gardarix.data.search.database.dao.RecentSearchItemsDao
import com.v18.gardarix.data.search.database.entities.RecentSearchItem

/**
 * Version 7 must equal the end version of the last registered migration; raising it needs a new
 * Migration added in getInstance, or Room fails to open an older database. With exportSchema true,
 * Room writes each version's schema to the directory set in the build configuration.
 */
@Database(
    entities = [JVUser::class, ContinueWatchItem::class, FavouriteItem::class, RecentSearchItem::class, DownloadEntity::class,InteractivityEventEntity::class],
    version = 7,
    autoMigrations = [],
    exportSchema = true
)
abstract class JVDatabase : RoomDatabase() {
    /**
     * Connect the database to the DAO.
     */
    abstract fun userDao(): JVUserDao

    abstract fun continueWatchDao(): ContinueWatchDao

    abstract fun favouriteItemsDao(): FavouriteItemsDao

    abstract fun recentSearchItemsDao(): RecentSearchItemsDao

    abstract fun downloadItemDao(): DownloadsDao

    abstract fun interactivityAnalyticsDao(): InteractivityAnalyticsDao

    companion object {
        /**
         * Volatile makes a newly built instance visible to other threads as soon as it is stored.
         */
        @Volatile
        private var INSTANCE: JVDatabase? = null

        /**
         * Passed to addMigrations in getInstance.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `tbl_recent_search_item` (`userID` TEXT NOT NULL, `searchString` TEXT NOT NULL, PRIMARY KEY(`userID`,`searchString`))")
            }
        }
        /**
         * Passed to addMigrations in getInstance; existing rows get the datetime value '0'.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `tbl_recent_search_item` ADD COLUMN `datetime` TEXT NOT NULL DEFAULT '0'")
            }
        }
        /**
         * Creates the downloads table, keyed by an autoincrement id.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `tbl_download_items` (`asset_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `user_profile_id` TEXT NOT NULL, `asset_type` TEXT NOT NULL, `show_id` TEXT, `show_name` TEXT, `season` TEXT, `episode` TEXT, `asset_meta_data` TEXT NOT NULL, `download_quality` TEXT NOT NULL, `request_time` INTEGER NOT NULL DEFAULT (datetime('now')), `asset_bitmap_hash` TEXT NOT NULL, `size` INTEGER NOT NULL, `percent` INTEGER NOT NULL, `path` TEXT NOT NULL, `playback_url` TEXT NOT NULL, `la_url` TEXT NOT NULL, `key_set_id` TEXT NOT NULL, `state` TEXT NOT NULL, `status` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `max_retry` INTEGER NOT NULL, `expiry_time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            }
        }
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This first interactivity table keys rows by epoch_time, so two events with the
                // same time cannot both be stored.
                database.execSQL("CREATE TABLE IF NOT EXISTS `tbl_interactivity_items` (`client_id` TEXT NOT NULL, `epoch_time` INTEGER NOT NULL, `event_name` TEXT NOT NULL, `properties` TEXT NOT NULL, PRIMARY KEY(`epoch_time`))")
            }
        }
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The composite key of item, user and profile allows one continue-watch row per
                // item for each profile.
                database.execSQL("CREATE TABLE IF NOT EXISTS `tbl_continue_watch` (`asset_data` TEXT NOT NULL, `ItemId` TEXT NOT NULL, `watched_duration` INTEGER NOT NULL, `watched_updated_at` TEXT NOT NULL, `watchedLanguageCode` TEXT NOT NULL, `userId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `image` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, `remoteLatestTime` TEXT NOT NULL, `addToContinueWatchList` INTEGER NOT NULL, PRIMARY KEY(`ItemId`, `userId`, `profileId`))")
            }
        }
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite cannot change a primary key in place, so the table is rebuilt: a copy
                // with an autoincrement id is created, existing rows are copied in with ids
                // assigned in insert order, the old table is dropped, and the copy is renamed to
                // the original name.
                database.execSQL("CREATE TABLE IF NOT EXISTS `tbl_interactivity_items_temp` (`client_id` TEXT NOT NULL, `epoch_time` INTEGER NOT NULL, `event_name` TEXT NOT NULL, `properties` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                database.execSQL("INSERT INTO tbl_interactivity_items_temp (client_id, epoch_time, event_name, properties) SELECT client_id, epoch_time, event_name, properties FROM tbl_interactivity_items")
                database.execSQL("DROP TABLE tbl_interactivity_items")
                database.execSQL("ALTER TABLE tbl_interactivity_items_temp RENAME TO tbl_interactivity_items")
            }
        }

        /**
         * Get an instance of the JVDatabase.
         */
        fun getInstance(context: Context): JVDatabase {
            // Locking on the companion lets only one thread build the database; a second caller
            // waits and then reuses INSTANCE.
            synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    // The application context is used so that the database does not keep a
                    // shorter-lived context alive.
                    instance = Room.databaseBuilder(
                        context.applicationContext, JVDatabase::class.java,
                        JVDatabaseConstant.DB_NAME
                    )
                        .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6,MIGRATION_6_7)
                        .build()
                    INSTANCE = instance
                }
                return instance
            }
        }
    }

}
