/*
 * Supplies the concrete Room database over six SQLite tables: user data, recent searches,
 * favourite items, downloads, interactivity events and continue-watch items. Room calls
 * createOpenHelper during initialisation. The RoomOpenHelper it builds then drives the inner
 * delegate: createAllTables and onCreate for a fresh file, dropAllTables on destructive migration,
 * onValidateSchema after creation or migration, and onOpen each time a connection opens. The
 * delegate writes shared RoomDatabase state (mDatabase, the invalidation tracker) that the DAOs
 * and clearAllTables rely on later. Each DAO is built lazily against this same instance, so all
 * DAOs share one connection pool, one transaction scope and one invalidation tracker.
 */
package com.v18.gardarix.data.local.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.v18.gardarix.data.continuewatch.database.dao.ContinueWatchDao
import com.v18.gardarix.data.continuewatch.database.dao.ContinueWatchDao_Impl
import com.v18.gardarix.data.downloads.data.dao.DownloadsDao
import com.v18.gardarix.data.downloads.data.dao.DownloadsDao_Impl
import com.v18.gardarix.data.favourites.database.dao.FavouriteItemsDao
import com.v18.gardarix.data.favourites.database.dao.FavouriteItemsDao_Impl
import com.v18.gardarix.data.interactivityAnalytics.dao.InteractivityAnalyticsDao
import com.v18.gardarix.data.interactivityAnalytics.dao.InteractivityAnalyticsDao_Impl
import com.v18.gardarix.data.local.database.dao.JVUserDao
import com.v18.gardarix.data.local.database.dao.JVUserDao_Impl
import com.v18.gardarix.data.search.database.dao.RecentSearchItemsDao
import com.v18.gardarix.data.search.database.dao.RecentSearchItemsDao_Impl
import java.util.HashMap
import java.util.HashSet

/**
 * Silences deprecation warnings across the whole class, including the inherited mCallbacks and
 * mDatabase members used inside the open-helper delegate.
 */
@Suppress("DEPRECATION")
public class JVDatabase_Impl : JVDatabase() {
  /**
   * Kotlin's lazy defaults to synchronized initialisation, so each DAO is constructed once even if
   * several threads ask for it at the same time. Passing this binds the DAO to this database's
   * helper and transactions. The five DAO fields below follow the same pattern.
   */
  private val _jVUserDao: Lazy<JVUserDao> = lazy {
    JVUserDao_Impl(this)
  }

  private val _recentSearchItemsDao: Lazy<RecentSearchItemsDao> = lazy {
    RecentSearchItemsDao_Impl(this)
  }

  private val _favouriteItemsDao: Lazy<FavouriteItemsDao> = lazy {
    FavouriteItemsDao_Impl(this)
  }

  private val _downloadsDao: Lazy<DownloadsDao> = lazy {
    DownloadsDao_Impl(this)
  }

  private val _interactivityAnalyticsDao: Lazy<InteractivityAnalyticsDao> = lazy {
    InteractivityAnalyticsDao_Impl(this)
  }

  private val _continueWatchDao: Lazy<ContinueWatchDao> = lazy {
    ContinueWatchDao_Impl(this)
  }

