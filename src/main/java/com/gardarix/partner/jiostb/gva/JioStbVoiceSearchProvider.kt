/*
 * Answers search-suggestion queries with a cursor laid out in the SearchManager suggestion
 * columns. query reads the search text from the first selection argument and logs it. When that
 * text is present, query replaces the shared matrixCursor with a new, empty cursor. The other
 * ContentProvider operations return fixed values and change nothing.
 */
package com.gardarix.partner.jiostb.gva

import android.app.SearchManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import timber.log.Timber

class JioStbVoiceSearchProvider() : ContentProvider() {

    /**
     * Kept across calls, so a query without text returns the previous query's cursor, or null if
     * there was none.
     */
    var matrixCursor: MatrixCursor? = null
    val TAG = "JioStbVoiceSrchProvidr"
    /**
     * This order fixes the column index that any row added to the cursor must follow.
     */
    var columns = arrayOf(
        "_id",
        SearchManager.SUGGEST_COLUMN_TEXT_1,
        SearchManager.SUGGEST_COLUMN_TEXT_2,
        SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE,
        SearchManager.SUGGEST_COLUMN_CONTENT_TYPE,
        SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR,
        SearchManager.SUGGEST_COLUMN_DURATION,
        SearchManager.SUGGEST_COLUMN_INTENT_ACTION,
        SearchManager.SUGGEST_URI_PATH_QUERY
    )

    override fun onCreate(): Boolean {
        // Returning false tells Android the provider did not load successfully.
        return false
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return ""
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        // Null selectionArgs give a null query, and an empty array makes get(0) throw.
        val query = selectionArgs?.get(0)
        Timber.tag(TAG).d("GLOBAL_VOICE_QUERY : $query")
        if (query != null) {
            // The new cursor has columns but no rows, so callers see zero results.
            matrixCursor = MatrixCursor(columns)
        }
        return matrixCursor
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }
}
