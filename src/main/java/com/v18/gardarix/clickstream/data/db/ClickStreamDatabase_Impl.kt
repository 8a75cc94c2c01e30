/*
 * Supplies the concrete Room database. It creates the events table and validates its schema when
 * the file opens. It tracks that table so observing queries are told of writes, and it hands out
 * one lazily built DAO. Opening goes through createOpenHelper: RoomOpenHelper calls
 * createAllTables on a fresh file, onValidateSchema on an existing one, and onOpen last.
 * clearAllTables empties the table and then compacts the file. No auto-migrations or migration
 * specs are declared.
 */
package com.v18.gardarix.clickstream.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ClickStreamDatabase_Impl : ClickStreamDatabase() {
    /**
     * The default lazy is synchronized, so one DAO per database is built on first access and then
     * reused.
     */
    private val _clickStreamDAO: ClickStreamDAO? by lazy {
        ClickStreamDAO_Impl(this)
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate reports schema version 1. The two strings passed after it are identity
        // strings that RoomOpenHelper compares with the room_master_table entry on open to detect
        // a schema mismatch.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
            RoomOpenHelper.Delegate(1) {
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                // The columns mirror ClickStreamEvent. AUTOINCREMENT keeps SQLite from reusing the
                // id of a deleted row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `click_stream_events` (`event_id` TEXT NOT NULL, `event_name` TEXT NOT NULL, `event_timeStamp` INTEGER NOT NULL, `update_state` TEXT NOT NULL, `content` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a29f37e301abf0873ebf94ea4f47c503')")
            }

            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Drops the table, then notifies each registered callback that a destructive
                // migration happened.
                db.execSQL("DROP TABLE IF EXISTS `click_stream_events`")
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!!.get(_i).onDestructiveMigration(db)
                    }
                }
            }

            public override fun onCreate(db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!!.get(_i).onCreate(db)
                    }
                }
            }

            public override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase and the invalidation tracker are set before the callbacks run, so
                // callbacks can already query and observers get notified.
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!!.get(_i).onOpen(db)
                    }
                }
            }

            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Removes FTS sync triggers before migrating, even though this schema declares no
                // FTS tables.
                dropFtsSyncTriggers(db)
            }

            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Expected schema: six NOT NULL columns with no defaults, where only id has
                // primary-key position 1, plus no foreign keys and no indices.
                val _columnsClickStreamEvents: HashMap<String, TableInfo.Column> = HashMap(6)
                _columnsClickStreamEvents.put("event_id", TableInfo.Column("event_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsClickStreamEvents.put("event_name", TableInfo.Column("event_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsClickStreamEvents.put("event_timeStamp", TableInfo.Column("event_timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsClickStreamEvents.put("update_state", TableInfo.Column("update_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsClickStreamEvents.put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsClickStreamEvents.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysClickStreamEvents: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesClickStreamEvents: HashSet<TableInfo.Index> = HashSet(0)
                val _infoClickStreamEvents: TableInfo = TableInfo("click_stream_events", _columnsClickStreamEvents, _foreignKeysClickStreamEvents, _indicesClickStreamEvents)
                val _existingClickStreamEvents: TableInfo = TableInfo.read(db, "click_stream_events")
                // Any difference from the table read from the file, such as an extra column or a
                // changed type, fails the open with a message showing the expected and found
                // schemas.
                if (!_infoClickStreamEvents.equals(_existingClickStreamEvents)) {
                    return RoomOpenHelper.ValidationResult(false, "click_stream_events(com.v18.gardarix.clickstream.data.db.ClickStreamEvent).\n"
                            + " Expected:\n" + _infoClickStreamEvents + "\n"
                            + " Found:\n" + _existingClickStreamEvents)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "a29f37e301abf0873ebf94ea4f47c503", "38575bc0d2feb7eb65d15766f721ab76")
        // Builds the helper from the configured factory, using the database name and the callback
        // above.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // Watches only click_stream_events, with no shadow or view tables; this is what makes the
        // Flow queries re-run after writes.
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables,"click_stream_events")
    }

    public override fun clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // Runs the delete in a transaction, so a failed delete leaves the rows intact.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `click_stream_events`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The checkpoint and VACUUM run in finally, so they run even if the delete failed.
            // VACUUM is skipped while an outer transaction is open because SQLite refuses it
            // inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        // Empty, because there are no auto-migrations needing specs.
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        // Registers the converters the DAO implementation needs, keyed by the DAO interface.
        _typeConvertersMap.put(ClickStreamDAO::class.java, ClickStreamDAO_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override val clickStreamDAO: ClickStreamDAO
        get() = _clickStreamDAO!!
}
