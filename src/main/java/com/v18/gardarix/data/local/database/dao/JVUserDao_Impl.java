/*
 * Room's implementation of the user DAO. The DAO declares no queries, so this class only keeps the
 * database it was created with and reports no type converters.
 */
package com.v18.gardarix.data.local.database.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class JVUserDao_Impl implements JVUserDao {
    private final RoomDatabase __db;

    public JVUserDao_Impl(RoomDatabase database) {
        this.__db = database;
    }

    /**
     * The DAO uses no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