  /**
   * Wraps the schema delegate in a RoomOpenHelper, then asks the factory from the builder
   * configuration for the real helper. The context and file name come from config; a null name
   * gives an in-memory database.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(7) declares schema version 7. When a stored file has another version,
    // RoomOpenHelper looks for migrations in the configuration, and only if destructive fallback
    // is allowed does it call dropAllTables followed by createAllTables. The two hash strings
    // passed after the delegate are what the stored identity hash is checked against on open.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(7) {
      // Runs on a brand-new file or after a destructive drop. IF NOT EXISTS makes each statement
      // harmless if the table is already present. Every column list here must match
      // onValidateSchema exactly, or opening fails validation.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // The id column is nullable here, with no NOT NULL. This matches the notNull = false entry
        // for id in onValidateSchema, unlike the ids in the download and interactivity tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserData_data` (`name` TEXT NOT NULL, `phoneno` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
        // The composite key allows one row per (userID, searchString) pair. Storing the same
        // search again for a user collides with the existing row, and the DAO's conflict strategy
        // decides the outcome.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_recent_search_item` (`userID` TEXT NOT NULL, `searchString` TEXT NOT NULL, `datetime` TEXT NOT NULL, PRIMARY KEY(`userID`, `searchString`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_favourite_items` (`asset_data` TEXT NOT NULL, `ItemId` TEXT NOT NULL, `userId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `addToWatchList` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `image` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, PRIMARY KEY(`ItemId`, `userId`, `profileId`))")
        // The request_time default text "(datetime('now'))" must stay character-for-character
        // equal to the default given in onValidateSchema, because TableInfo compares column
        // defaults when validating.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_download_items` (`asset_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `user_profile_id` TEXT NOT NULL, `asset_type` TEXT NOT NULL, `show_id` TEXT, `show_name` TEXT, `season` TEXT, `episode` TEXT, `asset_meta_data` TEXT NOT NULL, `download_quality` TEXT NOT NULL, `request_time` INTEGER NOT NULL DEFAULT (datetime('now')), `asset_bitmap_hash` TEXT NOT NULL, `size` INTEGER NOT NULL, `percent` INTEGER NOT NULL, `path` TEXT NOT NULL, `playback_url` TEXT NOT NULL, `la_url` TEXT NOT NULL, `key_set_id` TEXT NOT NULL, `state` TEXT NOT NULL, `status` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `max_retry` INTEGER NOT NULL, `expiry_time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_interactivity_items` (`client_id` TEXT NOT NULL, `epoch_time` INTEGER NOT NULL, `event_name` TEXT NOT NULL, `properties` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_continue_watch` (`asset_data` TEXT NOT NULL, `ItemId` TEXT NOT NULL, `watched_duration` INTEGER NOT NULL, `watched_updated_at` TEXT NOT NULL, `watchedLanguageCode` TEXT NOT NULL, `userId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `image` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, `remoteLatestTime` TEXT NOT NULL, `addToContinueWatchList` INTEGER NOT NULL, PRIMARY KEY(`ItemId`, `userId`, `profileId`))")
        // Records the schema identity hash inside the database file. On later opens RoomOpenHelper
        // reads this row back and compares it with the expected hash before trusting the tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row, so re-running creation overwrites the stored hash
        // instead of failing.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2ad07e73d2b2f24b611146cd7c1c7ffa')")
      }

      // Drop order does not matter because every table has an empty foreign-key set in
      // onValidateSchema. Callbacks hear onDestructiveMigration only after all six tables are
      // gone, so they see an empty schema.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `UserData_data`")
        db.execSQL("DROP TABLE IF EXISTS `tbl_recent_search_item`")
        db.execSQL("DROP TABLE IF EXISTS `tbl_favourite_items`")
        db.execSQL("DROP TABLE IF EXISTS `tbl_download_items`")
        db.execSQL("DROP TABLE IF EXISTS `tbl_interactivity_items`")
        db.execSQL("DROP TABLE IF EXISTS `tbl_continue_watch`")
        // Copying the field into a local lets the null check smart-cast and keeps the loop on one
        // list even if the field is reassigned meanwhile.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (callback in _callbacks) {
            callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a new database, so registered callbacks can seed rows into
      // tables that already exist.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (callback in _callbacks) {
            callback.onCreate(db)
          }
        }
      }

      // Order matters here: mDatabase must be set before the tracker is initialised and before
      // callbacks run, since both use this connection through the RoomDatabase base.
      override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        // Prepares the invalidation tracker on this connection before any callback's onOpen work,
        // so table changes made from that point on can reach observers.
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (callback in _callbacks) {
            callback.onOpen(db)
          }
        }
      }

      // Removes leftover FTS sync triggers before migrations run. None of these six tables is FTS,
      // as the empty shadow-table map in createInvalidationTracker shows, so normally nothing
      // matches.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Nothing needs to run after migrations; validation follows separately through
      // onValidateSchema.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // For each table in turn, builds the expected TableInfo from column maps and compares it
      // with TableInfo.read on the live file. It returns the first mismatch with an Expected/Found
      // message and reports later tables only once earlier ones pass. Column arguments are name,
      // type, notNull, primary-key position (0 if not in the key, otherwise 1-based order in the
      // key), default value and origin.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsUserData: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsUserData.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserData.put("phoneno", TableInfo.Column("phoneno", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Position 1 makes id the sole primary key. notNull is false to match the CREATE
        // statement, which omits NOT NULL on this column.
        _columnsUserData.put("id", TableInfo.Column("id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserData: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesUserData: HashSet<TableInfo.Index> = HashSet(0)
        val _infoUserData: TableInfo = TableInfo("UserData_data", _columnsUserData,
            _foreignKeysUserData, _indicesUserData)
        val _existingUserData: TableInfo = TableInfo.read(db, "UserData_data")
        // TableInfo equality covers the table name, columns, foreign keys and indices. For
        // example, one extra column added by a hand-written migration makes this false and rejects
        // the open.
        if (!_infoUserData.equals(_existingUserData)) {
          // A false result stops the open with this text. It names the table and its entity class,
          // then prints the expected and found TableInfo so the differing column can be spotted.
          return RoomOpenHelper.ValidationResult(false, """
              |UserData_data(com.v18.gardarix.data.local.database.entities.JVUser).
              | Expected:
              |""".trimMargin() + _infoUserData + """
              |
              | Found:
              |""".trimMargin() + _existingUserData)
        }
        // Key positions 1 for userID and 2 for searchString mirror PRIMARY KEY(`userID`,
        // `searchString`). Swapping them would fail validation even with the same columns.
        val _columnsTblRecentSearchItem: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsTblRecentSearchItem.put("userID", TableInfo.Column("userID", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblRecentSearchItem.put("searchString", TableInfo.Column("searchString", "TEXT",
            true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblRecentSearchItem.put("datetime", TableInfo.Column("datetime", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTblRecentSearchItem: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesTblRecentSearchItem: HashSet<TableInfo.Index> = HashSet(0)
        val _infoTblRecentSearchItem: TableInfo = TableInfo("tbl_recent_search_item",
            _columnsTblRecentSearchItem, _foreignKeysTblRecentSearchItem,
            _indicesTblRecentSearchItem)
        val _existingTblRecentSearchItem: TableInfo = TableInfo.read(db, "tbl_recent_search_item")
        if (!_infoTblRecentSearchItem.equals(_existingTblRecentSearchItem)) {
          return RoomOpenHelper.ValidationResult(false, """
              |tbl_recent_search_item(com.v18.gardarix.data.search.database.entities.RecentSearchItem).
              | Expected:
              |""".trimMargin() + _infoTblRecentSearchItem + """
              |
              | Found:
              |""".trimMargin() + _existingTblRecentSearchItem)
        }
        // The HashMap capacity equals the column count, eight here. It only sizes the map and has
        // no effect on validation.
        val _columnsTblFavouriteItems: HashMap<String, TableInfo.Column> = HashMap(8)
        _columnsTblFavouriteItems.put("asset_data", TableInfo.Column("asset_data", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // ItemId, userId and profileId take key positions 1 to 3, so a favourite is unique per
        // item, user and profile together.
        _columnsTblFavouriteItems.put("ItemId", TableInfo.Column("ItemId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblFavouriteItems.put("userId", TableInfo.Column("userId", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblFavouriteItems.put("profileId", TableInfo.Column("profileId", "TEXT", true, 3,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblFavouriteItems.put("addToWatchList", TableInfo.Column("addToWatchList",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblFavouriteItems.put("syncStatus", TableInfo.Column("syncStatus", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblFavouriteItems.put("image", TableInfo.Column("image", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblFavouriteItems.put("timeStamp", TableInfo.Column("timeStamp", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTblFavouriteItems: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesTblFavouriteItems: HashSet<TableInfo.Index> = HashSet(0)
        val _infoTblFavouriteItems: TableInfo = TableInfo("tbl_favourite_items",
            _columnsTblFavouriteItems, _foreignKeysTblFavouriteItems, _indicesTblFavouriteItems)
        val _existingTblFavouriteItems: TableInfo = TableInfo.read(db, "tbl_favourite_items")
        if (!_infoTblFavouriteItems.equals(_existingTblFavouriteItems)) {
          return RoomOpenHelper.ValidationResult(false, """
              |tbl_favourite_items(com.v18.gardarix.data.favourites.database.entities.FavouriteItem).
              | Expected:
              |""".trimMargin() + _infoTblFavouriteItems + """
              |
              | Found:
              |""".trimMargin() + _existingTblFavouriteItems)
        }
        // Twenty-four columns are declared; show_id, show_name, season and episode are the only
        // nullable ones, matching the CREATE statement.
        val _columnsTblDownloadItems: HashMap<String, TableInfo.Column> = HashMap(24)
        _columnsTblDownloadItems.put("asset_id", TableInfo.Column("asset_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("user_profile_id", TableInfo.Column("user_profile_id", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("asset_type", TableInfo.Column("asset_type", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("show_id", TableInfo.Column("show_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("show_name", TableInfo.Column("show_name", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("season", TableInfo.Column("season", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("episode", TableInfo.Column("episode", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("asset_meta_data", TableInfo.Column("asset_meta_data", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("download_quality", TableInfo.Column("download_quality", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default string includes the outer parentheses exactly as written in the CREATE
        // statement; a difference in this text alone fails validation.
        _columnsTblDownloadItems.put("request_time", TableInfo.Column("request_time", "INTEGER",
            true, 0, "(datetime('now'))", TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("asset_bitmap_hash", TableInfo.Column("asset_bitmap_hash",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("size", TableInfo.Column("size", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("percent", TableInfo.Column("percent", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("path", TableInfo.Column("path", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("playback_url", TableInfo.Column("playback_url", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("la_url", TableInfo.Column("la_url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("key_set_id", TableInfo.Column("key_set_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("state", TableInfo.Column("state", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("timeStamp", TableInfo.Column("timeStamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("max_retry", TableInfo.Column("max_retry", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblDownloadItems.put("expiry_time", TableInfo.Column("expiry_time", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // Unlike UserData_data, this id is declared NOT NULL in its CREATE statement, so notNull
        // is true here.
        _columnsTblDownloadItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTblDownloadItems: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesTblDownloadItems: HashSet<TableInfo.Index> = HashSet(0)
        val _infoTblDownloadItems: TableInfo = TableInfo("tbl_download_items",
            _columnsTblDownloadItems, _foreignKeysTblDownloadItems, _indicesTblDownloadItems)
        val _existingTblDownloadItems: TableInfo = TableInfo.read(db, "tbl_download_items")
        if (!_infoTblDownloadItems.equals(_existingTblDownloadItems)) {
          return RoomOpenHelper.ValidationResult(false, """
              |tbl_download_items(com.v18.gardarix.data.downloads.data.dao.entities.DownloadEntity).
              | Expected:
              |""".trimMargin() + _infoTblDownloadItems + """
              |
              | Found:
              |""".trimMargin() + _existingTblDownloadItems)
        }
        // Five columns, with id as the sole autoincrement key; event rows have no natural key, so
        // duplicates are kept as separate rows.
        val _columnsTblInteractivityItems: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsTblInteractivityItems.put("client_id", TableInfo.Column("client_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblInteractivityItems.put("epoch_time", TableInfo.Column("epoch_time", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblInteractivityItems.put("event_name", TableInfo.Column("event_name", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblInteractivityItems.put("properties", TableInfo.Column("properties", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblInteractivityItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTblInteractivityItems: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesTblInteractivityItems: HashSet<TableInfo.Index> = HashSet(0)
        val _infoTblInteractivityItems: TableInfo = TableInfo("tbl_interactivity_items",
            _columnsTblInteractivityItems, _foreignKeysTblInteractivityItems,
            _indicesTblInteractivityItems)
        val _existingTblInteractivityItems: TableInfo = TableInfo.read(db, "tbl_interactivity_items")
        if (!_infoTblInteractivityItems.equals(_existingTblInteractivityItems)) {
          return RoomOpenHelper.ValidationResult(false, """
              |tbl_interactivity_items(com.v18.gardarix.data.interactivityAnalytics.entities.InteractivityEventEntity).
              | Expected:
              |""".trimMargin() + _infoTblInteractivityItems + """
              |
              | Found:
              |""".trimMargin() + _existingTblInteractivityItems)
        }
        // Uses the same three-part key as tbl_favourite_items (ItemId, userId, profileId), so each
        // item, user and profile holds at most one row.
        val _columnsTblContinueWatch: HashMap<String, TableInfo.Column> = HashMap(11)
        _columnsTblContinueWatch.put("asset_data", TableInfo.Column("asset_data", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblContinueWatch.put("ItemId", TableInfo.Column("ItemId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblContinueWatch.put("watched_duration", TableInfo.Column("watched_duration",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblContinueWatch.put("watched_updated_at", TableInfo.Column("watched_updated_at",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblContinueWatch.put("watchedLanguageCode", TableInfo.Column("watchedLanguageCode",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblContinueWatch.put("userId", TableInfo.Column("userId", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblContinueWatch.put("profileId", TableInfo.Column("profileId", "TEXT", true, 3,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblContinueWatch.put("image", TableInfo.Column("image", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTblContinueWatch.put("timeStamp", TableInfo.Column("timeStamp", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblContinueWatch.put("remoteLatestTime", TableInfo.Column("remoteLatestTime", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTblContinueWatch.put("addToContinueWatchList", TableInfo.Column("addToContinueWatchList",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTblContinueWatch: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesTblContinueWatch: HashSet<TableInfo.Index> = HashSet(0)
        val _infoTblContinueWatch: TableInfo = TableInfo("tbl_continue_watch", _columnsTblContinueWatch,
            _foreignKeysTblContinueWatch, _indicesTblContinueWatch)
        val _existingTblContinueWatch: TableInfo = TableInfo.read(db, "tbl_continue_watch")
        if (!_infoTblContinueWatch.equals(_existingTblContinueWatch)) {
          return RoomOpenHelper.ValidationResult(false, """
              |tbl_continue_watch(com.v18.gardarix.data.continuewatch.database.entities.ContinueWatchItem).
              | Expected:
              |""".trimMargin() + _infoTblContinueWatch + """
              |
              | Found:
              |""".trimMargin() + _existingTblContinueWatch)
        }
        // Reached only when all six tables matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "2ad07e73d2b2f24b611146cd7c1c7ffa", "d7821e4df6e8bf349c3b819042c0f3fe")
    // The open callback set here is what lets RoomOpenHelper create, migrate and validate the file
    // when the factory's helper first opens it.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    // The factory is the one from the builder configuration, so a custom SQLite implementation
    // supplied there is used for every connection.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Registers all six table names for change tracking, so observers of any of them are notified
   * after writes. The names must equal those in the CREATE statements. There are no shadow tables
   * and no views.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserData_data",
        "tbl_recent_search_item", "tbl_favourite_items", "tbl_download_items",
        "tbl_interactivity_items", "tbl_continue_watch")
  }

  /**
   * Empties every table but keeps the schema. assertNotMainThread rejects main-thread calls unless
   * the builder allowed them. All six DELETEs share one transaction, so either all tables are
   * cleared or, if one fails, endTransaction rolls everything back.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `UserData_data`")
      _db.execSQL("DELETE FROM `tbl_recent_search_item`")
      _db.execSQL("DELETE FROM `tbl_favourite_items`")
      _db.execSQL("DELETE FROM `tbl_download_items`")
      _db.execSQL("DELETE FROM `tbl_interactivity_items`")
      _db.execSQL("DELETE FROM `tbl_continue_watch`")
      super.setTransactionSuccessful()
    } finally {
      // Runs whether or not the deletes succeeded; without setTransactionSuccessful being reached,
      // this ends in a rollback.
      super.endTransaction()
      // A full WAL checkpoint writes pending pages into the main file before VACUUM. The returned
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already holds an
      // outer transaction on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the type converters its implementation declares. Room checks these
   * against the converters given to the builder, and a missing one fails initialisation. Each of
   * the six DAOs has an entry.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(JVUserDao::class.java, JVUserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RecentSearchItemsDao::class.java,
        RecentSearchItemsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FavouriteItemsDao::class.java,
        FavouriteItemsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ContinueWatchDao::class.java,
        ContinueWatchDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DownloadsDao::class.java, DownloadsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InteractivityAnalyticsDao::class.java,
        InteractivityAnalyticsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Declares no auto-migration specs, so the map passed to getAutoMigrations has nothing to look
   * up.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * Adds no automatic migrations; moving from another schema version needs migrations from the
   * builder configuration or destructive fallback.
   */
  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * The first call builds the DAO and later calls return the same instance. Every accessor below
   * behaves the same way.
   */
  public override fun userDao(): JVUserDao = _jVUserDao.value

  public override fun recentSearchItemsDao(): RecentSearchItemsDao = _recentSearchItemsDao.value

  public override fun favouriteItemsDao(): FavouriteItemsDao = _favouriteItemsDao.value

  /**
   * The accessor name differs from the field name; it returns the same lazily built DownloadsDao.
   */
  public override fun downloadItemDao(): DownloadsDao = _downloadsDao.value

  public override fun interactivityAnalyticsDao(): InteractivityAnalyticsDao =
      _interactivityAnalyticsDao.value

  public override fun continueWatchDao(): ContinueWatchDao = _continueWatchDao.value
}
