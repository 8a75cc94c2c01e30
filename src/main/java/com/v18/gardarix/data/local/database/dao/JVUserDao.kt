package com.v18.gardarix.data.local.database.dao

import androidx.room.Dao

/**
 * DAO of the UserData_data table; the app reads and writes no user rows through it yet.
 */
@Dao
interface JVUserDao
