/*
 * Tests the Room database that DatabaseProvider returns: continue-watch, favourites and
 * recent-search storage, plus opening files left by older schema versions. setUp deletes the
 * database file. Each test opens the database through openAppDatabase, which first clears the
 * cached instances so the provider builds a new database on the current file. tearDown closes and
 * clears again. The migration tests first write an old-version file with plain SQLite, then open
 * it through the provider so Room upgrades it. Assets are built from minimal JSON through
 * WatchListTypeConverters.
 */
package com.v18.gardarix.data.local

import android.database.sqlite.SQLiteDatabase
import com.v18.gardarix.data.continuewatch.database.entities.ContinueWatchItem
import com.v18.gardarix.data.continuewatch.repository.ContinueWatchDatabaseRepositoryImpl
import com.v18.gardarix.data.favourites.database.entities.FavouriteItem
import com.v18.gardarix.data.favourites.database.repo.FavouriteItemsDatabaseRepositoryImpl
import com.v18.gardarix.data.favourites.database.typeConverters.WatchListTypeConverters
import com.v18.gardarix.data.favourites.util.SyncStatus
import com.v18.gardarix.data.local.database.DatabaseProvider
import com.v18.gardarix.data.local.database.JVDatabase
import com.v18.gardarix.data.local.database.JVDatabaseConstant
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.search.database.entities.RecentSearchItem
import com.v18.gardarix.data.search.database.repo.SearchResultsRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The database comes from DatabaseProvider, as JVCoreModule.provideDatabase gets it; the
 * repositories are built as JVCommonModule and SearchModule build them.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseStorageTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The instance this test opened, kept so forgetAppDatabase can close it.
     */
    private var db: JVDatabase? = null

    /** The provider keeps one database per process; each test opens its own file. */
    private fun openAppDatabase(): JVDatabase {
        forgetAppDatabase()
        return DatabaseProvider.getJvDataBase(context).also { db = it }
    }

    /** Closes this test's database and lets the provider open a new one for whoever comes next. */
    private fun forgetAppDatabase() {
        db?.close()
        // Both cached references are nulled. JVDatabase.INSTANCE is static, hence the null
        // receiver, and jvDataBase belongs to the DatabaseProvider object. If either stayed set,
        // the next getJvDataBase could return the closed database.
        JVDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        DatabaseProvider::class.java.getDeclaredField("jvDataBase").apply { isAccessible = true }.set(DatabaseProvider, null)
    }

    /**
     * An asset model whose JSON holds only the id, enough for the tables that store it.
     */
    private fun asset(id: String) = WatchListTypeConverters().stringToAssetDomainModel("{\"id\":\"$id\"}")!!

    @Before
    fun setUp() {
        // With the file deleted, each test starts from an empty database, or from the old file it
        // writes itself.
        context.deleteDatabase(JVDatabaseConstant.DB_NAME)
    }

    @After
    fun tearDown() {
        forgetAppDatabase()
    }

    @Test
    fun continueWatchDurationIsSavedUpdatedAndRead() = runBlocking {
        val repository = ContinueWatchDatabaseRepositoryImpl(continueWatchDao = openAppDatabase().continueWatchDao())
        // Saved with a watched duration of 30; the update below changes both the duration and the
        // update time.
        repository.insertContinueWatchItem(
            ContinueWatchItem(asset("a1"), "a1", 30, "2024-01-01 10:00", "hi", "u1", "p1", "", "1", "", true)
        )
        repository.updateContinueWatchDuration("u1", "p1", "a1", 95, "2024-01-01 10:05")

        assertEquals(95, repository.getPlayBackSeekPosition("u1", "p1", "a1"))
        // Read through the tray query; the one row must carry the updated 95 and the new time, not
        // the inserted 30.
        val items = repository.getAllContinueWatchAsset("u1", "p1", continueWatchingTray = true, limit = -1)
        assertEquals(listOf("a1" to 95), items.map { it.assetMetadata.id to it.watchedDuration })
        assertEquals("2024-01-01 10:05", items[0].watchedUpdatedAt)
    }

    @Test
    fun favouritesAreAddedListedAndRemoved() = runBlocking {
        val repository = FavouriteItemsDatabaseRepositoryImpl(favouriteItemsDao = openAppDatabase().favouriteItemsDao())
        repository.insertFavouriteItem(FavouriteItem(asset("a1"), "a1", "u1", "p1", true, SyncStatus.SYNCED, "", "1"))
        repository.insertFavouriteItem(FavouriteItem(asset("a2"), "a2", "u1", "p1", true, SyncStatus.PENDING, "", "2"))
        // a2, inserted after a1 and with the larger timeStamp, comes first.
        assertEquals(listOf("a2", "a1"), repository.getAllFavouriteItemsFromDb("u1", "p1", true).map { it.id })

        // a1 is first flagged as removed and pending, then deleted; afterwards only a2 is listed
        // and looking up a1 returns null.
        repository.updateDeleteStatusForMultiple(listOf("a1"), "u1", "p1", addToWatchlist = false, syncStatus = SyncStatus.PENDING)
        repository.deleteFavouriteItem("a1", "u1", "p1", addToWatchList = false, syncStatus = SyncStatus.PENDING)

        assertEquals(listOf("a2"), repository.getFavouriteItemIds("u1", "p1", true))
        assertEquals(null, repository.getWatchListItem("a1", "u1", "p1"))
    }

    @Test
    fun recentSearchesAreSavedListedAndTheLastDeleted() = runBlocking {
        val repository = SearchResultsRepositoryImpl(openAppDatabase().recentSearchItemsDao())
        withContext(Dispatchers.IO) {
            // Three inserts with datetimes 1000, 2000 and 3000, run on the IO dispatcher.
            repository.insertSearchItem(RecentSearchItem("u1", "news", "1000"))
            repository.insertSearchItem(RecentSearchItem("u1", "drama", "2000"))
            // A repeated search only moves to the top.
            repository.insertSearchItem(RecentSearchItem("u1", "news", "3000"))
            // news, now at 3000, is listed ahead of drama at 2000, and appears only once.
            assertEquals(listOf("news", "drama"), searches(repository))

            // Removes the oldest entry, drama at 2000, leaving news.
            repository.deleteLastSearchItem("u1")
            assertEquals(listOf("news"), searches(repository))
        }
    }

    /**
     * A Failure result fails the cast and ends the test with an exception.
     */
    private suspend fun searches(repository: SearchResultsRepositoryImpl) =
        (repository.getAllRecentSearchItems("u1") as Either.Success).result.map { it.searchString }

    @Test
    fun pendingAndMissingRowsFollowTheirFlags() = runBlocking {
        val database = openAppDatabase()
        val favourites = FavouriteItemsDatabaseRepositoryImpl(favouriteItemsDao = database.favouriteItemsDao())
        // Three rows: a1 already synced, a2 whose sync failed, and a3 pending with addToWatchList
        // false.
        favourites.insertFavouriteItem(FavouriteItem(asset("a1"), "a1", "u1", "p1", true, SyncStatus.SYNCED, "", "1"))
        favourites.insertFavouriteItem(FavouriteItem(asset("a2"), "a2", "u1", "p1", true, SyncStatus.SYNC_FAILED, "", "2"))
        favourites.insertFavouriteItem(FavouriteItem(asset("a3"), "a3", "u1", "p1", false, SyncStatus.PENDING, "", "3"))

        // Pending additions include the failed a2 but not the synced a1.
        assertEquals(listOf("a2"), favourites.getPendingItemsForAddition("u1", "p1", true).map { it.id })
        // With the flag false, pending deletions match only a3.
        assertEquals(listOf("a3"), favourites.getPendingItemsForDeletion("u1", "p1", false).map { it.id })
        // Another profile sees none of them; an asset never watched starts at 0.
        assertEquals(emptyList<String>(), favourites.getFavouriteItemIds("u1", "p2", true))
        val continueWatch = ContinueWatchDatabaseRepositoryImpl(continueWatchDao = database.continueWatchDao())
        assertEquals(0, continueWatch.getPlayBackSeekPosition("u1", "p1", "a9"))
    }

    @Test
    fun migrationsOpenAnOlderDatabaseAndKeepItsRows() = runBlocking {
        // Version 3: user, recent-search and favourites tables only.
        createOldDatabase(
            3,
            "CREATE TABLE `UserData_data` (`name` TEXT NOT NULL, `phoneno` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)",
            "CREATE TABLE `tbl_recent_search_item` (`userID` TEXT NOT NULL, `searchString` TEXT NOT NULL, `datetime` TEXT NOT NULL, PRIMARY KEY(`userID`, `searchString`))",
            "CREATE TABLE `tbl_favourite_items` (`asset_data` TEXT NOT NULL, `ItemId` TEXT NOT NULL, `userId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `addToWatchList` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `image` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, PRIMARY KEY(`ItemId`, `userId`, `profileId`))",
            "INSERT INTO tbl_recent_search_item VALUES ('u1', 'news', '1000')",
            "INSERT INTO tbl_favourite_items VALUES ('{\"id\":\"a1\"}', 'a1', 'u1', 'p1', 1, 'SYNCED', '', '1')"
        )
        // Opening through the provider upgrades the version 3 file; the search row and favourite
        // row written by hand must still be readable.
        var database = openAppDatabase()
        withContext(Dispatchers.IO) {
            assertEquals(listOf("news"), database.recentSearchItemsDao().getRecentSearchItems("u1").map { it.searchString })
        }
        assertEquals(listOf("a1"), FavouriteItemsDatabaseRepositoryImpl(database.favouriteItemsDao()).getFavouriteItemIds("u1", "p1", true))
        // Closed and deleted so the version 6 file below is written from scratch.
        database.close()
        context.deleteDatabase(JVDatabaseConstant.DB_NAME)
        createOldDatabase(
            6,
            "CREATE TABLE `UserData_data` (`name` TEXT NOT NULL, `phoneno` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)",
            "CREATE TABLE `tbl_recent_search_item` (`userID` TEXT NOT NULL, `searchString` TEXT NOT NULL, `datetime` TEXT NOT NULL, PRIMARY KEY(`userID`, `searchString`))",
            "CREATE TABLE `tbl_favourite_items` (`asset_data` TEXT NOT NULL, `ItemId` TEXT NOT NULL, `userId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `addToWatchList` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `image` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, PRIMARY KEY(`ItemId`, `userId`, `profileId`))",
            "CREATE TABLE `tbl_download_items` (`asset_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `user_profile_id` TEXT NOT NULL, `asset_type` TEXT NOT NULL, `show_id` TEXT, `show_name` TEXT, `season` TEXT, `episode` TEXT, `asset_meta_data` TEXT NOT NULL, `download_quality` TEXT NOT NULL, `request_time` INTEGER NOT NULL DEFAULT (datetime('now')), `asset_bitmap_hash` TEXT NOT NULL, `size` INTEGER NOT NULL, `percent` INTEGER NOT NULL, `path` TEXT NOT NULL, `playback_url` TEXT NOT NULL, `la_url` TEXT NOT NULL, `key_set_id` TEXT NOT NULL, `state` TEXT NOT NULL, `status` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `max_retry` INTEGER NOT NULL, `expiry_time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE `tbl_interactivity_items` (`client_id` TEXT NOT NULL, `epoch_time` INTEGER NOT NULL, `event_name` TEXT NOT NULL, `properties` TEXT NOT NULL, PRIMARY KEY(`epoch_time`))",
            "CREATE TABLE `tbl_continue_watch` (`asset_data` TEXT NOT NULL, `ItemId` TEXT NOT NULL, `watched_duration` INTEGER NOT NULL, `watched_updated_at` TEXT NOT NULL, `watchedLanguageCode` TEXT NOT NULL, `userId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `image` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, `remoteLatestTime` TEXT NOT NULL, `addToContinueWatchList` INTEGER NOT NULL, PRIMARY KEY(`ItemId`, `userId`, `profileId`))",
            "INSERT INTO tbl_interactivity_items VALUES ('c1', 100, 'vote', '{}')",
            "INSERT INTO tbl_interactivity_items VALUES ('c1', 200, 'poll', '{}')",
            "INSERT INTO tbl_continue_watch VALUES ('{\"id\":\"a1\"}', 'a1', 42, 't', 'hi', 'u1', 'p1', '', '1', '', 1)"
        )
        // From version 6 the interactivity events are copied into a table keyed by a new id.
        database = openAppDatabase()
        // Copied rows keep epoch order: vote at 100 gets id 1 and poll at 200 gets id 2.
        val events = withContext(Dispatchers.IO) { database.interactivityAnalyticsDao().getInteractivityEventsByClientId("c1", 10) }
        assertEquals(listOf("vote" to 1L, "poll" to 2L), events.map { it.eventName to it.id })
        // The continue-watch row written at version 6 keeps its duration of 42 after the upgrade.
        assertEquals(42, ContinueWatchDatabaseRepositoryImpl(database.continueWatchDao()).getPlayBackSeekPosition("u1", "p1", "a1"))
    }

    @Test
    fun aVersionOneDatabaseIsMigratedAndKeepsItsFavourites() = runBlocking {
        // Version 1: user and favourites tables only; the recent-search table comes with version 2.
        createOldDatabase(
            1,
            "CREATE TABLE `UserData_data` (`name` TEXT NOT NULL, `phoneno` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)",
            "CREATE TABLE `tbl_favourite_items` (`asset_data` TEXT NOT NULL, `ItemId` TEXT NOT NULL, `userId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `addToWatchList` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `image` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, PRIMARY KEY(`ItemId`, `userId`, `profileId`))",
            "INSERT INTO tbl_favourite_items VALUES ('{\"id\":\"a1\"}', 'a1', 'u1', 'p1', 1, 'SYNCED', '', '1')"
        )
        val database = openAppDatabase()
        // The favourite written at version 1 is still listed after every later migration has run.
        assertEquals(listOf("a1"), FavouriteItemsDatabaseRepositoryImpl(database.favouriteItemsDao()).getFavouriteItemIds("u1", "p1", true))
    }

    /**
     * Writes the database at the path Room will open. It runs the given statements and sets
     * SQLite's user_version, which Room reads as the starting schema version for its migrations.
     */
    private fun createOldDatabase(version: Int, vararg statements: String) {
        // The databases directory may not exist yet in a fresh test context, so it is created
        // first.
        val file = context.getDatabasePath(JVDatabaseConstant.DB_NAME).apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            statements.forEach { old.execSQL(it) }
            old.version = version
        }
    }
}
