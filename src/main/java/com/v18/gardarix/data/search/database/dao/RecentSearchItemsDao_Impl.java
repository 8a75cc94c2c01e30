/*
 * Keeps each user's recent search strings in the tbl_recent_search_item table through Room, with
 * every column held as a string. The constructor builds three reusable statements: an
 * insert-or-replace adapter, a delete adapter keyed on userID and searchString, and a shared
 * update statement. The write methods run these inside a transaction on the given RoomDatabase,
 * while the two query methods map cursor rows back into RecentSearchItem objects. Each DAO method
 * calls assertNotSuspendingTransaction before it touches the database, and null fields are bound
 * as SQL NULL rather than passed to bindString.
 */
package com.v18.gardarix.data.search.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.v18.gardarix.data.search.database.entities.RecentSearchItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecentSearchItemsDao_Impl implements RecentSearchItemsDao {
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<RecentSearchItem> __deletionAdapterOfRecentSearchItem;
    private final EntityInsertionAdapter<RecentSearchItem> __insertionAdapterOfRecentSearchItem;
    private final SharedSQLiteStatement __preparedStmtOfUpdateSearchItem;

    public RecentSearchItemsDao_Impl(RoomDatabase database) {
        this.__db = database;
        // OR REPLACE makes a row that clashes with the table's key constraint overwrite the old
        // one instead of failing. Bind indices 1 to 3 follow the column order userID,
        // searchString, datetime.
        this.__insertionAdapterOfRecentSearchItem = new EntityInsertionAdapter<RecentSearchItem>(database) {

            public String createQuery() {
                return "INSERT OR REPLACE INTO `tbl_recent_search_item` (`userID`,`searchString`,`datetime`) VALUES (?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, RecentSearchItem value) {
                if (value.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUserId());
                }
                if (value.getSearchString() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSearchString());
                }
                if (value.getDateTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDateTime());
                }
            }
        };
        // The delete matches only on userID and searchString, so the datetime of the item passed
        // in is ignored. A null userId or searchString binds NULL, and `= NULL` is never true in
        // SQL, so such an item deletes nothing.
        this.__deletionAdapterOfRecentSearchItem = new EntityDeletionOrUpdateAdapter<RecentSearchItem>(database) {

            public String createQuery() {
                return "DELETE FROM `tbl_recent_search_item` WHERE `userID` = ? AND `searchString` = ?";
            }

            public void bind(SupportSQLiteStatement statement, RecentSearchItem value) {
                if (value.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUserId());
                }
                if (value.getSearchString() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSearchString());
                }
            }
        };
        // The UPDATE is compiled once and handed out through acquire and release. Callers must
        // return it, or the next acquire cannot reuse the shared instance.
        this.__preparedStmtOfUpdateSearchItem = new SharedSQLiteStatement(database) {

            public String createQuery() {
                return "UPDATE tbl_recent_search_item SET datetime = ? WHERE userID = ? AND searchString = ?";
            }
        };
    }

    @Override // com.v18.gardarix.data.search.database.dao.RecentSearchItemsDao
    public void insertSearchItem(RecentSearchItem searchItem) {
        // This fails fast if the caller is already inside a coroutine-suspending transaction,
        // which this blocking call must not join.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfRecentSearchItem.insert(searchItem);
            // This is only reached when insert does not throw. Otherwise endTransaction in the
            // finally block rolls the insert back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.v18.gardarix.data.search.database.dao.RecentSearchItemsDao
    public void deleteOlderSearchedItem(RecentSearchItem searchItem) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the item's key and runs the DELETE. The count of removed rows it
            // returns is discarded.
            this.__deletionAdapterOfRecentSearchItem.handle(searchItem);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.v18.gardarix.data.search.database.dao.RecentSearchItemsDao
    public void updateSearchItem(String userId, String searchString, String newDateTime) {
        this.__db.assertNotSuspendingTransaction();
        // Binding order follows the SQL, not the argument order: newDateTime goes to index 1
        // because SET comes before WHERE, then userId to 2 and searchString to 3.
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateSearchItem.acquire();
        if (newDateTime == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, newDateTime);
        }
        if (userId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, userId);
        }
        if (searchString == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, searchString);
        }
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release happens in finally after endTransaction, so the shared statement goes back
            // for reuse even when the update throws.
            this.__preparedStmtOfUpdateSearchItem.release(stmt);
        }
    }

    @Override // com.v18.gardarix.data.search.database.dao.RecentSearchItemsDao
    public List<RecentSearchItem> getRecentSearchItems(String userId) {
        // ORDER BY datetime DESC compares strings. The list is therefore newest first only if the
        // stored datetime text sorts lexically in time order, such as a fixed-width, year-first
        // format.
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("select * from tbl_recent_search_item WHERE userID = ?  ORDER BY datetime DESC ", 1);
        if (userId == null) {
            sqLiteQuery.bindNull(1);
        } else {
            sqLiteQuery.bindString(1, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _result = DBUtil.query(this.__db, sqLiteQuery, false);
        try {
            // A missing column throws here rather than silently reading index -1.
            int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_result, "userID");
            int _cursorIndexOfSearchString = CursorUtil.getColumnIndexOrThrow(_result, "searchString");
            int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_result, "datetime");
            // The list is presized to the row count. A user with no rows gets an empty list, never
            // null.
            List<RecentSearchItem> _result2 = new ArrayList<>(_result.getCount());
            while (_result.moveToNext()) {
                // Each column is null-checked so that SQL NULL becomes a Java null instead of
                // whatever getString would return.
                RecentSearchItem _item = new RecentSearchItem(_result.isNull(_cursorIndexOfUserID) ? null : _result.getString(_cursorIndexOfUserID), _result.isNull(_cursorIndexOfSearchString) ? null : _result.getString(_cursorIndexOfSearchString), _result.isNull(_cursorIndexOfDateTime) ? null : _result.getString(_cursorIndexOfDateTime));
                _result2.add(_item);
            }
            return _result2;
        } finally {
            // The cursor is closed and the pooled query released even if mapping throws, so
            // neither leaks.
            _result.close();
            sqLiteQuery.release();
        }
    }

    @Override // com.v18.gardarix.data.search.database.dao.RecentSearchItemsDao
    public List<RecentSearchItem> getItemsByUserIdSearchString(String userId, String searchString) {
        // Both parameters are compared with `=`, so a null argument matches no rows and returns an
        // empty list.
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("select * from tbl_recent_search_item WHERE userID = ?  AND searchString = ?", 2);
        if (userId == null) {
            sqLiteQuery.bindNull(1);
        } else {
            sqLiteQuery.bindString(1, userId);
        }
        if (searchString == null) {
            sqLiteQuery.bindNull(2);
        } else {
            sqLiteQuery.bindString(2, searchString);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _result = DBUtil.query(this.__db, sqLiteQuery, false);
        try {
            int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_result, "userID");
            int _cursorIndexOfSearchString = CursorUtil.getColumnIndexOrThrow(_result, "searchString");
            int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_result, "datetime");
            List<RecentSearchItem> _result2 = new ArrayList<>(_result.getCount());
            while (_result.moveToNext()) {
                RecentSearchItem _item = new RecentSearchItem(_result.isNull(_cursorIndexOfUserID) ? null : _result.getString(_cursorIndexOfUserID), _result.isNull(_cursorIndexOfSearchString) ? null : _result.getString(_cursorIndexOfSearchString), _result.isNull(_cursorIndexOfDateTime) ? null : _result.getString(_cursorIndexOfDateTime));
                _result2.add(_item);
            }
            return _result2;
        } finally {
            _result.close();
            sqLiteQuery.release();
        }
    }

    /**
     * No type converters are needed, because every column maps directly to a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
