/*
 * Holds the database file name and, in nested classes, the table and column name strings used by
 * entity annotations and DAO queries; const values are needed for them to appear inside
 * annotations. The migration SQL in JVDatabase writes the same names as literals, so any rename
 * here must be matched there.
 */
package com.v18.gardarix.data.local.database

/**
 * Responsible for providing the file name for the database
 * [DB_NAME] : data base name is present.
 */
class JVDatabaseConstant {
    companion object {
        /**
         * Changing this makes Room open a different file, and earlier data stays in the old one.
         */
        const val DB_NAME = "gardarix_db"
    }

    class JVUserTable {
        companion object {
            const val tableName = "UserData_data"
            const val unumber = "phoneno"
            const val uname = "name"
        }
    }

    class FavouriteItemsTable {
        companion object {
            const val NAME = "tbl_favourite_items"
            const val COL_USER_ID = "userId"
            const val COL_USER_PROFILE_ID = "profileId"
            const val ASSET_ID = "ItemId"
            const val ASSET_META_DATA = "asset_data"
            const val EPOC_TIME = "timeStamp"
            const val ADD_TO_WATCH_LIST = "addToWatchList"
            const val IMAGE = "image"
            const val SYNC_STATUS = "syncStatus"
        }
    }

    /**
     * These names must match the tbl_continue_watch columns created by MIGRATION_5_6.
     */
    class ContinueWatchTable {
        companion object {
            const val NAME = "tbl_continue_watch"
            const val COL_USER_ID = "userId"
            const val COL_USER_PROFILE_ID = "profileId"
            const val ASSET_ID = "ItemId"
            const val DURATION = "watched_duration"
            const val LANGUAGE_CODE = "watchedLanguageCode"
            const val WATCHED_UPDATED_AT = "watched_updated_at"
            const val ASSET_META_DATA = "asset_data"
            const val EPOC_TIME = "timeStamp"
            const val IMAGE = "image"
            const val REMOTE_LATEST_TIME = "remoteLatestTime"
            const val ADD_TO_CONTINUE_WATCH_LIST = "addToContinueWatchList"
        }
    }

    /**
     * userID, searchString and datetime are the columns created by MIGRATION_1_2 and
     * MIGRATION_2_3.
     */
    class RecentSearchItemsTable {
        companion object {
            const val NAME = "tbl_recent_search_item"
            const val COL_ID = "searchId"
            const val COL_USER_ID = "userID"
            const val COL_SEARCH_STRING = "searchString"
            const val COL_DATE_TIME = "datetime"
            const val COL_TYPE = "type"
        }
    }

    /**
     * These names match the table built in MIGRATION_6_7; id is the autoincrement key that deletes
     * match on.
     */
    class InteractivityEventsTable {
        companion object {
            const val TABLE_NAME = "tbl_interactivity_items"
            const val COL_CLIENT_ID = "client_id"
            const val COL_EPOCH_TIME = "epoch_time"
            const val COL_EVENT_NAME = "event_name"
            const val COL_PROPERTIES = "properties"
            const val COL_ID = "id"
        }
    }
}
