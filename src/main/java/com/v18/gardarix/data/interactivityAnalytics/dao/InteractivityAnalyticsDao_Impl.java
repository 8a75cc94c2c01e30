/*
 * Room's implementation of the interactivity event DAO over tbl_interactivity_items. It inserts
 * one event and returns its row id, deletes events by a list of ids, and reads up to a given
 * number of events for a client. Writes run inside a database transaction that commits only after
 * setTransactionSuccessful; an exception first rolls the transaction back. Each method first
 * asserts it is not called inside a suspending transaction, because these methods block the
 * calling thread.
 */
package com.v18.gardarix.data.interactivityAnalytics.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.v18.gardarix.data.interactivityAnalytics.entities.InteractivityEventEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InteractivityAnalyticsDao_Impl implements InteractivityAnalyticsDao {
    private final RoomDatabase __db;
    /**
     * Built once per DAO and reused for every insert; it holds the INSERT statement and the
     * binding of an entity to it.
     */
    private final EntityInsertionAdapter<InteractivityEventEntity> __insertionAdapterOfInteractivityEventEntity;

    public InteractivityAnalyticsDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfInteractivityEventEntity = new EntityInsertionAdapter<InteractivityEventEntity>(database) {

            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next row id.
                return "INSERT OR REPLACE INTO `tbl_interactivity_items` (`client_id`,`epoch_time`,`event_name`,`properties`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }

            // Placeholders are numbered from 1 in the column order of the INSERT: client_id,
            // epoch_time, event_name, properties, id. Nullable strings bind NULL.
            public void bind(SupportSQLiteStatement statement, InteractivityEventEntity value) {
                if (value.getClientId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getClientId());
                }
                statement.bindLong(2, value.getEpochTime());
                if (value.getEventName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getEventName());
                }
                if (value.getProperties() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getProperties());
                }
                // An id of 0 becomes NULL through nullif, so a new event gets a fresh row id. A
                // non-zero id that already exists replaces that row because of OR REPLACE.
                statement.bindLong(5, value.getId());
            }
        };
    }

    @Override // com.v18.gardarix.data.interactivityAnalytics.dao.InteractivityAnalyticsDao
    public long insertInteractivityEvent(InteractivityEventEntity interactivityEventEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the row id SQLite gave the inserted row; this is the new id when the
            // entity's id was 0.
            long _result = this.__insertionAdapterOfInteractivityEventEntity.insertAndReturnId(interactivityEventEntity);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.v18.gardarix.data.interactivityAnalytics.dao.InteractivityAnalyticsDao
    public void deleteInteractivityEvents(List<Long> ids) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM tbl_interactivity_items WHERE id IN (");
        // A null list still gets one placeholder so the SQL stays valid. Example: ids [3, 7] build
        // "IN (?,?)", with 3 bound at 1 and 7 at 2.
        final int _inputSize = ids == null ? 1 : ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        SupportSQLiteStatement stmt = this.__db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        // NULL never equals an id, so a null list or null element deletes nothing.
        if (ids == null) {
            stmt.bindNull(_argIndex);
        } else {
            for (Long _item : ids) {
                if (_item == null) {
                    stmt.bindNull(_argIndex);
                } else {
                    stmt.bindLong(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        // The statement is compiled and bound before the transaction; only its execution runs
        // inside it.
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.v18.gardarix.data.interactivityAnalytics.dao.InteractivityAnalyticsDao
    public List<InteractivityEventEntity> getInteractivityEventsByClientId(String clientId, int limit) {
        // The 2 is the number of bound arguments. The query has no ORDER BY, so which rows fill
        // the limit is left to SQLite.
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM tbl_interactivity_items WHERE client_id = ? LIMIT ?", 2);
        // client_id = NULL is never true in SQL, so a null clientId returns an empty list.
        if (clientId == null) {
            sqLiteQuery.bindNull(1);
        } else {
            sqLiteQuery.bindString(1, clientId);
        }
        // SQLite treats a negative LIMIT as no limit; 0 returns no rows.
        sqLiteQuery.bindLong(2, limit);
        this.__db.assertNotSuspendingTransaction();
        Cursor _result = DBUtil.query(this.__db, sqLiteQuery, false);
        try {
            // Columns are looked up by name once before the loop; a missing column throws instead
            // of reading the wrong index.
            int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_result, "client_id");
            int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_result, "epoch_time");
            int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_result, "event_name");
            int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_result, "properties");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_result, "id");
            List<InteractivityEventEntity> _result2 = new ArrayList<>(_result.getCount());
            while (_result.moveToNext()) {
                // Nullable text columns are checked with isNull first. epoch_time and id are read
                // with getLong, which gives 0 for a NULL.
                InteractivityEventEntity _item = new InteractivityEventEntity(
                        _result.isNull(_cursorIndexOfClientId) ? null : _result.getString(_cursorIndexOfClientId),
                        _result.getLong(_cursorIndexOfEpochTime),
                        _result.isNull(_cursorIndexOfEventName) ? null : _result.getString(_cursorIndexOfEventName),
                        _result.isNull(_cursorIndexOfProperties) ? null : _result.getString(_cursorIndexOfProperties),
                        _result.getLong(_cursorIndexOfId));
                _result2.add(_item);
            }
            return _result2;
        } finally {
            // The cursor is closed and the query returned to Room's pool even when reading throws.
            _result.close();
            sqLiteQuery.release();
        }
    }

    /**
     * The DAO uses no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
