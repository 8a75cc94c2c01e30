/*
 * Stores continue-watch progress in Room, one row per asset, user and profile.
 * WatchListTypeConverters turns the asset metadata into a string on write and parses it back on
 * read. Each write runs in a transaction that is marked successful only after the statement has
 * run, and prepared statements are acquired before use and released in finally. Reads bind a
 * pooled RoomSQLiteQuery, and the list queries share queryItems to turn cursor rows into
 * ContinueWatchItem objects. Rows are flagged by addToContinueWatchList: markItemsForDeletion
 * clears that flag, and the list queries filter on it.
 */
package com.v18.gardarix.data.continuewatch.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.v18.gardarix.data.continuewatch.database.entities.ContinueWatchItem;
import com.v18.gardarix.data.favourites.database.typeConverters.WatchListTypeConverters;
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContinueWatchDao_Impl implements ContinueWatchDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ContinueWatchItem> __insertionAdapterOfContinueWatchItem;
    /**
     * One converter instance serves both the insert binding and queryItems, so asset metadata is
     * written and read by the same code.
     */
    private final WatchListTypeConverters __watchListTypeConverters = new WatchListTypeConverters();
    private final EntityDeletionOrUpdateAdapter<ContinueWatchItem> __deletionAdapterOfContinueWatchItem;
    /**
     * Each SharedSQLiteStatement keeps a compiled statement for reuse, and acquire and release
     * must be paired around every use.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTableData;
    private final SharedSQLiteStatement __preparedStmtOfDeleteContinueWatchItemById;
    private final SharedSQLiteStatement __preparedStmtOfUpdateContinueWatchDuration;

    public ContinueWatchDao_Impl(RoomDatabase database) {
        this.__db = database;
        // Writes all eleven columns by position. OR REPLACE overwrites the whole existing row with
        // the same key instead of failing.
        this.__insertionAdapterOfContinueWatchItem = new EntityInsertionAdapter<ContinueWatchItem>(database) {

            public String createQuery() {
                return "INSERT OR REPLACE INTO `tbl_continue_watch` (`asset_data`,`ItemId`,`watched_duration`,`watched_updated_at`,`watchedLanguageCode`,`userId`,`profileId`,`image`,`timeStamp`,`remoteLatestTime`,`addToContinueWatchList`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, ContinueWatchItem value) {
                // Column 1 stores the asset model as the string from assetDomainModelToString, and
                // queryItems reverses it with stringToAssetDomainModel.
                bindString(statement, 1, __watchListTypeConverters.assetDomainModelToString(value.getAssetMetadata()));
                bindString(statement, 2, value.getAssetId());
                statement.bindLong(3, value.getWatchedDuration());
                bindString(statement, 4, value.getWatchedUpdatedAt());
                bindString(statement, 5, value.getLanguageCode());
                bindString(statement, 6, value.getUserId());
                bindString(statement, 7, value.getProfileId());
                bindString(statement, 8, value.getImage());
                // The timeStamp column takes its value from getDateTime.
                bindString(statement, 9, value.getDateTime());
                bindString(statement, 10, value.getRemoteLatestTime());
                // The boolean is stored as 1 or 0, and queryItems turns any non-zero value back
                // into true.
                statement.bindLong(11, value.getAddToContinueWatchList() ? 1 : 0);
            }
        };
        // Used by both the single and the batch delete. A row is matched on asset id, user id and
        // profile id together, so the same asset under another profile stays.
        this.__deletionAdapterOfContinueWatchItem = new EntityDeletionOrUpdateAdapter<ContinueWatchItem>(database) {

            public String createQuery() {
                // Only the primary key columns pick the row; the other fields of the item are ignored.
                return "DELETE FROM `tbl_continue_watch` WHERE `ItemId` = ? AND `userId` = ? AND `profileId` = ?";
            }

            public void bind(SupportSQLiteStatement statement, ContinueWatchItem value) {
                bindString(statement, 1, value.getAssetId());
                bindString(statement, 2, value.getUserId());
                bindString(statement, 3, value.getProfileId());
            }
        };
        this.__preparedStmtOfDeleteAllTableData = new SharedSQLiteStatement(database) {

            public String createQuery() {
                // Removes every row for every user and profile, not just the current one.
                return "DELETE FROM tbl_continue_watch";
            }
        };
        this.__preparedStmtOfDeleteContinueWatchItemById = new SharedSQLiteStatement(database) {

            public String createQuery() {
                // Uses the same key as the deletion adapter, but built from separate ids, so no
                // ContinueWatchItem is needed.
                return "DELETE FROM tbl_continue_watch WHERE userId = ? AND ItemId = ? AND profileId= ?";
            }
        };
        this.__preparedStmtOfUpdateContinueWatchDuration = new SharedSQLiteStatement(database) {

            public String createQuery() {
                // Changes only the progress and its timestamp. A missing row is not created; the
                // update simply matches nothing.
                return "UPDATE tbl_continue_watch SET watched_duration = ?, watched_updated_at = ? WHERE userId= ? AND profileId= ? AND ItemId = ?";
            }
        };
    }

    @Override // com.v18.gardarix.data.continuewatch.database.dao.ContinueWatchDao
    public void insertContinueWatchItem(ContinueWatchItem continueWatchItem) {
        // Guards against use from a coroutine context carried over from a suspending Room
        // transaction; the same check opens every method.
        this.__db.assertNotSuspendingTransaction();
        // endTransaction in finally commits only when setTransactionSuccessful was reached. An
        // exception from the insert skips that call, so the transaction is rolled back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfContinueWatchItem.insert(continueWatchItem);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.v18.gardarix.data.continuewatch.database.dao.ContinueWatchDao
    public void deleteContinueWatchItem(ContinueWatchItem continueWatchItem) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle deletes by key and its affected-row count is dropped, so deleting a missing
            // item is silent.
            this.__deletionAdapterOfContinueWatchItem.handle(continueWatchItem);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.v18.gardarix.data.continuewatch.database.dao.ContinueWatchDao
    public void deleteMultipleContinueWatchItems(List<ContinueWatchItem> continueWatchItems) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All items are deleted in one transaction, so one failure rolls back the deletions
            // before it.
            this.__deletionAdapterOfContinueWatchItem.handleMultiple(continueWatchItems);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.v18.gardarix.data.continuewatch.database.dao.ContinueWatchDao
    public int deleteAllTableData() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released only after the transaction
        // ends, in the same finally.
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteAllTableData.acquire();
        this.__db.beginTransaction();
        try {
            // The count of deleted rows is returned; with an empty table it is 0.
            int _result = stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllTableData.release(stmt);
        }
    }

    @Override // com.v18.gardarix.data.continuewatch.database.dao.ContinueWatchDao
    public void deleteContinueWatchItemById(String userId, String profileId, String assetId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteContinueWatchItemById.acquire();
        // Binding follows the SQL placeholder order, not the parameter order: index 2 is the asset
        // id and index 3 the profile id.
        bindString(stmt, 1, userId);
        bindString(stmt, 2, assetId);
        bindString(stmt, 3, profileId);
        this.__db.beginTransaction();
        try {
            // The deleted-row count is dropped, so a missing row is not reported.
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteContinueWatchItemById.release(stmt);
        }
    }

    @Override // com.v18.gardarix.data.continuewatch.database.dao.ContinueWatchDao
    public void updateContinueWatchDuration(String userId, String profileId, String assetId, int watchDuration, String watchedUpdatedAt) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateContinueWatchDuration.acquire();
        // Indexes 1 and 2 are the SET values, and 3 to 5 are the key, in the order of the WHERE
        // clause.
        stmt.bindLong(1, watchDuration);
        bindString(stmt, 2, watchedUpdatedAt);
        bindString(stmt, 3, userId);
        bindString(stmt, 4, profileId);
        bindString(stmt, 5, assetId);
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateContinueWatchDuration.release(stmt);
        }
    }

    @Override // com.v18.gardarix.data.continuewatch.database.dao.ContinueWatchDao
    public int markItemsForDeletion(String userId, String profileId, List<String> assetIds, boolean addToList) {
        this.__db.assertNotSuspendingTransaction();
        // The SQL is built on each call because the IN list needs one placeholder per asset id.
        // Example: three ids give IN (?,?,?), bound at indexes 3 to 5, with the flag at 6.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Every matched row gets the flag 0, and addToList only picks which rows match. With
        // addToList true, rows now flagged 1 are set to 0 and counted, while rows already at 0 are
        // left alone.
        _stringBuilder.append("UPDATE tbl_continue_watch SET addToContinueWatchList = 0 WHERE userId= ? AND profileId= ? AND ItemId IN (");
        // A null list still gets one placeholder, which is bound to NULL below. ItemId IN (NULL)
        // matches no row, so the update affects nothing and returns 0.
        final int _inputSize = assetIds == null ? 1 : assetIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND addToContinueWatchList = ?");
        SupportSQLiteStatement stmt = this.__db.compileStatement(_stringBuilder.toString());
        bindString(stmt, 1, userId);
        bindString(stmt, 2, profileId);
        // Indexes 1 and 2 hold the user and profile, so the asset ids start at 3.
        int _argIndex = 3;
        if (assetIds == null) {
            stmt.bindNull(_argIndex);
            _argIndex++;
        } else {
            for (String _item : assetIds) {
                bindString(stmt, _argIndex, _item);
                _argIndex++;
            }
        }
        // _argIndex now points just past the last asset id, where the flag placeholder sits.
        stmt.bindLong(_argIndex, addToList ? 1 : 0);
        this.__db.beginTransaction();
        try {
            int _result = stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.v18.gardarix.data.continuewatch.database.dao.ContinueWatchDao
    public List<ContinueWatchItem> getContinueWatchAsset(String userId, String profileId, boolean isAdded) {
        // Returns the newest watched_updated_at first, with no limit. The 3 passed to acquire is
        // the number of placeholders.
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM tbl_continue_watch WHERE userId = ? AND profileId= ? AND addToContinueWatchList = ? ORDER BY watched_updated_at DESC", 3);
        bindString(sqLiteQuery, 1, userId);
        bindString(sqLiteQuery, 2, profileId);
        sqLiteQuery.bindLong(3, isAdded ? 1 : 0);
        return queryItems(sqLiteQuery);
    }

    @Override // com.v18.gardarix.data.continuewatch.database.dao.ContinueWatchDao
    public List<ContinueWatchItem> getAllContinueWatchAsset(String userId, String profileId, boolean isAdded, int pageSize) {
        // Same filter and order as getContinueWatchAsset, capped at pageSize rows. A pageSize of 0
        // returns an empty list, and a negative one removes the cap, since SQLite treats a
        // negative LIMIT as none.
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM tbl_continue_watch WHERE userId = ? AND profileId= ? AND addToContinueWatchList = ? ORDER BY watched_updated_at DESC LIMIT ?", 4);
        bindString(sqLiteQuery, 1, userId);
        bindString(sqLiteQuery, 2, profileId);
        sqLiteQuery.bindLong(3, isAdded ? 1 : 0);
        sqLiteQuery.bindLong(4, pageSize);
        return queryItems(sqLiteQuery);
    }

    @Override // com.v18.gardarix.data.continuewatch.database.dao.ContinueWatchDao
    public List<ContinueWatchItem> getItemsForDeletion(String userId, String profileId, boolean isAdded) {
        // Same filter with no ORDER BY, so the rows come in whatever order SQLite returns them.
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM tbl_continue_watch WHERE userId = ? AND profileId= ? AND addToContinueWatchList =?", 3);
        bindString(sqLiteQuery, 1, userId);
        bindString(sqLiteQuery, 2, profileId);
        sqLiteQuery.bindLong(3, isAdded ? 1 : 0);
        return queryItems(sqLiteQuery);
    }

    @Override // com.v18.gardarix.data.continuewatch.database.dao.ContinueWatchDao
    public int getPlayBackSeekPosition(String userId, String profileId, String assetId) {
        // Reads only watched_duration, taking at most one row for the asset, user and profile.
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("SELECT watched_duration FROM tbl_continue_watch WHERE userId = ? AND profileId= ? AND ItemId = ? LIMIT 1", 3);
        bindString(sqLiteQuery, 1, userId);
        bindString(sqLiteQuery, 2, profileId);
        bindString(sqLiteQuery, 3, assetId);
        this.__db.assertNotSuspendingTransaction();
        Cursor _result = DBUtil.query(this.__db, sqLiteQuery, false);
        try {
            // With no stored row the position is 0, the start of the asset.
            return _result.moveToFirst() ? _result.getInt(0) : 0;
        } finally {
            _result.close();
            sqLiteQuery.release();
        }
    }

    /**
     * Shared by the three list queries. It runs the bound query, turns every row into a
     * ContinueWatchItem and always frees the cursor and the query.
     */
    private List<ContinueWatchItem> queryItems(RoomSQLiteQuery sqLiteQuery) {
        this.__db.assertNotSuspendingTransaction();
        Cursor _result = DBUtil.query(this.__db, sqLiteQuery, false);
        try {
            // Column positions are looked up by name once, before the loop, so the column order of
            // SELECT * does not matter; a missing column throws.
            int _cursorIndexOfAssetData = CursorUtil.getColumnIndexOrThrow(_result, "asset_data");
            int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_result, "ItemId");
            int _cursorIndexOfWatchedDuration = CursorUtil.getColumnIndexOrThrow(_result, "watched_duration");
            int _cursorIndexOfWatchedUpdatedAt = CursorUtil.getColumnIndexOrThrow(_result, "watched_updated_at");
            int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_result, "watchedLanguageCode");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_result, "userId");
            int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_result, "profileId");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_result, "image");
            int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_result, "timeStamp");
            int _cursorIndexOfRemoteLatestTime = CursorUtil.getColumnIndexOrThrow(_result, "remoteLatestTime");
            int _cursorIndexOfAddToList = CursorUtil.getColumnIndexOrThrow(_result, "addToContinueWatchList");
            // The list is sized to the row count up front, and an empty result gives an empty
            // list, never null.
            List<ContinueWatchItem> _result2 = new ArrayList<>(_result.getCount());
            while (_result.moveToNext()) {
                final JVAssetItemDomainModel _tmpAssetMetadata = __watchListTypeConverters.stringToAssetDomainModel(getString(_result, _cursorIndexOfAssetData));
                // The arguments follow the constructor's positional order, the same column order
                // the insert binds.
                ContinueWatchItem _item = new ContinueWatchItem(
                        _tmpAssetMetadata,
                        getString(_result, _cursorIndexOfItemId),
                        _result.getInt(_cursorIndexOfWatchedDuration),
                        getString(_result, _cursorIndexOfWatchedUpdatedAt),
                        getString(_result, _cursorIndexOfLanguageCode),
                        getString(_result, _cursorIndexOfUserId),
                        getString(_result, _cursorIndexOfProfileId),
                        getString(_result, _cursorIndexOfImage),
                        getString(_result, _cursorIndexOfTimeStamp),
                        getString(_result, _cursorIndexOfRemoteLatestTime),
                        _result.getInt(_cursorIndexOfAddToList) != 0);
                _result2.add(_item);
            }
            return _result2;
        } finally {
            // The cursor is closed and the query released even if mapping a row throws. The
            // released query goes back to Room's pool and must not be used again.
            _result.close();
            sqLiteQuery.release();
        }
    }

    private static String getString(Cursor cursor, int index) {
        // Maps SQL NULL to a Java null explicitly, so nullable columns stay null on the item.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static void bindString(SupportSQLiteProgram program, int index, String value) {
        // A null value is bound as SQL NULL, which getString reads back as null, so null fields
        // survive a write and a read.
        if (value == null) {
            program.bindNull(index);
        } else {
            program.bindString(index, value);
        }
    }

    /**
     * The watch-list converter is created here as a field, so Room has no converters to provide.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
