/*
 * Reaches the app the way the box does: an explicit broadcast to the receiver class named by
 * string, then a query to the voicesearch provider's authority. It checks the messages logged
 * through Timber, in order, and the cursor's column names. Timber's planted trees are
 * process-wide, so each test instance plants its recording tree on construction and uproots it
 * after the test.
 */
package com.gardarix.partner.jiostb.gva

import android.app.SearchManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/**
 * The set-top box's voice search, as the box reaches the app through its manifest: a spoken query
 * broadcast to the receiver by name, and a suggestion query to the provider's authority.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceSearchTest {
    private val logged = mutableListOf<String>()
    /**
     * The tree is planted while the test instance is being constructed, so it already records
     * before the test method runs.
     */
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += message
        }
    }.also { Timber.plant(it) }

    @After
    fun tearDown() {
        Timber.uproot(tree)
    }

    @Test
    fun theBoxReachesTheReceiverAndTheProvider() {
        val context = RuntimeEnvironment.getApplication()
        context.sendBroadcast(
            Intent().setClassName(context.packageName, "com.gardarix.partner.jiostb.gva.GlobalVoiceSearchReceiver")
                .putExtra("SEARCH_KEY", "harbour lights")
        )
        // The broadcast is delivered on the main looper. Idling the looper runs the receiver
        // before the query, so its message is logged first, as the list assertion expects.
        shadowOf(Looper.getMainLooper()).idle()

        // The spoken text goes in the selection-args array with a null selection. The `!!` fails
        // the test if the provider returns no cursor.
        val cursor = context.contentResolver.query(
            Uri.parse("content://${context.packageName}.voicesearch/search"), null, null, arrayOf("harbour lights"), null
        )!!
        assertEquals(listOf("GLOBAL_VOICE_RECEIVER : harbour lights", "GLOBAL_VOICE_QUERY : harbour lights"), logged)
        // The suggestion columns the box reads, with no rows.
        assertEquals(
            listOf(
                "_id", SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2,
                SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE, SearchManager.SUGGEST_COLUMN_CONTENT_TYPE,
                SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR, SearchManager.SUGGEST_COLUMN_DURATION,
                SearchManager.SUGGEST_COLUMN_INTENT_ACTION, SearchManager.SUGGEST_URI_PATH_QUERY
            ),
            cursor.columnNames.toList()
        )
        // The query is logged and the columns are present, but the cursor holds zero rows.
        assertEquals(0, cursor.count)
    }
}
