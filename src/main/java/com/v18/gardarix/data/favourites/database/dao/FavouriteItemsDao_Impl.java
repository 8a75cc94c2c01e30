/*
 * Carries out the favourites DAO over a RoomDatabase. Inserts go through an EntityInsertionAdapter
 * inside a transaction. The single-row update and the delete reuse a cached SharedSQLiteStatement,
 * acquired, bound and released per call; the multi-asset update compiles new SQL each time because
 * its placeholder count depends on the list. Reads acquire a pooled RoomSQLiteQuery, bind it with
 * bindKey or bindString and hand it to queryItems, which maps cursor rows to FavouriteItem and
 * releases the query. SyncStatus is stored as its constant name, and asset metadata as a string
 * made by WatchListTypeConverters.
 */
package com.v18.gardarix.data.favourites.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.v18.gardarix.data.favourites.database.entities.FavouriteItem;
import com.v18.gardarix.data.favourites.database.typeConverters.WatchListTypeConverters;
import com.v18.gardarix.data.favourites.util.SyncStatus;
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FavouriteItemsDao_Impl implements FavouriteItemsDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<FavouriteItem> __insertionAdapterOfFavouriteItem;
    private final WatchListTypeConverters __watchListTypeConverters = new WatchListTypeConverters();
    /**
     * Compiled once per DAO and shared across calls; acquire hands one out and release returns it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateWatchListItemStatus;
    private final SharedSQLiteStatement __preparedStmtOfDeleteFavouriteItem;

    public FavouriteItemsDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfFavouriteItem = new EntityInsertionAdapter<FavouriteItem>(database) {

            public String createQuery() {
                // The column order here fixes bind positions 1 to 8 in bind below.
                return "INSERT OR REPLACE INTO `tbl_favourite_items` (`asset_data`,`ItemId`,`userId`,`profileId`,`addToWatchList`,`syncStatus`,`image`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, FavouriteItem value) {
                // The asset metadata is stored as one string; a null from the converter leaves
                // asset_data NULL.
                final String _tmp = __watchListTypeConverters.assetDomainModelToString(value.getMetaDataModel());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                if (value.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getId());
                }
                if (value.getUserId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUserId());
                }
                if (value.getProfileId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getProfileId());
                }
                // Booleans are stored as 1 or 0, and every query compares the flag against the
                // same bound 1 or 0.
                statement.bindLong(5, value.getAddToWatchList() ? 1 : 0);
                if (value.getSyncStatus() == null) {
                    statement.bindNull(6);
                } else {
                    // Written as the constant's name through the converter at the bottom of this
                    // class.
                    statement.bindString(6, __SyncStatus_enumToString(value.getSyncStatus()));
                }
                if (value.getImage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getImage());
                }
                // lastUpdated is written to the timeStamp column as text, so ORDER BY timeStamp
                // compares these strings character by character.
                if (value.getLastUpdated() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getLastUpdated());
                }
            }
        };
        this.__preparedStmtOfUpdateWatchListItemStatus = new SharedSQLiteStatement(database) {

            public String createQuery() {
                // Positions: 1 is the flag, 2 the sync status, and 3 to 5 the asset, user and
                // profile.
                return "UPDATE tbl_favourite_items SET addToWatchList = ?, syncStatus = ? WHERE ItemId = ? AND userId = ? AND profileId = ?";
            }
        };
        this.__preparedStmtOfDeleteFavouriteItem = new SharedSQLiteStatement(database) {

            public String createQuery() {
                // Positions: 1 to 3 are the key and 4 is the flag, the reverse of the update
                // above.
                return "DELETE FROM tbl_favourite_items WHERE ItemId = ? AND userId = ? AND profileId = ? AND addToWatchList = ?";
            }
        };
    }

    @Override // com.v18.gardarix.data.favourites.database.dao.FavouriteItemsDao
    public void insertFavouriteItem(FavouriteItem favouriteItem) {
        this.__db.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFavouriteItem.insert(favouriteItem);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.v18.gardarix.data.favourites.database.dao.FavouriteItemsDao
    public int updateWatchListItemStatus(String assetId, String userId, String profileId, boolean addToWatchList, SyncStatus syncStatus) {
        this.__db.assertNotSuspendingTransaction();
        // The statement returns to the shared cache in the finally block, even when execution
        // throws.
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateWatchListItemStatus.acquire();
        stmt.bindLong(1, addToWatchList ? 1 : 0);
        if (syncStatus == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, __SyncStatus_enumToString(syncStatus));
        }
        bindKey(stmt, 3, assetId, userId, profileId);
        this.__db.beginTransaction();
        try {
            // Number of rows changed; 0 when no row has this key.
            int _result = stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateWatchListItemStatus.release(stmt);
        }
    }

    @Override // com.v18.gardarix.data.favourites.database.dao.FavouriteItemsDao
    public int updateStatusForMultiple(List<String> assetIds, String userId, String profileId, boolean addToWatchList, SyncStatus syncStatus) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE tbl_favourite_items SET addToWatchList = ?, syncStatus = ? WHERE ItemId IN (");
        // A null list still gets one placeholder, bound to NULL below. ItemId IN (NULL) is never
        // true, so nothing is updated. With three ids the clause becomes IN (?,?,?), and userId
        // and profileId land at positions 6 and 7.
        final int _inputSize = assetIds == null ? 1 : assetIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND userId = ? AND profileId = ?");
        // Compiled anew on each call because the SQL text changes with the list length.
        SupportSQLiteStatement stmt = this.__db.compileStatement(_stringBuilder.toString());
        stmt.bindLong(1, addToWatchList ? 1 : 0);
        if (syncStatus == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, __SyncStatus_enumToString(syncStatus));
        }
        // The next bind position after the two SET values, advanced once per id.
        int _argIndex = 3;
        if (assetIds == null) {
            stmt.bindNull(_argIndex);
            _argIndex++;
        } else {
            for (String _item : assetIds) {
                if (_item == null) {
                    stmt.bindNull(_argIndex);
                } else {
                    stmt.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        bindString(stmt, _argIndex, userId);
        bindString(stmt, _argIndex + 1, profileId);
        this.__db.beginTransaction();
        try {
            // Counts only rows that matched both a listed id and this user and profile.
            int _result = stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.v18.gardarix.data.favourites.database.dao.FavouriteItemsDao
    public int deleteFavouriteItem(String assetId, String userId, String profileId, boolean addToWatchList) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteFavouriteItem.acquire();
        // The key takes positions 1 to 3 in WHERE order, and the flag follows at 4.
        bindKey(stmt, 1, assetId, userId, profileId);
        stmt.bindLong(4, addToWatchList ? 1 : 0);
        this.__db.beginTransaction();
        try {
            int _result = stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteFavouriteItem.release(stmt);
        }
    }

    @Override // com.v18.gardarix.data.favourites.database.dao.FavouriteItemsDao
    public FavouriteItem getWatchListItem(String assetId, String userId, String profileId) {
        // The second argument is the number of placeholders; queryItems releases the pooled query
        // after reading.
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM tbl_favourite_items WHERE ItemId = ? AND userId = ? AND profileId = ?", 3);
        bindKey(sqLiteQuery, 1, assetId, userId, profileId);
        List<FavouriteItem> _items = queryItems(sqLiteQuery);
        // Null when nothing matches; if several rows match, the first one read is returned.
        return _items.isEmpty() ? null : _items.get(0);
    }

    @Override // com.v18.gardarix.data.favourites.database.dao.FavouriteItemsDao
    public List<FavouriteItem> getFavouriteItems(String userId, String profileId, boolean addToWatchList) {
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM tbl_favourite_items WHERE userId = ? AND profileId = ? AND addToWatchList = ? ORDER BY timeStamp DESC", 3);
        bindString(sqLiteQuery, 1, userId);
        bindString(sqLiteQuery, 2, profileId);
        sqLiteQuery.bindLong(3, addToWatchList ? 1 : 0);
        return queryItems(sqLiteQuery);
    }

    @Override // com.v18.gardarix.data.favourites.database.dao.FavouriteItemsDao
    public List<String> getFavouriteItemIds(String userId, String profileId, boolean addToWatchList) {
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("SELECT ItemId FROM tbl_favourite_items WHERE userId = ? AND profileId = ? AND addToWatchList = ?", 3);
        bindString(sqLiteQuery, 1, userId);
        bindString(sqLiteQuery, 2, profileId);
        sqLiteQuery.bindLong(3, addToWatchList ? 1 : 0);
        this.__db.assertNotSuspendingTransaction();
        // Only column 0 is read, the single ItemId the query selects.
        Cursor _result = DBUtil.query(this.__db, sqLiteQuery, false);
        try {
            // Sized from the row count, with one id per row; a NULL ItemId is kept as null.
            List<String> _result2 = new ArrayList<>(_result.getCount());
            while (_result.moveToNext()) {
                _result2.add(_result.isNull(0) ? null : _result.getString(0));
            }
            return _result2;
        } finally {
            _result.close();
            sqLiteQuery.release();
        }
    }

    @Override // com.v18.gardarix.data.favourites.database.dao.FavouriteItemsDao
    public List<FavouriteItem> getPendingItems(String userId, String profileId, boolean addToWatchList, SyncStatus syncedStatus) {
        // syncStatus != ? is never true when either side is NULL. So a null syncedStatus, or a row
        // whose syncStatus is NULL, yields no rows.
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM tbl_favourite_items WHERE userId = ? AND profileId = ? AND addToWatchList = ? AND syncStatus != ?", 4);
        bindString(sqLiteQuery, 1, userId);
        bindString(sqLiteQuery, 2, profileId);
        sqLiteQuery.bindLong(3, addToWatchList ? 1 : 0);
        if (syncedStatus == null) {
            sqLiteQuery.bindNull(4);
        } else {
            sqLiteQuery.bindString(4, __SyncStatus_enumToString(syncedStatus));
        }
        return queryItems(sqLiteQuery);
    }

    /**
     * Shared by every entity read. It closes the cursor and releases the query in all cases, so a
     * caller must not touch the query afterwards.
     */
    private List<FavouriteItem> queryItems(RoomSQLiteQuery sqLiteQuery) {
        this.__db.assertNotSuspendingTransaction();
        Cursor _result = DBUtil.query(this.__db, sqLiteQuery, false);
        try {
            // Column positions are looked up by name once per query; a missing column throws
            // before any row is read.
            int _cursorIndexOfAssetData = CursorUtil.getColumnIndexOrThrow(_result, "asset_data");
            int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_result, "ItemId");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_result, "userId");
            int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_result, "profileId");
            int _cursorIndexOfAddToWatchList = CursorUtil.getColumnIndexOrThrow(_result, "addToWatchList");
            int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_result, "syncStatus");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_result, "image");
            int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_result, "timeStamp");
            List<FavouriteItem> _result2 = new ArrayList<>(_result.getCount());
            while (_result.moveToNext()) {
                // A NULL asset_data is passed to the converter as null.
                final JVAssetItemDomainModel _tmpMetaDataModel = __watchListTypeConverters.stringToAssetDomainModel(_result.isNull(_cursorIndexOfAssetData) ? null : _result.getString(_cursorIndexOfAssetData));
                FavouriteItem _item = new FavouriteItem(
                        _tmpMetaDataModel,
                        _result.isNull(_cursorIndexOfItemId) ? null : _result.getString(_cursorIndexOfItemId),
                        _result.isNull(_cursorIndexOfUserId) ? null : _result.getString(_cursorIndexOfUserId),
                        _result.isNull(_cursorIndexOfProfileId) ? null : _result.getString(_cursorIndexOfProfileId),
                        _result.getInt(_cursorIndexOfAddToWatchList) != 0,
                        __SyncStatus_stringToEnum(_result.getString(_cursorIndexOfSyncStatus)),
                        _result.isNull(_cursorIndexOfImage) ? null : _result.getString(_cursorIndexOfImage),
                        _result.isNull(_cursorIndexOfTimeStamp) ? null : _result.getString(_cursorIndexOfTimeStamp));
                _result2.add(_item);
            }
            return _result2;
        } finally {
            _result.close();
            sqLiteQuery.release();
        }
    }

    /**
     * Binds asset, user and profile to three consecutive positions, the order every key clause
     * here uses.
     */
    private static void bindKey(androidx.sqlite.db.SupportSQLiteProgram program, int firstIndex, String assetId, String userId, String profileId) {
        bindString(program, firstIndex, assetId);
        bindString(program, firstIndex + 1, userId);
        bindString(program, firstIndex + 2, profileId);
    }

    /**
     * A null binds NULL, and column = NULL is never true, so a null key value matches no row.
     */
    private static void bindString(androidx.sqlite.db.SupportSQLiteProgram program, int index, String value) {
        if (value == null) {
            program.bindNull(index);
        } else {
            program.bindString(index, value);
        }
    }

    /**
     * Stores the constant's name. A constant added to SyncStatus without a case here reaches
     * default, and any write using it throws.
     */
    private static String __SyncStatus_enumToString(final SyncStatus _value) {
        switch (_value) {
            case PENDING: return "PENDING";
            case SYNCED: return "SYNCED";
            case SYNC_FAILED: return "SYNC_FAILED";
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Inverse of the mapping above: null maps to null, and any unknown text throws.
     */
    private static SyncStatus __SyncStatus_stringToEnum(final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "PENDING": return SyncStatus.PENDING;
            case "SYNCED": return SyncStatus.SYNCED;
            case "SYNC_FAILED": return SyncStatus.SYNC_FAILED;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * The watch-list converter is created here as a field, so Room has no converters to provide.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
