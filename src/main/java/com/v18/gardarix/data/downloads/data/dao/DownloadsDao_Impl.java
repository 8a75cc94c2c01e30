/*
 * Stores and reads download records in the SQLite table tbl_download_items through Room,
 * implementing DownloadsDao. Writes go through one insert-or-replace adapter, one delete-by-id
 * adapter and a set of reusable SharedSQLiteStatement updates and deletes. Each write binds its
 * arguments, runs inside a transaction after asserting it is not inside a suspending transaction,
 * and releases its statement in a finally block. Reads select whole rows and rebuild
 * DownloadEntity objects column by column, turning enum columns back from their stored names and
 * the asset metadata column back through WatchListTypeConverters. Blocking reads return one
 * entity, null, or a list, while the Flow variants re-run their query whenever Room reports a
 * change to the table, and rows are addressed either by integer id or by the pair of profile id
 * and asset id.
 */
package com.v18.gardarix.data.downloads.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.v18.gardarix.data.downloads.data.dao.entities.DownloadEntity;
import com.v18.gardarix.data.downloads.data.dao.entities.DownloadsTable;
import com.v18.gardarix.data.favourites.database.typeConverters.WatchListTypeConverters;
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Each public method maps one DownloadsDao call to one SQL statement, and no public method calls
 * another public one. What they share is the database, the adapters, the prepared statements built
 * in the constructor and the private enum converters at the end of the class. A change to the
 * table's columns therefore has to be repeated in the insert SQL, the insert binder and every
 * row-mapping block below.
 */
