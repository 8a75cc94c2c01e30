package com.v18.gardarix.data.local.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.v18.gardarix.data.local.database.JVDatabaseConstant.JVUserTable

/**
 * A user row: name and phone number, with an autoincrement id.
 */
@Entity(tableName = JVUserTable.tableName)
data class JVUser(
    @ColumnInfo(name = JVUserTable.uname) val name: String,
    @ColumnInfo(name = JVUserTable.unumber) val phoneNumber: String,
    @PrimaryKey(autoGenerate = true) val id: Int? = null
)
