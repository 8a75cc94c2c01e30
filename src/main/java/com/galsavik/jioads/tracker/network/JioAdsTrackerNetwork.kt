/*
 * Sends HTTP GET requests on a background thread, either to ping a tracking URL or to fetch a
 * configuration response that is parsed and saved. fireTracker and getResponse both feed
 * fireRequest, which differs only in whether a successful body is passed to storeResponse.
 * storeResponse clears the database, inserts the parsed model, and writes a timestamp, read time
 * and default tracker URL lists to shared preferences. The parsed model sits in a companion field
 * shared by every instance. getVastXml reads two string sets from the same preferences file and
 * logs them in pairs.
 */
package com.galsavik.jioads.tracker.network

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.util.Log
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.galsavik.jioads.tracker.database.DatabaseHelper
import com.galsavik.jioads.tracker.model.JioadsTrackerModel
import com.galsavik.jioads.tracker.util.Constants
import com.galsavik.jioads.tracker.util.JioAdsTrackerUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class JioAdsTrackerNetwork {

    /**
     * Joins the lines into one string, and forEachLine drops the line separators. On IOException
     * it returns whatever was read before the failure, which may be an empty string.
     */
    private fun readResponseBody(inputStream: InputStream): String {
        val responseText = StringBuilder()
        try {
            BufferedReader(InputStreamReader(inputStream)).use { bufferedReader ->
                bufferedReader.forEachLine { line ->
                    responseText.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return responseText.toString()
    }

    /**
     * Parses first, then clears the table, then inserts, so the database holds only the latest
     * response.
     */
    private fun storeResponse(response: String, context: Context) {
        trackerModel = JioAdsTrackerUtil().populateDataIntoModel(context, response)
        val dbHelper = DatabaseHelper(context, null)
        dbHelper.deleteAll()
        Log.d(Constants.TAG, "processResponse: $trackerModel")
        val jioAdsTrackerUtil = JioAdsTrackerUtil()
        jioAdsTrackerUtil.storeResponseModelInDB(context, trackerModel!!)
        // Records the save time in milliseconds next to configReadTime in the same preferences
        // file.
        val sharedPreference = context.getSharedPreferences(Constants.ADS_TRACKER_PREF, MODE_PRIVATE)
        val editor = sharedPreference.edit()
        editor.putLong(Constants.SYSTEM_TIMESTAMP, System.currentTimeMillis())
        editor.putInt(Constants.CONFIG_READTIME, trackerModel!!.configReadTime)
        // Each default URL list is flattened to one string because SharedPreferences cannot hold
        // lists. jioAdsDefaultTrackerUrls1 must be non-null, or this throws NullPointerException.
        editor.putString(Constants.DEFAULT_IMP,jioAdsTrackerUtil.convertListToString(trackerModel!!.jioAdsDefaultTrackerUrls1!!.impressionUrl))
        editor.putString(Constants.DEFAULT_START,jioAdsTrackerUtil.convertListToString(trackerModel!!.jioAdsDefaultTrackerUrls1!!.videoStartUrl))
        editor.putString(Constants.DEFAULT_FQ,jioAdsTrackerUtil.convertListToString(trackerModel!!.jioAdsDefaultTrackerUrls1!!.video1stQuartileUrl))
        editor.putString(Constants.DEFAULT_MQ,jioAdsTrackerUtil.convertListToString(trackerModel!!.jioAdsDefaultTrackerUrls1!!.videoMidQuartileUrl))
        editor.putString(Constants.DEFAULT_TQ,jioAdsTrackerUtil.convertListToString(trackerModel!!.jioAdsDefaultTrackerUrls1!!.video3rdQuartileUrl))
        editor.putString(Constants.DEFAULT_CV,jioAdsTrackerUtil.convertListToString(trackerModel!!.jioAdsDefaultTrackerUrls1!!.videoEndUrl))
        editor.apply()
    }

    /**
     * Returns at once, because the work runs on its own single-thread executor. Results show only
     * in logs or through storeResponse.
     */
    private fun fireRequest(requestUrl: String, context: Context?, isFireTracker: Boolean) {
        Log.d(Constants.TAG, "Tracker Url: $requestUrl")
        try {

                // A new executor is made for each call. It is shut down in the finally block, so
                // its thread ends after this one task.
                val executorService: ExecutorService = Executors.newSingleThreadExecutor()
                executorService.submit {
                    var connection: HttpURLConnection? = null
                    try {
                        val url = URL(requestUrl)
                        val firebaseUrlConnection =  FirebasePerfUrlConnection.instrument(url.openConnection())
                        connection = firebaseUrlConnection as HttpURLConnection

                        connection?.requestMethod = "GET"
                        // Both timeouts are 20000 ms, which is 20 seconds.
                        connection?.connectTimeout = 20000
                        connection?.readTimeout = 20000

                        connection?.connect()

                        val responseCode = connection?.responseCode
                        // For error status codes, inputStream throws IOException, so those
                        // responses land in the catch below and are never compared with HTTP_OK.
                        val inputStream = connection?.inputStream

                        val responseBody = readResponseBody(inputStream!!)
                        // Only a 200 with a non-empty body is acted on. For example, a 204 or an
                        // empty 200 is ignored.
                        if (responseCode == HttpURLConnection.HTTP_OK && responseBody.isNotEmpty()) {
                            // Tracker pings and calls without a context only log. Configuration
                            // responses are parsed and stored.
                            if (!isFireTracker && context != null) {
                                Log.d(Constants.TAG, "T processResponse: $responseCode")
                                storeResponse(responseBody, context!!)
                            } else {
                                Log.d(Constants.TAG, "Tracker fired sucessfully: $responseCode")
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        connection?.disconnect()
                        executorService.shutdown()
                    }
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a GET to a tracking URL. The body is read but not kept.
     */
    fun fireTracker(url: String) {
        fireRequest(url, null, true)
    }

    /**
     * With a null context the request is still sent, but nothing is stored.
     */
    fun getResponse(context: Context?, requestUrl: String) {
        fireRequest(requestUrl, context, false)
    }

    /**
     * Both string sets must exist in preferences, or the !! operators throw. Entries are paired by
     * position in each set's iteration order.
     */
    fun getVastXml(context: Context){
        val sharedPreference = context.getSharedPreferences(Constants.ADS_TRACKER_PREF, MODE_PRIVATE)
        var keyNameValue: ArrayList<String?> = ArrayList(
            sharedPreference.getStringSet("VastTagList", null)!!
        )
        var keyNameID: ArrayList<String?> = ArrayList(
            sharedPreference.getStringSet("ScteIDList", null)!!
        )
        for (i in keyNameID.indices) {
            Log.d(Constants.TAG, "Inside init method with ScteID for:" + keyNameID[i])
            Log.d(Constants.TAG, "Inside init method with ScteID for:" + keyNameValue[i])
            JioAdsTrackerUtil()
        }
    }

    companion object {
        /**
         * Shared by all instances and replaced by each stored response. It is written from
         * executor threads.
         */
        private var trackerModel: JioadsTrackerModel? = null
    }
}
