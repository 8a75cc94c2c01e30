/*
 * Implements ClickStreamDAO over the click_stream_events table through Room. Writes go through
 * statement adapters inside transactions, and reads map cursor rows back to ClickStreamEvent in
 * __readEvents. Event state is stored as the enum constant's name and content as the string from
 * CSTrackRequestTypeConverter, so writing and reading must stay in step. Blocking methods call
 * assertNotSuspendingTransaction first, and the two Flow queries re-run whenever the table
 * changes.
 */
package com.v18.gardarix.clickstream.data.db

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.v18.gardarix.clickstream.data.model.request.CSTrackRequest
import java.lang.StringBuilder
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ClickStreamDAO_Impl(
    __db: RoomDatabase,
) : ClickStreamDAO {
    /**
     * All queries and transactions run on this database.
     */
    private val __db: RoomDatabase

    private val __insertionAdapterOfClickStreamEvent: EntityInsertionAdapter<ClickStreamEvent>

    /**
     * One converter instance serves inserts, updates and reads alike.
     */
    private val __cSTrackRequestTypeConverter: CSTrackRequestTypeConverter = CSTrackRequestTypeConverter()

    private val __deletionAdapterOfClickStreamEvent: EntityDeletionOrUpdateAdapter<ClickStreamEvent>

    private val __updateAdapterOfClickStreamEvent: EntityDeletionOrUpdateAdapter<ClickStreamEvent>
    init {
        this.__db = __db
        // OR ABORT makes a conflicting row fail the statement and throw, and the open transaction
        // is then rolled back. nullif(?, 0) turns an id of 0 into NULL, so the database assigns
        // the key. An event with id 0 gets a fresh id, while id 7 is written as 7 and conflicts if
        // 7 already exists.
        this.__insertionAdapterOfClickStreamEvent = object : EntityInsertionAdapter<ClickStreamEvent>(__db) {
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `click_stream_events` (`event_id`,`event_name`,`event_timeStamp`,`update_state`,`content`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))"

            protected override fun bind(statement: SupportSQLiteStatement, entity: ClickStreamEvent) {
                statement.bindString(1, entity.eventId)
                statement.bindString(2, entity.eventName)
                statement.bindLong(3, entity.timeStamp)
                // Stored as the constant's name and read back by __EventState_stringToEnum.
                statement.bindString(4, __EventState_enumToString(entity.eventUpdateState))
                val _tmp: String = __cSTrackRequestTypeConverter.csTrackRequestToString(entity.content)
                statement.bindString(5, _tmp)
                statement.bindLong(6, entity.id.toLong())
            }
        }
        // Matches rows by id alone; the entity's other fields play no part.
        this.__deletionAdapterOfClickStreamEvent = object : EntityDeletionOrUpdateAdapter<ClickStreamEvent>(__db) {
            protected override fun createQuery(): String = "DELETE FROM `click_stream_events` WHERE `id` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: ClickStreamEvent) {
                statement.bindLong(1, entity.id.toLong())
            }
        }
        // id is bound both as the new value and in WHERE, so a row keeps its id. An entity whose
        // id matches no row changes nothing.
        this.__updateAdapterOfClickStreamEvent = object : EntityDeletionOrUpdateAdapter<ClickStreamEvent>(__db) {
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `click_stream_events` SET `event_id` = ?,`event_name` = ?,`event_timeStamp` = ?,`update_state` = ?,`content` = ?,`id` = ? WHERE `id` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: ClickStreamEvent) {
                statement.bindString(1, entity.eventId)
                statement.bindString(2, entity.eventName)
                statement.bindLong(3, entity.timeStamp)
                statement.bindString(4, __EventState_enumToString(entity.eventUpdateState))
                val _tmp: String = __cSTrackRequestTypeConverter.csTrackRequestToString(entity.content)
                statement.bindString(5, _tmp)
                statement.bindLong(6, entity.id.toLong())
                statement.bindLong(7, entity.id.toLong())
            }
        }
    }

    /**
     * If the insert throws, the transaction ends without being marked successful and is rolled
     * back.
     */
    public override fun insertEvent(clickSteamBatchEvent: ClickStreamEvent) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfClickStreamEvent.insert(clickSteamBatchEvent)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Returns how many rows were actually deleted: for three events of which one is already gone,
     * 2; for an empty list, 0.
     */
    public override fun deleteAll(clickStreamBatchEvents: List<ClickStreamEvent>): Int {
        __db.assertNotSuspendingTransaction()
        var _total: Int = 0
        __db.beginTransaction()
        try {
            _total += __deletionAdapterOfClickStreamEvent.handleMultiple(clickStreamBatchEvents)
            __db.setTransactionSuccessful()
            return _total
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Rewrites every column of the row from the given entity, not only the state.
     */
    public override fun updateStatus(clickStreamEvent: ClickStreamEvent) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __updateAdapterOfClickStreamEvent.handle(clickStreamEvent)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Builds one placeholder per id. For example, ids [4, 9] give WHERE id IN (?,?), with the
     * state bound at index 1 and the ids at indexes 2 and 3.
     */
    public override fun updateEventProcessingState(ids: List<Int>, state: EventState) {
        __db.assertNotSuspendingTransaction()
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("UPDATE click_stream_events SET update_state = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Compiled before the transaction begins and executed inside it, so all the rows change
        // together.
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, __EventState_enumToString(state))
        _argIndex = 2
        for (_item: Int in ids) {
            _stmt.bindLong(_argIndex, _item.toLong())
            _argIndex++
        }
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Sorts ascending by event_timeStamp, so this returns the oldest rows first, at most number of
     * them; SQLite treats a negative limit as no limit.
     */
    public override fun getLastRecords(number: Int): List<ClickStreamEvent> {
        val _sql: String = "SELECT * FROM click_stream_events ORDER BY event_timeStamp ASC LIMIT ?"
        // Query objects come from a shared pool and must be released, which the finally block does
        // after the cursor closes.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        val _argIndex: Int = 1
        _statement.bindLong(_argIndex, number.toLong())
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            return __readEvents(_cursor)
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * The Flow re-runs this count each time click_stream_events is invalidated. The statement is
     * released only on finalize because every emission reuses it.
     */
    public override fun getEventsCount(): Flow<Int> {
        val _sql: String = "SELECT count(*) FROM click_stream_events"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("click_stream_events"), object : Callable<Int> {
            public override fun call(): Int {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: Int
                    // A count query always yields one row; 0 is the fallback if the cursor is
                    // empty.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0)
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Has no ORDER BY, so row order is whatever SQLite returns, unlike the other list queries.
     */
    public override fun getAllEvents(): Flow<List<ClickStreamEvent>> {
        val _sql: String = "SELECT * FROM click_stream_events"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("click_stream_events"), object : Callable<List<ClickStreamEvent>> {
            public override fun call(): List<ClickStreamEvent> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    return __readEvents(_cursor)
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Filters by the state's stored name and returns the matching rows oldest first, blocking the
     * caller.
     */
    public override fun gelEventsByState(eventState: EventState): List<ClickStreamEvent> {
        val _sql: String = "SELECT * FROM click_stream_events WHERE update_state = ? ORDER BY event_timeStamp ASC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        val _argIndex: Int = 1
        _statement.bindString(_argIndex, __EventState_enumToString(eventState))
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            return __readEvents(_cursor)
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns every row oldest first, read on the calling thread.
     */
    public override fun getEvents(): List<ClickStreamEvent> {
        val _sql: String = "SELECT * FROM click_stream_events ORDER BY event_timeStamp ASC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            return __readEvents(_cursor)
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Looks up each column index by name once, throwing if a column is missing, then builds one
     * event per row.
     */
    private fun __readEvents(_cursor: Cursor): List<ClickStreamEvent> {
        val _cursorIndexOfEventId: Int = getColumnIndexOrThrow(_cursor, "event_id")
        val _cursorIndexOfEventName: Int = getColumnIndexOrThrow(_cursor, "event_name")
        val _cursorIndexOfTimeStamp: Int = getColumnIndexOrThrow(_cursor, "event_timeStamp")
        val _cursorIndexOfEventUpdateState: Int = getColumnIndexOrThrow(_cursor, "update_state")
        val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
        val _result: MutableList<ClickStreamEvent> = ArrayList(_cursor.getCount())
        while (_cursor.moveToNext()) {
            val _item: ClickStreamEvent
            val _tmpEventId: String = _cursor.getString(_cursorIndexOfEventId)
            val _tmpEventName: String = _cursor.getString(_cursorIndexOfEventName)
            val _tmpTimeStamp: Long = _cursor.getLong(_cursorIndexOfTimeStamp)
            // An unknown state string throws IllegalArgumentException and aborts the whole read.
            val _tmpEventUpdateState: EventState = __EventState_stringToEnum(_cursor.getString(_cursorIndexOfEventUpdateState))
            val _tmpContent: CSTrackRequest =
                __cSTrackRequestTypeConverter.stringToCSTrackRequest(_cursor.getString(_cursorIndexOfContent))
            _item = ClickStreamEvent(_tmpEventId, _tmpEventName, _tmpTimeStamp, _tmpEventUpdateState, _tmpContent)
            // id is not a constructor argument, so it is set after the object is built.
            _item.id = _cursor.getInt(_cursorIndexOfId)
            _result.add(_item)
        }
        return _result
    }

    /**
     * These names must match __EventState_stringToEnum exactly. A new EventState needs a branch in
     * both, or rows stored with it cannot be read.
     */
    private fun __EventState_enumToString(_value: EventState): String = when (_value) {
        EventState.NEW -> "NEW"
        EventState.IN_PROGRESS -> "IN_PROGRESS"
        EventState.UPDATE_COMPLETED -> "UPDATE_COMPLETED"
        EventState.UPDATE_FAILED -> "UPDATE_FAILED"
    }

    private fun __EventState_stringToEnum(_value: String): EventState = when (_value) {
        "NEW" -> EventState.NEW
        "IN_PROGRESS" -> EventState.IN_PROGRESS
        "UPDATE_COMPLETED" -> EventState.UPDATE_COMPLETED
        "UPDATE_FAILED" -> EventState.UPDATE_FAILED
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    /**
     * No converter has to be supplied by the database, because the type converter is created
     * directly in this class.
     */
    public companion object {
        @JvmStatic
        public fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
