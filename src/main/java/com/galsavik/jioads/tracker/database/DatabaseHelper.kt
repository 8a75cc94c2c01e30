/*
 * Stores ad tracker records in one SQLite table and reads them back by their scteId key. The open
 * helper creates the table from the CREATE_TABLE statement on TrackerModel; when the stored schema
 * version is below 3, it drops the table and builds it again, losing every row. insertTracker
 * writes one row from a TrackerModel's fields. The getters query columns by scteId and, when
 * nothing matches or an exception is caught, fall back to an empty string, null or the rows
 * gathered so far. Several methods close the database when they finish, so each later call reopens
 * it through writableDatabase or readableDatabase.
 */
package com.galsavik.jioads.tracker.database

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.galsavik.jioads.tracker.util.Constants

@SuppressLint("NewApi")
class DatabaseHelper(val context: Context, factory: SQLiteDatabase.CursorFactory?) :
    SQLiteOpenHelper(context, databaseName, factory, databaseVersion) {

    /**
     * databaseVersion is passed to SQLiteOpenHelper, so raising it makes the next open run
     * onUpgrade, which discards all stored trackers; databaseName selects the database file.
     */
    companion object {
        // Database Version
        private val databaseVersion = 3
        // Database Name
        private val databaseName = "jioadstracker_db"
    }

    /**
     * Kept only for its TABLE_NAME and COLUMN_ members, so every query uses the same names as the
     * table that onCreate builds.
     */
    private val trackerModel =
        TrackerModel()

    // SQLite init
    override fun onCreate(db: SQLiteDatabase?) {
        // create trackers table
        db?.execSQL(TrackerModel().CREATE_TABLE)
    }

    /**
     * Runs a delete with no WHERE clause, so every row goes but the table and its schema stay; any
     * error is logged and swallowed, and the caller gets no signal that the table may still hold
     * rows.
     */
    fun deleteAll() {
        try {
            Log.d(Constants.TAG, "Deleting all previously stored trackers")
            val db = this.writableDatabase
            db.execSQL("delete from " + trackerModel.TABLE_NAME)
            db.close()
        } catch (e: Exception) {
            Log.e(Constants.TAG, "Error in deleteAll $e")
        }
    }

    /**
     * Deletes every row whose scteId column equals tracker.scteId turned to a string, passed as a
     * bound argument; duplicates all go and a missing id removes nothing. Unlike deleteAll,
     * exceptions are not caught here and reach the caller.
     */
    fun deleteTracker(tracker: TrackerModel) {
        val db = this.writableDatabase
        // delete tracker by scteId
        db.delete(
            this.trackerModel.TABLE_NAME, this.trackerModel.COLUMN_SCTEID + " = ?",
            arrayOf(tracker.scteId.toString())
        )
        db.close()
    }

    /**
     * Selects only the ad-parameters column for rows matching scteID and reads the first one; on
     * any exception the result stays the empty string it started as.
     */
    fun getAdParameters(scteID: String): String {
        var cursor: Cursor? = null
        var adParameters  = ""
        try{
            cursor =
                this.readableDatabase.query(
                    trackerModel.TABLE_NAME,  // a. table
                    arrayOf(
                        trackerModel.COLUMN_ADPARAMETRES
                    ),
                    trackerModel.COLUMN_SCTEID + "=?",  // c. selections
                    arrayOf(scteID),  // d. selections args
                    null,  // e. group by
                    null,  // f. having
                    null,  // g. order by
                    null
                ) // h. limit
            // The Boolean from moveToFirst is ignored. With no matching row the cursor stays
            // before the first row, getString throws, and the catch logs it and leaves
            // adParameters as "".
            cursor?.moveToFirst()
            // getColumnIndex returns -1 for a name that is not in the projection. Since the
            // projection asks for this column, the check matters only if the two names differ.
            if (cursor != null&&cursor.getColumnIndex(trackerModel.COLUMN_ADPARAMETRES)>=0) {
                adParameters = cursor.getString(
                    cursor.getColumnIndex(
                        trackerModel.COLUMN_ADPARAMETRES
                    )
                )
            }
        }catch (e:Exception){
            Log.e(Constants.TAG, "Exception while getting data " + e.message)
        }finally {
            // The cursor is closed on both success and failure, but the database is left open for
            // the next call.
            cursor?.close()
        }
        return adParameters
    }

    /**
     * Reads every row and maps each one to a new TrackerModel holding scteId, the VAST flag, the
     * VAST tag and the six jio tracker fields. Ad parameters, click-through, click tracking and
     * deep link are not copied. The catch sits outside the loop, so an exception on row 3 of 5
     * returns the two rows already added.
     */
    fun getAllTrackers(): List<TrackerModel> {
        val trackers: MutableList<TrackerModel> = ArrayList()
        val selectQuery = "SELECT  * FROM " + trackerModel.TABLE_NAME
        var cursor: Cursor? = null
        val db = this.writableDatabase
        // rawQuery runs outside the try, so a failure here reaches the caller instead of being
        // logged.
        cursor = db.rawQuery(selectQuery, null)
        // looping through all rows and adding to list
        try {
            // An empty table makes moveToFirst return false, so the loop is skipped and an empty
            // list is returned.
            if (cursor.moveToFirst()) {
                do {
                    var scteid = ""
                    // scteid is filled only when the impression tracker column exists, although a
                    // different column is then read. With SELECT * every column is present, so
                    // each such check passes.
                    if(cursor.getColumnIndex(trackerModel.COLUMN_JIO_IMPRESSION_TRACKER)>=0) {
                        scteid = cursor.getString(
                            cursor.getColumnIndex(
                                trackerModel.COLUMN_SCTEID
                            )
                        )
                    }
                    // count is the total number of rows, and it is at least 1 once moveToFirst has
                    // succeeded, so the flag is read from the current row.
                    val isVast = if (cursor.count > 0) {
                        cursor.getInt(
                            cursor.getColumnIndex(
                                trackerModel.COLUMN_HAS_VAST
                            )
                        )
                    } else {
                        0
                    }

                    val vastTag = if (cursor.count > 0) {
                        cursor.getString(
                            cursor.getColumnIndex(
                                trackerModel.COLUMN_VAST_TAG
                            )
                        )
                    } else {
                        ""
                    }

                    // Each jio field is gated on the impression tracker column, whichever column
                    // it actually reads; if that column were missing, all six would become "".
                    val jioImp = if(cursor.getColumnIndex(trackerModel.COLUMN_JIO_IMPRESSION_TRACKER)>=0)
                        cursor.getString(
                        cursor.getColumnIndex(
                            trackerModel.COLUMN_JIO_IMPRESSION_TRACKER
                        )
                    )
                    else ""
                    val jioStart =  if(cursor.getColumnIndex(trackerModel.COLUMN_JIO_IMPRESSION_TRACKER)>=0)
                        cursor.getString(
                        cursor.getColumnIndex(
                            trackerModel.COLUMN_JIO_START_TRACKER
                        )
                    )
                    else ""
                    val jioFQ =  if(cursor.getColumnIndex(trackerModel.COLUMN_JIO_IMPRESSION_TRACKER)>=0)
                                cursor.getString(
                                cursor.getColumnIndex(
                                    trackerModel.COLUMN_JIO_FIRST_QUARTILE_TRACKER
                                )
                            )
                    else ""
                    val jioMQ =  if(cursor.getColumnIndex(trackerModel.COLUMN_JIO_IMPRESSION_TRACKER)>=0)
                        cursor.getString(
                        cursor.getColumnIndex(
                            trackerModel.COLUMN_JIO_MIDPOINT_QUARTILE_TRACKER
                        )
                    )
                    else ""
                    val jioTQ =  if(cursor.getColumnIndex(trackerModel.COLUMN_JIO_IMPRESSION_TRACKER)>=0)
                        cursor.getString(
                        cursor.getColumnIndex(
                            trackerModel.COLUMN_JIO_THIRD_QUARTILE_TRACKER
                        )
                    )
                    else  ""
                    val jioCV =  if(cursor.getColumnIndex(trackerModel.COLUMN_JIO_IMPRESSION_TRACKER)>=0)
                        cursor.getString(
                        cursor.getColumnIndex(
                            trackerModel.COLUMN_JIO_COMPLETED_VIEW_TRACKER
                        )
                    )
                    else  ""
                    // Despite its name, this object carries the whole row; it is filled through
                    // setters and then appended.
                    val clickTracker = TrackerModel()
                    clickTracker.scteId = scteid
                    clickTracker.setIsVast(isVast)
                    clickTracker.vastTag = vastTag
                    clickTracker.jioImp = jioImp
                    clickTracker.jioStart = jioStart
                    clickTracker.jioFQ = jioFQ
                    clickTracker.jioMQ = jioMQ
                    clickTracker.jioTQ = jioTQ
                    clickTracker.jioCV = jioCV
                    trackers.add(clickTracker)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            Log.e(Constants.TAG, "Error while getting data: " + e.message)
        } finally {
            cursor?.close()
            // Closing the database here means the next method that needs it reopens it.
            db.close()
        }
        return trackers
    }

    /**
     * Same pattern as getAdParameters, for the click-through column. No match, or an exception,
     * yields "".
     */
    fun getClickThrough(scteID: String): String {
        var clickThrough = ""
        var cursor: Cursor? = null
        try{
            cursor =
                this.readableDatabase.query(
                    trackerModel.TABLE_NAME,  // a. table
                    arrayOf(
                        trackerModel.COLUMN_CLICK_THROUGH
                    ),
                    trackerModel.COLUMN_SCTEID + "=?",  // c. selections
                    arrayOf(scteID),  // d. selections args
                    null,  // e. group by
                    null,  // f. having
                    null,  // g. order by
                    null
                ) // h. limit
            cursor?.moveToFirst()
            if (cursor != null&&cursor.getColumnIndex(trackerModel.COLUMN_CLICK_THROUGH)>=0) {
                clickThrough =  cursor.getString(
                    cursor.getColumnIndex(
                        trackerModel.COLUMN_CLICK_THROUGH
                    )
                )
            }
        }catch (e:Exception){
            Log.e(Constants.TAG, "Exception while getting data " + e.message)

        }finally {
            cursor?.close()
        }
        return clickThrough
    }

    /**
     * Same pattern again, for the click-tracking column. An empty result makes getString throw,
     * which is logged, and "" is returned.
     */
    fun getClickTrackingUrl(scteID: String): String {
        var clickTracking = ""
        var cursor: Cursor? = null
        try{
            cursor =
                this.readableDatabase.query(
                    trackerModel.TABLE_NAME,  // a. table
                    arrayOf(
                        trackerModel.COLUMN_CLICK_TRACKING
                    ),
                    trackerModel.COLUMN_SCTEID + "=?",  // c. selections
                    arrayOf(scteID),  // d. selections args
                    null,  // e. group by
                    null,  // f. having
                    null,  // g. order by
                    null
                ) // h. limit
            cursor?.moveToFirst()
            if (cursor != null&&cursor.getColumnIndex(trackerModel.COLUMN_CLICK_TRACKING)>=0) {
                 clickTracking = cursor.getString(
                    cursor.getColumnIndex(
                        trackerModel.COLUMN_CLICK_TRACKING
                    )
                )
            }
        }catch (e:Exception){
            Log.e(Constants.TAG, "Exception while getting data " + e.message)

        }finally {
            cursor?.close()
        }
        return clickTracking
    }

    /**
     * Unlike the other single-column getters, this checks cursor.count before reading. An empty
     * result therefore skips getString and returns "" without throwing or logging.
     */
    fun getDeepLinkUrl(scteID: String): String {
        var deepLinkUrl = ""
        var cursor: Cursor? = null
        try {
            cursor =
                this.readableDatabase.query(
                    trackerModel.TABLE_NAME,  // a. table
                    arrayOf(
                        trackerModel.COLUMN_DEEP_LINK
                    ),
                    trackerModel.COLUMN_SCTEID + "=?",  // c. selections
                    arrayOf(scteID),  // d. selections args
                    null,  // e. group by
                    null,  // f. having
                    null,  // g. order by
                    null
                ) // h. limit

            cursor?.moveToFirst()
            if (cursor != null && cursor.count > 0) {
                deepLinkUrl = cursor.getString(
                    cursor.getColumnIndex(
                        trackerModel.COLUMN_DEEP_LINK
                    )
                )
            }
        } catch (e: Exception) {
            Log.e(Constants.TAG, "Exception while getting data " + e.message)

        } finally {
            cursor?.close()
        }
        return deepLinkUrl
    }

    //get tracker list count
    fun getTrackerListCount(): Int {
        // Counts rows by running a full SELECT * and reading the cursor's row count. The database
        // is not closed afterwards.
        val countQuery = "SELECT  * FROM " + trackerModel.TABLE_NAME
        val db = this.readableDatabase
        val cursor = db.rawQuery(countQuery, null)
        val count = cursor.count
        cursor.close()
        return count
    }

    //get tracker with scteID
    fun getTrackers(scteID: String): TrackerModel? {
        // Returns null when the query fails or no row matches, and otherwise a TrackerModel built
        // from nine columns. Ad parameters and the click and deep-link columns are left out of the
        // projection, so they are never set.
        Log.d(Constants.TAG, "getTrackers:creativeID $scteID")
        var tracker: TrackerModel? = null
        var cursor: Cursor? = null

        try {
            cursor = this.readableDatabase
                .query(
                    trackerModel.TABLE_NAME,  // a. table
                    arrayOf(
                        trackerModel.COLUMN_SCTEID,
                        trackerModel.COLUMN_HAS_VAST,
                        trackerModel.COLUMN_VAST_TAG,
                        trackerModel.COLUMN_JIO_IMPRESSION_TRACKER,
                        trackerModel.COLUMN_JIO_START_TRACKER,
                        trackerModel.COLUMN_JIO_FIRST_QUARTILE_TRACKER,
                        trackerModel.COLUMN_JIO_MIDPOINT_QUARTILE_TRACKER,
                        trackerModel.COLUMN_JIO_THIRD_QUARTILE_TRACKER,
                        trackerModel.COLUMN_JIO_COMPLETED_VIEW_TRACKER
                    ),
                    trackerModel.COLUMN_SCTEID + "=?",  // c. selections
                    arrayOf(scteID),  // d. selections args
                    null,  // e. group by
                    null,  // f. having
                    null,  // g. order by
                    null
                ) // h. limit

            // The Boolean from moveToFirst is ignored. With no match, the first getString throws,
            // the catch logs it, and tracker stays null.
            cursor?.moveToFirst()
            // The arguments must keep this order: scteId, VAST flag, VAST tag, then impression,
            // start, first quartile, midpoint, third quartile and completed view. Reordering them
            // here would place values in the wrong fields of the model.
            tracker = TrackerModel(

                 if (cursor != null&&cursor.getColumnIndex(trackerModel.COLUMN_JIO_IMPRESSION_TRACKER)>=0) cursor.getString( cursor.getColumnIndex(trackerModel.COLUMN_SCTEID)) else "",

                 if (cursor != null&&cursor.getColumnIndex(trackerModel.COLUMN_JIO_IMPRESSION_TRACKER)>=0) cursor.getInt( cursor.getColumnIndex(trackerModel.COLUMN_HAS_VAST)) else 0,

                 if (cursor != null&&cursor.getColumnIndex(trackerModel.COLUMN_JIO_IMPRESSION_TRACKER)>=0) cursor.getString( cursor.getColumnIndex(trackerModel.COLUMN_VAST_TAG)) else "",

                if (cursor != null&&cursor.getColumnIndex(trackerModel.COLUMN_JIO_IMPRESSION_TRACKER)>=0) cursor.getString( cursor.getColumnIndex(trackerModel.COLUMN_JIO_IMPRESSION_TRACKER)) else "",

                if (cursor != null&&cursor.getColumnIndex(trackerModel.COLUMN_JIO_IMPRESSION_TRACKER)>=0) cursor.getString( cursor.getColumnIndex(trackerModel.COLUMN_JIO_START_TRACKER)) else "",

                if (cursor != null&&cursor.getColumnIndex(trackerModel.COLUMN_JIO_IMPRESSION_TRACKER)>=0) cursor.getString( cursor.getColumnIndex(trackerModel.COLUMN_JIO_FIRST_QUARTILE_TRACKER)) else "",

                if (cursor != null&&cursor.getColumnIndex(trackerModel.COLUMN_JIO_IMPRESSION_TRACKER)>=0) cursor.getString( cursor.getColumnIndex(trackerModel.COLUMN_JIO_MIDPOINT_QUARTILE_TRACKER)) else "",

                if (cursor != null&&cursor.getColumnIndex(trackerModel.COLUMN_JIO_IMPRESSION_TRACKER)>=0) cursor.getString( cursor.getColumnIndex(trackerModel.COLUMN_JIO_THIRD_QUARTILE_TRACKER)) else "",

               if (cursor != null&&cursor.getColumnIndex(trackerModel.COLUMN_JIO_IMPRESSION_TRACKER)>=0) cursor.getString( cursor.getColumnIndex(trackerModel.COLUMN_JIO_COMPLETED_VIEW_TRACKER)) else ""
            )
        } catch (e: Exception) {
            Log.e(Constants.TAG, "Exception while getting data " + e.message)

        } finally {
                // Only the cursor is closed here; the readable database stays open.
                cursor?.close()
        }
        return tracker
    }

    //create insertTracker
    fun insertTracker(tracker: TrackerModel): Long {
        // Copies all 13 tracker fields into one row. Nothing here checks for an existing scteId,
        // so callers can check isCreativeIdExistsInDB first to avoid duplicates.
        var db = this.writableDatabase
        val values = ContentValues()
        values.put(trackerModel.COLUMN_SCTEID, tracker.scteId)
        values.put(trackerModel.COLUMN_HAS_VAST, tracker.isVast())
        values.put(trackerModel.COLUMN_VAST_TAG, tracker.vastTag)
        values.put(trackerModel.COLUMN_JIO_IMPRESSION_TRACKER, tracker.jioImp)
        values.put(trackerModel.COLUMN_JIO_START_TRACKER, tracker.jioStart)
        values.put(trackerModel.COLUMN_JIO_FIRST_QUARTILE_TRACKER, tracker.jioFQ)
        values.put(trackerModel.COLUMN_JIO_MIDPOINT_QUARTILE_TRACKER, tracker.jioMQ)
        values.put(trackerModel.COLUMN_JIO_THIRD_QUARTILE_TRACKER, tracker.jioTQ)
        values.put(trackerModel.COLUMN_JIO_COMPLETED_VIEW_TRACKER, tracker.jioCV)
        values.put(trackerModel.COLUMN_ADPARAMETRES, tracker.adParameters)
        values.put(trackerModel.COLUMN_CLICK_THROUGH, tracker.clickThrough)
        values.put(trackerModel.COLUMN_CLICK_TRACKING, tracker.clickTracking)
        values.put(trackerModel.COLUMN_DEEP_LINK, tracker.getdeepLinkUrl())
        // 3. insert
        val id = db.insert(trackerModel.TABLE_NAME, null, values)
        // 4. close
        db.close()
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        return id
    }

    fun updateTracker(tracker: TrackerModel): Int {
        return 0
    }

    fun updateTracker(trackerModel: TrackerModel, scteId: String): Int {
        return 1
    }

    //check whether creativeID Exist in db or not
    fun isCreativeIdExistsInDB(searchItem: String): Boolean {
        val db = this.readableDatabase

        val cursor = db.query(
            trackerModel.TABLE_NAME,  // a. table
            arrayOf(
                trackerModel.COLUMN_SCTEID
            ),  // b. column names
            trackerModel.COLUMN_SCTEID + " =?",  // c. selections
            arrayOf(searchItem),  // d. selections args
            null,  // e. group by
            null,  // f. having
            null,  // g. order by
            "1"
        )  // h. limit
        val hasObject = cursor.count > 0
        cursor.close()
        return hasObject
    }

    /**
     * Runs for any upgrade, whatever the old and new version numbers are. It drops the trackers
     * table outright, so stored data does not carry across a version change.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        //drop the table
        db!!.execSQL("DROP TABLE IF EXISTS " + trackerModel.TABLE_NAME)
        // Reuses onCreate so the rebuilt table comes from the same CREATE_TABLE statement as a
        // fresh install.
        onCreate(db)
    }
}
