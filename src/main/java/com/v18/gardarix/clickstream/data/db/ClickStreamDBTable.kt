/*
 * Holds the database file name, table name and column names shared by the entity, the DAO query
 * strings and the database builder.
 */
package com.v18.gardarix.clickstream.data.db

class ClickStreamDBTable {
    companion object {
        const val DB_NAME = "click_stream_db"
        const val TABLE_NAME = "click_stream_events"
        const val COLUMN_EVENT_ID = "event_id"
        const val COLUMN_EVENT_NAME = "event_name"
        const val COLUMN_EVENT_TIMESTAMP = "event_timeStamp"
        const val COLUMN_CONTENT = "content"
        const val COLUMN_EVENT_UPDATE_STATE = "update_state"
    }
}