public final class DownloadsDao_Impl implements DownloadsDao {
    /**
     * Database that owns every statement and transaction in this class. The adapters and shared
     * statements are tied to this same instance in the constructor, so they run on its
     * connections, and its change tracking is what makes the Flow queries emit again.
     */
    private final RoomDatabase __db;
    /**
     * Writes a whole DownloadEntity with INSERT OR REPLACE. It is used only by insertDownloadItem,
     * so this is the one place where every column, including id, is written from an entity.
     */
    private final EntityInsertionAdapter<DownloadEntity> __insertionAdapterOfDownloadEntity;
    /**
     * Created once with the DAO and used in both directions: the insert binder turns the metadata
     * object into text for asset_meta_data, and every row-mapping block turns that text back.
     * Because the same instance serves both, a change to its format affects writes and reads
     * together.
     */
    private final WatchListTypeConverters __watchListTypeConverters = new WatchListTypeConverters();
    /**
     * Deletes by the id column alone; deleteItem(DownloadEntity) and deleteItems go through it, so
     * only getId() of the passed entities decides which rows are removed.
     */
    private final EntityDeletionOrUpdateAdapter<DownloadEntity> __deletionAdapterOfDownloadEntity;
    /**
     * Backs deleteItem(int). Its twin on the next line serves the overload that matches on profile
     * and asset instead of id.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteItem;
    /**
     * Backs deleteItem(String, String), removing every row whose user_profile_id and asset_id both
     * equal the arguments, however many there are.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteItem_1;
    /**
     * Sets only the state column for one id; used by updateDownloadItemCurrentState(int,
     * DownloadState), which leaves timeStamp as it was.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadItemCurrentState;
    /**
     * Sets timeStamp and state together for a profile and asset pair; used by the four-argument
     * updateDownloadItemCurrentState, so that overload also moves the row in getLastPauseItem's
     * ordering.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadItemCurrentState_1;
    /**
     * Writes the given state and increases max_retry by one in the same statement, for a profile
     * and asset pair.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetFailedAndIncrementMaxRetry;
    /**
     * Writes timeStamp, state and key_set_id in one statement for a profile and asset pair.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadItemState;
    /**
     * Writes state and percent in one statement for a profile and asset pair.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadCompletedState;
    /**
     * Writes the status column, which is separate from state, for one id; its only caller discards
     * the affected-row count.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadItemCurrentStatus;
    /**
     * Writes percent for one id, without touching state.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadItemCurrentDownloadPercent;
    /**
     * Writes percent for a profile and asset pair, without touching state.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadItemCurrentDownloadPercent_1;
    /**
     * Writes state plus the playback_url and la_url columns in one statement for a profile and
     * asset pair.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFailedDownloadItem;

    /**
     * Builds every adapter and shared statement once per DAO instance. The anonymous classes only
     * supply SQL text and, for the adapters, binding; Room compiles a statement when it is first
     * needed and hands the same compiled statement back to later acquire calls while it is free.
     * Because of that reuse, each method below that acquires one of these statements releases it
     * in its finally block; without the release the cached statement would stay marked as in use.
     */
    public DownloadsDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadEntity = new EntityInsertionAdapter<DownloadEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Lists 24 columns in the same order as positions 1 to 24 in bind(), so adding or
                // moving a column means editing both places together. With OR REPLACE, a row that
                // violates a unique or primary-key constraint is deleted and the new row inserted
                // in its place instead of the insert failing. The last slot is nullif(?, 0): an
                // entity whose id is 0 writes NULL into id rather than 0, while an entity with id
                // 12 writes 12 and so conflicts with, and replaces, an existing row 12.
                return "INSERT OR REPLACE INTO `tbl_download_items` (`asset_id`,`user_id`,`user_profile_id`,`asset_type`,`show_id`,`show_name`,`season`,`episode`,`asset_meta_data`,`download_quality`,`request_time`,`asset_bitmap_hash`,`size`,`percent`,`path`,`playback_url`,`la_url`,`key_set_id`,`state`,`status`,`timeStamp`,`max_retry`,`expiry_time`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            // Fills positions 1 to 24 from the entity. String and enum getters are checked for
            // null and bound as SQL NULL; the numeric getters are bound with bindLong without a
            // null check, and position 9 goes through the metadata converter first.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                                @NonNull final DownloadEntity entity) {
                if (entity.getAssetId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getAssetId());
                }
                if (entity.getUserID() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUserID());
                }
                if (entity.getProfileId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getProfileId());
                }
                if (entity.getMediaType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getMediaType());
                }
                if (entity.getShowId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getShowId());
                }
                if (entity.getShowName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getShowName());
                }
                if (entity.getSeason() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getSeason());
                }
                if (entity.getEpisode() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getEpisode());
                }
                // asset_meta_data is the only column written through the external converter;
                // whatever text it returns is stored, and a null result is stored as SQL NULL
                // rather than as empty text.
                final String _tmp = __watchListTypeConverters.assetDomainModelToString(entity.getAssetMetadata());
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp);
                }
                // download_quality holds the enum constant's name, so MEDIUM is stored as the text
                // MEDIUM through __DownloadQuality_enumToString; a null quality is stored as NULL.
                if (entity.getDownloadQuality() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, __DownloadQuality_enumToString(entity.getDownloadQuality()));
                }
                // request_time is the sort key for most list and next-item queries and the page
                // key for getDownloadsItemList, so the value written here decides where the row
                // appears in those results.
                statement.bindLong(11, entity.getRequestTime());
                // getThumbnail() is stored in the column named asset_bitmap_hash; the read side
                // maps that same column back into the thumbnail position of the DownloadEntity
                // constructor.
                if (entity.getThumbnail() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getThumbnail());
                }
                statement.bindLong(13, entity.getSize());
                // percent is written with bindLong here but read back with getInt, so values
                // outside the int range would not survive the round trip intact.
                statement.bindLong(14, entity.getPercent());
                if (entity.getPath() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getPath());
                }
                if (entity.getPlaybackUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getPlaybackUrl());
                }
                if (entity.getLaUrl() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getLaUrl());
                }
                if (entity.getKeySetID() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getKeySetID());
                }
                // state is the column most queries filter on. The text written here must be one of
                // the names __DownloadState_stringToEnum knows, or every later read of the row
                // throws.
                if (entity.getState() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, __DownloadState_enumToString(entity.getState()));
                }
                // status is a separate column from state with its own, smaller set of names; the
                // two columns are read and written independently.
                if (entity.getStatus() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, __DownloadStatus_enumToString(entity.getStatus()));
                }
                // getDateTime() lands in the timeStamp column, which getLastPauseItem sorts by and
                // which the timestamped update methods overwrite.
                statement.bindLong(21, entity.getDateTime());
                // max_retry starts at whatever the entity carries; after insertion it only grows
                // through setFailedAndIncrementMaxRetry, which adds one per call.
                statement.bindLong(22, entity.getMaxRetry());
                statement.bindLong(23, entity.getExpiryTime());
                // The id goes into the nullif(?, 0) slot, so an entity id of 0 reaches SQLite as
                // NULL while any other id is written as given.
                statement.bindLong(24, entity.getId());
            }
        };
        // Deletes rows by id only, ignoring every other field of the entity. An entity built in
        // memory and never read back from the table carries whatever id it was given, so it
        // deletes nothing unless a row with that exact id exists.
        this.__deletionAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `tbl_download_items` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                                @NonNull final DownloadEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Same effect as the entity-based delete adapter, but takes the id directly, so
                // callers need not build or load an entity first.
                final String _query = "DELETE FROM tbl_download_items WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteItem_1 = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Matches on both columns. A null argument is bound as NULL, and a comparison with
                // NULL is never true in SQL, so such a call deletes no rows and returns 0.
                final String _query = "DELETE FROM tbl_download_items WHERE user_profile_id = ? AND asset_id = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDownloadItemCurrentState = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Only state changes; percent, status and timeStamp keep their stored values.
                final String _query = "UPDATE tbl_download_items SET state= ? WHERE id = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDownloadItemCurrentState_1 = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Placeholders run timeStamp, state, profile, asset, and
                // updateDownloadItemCurrentState binds in exactly that order, which differs from
                // its parameter order of profile, asset, state, time.
                final String _query = "UPDATE tbl_download_items SET timeStamp= ? ,state= ? WHERE user_profile_id = ? AND asset_id = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfSetFailedAndIncrementMaxRetry = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // SQLite computes max_retry + 1 from the stored value inside the statement, so no
                // separate read is needed; a row holding 2 becomes 3, and every row matching the
                // pair is incremented.
                final String _query = "UPDATE tbl_download_items SET state= ?, max_retry = max_retry + 1 WHERE user_profile_id = ? AND asset_id = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDownloadItemState = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Five placeholders in the order timeStamp, state, key_set_id, profile, asset;
                // updateDownloadItemState binds them by fixed indexes 1 to 5, so any reordering
                // here needs the same reordering there.
                final String _query = "UPDATE tbl_download_items SET timeStamp= ? ,state= ? , key_set_id = ? WHERE user_profile_id = ? AND asset_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDownloadCompletedState = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Two values are written, state then percent, and the method binds them in that
                // order before the two keys.
                final String _query = "UPDATE tbl_download_items SET state= ? ,percent= ?  WHERE user_profile_id = ? AND asset_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDownloadItemCurrentStatus = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // status is the DownloadStatus column, distinct from state; this statement leaves
                // state untouched.
                final String _query = "UPDATE tbl_download_items SET status= ? WHERE id = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDownloadItemCurrentDownloadPercent = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE tbl_download_items SET percent= ? WHERE id = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDownloadItemCurrentDownloadPercent_1 = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Same update as the id-based percent statement, but matching every row for the
                // profile and asset pair.
                final String _query = "UPDATE tbl_download_items SET percent= ? WHERE user_profile_id = ? AND asset_id=? ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateFailedDownloadItem = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // A null URL argument clears the stored URL, because the method binds NULL for it
                // instead of leaving the column out of the SET list.
                final String _query = "UPDATE tbl_download_items SET state= ? , playback_url= ? ,la_url= ? WHERE user_profile_id = ? AND asset_id = ? ";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces one row and returns the row id reported by insertAndReturnId, which is
     * -1 when SQLite reports the insert as unsuccessful. The id-based methods below take an int,
     * so a caller passing this long on has to narrow it.
     */
    @Override
    public long insertDownloadItem(final DownloadEntity downloadEntity) {
        // Room throws here when a blocking DAO call is made from inside a coroutine-based
        // withTransaction block, where a blocking call on the wrong thread could deadlock the
        // transaction. Every blocking method in this class starts with this check; the Flow
        // methods do not.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfDownloadEntity.insertAndReturnId(downloadEntity);
            // Marking success before endTransaction is what makes the insert commit; if
            // insertAndReturnId throws, this line is skipped and endTransaction in finally rolls
            // the insert back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes each entity by its id inside one transaction and returns the total number of rows
     * removed; an empty list returns 0. If deleting any entity throws, the earlier deletes in the
     * same call roll back with it.
     */
    @Override
    public int deleteItems(final List<DownloadEntity> downloadList) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handleMultiple binds and runs the delete once per entity and returns the summed
            // counts, added to the running total that starts at 0.
            _total +=__deletionAdapterOfDownloadEntity.handleMultiple(downloadList);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of rows whose id equals the entity's id, so 0 means no such row was
     * present.
     */
    @Override
    public int deleteItem(final DownloadEntity downloadEntity) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__deletionAdapterOfDownloadEntity.handle(downloadEntity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes by id through the shared statement and returns the affected-row count. The argument
     * is bound before the transaction starts, and the statement is released only after the
     * transaction has ended.
     */
    @Override
    public int deleteItem(final int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns how many rows the DELETE removed, which is passed
            // straight back to the caller.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction and sits in the same finally block, so the cached
            // statement is freed even when the delete throws.
            __preparedStmtOfDeleteItem.release(_stmt);
        }
    }

    /**
     * Deletes every row for the profile and asset pair; here the parameter order matches the
     * placeholder order, profile first.
     */
    @Override
    public int deleteItem(final String profileId, final String assetId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem_1.acquire();
        int _argIndex = 1;
        if (profileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, profileId);
        }
        _argIndex = 2;
        if (assetId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, assetId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteItem_1.release(_stmt);
        }
    }

    /**
     * Sets the state for one id and returns 1 per matched row, so 0 means the id is absent. A null
     * state is written as NULL, and later reads map that NULL back to a null state on the entity.
     */
    @Override
    public int updateDownloadItemCurrentState(final int id,
                                              final DownloadsTable.DownloadState downloadState) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadItemCurrentState.acquire();
        int _argIndex = 1;
        if (downloadState == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, __DownloadState_enumToString(downloadState));
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDownloadItemCurrentState.release(_stmt);
        }
    }

    /**
     * Sets both timeStamp and state for a profile and asset pair. dateTime is bound first because
     * the SQL sets timeStamp before state, even though it is the last parameter; for example,
     * profile p1, asset a9, state IN_PAUSE, time 1700 binds 1700, IN_PAUSE, p1, a9.
     */
    @Override
    public int updateDownloadItemCurrentState(final String profileId, final String assetId,
                                               final DownloadsTable.DownloadState downloadState,
                                               final long dateTime) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadItemCurrentState_1.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dateTime);
        _argIndex = 2;
        if (downloadState == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, __DownloadState_enumToString(downloadState));
        }
        _argIndex = 3;
        if (profileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, profileId);
        }
        _argIndex = 4;
        if (assetId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, assetId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDownloadItemCurrentState_1.release(_stmt);
        }
    }

    /**
     * Writes the passed state, whatever it is, and raises max_retry by one for the pair, returning
     * the number of rows changed. Together with getNextDownloadableItem's max_retry < ? filter
     * this caps retries: with a cap of 3, a row that has been through this call three times from 0
     * reaches 3 and stops being selected.
     */
    @Override
    public int setFailedAndIncrementMaxRetry(final String profileId, final String assetId,
                                             final DownloadsTable.DownloadState downloadState) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFailedAndIncrementMaxRetry.acquire();
        int _argIndex = 1;
        if (downloadState == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, __DownloadState_enumToString(downloadState));
        }
        _argIndex = 2;
        if (profileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, profileId);
        }
        _argIndex = 3;
        if (assetId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, assetId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetFailedAndIncrementMaxRetry.release(_stmt);
        }
    }

    /**
     * Writes timeStamp, state and key_set_id for the pair in one statement, so all three change
     * together or not at all. A null keySetId clears the stored value rather than keeping the old
     * one.
     */
    @Override
    public int updateDownloadItemState(final String profileId, final String assetId,
                                          final DownloadsTable.DownloadState downloadState,
                                          final String keySetId, final long dateTime) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadItemState.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dateTime);
        _argIndex = 2;
        if (downloadState == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, __DownloadState_enumToString(downloadState));
        }
        _argIndex = 3;
        if (keySetId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, keySetId);
        }
        _argIndex = 4;
        if (profileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, profileId);
        }
        _argIndex = 5;
        if (assetId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, assetId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDownloadItemState.release(_stmt);
        }
    }

    /**
     * Writes the passed state and percent for the pair. The method does not check percent's range
     * or choose the state itself, so the caller decides what completed means.
     */
    @Override
    public int updateDownloadCompletedState(final String profileId, final String assetId,
                                             final DownloadsTable.DownloadState downloadState,
                                             final int percent) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadCompletedState.acquire();
        int _argIndex = 1;
        if (downloadState == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, __DownloadState_enumToString(downloadState));
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, percent);
        _argIndex = 3;
        if (profileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, profileId);
        }
        _argIndex = 4;
        if (assetId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, assetId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDownloadCompletedState.release(_stmt);
        }
    }

    /**
     * Sets the status column for one id. Unlike the other single-row updates it returns nothing,
     * so a caller cannot tell whether the id existed.
     */
    @Override
    public void updateDownloadItemCurrentStatus(final int id,
                                                final DownloadsTable.DownloadStatus downloadStatus) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadItemCurrentStatus.acquire();
        int _argIndex = 1;
        if (downloadStatus == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, __DownloadStatus_enumToString(downloadStatus));
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // The affected-row count is computed but dropped, matching the void signature.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDownloadItemCurrentStatus.release(_stmt);
        }
    }

    /**
     * Sets percent for one id and returns the affected-row count. No range is enforced, so 150
     * would be stored as 150; the int is widened to long only for binding.
     */
    @Override
    public int updateDownloadItemCurrentDownloadPercent(final int id, final int percent) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadItemCurrentDownloadPercent.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, percent);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDownloadItemCurrentDownloadPercent.release(_stmt);
        }
    }

    /**
     * Sets percent for every row of the pair; percent fills slot 1 because the SQL sets it before
     * naming the keys.
     */
    @Override
    public int updateDownloadItemCurrentDownloadPercent(final String profileId, final String assetId,
                                                        final int percent) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadItemCurrentDownloadPercent_1.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, percent);
        _argIndex = 2;
        if (profileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, profileId);
        }
        _argIndex = 3;
        if (assetId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, assetId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDownloadItemCurrentDownloadPercent_1.release(_stmt);
        }
    }

    /**
     * Writes the state and both URLs for the pair and returns the affected-row count. Bind order
     * follows the SQL (state, playback URL, licence URL, profile, asset), which differs from the
     * parameter order of profile, asset, state, URLs.
     */
    @Override
    public int updateFailedDownloadItem(final String profileId, final String assetId,
                                        final DownloadsTable.DownloadState downloadState,
                                        final String pbUrl, final String laUrl) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFailedDownloadItem.acquire();
        int _argIndex = 1;
        if (downloadState == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, __DownloadState_enumToString(downloadState));
        }
        _argIndex = 2;
        if (pbUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, pbUrl);
        }
        _argIndex = 3;
        if (laUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, laUrl);
        }
        _argIndex = 4;
        if (profileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, profileId);
        }
        _argIndex = 5;
        if (assetId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, assetId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateFailedDownloadItem.release(_stmt);
        }
    }

    /**
     * Returns a Flow that emits the row for the profile and asset pair, or null, and emits again
     * after any write to tbl_download_items, including writes to unrelated rows. Collectors
     * therefore see changes made by every update method in this class without polling.
     */
    @Override
    public Flow<DownloadEntity> getDownloadItemByAssetID(final String assetId,
                                          final String profileId) {
        final String _sql = "SELECT * FROM tbl_download_items WHERE user_profile_id = ? AND asset_id = ?";
        // Takes a pooled query object with two argument slots. It stays bound for the Flow's whole
        // life, because every re-run reuses it, and goes back to the pool only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The SQL names user_profile_id first, so profileId fills slot 1 even though assetId is
        // the method's first parameter; swapping them would match no row for ordinary data.
        if (profileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, profileId);
        }
        _argIndex = 2;
        if (assetId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, assetId);
        }
        // The second argument, false, runs the callable outside a transaction, and the table array
        // lists the one table whose invalidation triggers a new emission.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"tbl_download_items"},
                new Callable<DownloadEntity>() {
                    @Override
                    @Nullable
                    public DownloadEntity call() throws Exception {
                        // false asks DBUtil for the live cursor rather than an in-memory copy; the
                        // cursor is closed in the finally block of this same run.
                        final Cursor _cursor = DBUtil.query(__db, _statement, false);
                        try {
                            // Columns are found by name rather than by position, so the order of
                            // columns in SELECT * does not matter; a missing column throws
                            // IllegalArgumentException and fails the emission.
                            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
                            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profile_id");
                            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
                            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
                            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
                            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
                            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
                            final int _cursorIndexOfAssetMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_meta_data");
                            final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "download_quality");
                            final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_time");
                            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_bitmap_hash");
                            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
                            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                            final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_url");
                            final int _cursorIndexOfLaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "la_url");
                            final int _cursorIndexOfKeySetId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_set_id");
                            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                            final int _cursorIndexOfMaxRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "max_retry");
                            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_time");
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final DownloadEntity _result;
                            // Only the first row is mapped. Without ORDER BY, SQL does not fix
                            // which row comes first if the table holds more than one row for the
                            // pair.
                            if (_cursor.moveToFirst()) {
                                final String _tmpAssetId;
                                if (_cursor.isNull(_cursorIndexOfAssetId)) {
                                    _tmpAssetId = null;
                                } else {
                                    _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
                                }
                                final String _tmpUserID;
                                if (_cursor.isNull(_cursorIndexOfUserID)) {
                                    _tmpUserID = null;
                                } else {
                                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                                }
                                final String _tmpProfileId;
                                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                                    _tmpProfileId = null;
                                } else {
                                    _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                                }
                                final String _tmpMediaType;
                                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                                    _tmpMediaType = null;
                                } else {
                                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                                }
                                final String _tmpShowId;
                                if (_cursor.isNull(_cursorIndexOfShowId)) {
                                    _tmpShowId = null;
                                } else {
                                    _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
                                }
                                final String _tmpShowName;
                                if (_cursor.isNull(_cursorIndexOfShowName)) {
                                    _tmpShowName = null;
                                } else {
                                    _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                                }
                                final String _tmpSeason;
                                if (_cursor.isNull(_cursorIndexOfSeason)) {
                                    _tmpSeason = null;
                                } else {
                                    _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
                                }
                                final String _tmpEpisode;
                                if (_cursor.isNull(_cursorIndexOfEpisode)) {
                                    _tmpEpisode = null;
                                } else {
                                    _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                                }
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfAssetMetadata)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfAssetMetadata);
                                }
                                // The possibly null text is passed straight to the converter, so
                                // how a NULL asset_meta_data becomes an object is decided there,
                                // not here.
                                final JVAssetItemDomainModel _tmpAssetMetadata = __watchListTypeConverters.stringToAssetDomainModel(_tmp);
                                // Unlike the text columns above, download_quality has no isNull
                                // check; __DownloadQuality_stringToEnum turns a null string into
                                // null and throws for any text that is not HIGH, MEDIUM or LOW.
                                final DownloadsTable.DownloadQuality _tmpDownloadQuality = __DownloadQuality_stringToEnum(_cursor.getString(_cursorIndexOfDownloadQuality));
                                final long _tmpRequestTime;
                                _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
                                final String _tmpThumbnail;
                                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                                    _tmpThumbnail = null;
                                } else {
                                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                                }
                                final long _tmpSize;
                                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                                final int _tmpPercent;
                                _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                                final String _tmpPath;
                                if (_cursor.isNull(_cursorIndexOfPath)) {
                                    _tmpPath = null;
                                } else {
                                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                                }
                                final String _tmpPlaybackUrl;
                                if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
                                    _tmpPlaybackUrl = null;
                                } else {
                                    _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
                                }
                                final String _tmpLaUrl;
                                if (_cursor.isNull(_cursorIndexOfLaUrl)) {
                                    _tmpLaUrl = null;
                                } else {
                                    _tmpLaUrl = _cursor.getString(_cursorIndexOfLaUrl);
                                }
                                final String _tmpKeySetID;
                                if (_cursor.isNull(_cursorIndexOfKeySetId)) {
                                    _tmpKeySetID = null;
                                } else {
                                    _tmpKeySetID = _cursor.getString(_cursorIndexOfKeySetId);
                                }
                                // state and status follow the same pattern as download_quality:
                                // stored text outside the known names throws
                                // IllegalArgumentException and fails this emission.
                                final DownloadsTable.DownloadState _tmpState = __DownloadState_stringToEnum(_cursor.getString(_cursorIndexOfDownloadState));
                                final DownloadsTable.DownloadStatus _tmpStatus = __DownloadStatus_stringToEnum(_cursor.getString(_cursorIndexOfDownloadStatus));
                                final long _tmpDateTime;
                                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                                final int _tmpMaxRetry;
                                _tmpMaxRetry = _cursor.getInt(_cursorIndexOfMaxRetry);
                                final long _tmpExpiryTime;
                                _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                                // The constructor takes 23 values in the same order as the
                                // insert's first 23 columns; id is not among them and is set
                                // separately afterwards.
                                _result = new DownloadEntity(_tmpAssetId,_tmpUserID,_tmpProfileId,_tmpMediaType,_tmpShowId,_tmpShowName,_tmpSeason,_tmpEpisode,_tmpAssetMetadata,_tmpDownloadQuality,_tmpRequestTime,_tmpThumbnail,_tmpSize,_tmpPercent,_tmpPath,_tmpPlaybackUrl,_tmpLaUrl,_tmpKeySetID,_tmpState,_tmpStatus,_tmpDateTime,_tmpMaxRetry,_tmpExpiryTime);
                                // id is read with getInt although the insert reported it as a
                                // long, so ids above the int range would come back altered.
                                _result.setId(_cursor.getInt(_cursorIndexOfId));
                            } else {
                                // No matching row emits null rather than ending the Flow, so a
                                // collector sees the row vanish after a delete and reappear if it
                                // is inserted again.
                                _result = null;
                            }
                            return _result;
                        } finally {
                            // Each run closes its own cursor, but the bound query object is kept,
                            // because the next invalidation runs the same query again.
                            _cursor.close();
                        }
                    }

                    // The pooled query returns to the pool only when the garbage collector
                    // finalizes this Callable, so its release is tied to collection timing, not to
                    // cancellation of the Flow.
                    @Override
                    public void finalize() {
                        _statement.release();
                    }
                });
    }

    /**
     * Reads one row by id on the calling thread and returns it, or null when no row has that id.
     * The query object is taken from the pool and returned in finally, so it is not kept between
     * calls.
     */
    @Override
    public DownloadEntity getDownloadItemByID(final int id) {
        final String _sql = "SELECT * FROM tbl_download_items WHERE id = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The check comes after binding but before the query runs, so a misuse is reported before
        // touching the database.
        __db.assertNotSuspendingTransaction();
        final DownloadEntity _result;
        // Runs on the calling thread; Room rejects queries on the main thread unless the database
        // was built to allow them.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profile_id");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
            final int _cursorIndexOfAssetMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_meta_data");
            final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "download_quality");
            final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_time");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_bitmap_hash");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_url");
            final int _cursorIndexOfLaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "la_url");
            final int _cursorIndexOfKeySetId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_set_id");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfMaxRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "max_retry");
            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // At most one row is mapped; with no match the method returns null instead of
            // throwing.
            if (_cursor.moveToFirst()) {
                final String _tmpAssetId;
                if (_cursor.isNull(_cursorIndexOfAssetId)) {
                    _tmpAssetId = null;
                } else {
                    _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
                }
                final String _tmpUserID;
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _tmpUserID = null;
                } else {
                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                }
                final String _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                }
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                final String _tmpShowId;
                if (_cursor.isNull(_cursorIndexOfShowId)) {
                    _tmpShowId = null;
                } else {
                    _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
                }
                final String _tmpShowName;
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _tmpShowName = null;
                } else {
                    _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                }
                final String _tmpSeason;
                if (_cursor.isNull(_cursorIndexOfSeason)) {
                    _tmpSeason = null;
                } else {
                    _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
                }
                final String _tmpEpisode;
                if (_cursor.isNull(_cursorIndexOfEpisode)) {
                    _tmpEpisode = null;
                } else {
                    _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfAssetMetadata)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfAssetMetadata);
                }
                final JVAssetItemDomainModel _tmpAssetMetadata = __watchListTypeConverters.stringToAssetDomainModel(_tmp);
                final DownloadsTable.DownloadQuality _tmpDownloadQuality = __DownloadQuality_stringToEnum(_cursor.getString(_cursorIndexOfDownloadQuality));
                final long _tmpRequestTime;
                _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final int _tmpPercent;
                _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpPlaybackUrl;
                if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
                    _tmpPlaybackUrl = null;
                } else {
                    _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
                }
                final String _tmpLaUrl;
                if (_cursor.isNull(_cursorIndexOfLaUrl)) {
                    _tmpLaUrl = null;
                } else {
                    _tmpLaUrl = _cursor.getString(_cursorIndexOfLaUrl);
                }
                final String _tmpKeySetID;
                if (_cursor.isNull(_cursorIndexOfKeySetId)) {
                    _tmpKeySetID = null;
                } else {
                    _tmpKeySetID = _cursor.getString(_cursorIndexOfKeySetId);
                }
                final DownloadsTable.DownloadState _tmpState = __DownloadState_stringToEnum(_cursor.getString(_cursorIndexOfDownloadState));
                final DownloadsTable.DownloadStatus _tmpStatus = __DownloadStatus_stringToEnum(_cursor.getString(_cursorIndexOfDownloadStatus));
                final long _tmpDateTime;
                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                final int _tmpMaxRetry;
                _tmpMaxRetry = _cursor.getInt(_cursorIndexOfMaxRetry);
                final long _tmpExpiryTime;
                _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                _result = new DownloadEntity(_tmpAssetId,_tmpUserID,_tmpProfileId,_tmpMediaType,_tmpShowId,_tmpShowName,_tmpSeason,_tmpEpisode,_tmpAssetMetadata,_tmpDownloadQuality,_tmpRequestTime,_tmpThumbnail,_tmpSize,_tmpPercent,_tmpPath,_tmpPlaybackUrl,_tmpLaUrl,_tmpKeySetID,_tmpState,_tmpStatus,_tmpDateTime,_tmpMaxRetry,_tmpExpiryTime);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the pooled query object after the cursor is closed, so the pool can hand it
            // to another single-argument query.
            _statement.release();
        }
    }

    /**
     * Runs the same SELECT * by id and the same mapping as getDownloadItemByID, so it returns the
     * full row, status included, or null when the id is absent.
     */
    @Override
    public DownloadEntity getDownloadsItemStatus(final int id) {
        final String _sql = "SELECT * FROM tbl_download_items WHERE id = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Same guard as the other blocking reads: throws when called from inside a suspending Room
        // transaction.
        __db.assertNotSuspendingTransaction();
        final DownloadEntity _result;
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profile_id");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
            final int _cursorIndexOfAssetMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_meta_data");
            final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "download_quality");
            final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_time");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_bitmap_hash");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_url");
            final int _cursorIndexOfLaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "la_url");
            final int _cursorIndexOfKeySetId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_set_id");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfMaxRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "max_retry");
            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // A missing id gives null; present rows go through the same unchecked enum conversion,
            // so corrupt state text throws here as well.
            if (_cursor.moveToFirst()) {
                final String _tmpAssetId;
                if (_cursor.isNull(_cursorIndexOfAssetId)) {
                    _tmpAssetId = null;
                } else {
                    _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
                }
                final String _tmpUserID;
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _tmpUserID = null;
                } else {
                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                }
                final String _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                }
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                final String _tmpShowId;
                if (_cursor.isNull(_cursorIndexOfShowId)) {
                    _tmpShowId = null;
                } else {
                    _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
                }
                final String _tmpShowName;
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _tmpShowName = null;
                } else {
                    _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                }
                final String _tmpSeason;
                if (_cursor.isNull(_cursorIndexOfSeason)) {
                    _tmpSeason = null;
                } else {
                    _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
                }
                final String _tmpEpisode;
                if (_cursor.isNull(_cursorIndexOfEpisode)) {
                    _tmpEpisode = null;
                } else {
                    _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfAssetMetadata)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfAssetMetadata);
                }
                final JVAssetItemDomainModel _tmpAssetMetadata = __watchListTypeConverters.stringToAssetDomainModel(_tmp);
                final DownloadsTable.DownloadQuality _tmpDownloadQuality = __DownloadQuality_stringToEnum(_cursor.getString(_cursorIndexOfDownloadQuality));
                final long _tmpRequestTime;
                _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final int _tmpPercent;
                _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpPlaybackUrl;
                if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
                    _tmpPlaybackUrl = null;
                } else {
                    _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
                }
                final String _tmpLaUrl;
                if (_cursor.isNull(_cursorIndexOfLaUrl)) {
                    _tmpLaUrl = null;
                } else {
                    _tmpLaUrl = _cursor.getString(_cursorIndexOfLaUrl);
                }
                final String _tmpKeySetID;
                if (_cursor.isNull(_cursorIndexOfKeySetId)) {
                    _tmpKeySetID = null;
                } else {
                    _tmpKeySetID = _cursor.getString(_cursorIndexOfKeySetId);
                }
                final DownloadsTable.DownloadState _tmpState = __DownloadState_stringToEnum(_cursor.getString(_cursorIndexOfDownloadState));
                final DownloadsTable.DownloadStatus _tmpStatus = __DownloadStatus_stringToEnum(_cursor.getString(_cursorIndexOfDownloadStatus));
                final long _tmpDateTime;
                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                final int _tmpMaxRetry;
                _tmpMaxRetry = _cursor.getInt(_cursorIndexOfMaxRetry);
                final long _tmpExpiryTime;
                _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                _result = new DownloadEntity(_tmpAssetId,_tmpUserID,_tmpProfileId,_tmpMediaType,_tmpShowId,_tmpShowName,_tmpSeason,_tmpEpisode,_tmpAssetMetadata,_tmpDownloadQuality,_tmpRequestTime,_tmpThumbnail,_tmpSize,_tmpPercent,_tmpPath,_tmpPlaybackUrl,_tmpLaUrl,_tmpKeySetID,_tmpState,_tmpStatus,_tmpDateTime,_tmpMaxRetry,_tmpExpiryTime);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Flow counterpart of getDownloadsItemStatus: emits the row for the id, or null, and re-emits
     * after any write to the table, so progress, state and status changes all reach the collector.
     */
    @Override
    public Flow<DownloadEntity> getDownloadsItemStatusUpdates(final int id) {
        final String _sql = "SELECT * FROM tbl_download_items WHERE id = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Watches the whole table, so updates for other ids also trigger a re-query that may emit
        // an unchanged row for this id.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"tbl_download_items"},
                new Callable<DownloadEntity>() {
                    @Override
                    @Nullable
                    public DownloadEntity call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false);
                        try {
                            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
                            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profile_id");
                            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
                            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
                            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
                            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
                            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
                            final int _cursorIndexOfAssetMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_meta_data");
                            final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "download_quality");
                            final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_time");
                            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_bitmap_hash");
                            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
                            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                            final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_url");
                            final int _cursorIndexOfLaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "la_url");
                            final int _cursorIndexOfKeySetId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_set_id");
                            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                            final int _cursorIndexOfMaxRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "max_retry");
                            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_time");
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final DownloadEntity _result;
                            // The first row, if any, becomes the emitted value; an absent id emits
                            // null.
                            if (_cursor.moveToFirst()) {
                                final String _tmpAssetId;
                                if (_cursor.isNull(_cursorIndexOfAssetId)) {
                                    _tmpAssetId = null;
                                } else {
                                    _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
                                }
                                final String _tmpUserID;
                                if (_cursor.isNull(_cursorIndexOfUserID)) {
                                    _tmpUserID = null;
                                } else {
                                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                                }
                                final String _tmpProfileId;
                                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                                    _tmpProfileId = null;
                                } else {
                                    _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                                }
                                final String _tmpMediaType;
                                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                                    _tmpMediaType = null;
                                } else {
                                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                                }
                                final String _tmpShowId;
                                if (_cursor.isNull(_cursorIndexOfShowId)) {
                                    _tmpShowId = null;
                                } else {
                                    _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
                                }
                                final String _tmpShowName;
                                if (_cursor.isNull(_cursorIndexOfShowName)) {
                                    _tmpShowName = null;
                                } else {
                                    _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                                }
                                final String _tmpSeason;
                                if (_cursor.isNull(_cursorIndexOfSeason)) {
                                    _tmpSeason = null;
                                } else {
                                    _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
                                }
                                final String _tmpEpisode;
                                if (_cursor.isNull(_cursorIndexOfEpisode)) {
                                    _tmpEpisode = null;
                                } else {
                                    _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                                }
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfAssetMetadata)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfAssetMetadata);
                                }
                                final JVAssetItemDomainModel _tmpAssetMetadata = __watchListTypeConverters.stringToAssetDomainModel(_tmp);
                                final DownloadsTable.DownloadQuality _tmpDownloadQuality = __DownloadQuality_stringToEnum(_cursor.getString(_cursorIndexOfDownloadQuality));
                                final long _tmpRequestTime;
                                _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
                                final String _tmpThumbnail;
                                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                                    _tmpThumbnail = null;
                                } else {
                                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                                }
                                final long _tmpSize;
                                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                                final int _tmpPercent;
                                _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                                final String _tmpPath;
                                if (_cursor.isNull(_cursorIndexOfPath)) {
                                    _tmpPath = null;
                                } else {
                                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                                }
                                final String _tmpPlaybackUrl;
                                if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
                                    _tmpPlaybackUrl = null;
                                } else {
                                    _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
                                }
                                final String _tmpLaUrl;
                                if (_cursor.isNull(_cursorIndexOfLaUrl)) {
                                    _tmpLaUrl = null;
                                } else {
                                    _tmpLaUrl = _cursor.getString(_cursorIndexOfLaUrl);
                                }
                                final String _tmpKeySetID;
                                if (_cursor.isNull(_cursorIndexOfKeySetId)) {
                                    _tmpKeySetID = null;
                                } else {
                                    _tmpKeySetID = _cursor.getString(_cursorIndexOfKeySetId);
                                }
                                final DownloadsTable.DownloadState _tmpState = __DownloadState_stringToEnum(_cursor.getString(_cursorIndexOfDownloadState));
                                final DownloadsTable.DownloadStatus _tmpStatus = __DownloadStatus_stringToEnum(_cursor.getString(_cursorIndexOfDownloadStatus));
                                final long _tmpDateTime;
                                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                                final int _tmpMaxRetry;
                                _tmpMaxRetry = _cursor.getInt(_cursorIndexOfMaxRetry);
                                final long _tmpExpiryTime;
                                _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                                _result = new DownloadEntity(_tmpAssetId,_tmpUserID,_tmpProfileId,_tmpMediaType,_tmpShowId,_tmpShowName,_tmpSeason,_tmpEpisode,_tmpAssetMetadata,_tmpDownloadQuality,_tmpRequestTime,_tmpThumbnail,_tmpSize,_tmpPercent,_tmpPath,_tmpPlaybackUrl,_tmpLaUrl,_tmpKeySetID,_tmpState,_tmpStatus,_tmpDateTime,_tmpMaxRetry,_tmpExpiryTime);
                                _result.setId(_cursor.getInt(_cursorIndexOfId));
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        // Same release-on-finalize as the other Flow methods; the bound id stays
                        // with this Callable until then.
                        _statement.release();
                    }
                });
    }

    /**
     * Returns every row for the profile with no ORDER BY, so the list order is whatever SQLite
     * returns. An unknown profile gives an empty list, not null.
     */
    @Override
    public List<DownloadEntity> getDownloadsByProfileId(final String profileId) {
        final String _sql = "SELECT * FROM tbl_download_items WHERE user_profile_id = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null profileId is bound as NULL, and user_profile_id = NULL is never true in SQL, so
        // the result is an empty list rather than rows with a NULL profile.
        if (profileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, profileId);
        }
        __db.assertNotSuspendingTransaction();
        // Blocking query on the calling thread; the cursor is read to the end before the list is
        // returned.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profile_id");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
            final int _cursorIndexOfAssetMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_meta_data");
            final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "download_quality");
            final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_time");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_bitmap_hash");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_url");
            final int _cursorIndexOfLaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "la_url");
            final int _cursorIndexOfKeySetId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_set_id");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfMaxRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "max_retry");
            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The list is sized from the cursor's row count up front, so it need not grow while
            // rows are added.
            final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
            // moveToNext starts before the first row, so an empty cursor skips the loop and the
            // empty list is returned.
            while (_cursor.moveToNext()) {
                final DownloadEntity _item;
                final String _tmpAssetId;
                if (_cursor.isNull(_cursorIndexOfAssetId)) {
                    _tmpAssetId = null;
                } else {
                    _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
                }
                final String _tmpUserID;
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _tmpUserID = null;
                } else {
                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                }
                final String _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                }
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                final String _tmpShowId;
                if (_cursor.isNull(_cursorIndexOfShowId)) {
                    _tmpShowId = null;
                } else {
                    _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
                }
                final String _tmpShowName;
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _tmpShowName = null;
                } else {
                    _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                }
                final String _tmpSeason;
                if (_cursor.isNull(_cursorIndexOfSeason)) {
                    _tmpSeason = null;
                } else {
                    _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
                }
                final String _tmpEpisode;
                if (_cursor.isNull(_cursorIndexOfEpisode)) {
                    _tmpEpisode = null;
                } else {
                    _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfAssetMetadata)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfAssetMetadata);
                }
                final JVAssetItemDomainModel _tmpAssetMetadata = __watchListTypeConverters.stringToAssetDomainModel(_tmp);
                final DownloadsTable.DownloadQuality _tmpDownloadQuality = __DownloadQuality_stringToEnum(_cursor.getString(_cursorIndexOfDownloadQuality));
                final long _tmpRequestTime;
                _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final int _tmpPercent;
                _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpPlaybackUrl;
                if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
                    _tmpPlaybackUrl = null;
                } else {
                    _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
                }
                final String _tmpLaUrl;
                if (_cursor.isNull(_cursorIndexOfLaUrl)) {
                    _tmpLaUrl = null;
                } else {
                    _tmpLaUrl = _cursor.getString(_cursorIndexOfLaUrl);
                }
                final String _tmpKeySetID;
                if (_cursor.isNull(_cursorIndexOfKeySetId)) {
                    _tmpKeySetID = null;
                } else {
                    _tmpKeySetID = _cursor.getString(_cursorIndexOfKeySetId);
                }
                final DownloadsTable.DownloadState _tmpState = __DownloadState_stringToEnum(_cursor.getString(_cursorIndexOfDownloadState));
                final DownloadsTable.DownloadStatus _tmpStatus = __DownloadStatus_stringToEnum(_cursor.getString(_cursorIndexOfDownloadStatus));
                final long _tmpDateTime;
                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                final int _tmpMaxRetry;
                _tmpMaxRetry = _cursor.getInt(_cursorIndexOfMaxRetry);
                final long _tmpExpiryTime;
                _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                _item = new DownloadEntity(_tmpAssetId,_tmpUserID,_tmpProfileId,_tmpMediaType,_tmpShowId,_tmpShowName,_tmpSeason,_tmpEpisode,_tmpAssetMetadata,_tmpDownloadQuality,_tmpRequestTime,_tmpThumbnail,_tmpSize,_tmpPercent,_tmpPath,_tmpPlaybackUrl,_tmpLaUrl,_tmpKeySetID,_tmpState,_tmpStatus,_tmpDateTime,_tmpMaxRetry,_tmpExpiryTime);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                // Rows are added in cursor order, which is also the order the caller receives them
                // in.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Emits the row for the id, or null, and re-emits after any write to the table; it serves the
     * same row as getDownloadsItemStatusUpdates.
     */
    @Override
    public Flow<DownloadEntity> getDownloadProgressUpdates(final int id) {
        // The ORDER BY only decides which row is read first when more than one row shares the id,
        // because the callable maps just the first.
        final String _sql = "SELECT * FROM tbl_download_items WHERE id = ? ORDER BY request_time ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Changes to percent through either percent update, or any other write to the table,
        // trigger a new emission for this id.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"tbl_download_items"},
                new Callable<DownloadEntity>() {
                    @Override
                    @Nullable
                    public DownloadEntity call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false);
                        try {
                            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
                            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profile_id");
                            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
                            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
                            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
                            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
                            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
                            final int _cursorIndexOfAssetMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_meta_data");
                            final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "download_quality");
                            final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_time");
                            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_bitmap_hash");
                            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
                            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                            final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_url");
                            final int _cursorIndexOfLaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "la_url");
                            final int _cursorIndexOfKeySetId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_set_id");
                            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                            final int _cursorIndexOfMaxRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "max_retry");
                            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_time");
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final DownloadEntity _result;
                            // With no row the emission is null, so a collector can treat null as
                            // the download being gone.
                            if (_cursor.moveToFirst()) {
                                final String _tmpAssetId;
                                if (_cursor.isNull(_cursorIndexOfAssetId)) {
                                    _tmpAssetId = null;
                                } else {
                                    _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
                                }
                                final String _tmpUserID;
                                if (_cursor.isNull(_cursorIndexOfUserID)) {
                                    _tmpUserID = null;
                                } else {
                                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                                }
                                final String _tmpProfileId;
                                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                                    _tmpProfileId = null;
                                } else {
                                    _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                                }
                                final String _tmpMediaType;
                                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                                    _tmpMediaType = null;
                                } else {
                                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                                }
                                final String _tmpShowId;
                                if (_cursor.isNull(_cursorIndexOfShowId)) {
                                    _tmpShowId = null;
                                } else {
                                    _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
                                }
                                final String _tmpShowName;
                                if (_cursor.isNull(_cursorIndexOfShowName)) {
                                    _tmpShowName = null;
                                } else {
                                    _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                                }
                                final String _tmpSeason;
                                if (_cursor.isNull(_cursorIndexOfSeason)) {
                                    _tmpSeason = null;
                                } else {
                                    _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
                                }
                                final String _tmpEpisode;
                                if (_cursor.isNull(_cursorIndexOfEpisode)) {
                                    _tmpEpisode = null;
                                } else {
                                    _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                                }
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfAssetMetadata)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfAssetMetadata);
                                }
                                final JVAssetItemDomainModel _tmpAssetMetadata = __watchListTypeConverters.stringToAssetDomainModel(_tmp);
                                final DownloadsTable.DownloadQuality _tmpDownloadQuality = __DownloadQuality_stringToEnum(_cursor.getString(_cursorIndexOfDownloadQuality));
                                final long _tmpRequestTime;
                                _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
                                final String _tmpThumbnail;
                                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                                    _tmpThumbnail = null;
                                } else {
                                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                                }
                                final long _tmpSize;
                                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                                final int _tmpPercent;
                                _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                                final String _tmpPath;
                                if (_cursor.isNull(_cursorIndexOfPath)) {
                                    _tmpPath = null;
                                } else {
                                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                                }
                                final String _tmpPlaybackUrl;
                                if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
                                    _tmpPlaybackUrl = null;
                                } else {
                                    _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
                                }
                                final String _tmpLaUrl;
                                if (_cursor.isNull(_cursorIndexOfLaUrl)) {
                                    _tmpLaUrl = null;
                                } else {
                                    _tmpLaUrl = _cursor.getString(_cursorIndexOfLaUrl);
                                }
                                final String _tmpKeySetID;
                                if (_cursor.isNull(_cursorIndexOfKeySetId)) {
                                    _tmpKeySetID = null;
                                } else {
                                    _tmpKeySetID = _cursor.getString(_cursorIndexOfKeySetId);
                                }
                                final DownloadsTable.DownloadState _tmpState = __DownloadState_stringToEnum(_cursor.getString(_cursorIndexOfDownloadState));
                                final DownloadsTable.DownloadStatus _tmpStatus = __DownloadStatus_stringToEnum(_cursor.getString(_cursorIndexOfDownloadStatus));
                                final long _tmpDateTime;
                                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                                final int _tmpMaxRetry;
                                _tmpMaxRetry = _cursor.getInt(_cursorIndexOfMaxRetry);
                                final long _tmpExpiryTime;
                                _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                                _result = new DownloadEntity(_tmpAssetId,_tmpUserID,_tmpProfileId,_tmpMediaType,_tmpShowId,_tmpShowName,_tmpSeason,_tmpEpisode,_tmpAssetMetadata,_tmpDownloadQuality,_tmpRequestTime,_tmpThumbnail,_tmpSize,_tmpPercent,_tmpPath,_tmpPlaybackUrl,_tmpLaUrl,_tmpKeySetID,_tmpState,_tmpStatus,_tmpDateTime,_tmpMaxRetry,_tmpExpiryTime);
                                _result.setId(_cursor.getInt(_cursorIndexOfId));
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        // Keeps the bound query alive until the Callable is collected, as in the
                        // other Flow methods.
                        _statement.release();
                    }
                });
    }

    /**
     * Blocking counterpart of getDownloadItemByAssetID: returns the row for the pair, or null. As
     * there, assetId comes first in the parameter list but profileId fills the first placeholder.
     */
    @Override
    public DownloadEntity checkForDownloadItem(final String assetId, final String profileId) {
        final String _sql = "SELECT * FROM tbl_download_items WHERE user_profile_id = ? AND asset_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null profileId or assetId is bound as NULL, so the equality fails and the method
        // returns null.
        if (profileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, profileId);
        }
        _argIndex = 2;
        if (assetId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, assetId);
        }
        __db.assertNotSuspendingTransaction();
        final DownloadEntity _result;
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profile_id");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
            final int _cursorIndexOfAssetMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_meta_data");
            final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "download_quality");
            final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_time");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_bitmap_hash");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_url");
            final int _cursorIndexOfLaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "la_url");
            final int _cursorIndexOfKeySetId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_set_id");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfMaxRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "max_retry");
            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Only the first row for the pair is used; without ORDER BY the choice among
            // duplicates is not fixed by the SQL.
            if (_cursor.moveToFirst()) {
                final String _tmpAssetId;
                if (_cursor.isNull(_cursorIndexOfAssetId)) {
                    _tmpAssetId = null;
                } else {
                    _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
                }
                final String _tmpUserID;
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _tmpUserID = null;
                } else {
                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                }
                final String _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                }
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                final String _tmpShowId;
                if (_cursor.isNull(_cursorIndexOfShowId)) {
                    _tmpShowId = null;
                } else {
                    _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
                }
                final String _tmpShowName;
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _tmpShowName = null;
                } else {
                    _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                }
                final String _tmpSeason;
                if (_cursor.isNull(_cursorIndexOfSeason)) {
                    _tmpSeason = null;
                } else {
                    _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
                }
                final String _tmpEpisode;
                if (_cursor.isNull(_cursorIndexOfEpisode)) {
                    _tmpEpisode = null;
                } else {
                    _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfAssetMetadata)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfAssetMetadata);
                }
                final JVAssetItemDomainModel _tmpAssetMetadata = __watchListTypeConverters.stringToAssetDomainModel(_tmp);
                final DownloadsTable.DownloadQuality _tmpDownloadQuality = __DownloadQuality_stringToEnum(_cursor.getString(_cursorIndexOfDownloadQuality));
                final long _tmpRequestTime;
                _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final int _tmpPercent;
                _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpPlaybackUrl;
                if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
                    _tmpPlaybackUrl = null;
                } else {
                    _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
                }
                final String _tmpLaUrl;
                if (_cursor.isNull(_cursorIndexOfLaUrl)) {
                    _tmpLaUrl = null;
                } else {
                    _tmpLaUrl = _cursor.getString(_cursorIndexOfLaUrl);
                }
                final String _tmpKeySetID;
                if (_cursor.isNull(_cursorIndexOfKeySetId)) {
                    _tmpKeySetID = null;
                } else {
                    _tmpKeySetID = _cursor.getString(_cursorIndexOfKeySetId);
                }
                final DownloadsTable.DownloadState _tmpState = __DownloadState_stringToEnum(_cursor.getString(_cursorIndexOfDownloadState));
                final DownloadsTable.DownloadStatus _tmpStatus = __DownloadStatus_stringToEnum(_cursor.getString(_cursorIndexOfDownloadStatus));
                final long _tmpDateTime;
                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                final int _tmpMaxRetry;
                _tmpMaxRetry = _cursor.getInt(_cursorIndexOfMaxRetry);
                final long _tmpExpiryTime;
                _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                _result = new DownloadEntity(_tmpAssetId,_tmpUserID,_tmpProfileId,_tmpMediaType,_tmpShowId,_tmpShowName,_tmpSeason,_tmpEpisode,_tmpAssetMetadata,_tmpDownloadQuality,_tmpRequestTime,_tmpThumbnail,_tmpSize,_tmpPercent,_tmpPath,_tmpPlaybackUrl,_tmpLaUrl,_tmpKeySetID,_tmpState,_tmpStatus,_tmpDateTime,_tmpMaxRetry,_tmpExpiryTime);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a Flow of every row for the profile, oldest request_time first, re-emitted after any
     * write to the table. Each emission is a new, possibly empty, list and never null.
     */
    @Override
    public Flow<List<DownloadEntity>> getDownloadItemListFlow(final String profileId) {
        // Ascending request_time puts the earliest-requested download first, the same order
        // getDownloadItemsByState and the next-item queries use.
        final String _sql = "SELECT * FROM tbl_download_items WHERE user_profile_id =? ORDER BY request_time ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (profileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, profileId);
        }
        // The Callable is annotated non-null and returns the list it built, so the Flow emits an
        // empty list when the profile has no rows.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"tbl_download_items"},
                new Callable<List<DownloadEntity>>() {
                    @Override
                    @NonNull
                    public List<DownloadEntity> call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false);
                        try {
                            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
                            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profile_id");
                            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
                            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
                            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
                            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
                            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
                            final int _cursorIndexOfAssetMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_meta_data");
                            final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "download_quality");
                            final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_time");
                            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_bitmap_hash");
                            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
                            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                            final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_url");
                            final int _cursorIndexOfLaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "la_url");
                            final int _cursorIndexOfKeySetId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_set_id");
                            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                            final int _cursorIndexOfMaxRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "max_retry");
                            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_time");
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            // The list is sized from the row count of this run, so each emission
                            // gets its own list object.
                            final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final DownloadEntity _item;
                                // Declares every temporary before assigning it, unlike the
                                // single-row readers; the column-to-constructor mapping is the
                                // same.
                                final String _tmpAssetId;
                                final String _tmpUserID;
                                final String _tmpProfileId;
                                final String _tmpMediaType;
                                final String _tmpShowId;
                                final String _tmpShowName;
                                final String _tmpSeason;
                                final String _tmpEpisode;
                                final String _tmp;
                                final JVAssetItemDomainModel _tmpAssetMetadata;
                                final DownloadsTable.DownloadQuality _tmpDownloadQuality;
                                final long _tmpRequestTime;
                                final String _tmpThumbnail;
                                final long _tmpSize;
                                final int _tmpPercent;
                                final String _tmpPath;
                                final String _tmpPlaybackUrl;
                                final String _tmpLaUrl;
                                final String _tmpKeySetID;
                                final DownloadsTable.DownloadState _tmpState;
                                final DownloadsTable.DownloadStatus _tmpStatus;
                                final long _tmpDateTime;
                                final int _tmpMaxRetry;
                                final long _tmpExpiryTime;
                                if (_cursor.isNull(_cursorIndexOfAssetId)) {
                                    _tmpAssetId = null;
                                } else {
                                    _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
                                }
                                if (_cursor.isNull(_cursorIndexOfUserID)) {
                                    _tmpUserID = null;
                                } else {
                                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                                }
                                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                                    _tmpProfileId = null;
                                } else {
                                    _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                                }
                                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                                    _tmpMediaType = null;
                                } else {
                                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                                }
                                if (_cursor.isNull(_cursorIndexOfShowId)) {
                                    _tmpShowId = null;
                                } else {
                                    _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
                                }
                                if (_cursor.isNull(_cursorIndexOfShowName)) {
                                    _tmpShowName = null;
                                } else {
                                    _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                                }
                                if (_cursor.isNull(_cursorIndexOfSeason)) {
                                    _tmpSeason = null;
                                } else {
                                    _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
                                }
                                if (_cursor.isNull(_cursorIndexOfEpisode)) {
                                    _tmpEpisode = null;
                                } else {
                                    _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                                }
                                if (_cursor.isNull(_cursorIndexOfAssetMetadata)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfAssetMetadata);
                                }
                                // Conversion happens per row, so one row with unreadable metadata
                                // or enum text fails the whole emission, not just that item.
                                _tmpAssetMetadata = __watchListTypeConverters.stringToAssetDomainModel(_tmp);
                                _tmpDownloadQuality = __DownloadQuality_stringToEnum(_cursor.getString(_cursorIndexOfDownloadQuality));
                                _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
                                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                                    _tmpThumbnail = null;
                                } else {
                                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                                }
                                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                                _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                                if (_cursor.isNull(_cursorIndexOfPath)) {
                                    _tmpPath = null;
                                } else {
                                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                                }
                                if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
                                    _tmpPlaybackUrl = null;
                                } else {
                                    _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
                                }
                                if (_cursor.isNull(_cursorIndexOfLaUrl)) {
                                    _tmpLaUrl = null;
                                } else {
                                    _tmpLaUrl = _cursor.getString(_cursorIndexOfLaUrl);
                                }
                                if (_cursor.isNull(_cursorIndexOfKeySetId)) {
                                    _tmpKeySetID = null;
                                } else {
                                    _tmpKeySetID = _cursor.getString(_cursorIndexOfKeySetId);
                                }
                                _tmpState = __DownloadState_stringToEnum(_cursor.getString(_cursorIndexOfDownloadState));
                                _tmpStatus = __DownloadStatus_stringToEnum(_cursor.getString(_cursorIndexOfDownloadStatus));
                                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                                _tmpMaxRetry = _cursor.getInt(_cursorIndexOfMaxRetry);
                                _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                                // Constructor order matches the other readers, and id is again set
                                // right after construction.
                                _item = new DownloadEntity(_tmpAssetId,_tmpUserID,_tmpProfileId,_tmpMediaType,_tmpShowId,_tmpShowName,_tmpSeason,_tmpEpisode,_tmpAssetMetadata,_tmpDownloadQuality,_tmpRequestTime,_tmpThumbnail,_tmpSize,_tmpPercent,_tmpPath,_tmpPlaybackUrl,_tmpLaUrl,_tmpKeySetID,_tmpState,_tmpStatus,_tmpDateTime,_tmpMaxRetry,_tmpExpiryTime);
                                _item.setId(_cursor.getInt(_cursorIndexOfId));
                                _result.add(_item);
                            }
                            // The list is returned with the cursor still to be closed in finally;
                            // the entities hold copied values, not cursor references.
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        _statement.release();
                    }
                });
    }

    /**
     * Keyset paging: returns up to limit rows with request_time strictly below nextPageKey, in
     * descending order. Rows that share the boundary request_time are skipped, not repeated.
     * Because the order is descending while the filter is "less than", each page starts from the
     * newest rows below the key.
     */
    @Override
    public List<DownloadEntity> getDownloadsItemList(final String profileId, final int limit,
                                       final long nextPageKey) {
        // Three placeholders in the order profile, page key, limit. For a profile whose rows have
        // request_time 100, 90 and 80, key 95 with limit 1 returns the 90 row, and a key larger
        // than every stored time, such as Long.MAX_VALUE, yields the first page.
        final String _sql = "SELECT * FROM tbl_download_items WHERE user_profile_id =? AND request_time < ? ORDER BY request_time DESC LIMIT?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (profileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, profileId);
        }
        _argIndex = 2;
        // nextPageKey fills the request_time < ? slot; the caller supplies the boundary for the
        // next page, and this method does not return it separately.
        _statement.bindLong(_argIndex, nextPageKey);
        _argIndex = 3;
        // limit is bound as a number; 0 returns an empty list, and in SQLite a negative LIMIT
        // removes the cap.
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profile_id");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
            final int _cursorIndexOfAssetMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_meta_data");
            final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "download_quality");
            final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_time");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_bitmap_hash");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_url");
            final int _cursorIndexOfLaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "la_url");
            final int _cursorIndexOfKeySetId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_set_id");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfMaxRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "max_retry");
            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Pre-sized to the page's row count, which is at most limit when limit is positive.
            final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadEntity _item;
                final String _tmpAssetId;
                final String _tmpUserID;
                final String _tmpProfileId;
                final String _tmpMediaType;
                final String _tmpShowId;
                final String _tmpShowName;
                final String _tmpSeason;
                final String _tmpEpisode;
                final String _tmp;
                final JVAssetItemDomainModel _tmpAssetMetadata;
                final DownloadsTable.DownloadQuality _tmpDownloadQuality;
                final long _tmpRequestTime;
                final String _tmpThumbnail;
                final long _tmpSize;
                final int _tmpPercent;
                final String _tmpPath;
                final String _tmpPlaybackUrl;
                final String _tmpLaUrl;
                final String _tmpKeySetID;
                final DownloadsTable.DownloadState _tmpState;
                final DownloadsTable.DownloadStatus _tmpStatus;
                final long _tmpDateTime;
                final int _tmpMaxRetry;
                final long _tmpExpiryTime;
                if (_cursor.isNull(_cursorIndexOfAssetId)) {
                    _tmpAssetId = null;
                } else {
                    _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
                }
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _tmpUserID = null;
                } else {
                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                }
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                }
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                if (_cursor.isNull(_cursorIndexOfShowId)) {
                    _tmpShowId = null;
                } else {
                    _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
                }
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _tmpShowName = null;
                } else {
                    _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                }
                if (_cursor.isNull(_cursorIndexOfSeason)) {
                    _tmpSeason = null;
                } else {
                    _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
                }
                if (_cursor.isNull(_cursorIndexOfEpisode)) {
                    _tmpEpisode = null;
                } else {
                    _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                }
                if (_cursor.isNull(_cursorIndexOfAssetMetadata)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfAssetMetadata);
                }
                _tmpAssetMetadata = __watchListTypeConverters.stringToAssetDomainModel(_tmp);
                _tmpDownloadQuality = __DownloadQuality_stringToEnum(_cursor.getString(_cursorIndexOfDownloadQuality));
                _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
                    _tmpPlaybackUrl = null;
                } else {
                    _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
                }
                if (_cursor.isNull(_cursorIndexOfLaUrl)) {
                    _tmpLaUrl = null;
                } else {
                    _tmpLaUrl = _cursor.getString(_cursorIndexOfLaUrl);
                }
                if (_cursor.isNull(_cursorIndexOfKeySetId)) {
                    _tmpKeySetID = null;
                } else {
                    _tmpKeySetID = _cursor.getString(_cursorIndexOfKeySetId);
                }
                _tmpState = __DownloadState_stringToEnum(_cursor.getString(_cursorIndexOfDownloadState));
                _tmpStatus = __DownloadStatus_stringToEnum(_cursor.getString(_cursorIndexOfDownloadStatus));
                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                _tmpMaxRetry = _cursor.getInt(_cursorIndexOfMaxRetry);
                _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                // Each page row is mapped the same way as in the other list readers, including id
                // set after construction.
                _item = new DownloadEntity(_tmpAssetId,_tmpUserID,_tmpProfileId,_tmpMediaType,_tmpShowId,_tmpShowName,_tmpSeason,_tmpEpisode,_tmpAssetMetadata,_tmpDownloadQuality,_tmpRequestTime,_tmpThumbnail,_tmpSize,_tmpPercent,_tmpPath,_tmpPlaybackUrl,_tmpLaUrl,_tmpKeySetID,_tmpState,_tmpStatus,_tmpDateTime,_tmpMaxRetry,_tmpExpiryTime);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            // An empty list means no rows remain below the key for this profile.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the single oldest row, by request_time, for the profile whose state is one of the
     * given states, or null if none matches. The SQL is built on each call because the IN list
     * needs one placeholder per state. Only the first row is mapped, so a limit above 1 fetches
     * rows that are then ignored, and a limit of 0 always gives null.
     */
    @Override
    public DownloadEntity getNextDownloadItem(final String profileId,
                                              final List<? extends DownloadsTable.DownloadState> status,
                                              final int limit) {
        // The text is assembled from fixed pieces; the states themselves are never pasted into the
        // SQL, only bound as arguments.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM tbl_download_items WHERE user_profile_id =");
        _stringBuilder.append("?");
        _stringBuilder.append("  AND state IN(");
        // status must be non-null, since calling size() on null throws NullPointerException before
        // any query runs.
        final int _inputSize = status.size();
        // Adds one comma-separated ? per state; with two states the clause reads state IN(?,?),
        // and with an empty list no placeholder is added.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY request_time ASC LIMIT");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // One slot for the profile, one per state and one for the limit; with two states that is
        // 4, with the profile at 1, states at 2 and 3 and the limit at 4.
        final int _argCount = 1 + _inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (profileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, profileId);
        }
        _argIndex = 2;
        // States are bound in list order from slot 2; a null element is bound as NULL and matches
        // nothing in the IN list.
        for (DownloadsTable.DownloadState _item : status) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, __DownloadState_enumToString(_item));
            }
            _argIndex ++;
        }
        // Recomputed from the size rather than taken from the loop counter; with two states both
        // give 4, so the limit lands after the last state.
        _argIndex = 1 + _inputSize + 1;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final DownloadEntity _result;
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profile_id");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
            final int _cursorIndexOfAssetMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_meta_data");
            final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "download_quality");
            final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_time");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_bitmap_hash");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_url");
            final int _cursorIndexOfLaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "la_url");
            final int _cursorIndexOfKeySetId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_set_id");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfMaxRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "max_retry");
            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Example: IN_QUEUE rows for the profile at request_time 30 and 10, states [IN_QUEUE],
            // limit 1, returns the row at 10.
            if (_cursor.moveToFirst()) {
                final String _tmpAssetId;
                if (_cursor.isNull(_cursorIndexOfAssetId)) {
                    _tmpAssetId = null;
                } else {
                    _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
                }
                final String _tmpUserID;
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _tmpUserID = null;
                } else {
                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                }
                final String _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                }
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                final String _tmpShowId;
                if (_cursor.isNull(_cursorIndexOfShowId)) {
                    _tmpShowId = null;
                } else {
                    _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
                }
                final String _tmpShowName;
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _tmpShowName = null;
                } else {
                    _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                }
                final String _tmpSeason;
                if (_cursor.isNull(_cursorIndexOfSeason)) {
                    _tmpSeason = null;
                } else {
                    _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
                }
                final String _tmpEpisode;
                if (_cursor.isNull(_cursorIndexOfEpisode)) {
                    _tmpEpisode = null;
                } else {
                    _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfAssetMetadata)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfAssetMetadata);
                }
                final JVAssetItemDomainModel _tmpAssetMetadata = __watchListTypeConverters.stringToAssetDomainModel(_tmp);
                final DownloadsTable.DownloadQuality _tmpDownloadQuality = __DownloadQuality_stringToEnum(_cursor.getString(_cursorIndexOfDownloadQuality));
                final long _tmpRequestTime;
                _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final int _tmpPercent;
                _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpPlaybackUrl;
                if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
                    _tmpPlaybackUrl = null;
                } else {
                    _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
                }
                final String _tmpLaUrl;
                if (_cursor.isNull(_cursorIndexOfLaUrl)) {
                    _tmpLaUrl = null;
                } else {
                    _tmpLaUrl = _cursor.getString(_cursorIndexOfLaUrl);
                }
                final String _tmpKeySetID;
                if (_cursor.isNull(_cursorIndexOfKeySetId)) {
                    _tmpKeySetID = null;
                } else {
                    _tmpKeySetID = _cursor.getString(_cursorIndexOfKeySetId);
                }
                final DownloadsTable.DownloadState _tmpState = __DownloadState_stringToEnum(_cursor.getString(_cursorIndexOfDownloadState));
                final DownloadsTable.DownloadStatus _tmpStatus = __DownloadStatus_stringToEnum(_cursor.getString(_cursorIndexOfDownloadStatus));
                final long _tmpDateTime;
                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                final int _tmpMaxRetry;
                _tmpMaxRetry = _cursor.getInt(_cursorIndexOfMaxRetry);
                final long _tmpExpiryTime;
                _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                _result = new DownloadEntity(_tmpAssetId,_tmpUserID,_tmpProfileId,_tmpMediaType,_tmpShowId,_tmpShowName,_tmpSeason,_tmpEpisode,_tmpAssetMetadata,_tmpDownloadQuality,_tmpRequestTime,_tmpThumbnail,_tmpSize,_tmpPercent,_tmpPath,_tmpPlaybackUrl,_tmpLaUrl,_tmpKeySetID,_tmpState,_tmpStatus,_tmpDateTime,_tmpMaxRetry,_tmpExpiryTime);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the oldest row for the profile in exactly one state, or null. A null state is bound
     * as NULL, which == never equals in SQL, so the result is null.
     */
    @Override
    public DownloadEntity getNextDownloadableItem(final String profileId,
                                                  final DownloadsTable.DownloadState state,
                                                  final int limit) {
        // In SQLite == is the same comparison as =; the three slots are profile, state and limit
        // in that order.
        final String _sql = "SELECT * FROM tbl_download_items WHERE user_profile_id =?  AND state == ? ORDER BY request_time ASC LIMIT?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (profileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, profileId);
        }
        _argIndex = 2;
        if (state == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, __DownloadState_enumToString(state));
        }
        _argIndex = 3;
        // limit only caps how many rows the cursor returns; just the first is mapped.
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final DownloadEntity _result;
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profile_id");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
            final int _cursorIndexOfAssetMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_meta_data");
            final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "download_quality");
            final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_time");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_bitmap_hash");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_url");
            final int _cursorIndexOfLaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "la_url");
            final int _cursorIndexOfKeySetId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_set_id");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfMaxRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "max_retry");
            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The earliest request_time in the state wins; ties are left to SQLite's order.
            if (_cursor.moveToFirst()) {
                final String _tmpAssetId;
                if (_cursor.isNull(_cursorIndexOfAssetId)) {
                    _tmpAssetId = null;
                } else {
                    _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
                }
                final String _tmpUserID;
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _tmpUserID = null;
                } else {
                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                }
                final String _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                }
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                final String _tmpShowId;
                if (_cursor.isNull(_cursorIndexOfShowId)) {
                    _tmpShowId = null;
                } else {
                    _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
                }
                final String _tmpShowName;
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _tmpShowName = null;
                } else {
                    _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                }
                final String _tmpSeason;
                if (_cursor.isNull(_cursorIndexOfSeason)) {
                    _tmpSeason = null;
                } else {
                    _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
                }
                final String _tmpEpisode;
                if (_cursor.isNull(_cursorIndexOfEpisode)) {
                    _tmpEpisode = null;
                } else {
                    _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfAssetMetadata)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfAssetMetadata);
                }
                final JVAssetItemDomainModel _tmpAssetMetadata = __watchListTypeConverters.stringToAssetDomainModel(_tmp);
                final DownloadsTable.DownloadQuality _tmpDownloadQuality = __DownloadQuality_stringToEnum(_cursor.getString(_cursorIndexOfDownloadQuality));
                final long _tmpRequestTime;
                _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final int _tmpPercent;
                _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpPlaybackUrl;
                if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
                    _tmpPlaybackUrl = null;
                } else {
                    _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
                }
                final String _tmpLaUrl;
                if (_cursor.isNull(_cursorIndexOfLaUrl)) {
                    _tmpLaUrl = null;
                } else {
                    _tmpLaUrl = _cursor.getString(_cursorIndexOfLaUrl);
                }
                final String _tmpKeySetID;
                if (_cursor.isNull(_cursorIndexOfKeySetId)) {
                    _tmpKeySetID = null;
                } else {
                    _tmpKeySetID = _cursor.getString(_cursorIndexOfKeySetId);
                }
                final DownloadsTable.DownloadState _tmpState = __DownloadState_stringToEnum(_cursor.getString(_cursorIndexOfDownloadState));
                final DownloadsTable.DownloadStatus _tmpStatus = __DownloadStatus_stringToEnum(_cursor.getString(_cursorIndexOfDownloadStatus));
                final long _tmpDateTime;
                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                final int _tmpMaxRetry;
                _tmpMaxRetry = _cursor.getInt(_cursorIndexOfMaxRetry);
                final long _tmpExpiryTime;
                _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                _result = new DownloadEntity(_tmpAssetId,_tmpUserID,_tmpProfileId,_tmpMediaType,_tmpShowId,_tmpShowName,_tmpSeason,_tmpEpisode,_tmpAssetMetadata,_tmpDownloadQuality,_tmpRequestTime,_tmpThumbnail,_tmpSize,_tmpPercent,_tmpPath,_tmpPlaybackUrl,_tmpLaUrl,_tmpKeySetID,_tmpState,_tmpStatus,_tmpDateTime,_tmpMaxRetry,_tmpExpiryTime);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Like getNextDownloadItem, but also skips rows whose max_retry has reached maxRetry, so rows
     * raised by setFailedAndIncrementMaxRetry drop out once they hit the cap. Returns the oldest
     * qualifying row by request_time, or null.
     */
    @Override
    public DownloadEntity getNextDownloadableItem(final String profileId,
                                                  final int maxRetry,
                                                  final List<? extends DownloadsTable.DownloadState> states,
                                                  final int limit) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM tbl_download_items WHERE user_profile_id =");
        _stringBuilder.append("?");
        _stringBuilder.append("  AND state IN(");
        // states must be non-null; its size sets both the number of IN placeholders and the
        // positions of the two slots after them.
        final int _inputSize = states.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Strictly less than: with maxRetry 3 a row at 2 still qualifies, and a row at 3 does not.
        _stringBuilder.append(") AND max_retry < ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ORDER BY request_time ASC LIMIT");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // Profile, one slot per state, maxRetry, then limit; with three states that is 6 slots,
        // the cap at 5 and the limit at 6.
        final int _argCount = 1 + _inputSize + 1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (profileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, profileId);
        }
        _argIndex = 2;
        for (DownloadsTable.DownloadState _item : states) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, __DownloadState_enumToString(_item));
            }
            _argIndex ++;
        }
        _argIndex = 1 + _inputSize + 1;
        // maxRetry goes into the slot directly after the last state, position 1 + n + 1.
        _statement.bindLong(_argIndex, maxRetry);
        _argIndex = 1 + _inputSize + 1 + 1;
        // limit takes the final slot; only the first returned row is used.
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final DownloadEntity _result;
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profile_id");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
            final int _cursorIndexOfAssetMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_meta_data");
            final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "download_quality");
            final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_time");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_bitmap_hash");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_url");
            final int _cursorIndexOfLaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "la_url");
            final int _cursorIndexOfKeySetId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_set_id");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfMaxRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "max_retry");
            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Among rows in the listed states and under the retry cap, the one with the smallest
            // request_time is returned.
            if (_cursor.moveToFirst()) {
                final String _tmpAssetId;
                if (_cursor.isNull(_cursorIndexOfAssetId)) {
                    _tmpAssetId = null;
                } else {
                    _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
                }
                final String _tmpUserID;
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _tmpUserID = null;
                } else {
                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                }
                final String _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                }
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                final String _tmpShowId;
                if (_cursor.isNull(_cursorIndexOfShowId)) {
                    _tmpShowId = null;
                } else {
                    _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
                }
                final String _tmpShowName;
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _tmpShowName = null;
                } else {
                    _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                }
                final String _tmpSeason;
                if (_cursor.isNull(_cursorIndexOfSeason)) {
                    _tmpSeason = null;
                } else {
                    _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
                }
                final String _tmpEpisode;
                if (_cursor.isNull(_cursorIndexOfEpisode)) {
                    _tmpEpisode = null;
                } else {
                    _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfAssetMetadata)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfAssetMetadata);
                }
                final JVAssetItemDomainModel _tmpAssetMetadata = __watchListTypeConverters.stringToAssetDomainModel(_tmp);
                final DownloadsTable.DownloadQuality _tmpDownloadQuality = __DownloadQuality_stringToEnum(_cursor.getString(_cursorIndexOfDownloadQuality));
                final long _tmpRequestTime;
                _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final int _tmpPercent;
                _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpPlaybackUrl;
                if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
                    _tmpPlaybackUrl = null;
                } else {
                    _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
                }
                final String _tmpLaUrl;
                if (_cursor.isNull(_cursorIndexOfLaUrl)) {
                    _tmpLaUrl = null;
                } else {
                    _tmpLaUrl = _cursor.getString(_cursorIndexOfLaUrl);
                }
                final String _tmpKeySetID;
                if (_cursor.isNull(_cursorIndexOfKeySetId)) {
                    _tmpKeySetID = null;
                } else {
                    _tmpKeySetID = _cursor.getString(_cursorIndexOfKeySetId);
                }
                final DownloadsTable.DownloadState _tmpState = __DownloadState_stringToEnum(_cursor.getString(_cursorIndexOfDownloadState));
                final DownloadsTable.DownloadStatus _tmpStatus = __DownloadStatus_stringToEnum(_cursor.getString(_cursorIndexOfDownloadStatus));
                final long _tmpDateTime;
                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                final int _tmpMaxRetry;
                _tmpMaxRetry = _cursor.getInt(_cursorIndexOfMaxRetry);
                final long _tmpExpiryTime;
                _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                _result = new DownloadEntity(_tmpAssetId,_tmpUserID,_tmpProfileId,_tmpMediaType,_tmpShowId,_tmpShowName,_tmpSeason,_tmpEpisode,_tmpAssetMetadata,_tmpDownloadQuality,_tmpRequestTime,_tmpThumbnail,_tmpSize,_tmpPercent,_tmpPath,_tmpPlaybackUrl,_tmpLaUrl,_tmpKeySetID,_tmpState,_tmpStatus,_tmpDateTime,_tmpMaxRetry,_tmpExpiryTime);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the row in one of the given states with the largest timeStamp for the profile, or
     * null. Example: states [IN_PAUSE, AUTO_PAUSED] with rows IN_PAUSE at 500, AUTO_PAUSED at 700
     * and COMPLETED at 900 returns the row at 700. timeStamp is set on insert and by the two
     * timestamped update methods, so only those writes change which row comes first.
     */
    @Override
    public DownloadEntity getLastPauseItem(final String profileId,
                                           final List<? extends DownloadsTable.DownloadState> states,
                                           final int limit) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM tbl_download_items WHERE user_profile_id =");
        _stringBuilder.append("?");
        _stringBuilder.append("  AND state IN(");
        final int _inputSize = states.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // This is the one query here ordered by timeStamp, newest first, rather than by
        // request_time.
        _stringBuilder.append(") ORDER BY timeStamp DESC LIMIT");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // One slot for the profile, one per state and one for the limit, in that order.
        final int _argCount = 1 + _inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (profileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, profileId);
        }
        _argIndex = 2;
        // States fill slots 2 onward in list order; null elements are bound as NULL and match no
        // row.
        for (DownloadsTable.DownloadState _item : states) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, __DownloadState_enumToString(_item));
            }
            _argIndex ++;
        }
        // Limit index recomputed from the list size, equal to the slot after the last state.
        _argIndex = 1 + _inputSize + 1;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final DownloadEntity _result;
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profile_id");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
            final int _cursorIndexOfAssetMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_meta_data");
            final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "download_quality");
            final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_time");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_bitmap_hash");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_url");
            final int _cursorIndexOfLaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "la_url");
            final int _cursorIndexOfKeySetId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_set_id");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfMaxRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "max_retry");
            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The first row, with the newest timeStamp among the selected states, is the one
            // returned.
            if (_cursor.moveToFirst()) {
                final String _tmpAssetId;
                if (_cursor.isNull(_cursorIndexOfAssetId)) {
                    _tmpAssetId = null;
                } else {
                    _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
                }
                final String _tmpUserID;
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _tmpUserID = null;
                } else {
                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                }
                final String _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                }
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                final String _tmpShowId;
                if (_cursor.isNull(_cursorIndexOfShowId)) {
                    _tmpShowId = null;
                } else {
                    _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
                }
                final String _tmpShowName;
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _tmpShowName = null;
                } else {
                    _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                }
                final String _tmpSeason;
                if (_cursor.isNull(_cursorIndexOfSeason)) {
                    _tmpSeason = null;
                } else {
                    _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
                }
                final String _tmpEpisode;
                if (_cursor.isNull(_cursorIndexOfEpisode)) {
                    _tmpEpisode = null;
                } else {
                    _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfAssetMetadata)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfAssetMetadata);
                }
                final JVAssetItemDomainModel _tmpAssetMetadata = __watchListTypeConverters.stringToAssetDomainModel(_tmp);
                final DownloadsTable.DownloadQuality _tmpDownloadQuality = __DownloadQuality_stringToEnum(_cursor.getString(_cursorIndexOfDownloadQuality));
                final long _tmpRequestTime;
                _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final int _tmpPercent;
                _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpPlaybackUrl;
                if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
                    _tmpPlaybackUrl = null;
                } else {
                    _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
                }
                final String _tmpLaUrl;
                if (_cursor.isNull(_cursorIndexOfLaUrl)) {
                    _tmpLaUrl = null;
                } else {
                    _tmpLaUrl = _cursor.getString(_cursorIndexOfLaUrl);
                }
                final String _tmpKeySetID;
                if (_cursor.isNull(_cursorIndexOfKeySetId)) {
                    _tmpKeySetID = null;
                } else {
                    _tmpKeySetID = _cursor.getString(_cursorIndexOfKeySetId);
                }
                final DownloadsTable.DownloadState _tmpState = __DownloadState_stringToEnum(_cursor.getString(_cursorIndexOfDownloadState));
                final DownloadsTable.DownloadStatus _tmpStatus = __DownloadStatus_stringToEnum(_cursor.getString(_cursorIndexOfDownloadStatus));
                final long _tmpDateTime;
                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                final int _tmpMaxRetry;
                _tmpMaxRetry = _cursor.getInt(_cursorIndexOfMaxRetry);
                final long _tmpExpiryTime;
                _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                _result = new DownloadEntity(_tmpAssetId,_tmpUserID,_tmpProfileId,_tmpMediaType,_tmpShowId,_tmpShowName,_tmpSeason,_tmpEpisode,_tmpAssetMetadata,_tmpDownloadQuality,_tmpRequestTime,_tmpThumbnail,_tmpSize,_tmpPercent,_tmpPath,_tmpPlaybackUrl,_tmpLaUrl,_tmpKeySetID,_tmpState,_tmpStatus,_tmpDateTime,_tmpMaxRetry,_tmpExpiryTime);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row of the profile in one state, oldest request_time first, or an empty list.
     * A null status is bound as NULL and so matches nothing.
     */
    @Override
    public List<DownloadEntity> getDownloadItemsByState(final String profileId,
                                                        final DownloadsTable.DownloadState status) {
        // Same state == ? filter as getNextDownloadableItem, but without a limit, returning all
        // matches.
        final String _sql = "SELECT * FROM tbl_download_items WHERE user_profile_id =? AND state == ? ORDER BY request_time ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (profileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, profileId);
        }
        _argIndex = 2;
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, __DownloadState_enumToString(status));
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profile_id");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_type");
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
            final int _cursorIndexOfAssetMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_meta_data");
            final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "download_quality");
            final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_time");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_bitmap_hash");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_url");
            final int _cursorIndexOfLaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "la_url");
            final int _cursorIndexOfKeySetId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_set_id");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfMaxRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "max_retry");
            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Pre-sized to the number of matching rows.
            final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadEntity _item_1;
                final String _tmpAssetId;
                if (_cursor.isNull(_cursorIndexOfAssetId)) {
                    _tmpAssetId = null;
                } else {
                    _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
                }
                final String _tmpUserID;
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _tmpUserID = null;
                } else {
                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                }
                final String _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                    _tmpProfileId = null;
                } else {
                    _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                }
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                final String _tmpShowId;
                if (_cursor.isNull(_cursorIndexOfShowId)) {
                    _tmpShowId = null;
                } else {
                    _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
                }
                final String _tmpShowName;
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _tmpShowName = null;
                } else {
                    _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                }
                final String _tmpSeason;
                if (_cursor.isNull(_cursorIndexOfSeason)) {
                    _tmpSeason = null;
                } else {
                    _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
                }
                final String _tmpEpisode;
                if (_cursor.isNull(_cursorIndexOfEpisode)) {
                    _tmpEpisode = null;
                } else {
                    _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfAssetMetadata)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfAssetMetadata);
                }
                final JVAssetItemDomainModel _tmpAssetMetadata = __watchListTypeConverters.stringToAssetDomainModel(_tmp);
                final DownloadsTable.DownloadQuality _tmpDownloadQuality = __DownloadQuality_stringToEnum(_cursor.getString(_cursorIndexOfDownloadQuality));
                final long _tmpRequestTime;
                _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final int _tmpPercent;
                _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpPlaybackUrl;
                if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
                    _tmpPlaybackUrl = null;
                } else {
                    _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
                }
                final String _tmpLaUrl;
                if (_cursor.isNull(_cursorIndexOfLaUrl)) {
                    _tmpLaUrl = null;
                } else {
                    _tmpLaUrl = _cursor.getString(_cursorIndexOfLaUrl);
                }
                final String _tmpKeySetID;
                if (_cursor.isNull(_cursorIndexOfKeySetId)) {
                    _tmpKeySetID = null;
                } else {
                    _tmpKeySetID = _cursor.getString(_cursorIndexOfKeySetId);
                }
                final DownloadsTable.DownloadState _tmpState = __DownloadState_stringToEnum(_cursor.getString(_cursorIndexOfDownloadState));
                final DownloadsTable.DownloadStatus _tmpStatus = __DownloadStatus_stringToEnum(_cursor.getString(_cursorIndexOfDownloadStatus));
                final long _tmpDateTime;
                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                final int _tmpMaxRetry;
                _tmpMaxRetry = _cursor.getInt(_cursorIndexOfMaxRetry);
                final long _tmpExpiryTime;
                _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                _item_1 = new DownloadEntity(_tmpAssetId,_tmpUserID,_tmpProfileId,_tmpMediaType,_tmpShowId,_tmpShowName,_tmpSeason,_tmpEpisode,_tmpAssetMetadata,_tmpDownloadQuality,_tmpRequestTime,_tmpThumbnail,_tmpSize,_tmpPercent,_tmpPath,_tmpPlaybackUrl,_tmpLaUrl,_tmpKeySetID,_tmpState,_tmpStatus,_tmpDateTime,_tmpMaxRetry,_tmpExpiryTime);
                _item_1.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item_1);
            }
            // The list keeps the ascending request_time order of the SQL.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Stored text is exactly the enum constant's name, so renaming a constant changes what is
     * written, and rows holding the old name then throw when read. A constant without a case here
     * reaches default and throws IllegalArgumentException on write.
     */
    private String __DownloadQuality_enumToString(final DownloadsTable.DownloadQuality _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case HIGH: return "HIGH";
            case MEDIUM: return "MEDIUM";
            case LOW: return "LOW";
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Reverse of the method above: text to constant. null gives null, and any other text,
     * including a case difference such as high, throws IllegalArgumentException.
     */
    private DownloadsTable.DownloadQuality __DownloadQuality_stringToEnum(final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "HIGH": return DownloadsTable.DownloadQuality.HIGH;
            case "MEDIUM": return DownloadsTable.DownloadQuality.MEDIUM;
            case "LOW": return DownloadsTable.DownloadQuality.LOW;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Eight states are stored by name; the state filters in the queries bind text from here, so
     * filter values and stored values always come from the same mapping.
     */
    private String __DownloadState_enumToString(final DownloadsTable.DownloadState _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case IN_PROGRESS: return "IN_PROGRESS";
            case COMPLETED: return "COMPLETED";
            case IN_PAUSE: return "IN_PAUSE";
            case FAILED: return "FAILED";
            case IN_QUEUE: return "IN_QUEUE";
            case AUTO_PAUSED: return "AUTO_PAUSED";
            case CANCELLED: return "CANCELLED";
            case DELETED: return "DELETED";
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Turns stored state text back into a constant; rows whose text is not one of the eight names
     * make the whole read throw.
     */
    private DownloadsTable.DownloadState __DownloadState_stringToEnum(final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "IN_PROGRESS": return DownloadsTable.DownloadState.IN_PROGRESS;
            case "COMPLETED": return DownloadsTable.DownloadState.COMPLETED;
            case "IN_PAUSE": return DownloadsTable.DownloadState.IN_PAUSE;
            case "FAILED": return DownloadsTable.DownloadState.FAILED;
            case "IN_QUEUE": return DownloadsTable.DownloadState.IN_QUEUE;
            case "AUTO_PAUSED": return DownloadsTable.DownloadState.AUTO_PAUSED;
            case "CANCELLED": return DownloadsTable.DownloadState.CANCELLED;
            case "DELETED": return DownloadsTable.DownloadState.DELETED;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * status has three values, stored by name in its own column; FAILED also exists among the
     * states, but the two are separate enums in separate columns.
     */
    private String __DownloadStatus_enumToString(final DownloadsTable.DownloadStatus _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case UNKNOWN: return "UNKNOWN";
            case SUCCESS: return "SUCCESS";
            case FAILED: return "FAILED";
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * null gives null; text other than UNKNOWN, SUCCESS or FAILED throws IllegalArgumentException.
     */
    private DownloadsTable.DownloadStatus __DownloadStatus_stringToEnum(final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "UNKNOWN": return DownloadsTable.DownloadStatus.UNKNOWN;
            case "SUCCESS": return DownloadsTable.DownloadStatus.SUCCESS;
            case "FAILED": return DownloadsTable.DownloadStatus.FAILED;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * An empty list tells Room no converter instance has to be supplied from outside; the one
     * converter this DAO uses is created by its own field initializer.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
