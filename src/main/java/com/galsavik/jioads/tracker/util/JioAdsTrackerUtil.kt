/*
 * Moves tracker data between JSON text and the database. A JSON response is parsed into a
 * JioadsTrackerModel, which is kept in responseModel. Each SCTE event of that model is flattened
 * into a TrackerModel row, with its URL lists stored as JSON strings, and stored rows are read
 * back as TrackerModel lists. getListFromString turns a stored list column back into a list. Each
 * database method builds a new DatabaseHelper from the given context and stores it in
 * databaseHelper, replacing any earlier one.
 */
package com.galsavik.jioads.tracker.util

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.tracker.database.DatabaseHelper
import com.galsavik.jioads.tracker.database.TrackerModel
import com.galsavik.jioads.tracker.model.JioadsTrackerModel
import com.galsavik.jioads.util.Utility

class JioAdsTrackerUtil {

    private var databaseHelper: DatabaseHelper? = null
    /**
     * The last parsed response. It stays null until a non-empty response has been parsed, and
     * later empty input returns it unchanged.
     */
    var responseModel: JioadsTrackerModel? = null

    /**
     * Convert List to String using Gson().toJson()
     */
    fun convertListToString(input: MutableList<String>?): String? {
        // Gson writes a null list as the JSON text null, so this result is non-null even for null
        // input.
        return Gson().toJson(input)
    }


    /**
     * Get all the Records from Data Base
     */
    fun getDataFromDB(context: Context?): List<TrackerModel> {
        // The context must be non-null, because the !! throws otherwise, and this method does not
        // catch the exception.
        this.databaseHelper = DatabaseHelper(context!!, null)

        val trackerModel = TrackerModel()
        return databaseHelper!!.getAllTrackers()
    }

    /**
     * Get List from the String using Gson().fromJson
     */
    fun getListFromString(gsonString: String?): MutableList<String> {
        // Null or empty input, and JSON that parses to null, both give a new empty ArrayList, so
        // callers never receive null.
        return if (!TextUtils.isEmpty(gsonString)) {
            Gson().fromJson<MutableList<String>?>(
                gsonString,
                object : TypeToken<List<String>>() {
                }.type
            ) ?: ArrayList()
        } else {
            ArrayList()
        }
    }

    /**
     * Parse the response into the tracker model; an empty response keeps the previous model
     */
    fun populateDataIntoModel(context: Context?, response: String?): JioadsTrackerModel? {
        val gson = Gson()

        // Only non-empty input replaces the model. If Gson fails to parse, its exception
        // propagates and the previous model is kept.
        if (response != null && !response.isEmpty()) {
            responseModel = gson.fromJson(response, JioadsTrackerModel::class.java)
        }
        return responseModel
    }


    /**
     * Store SCTE Data in DB
     */
    fun storeResponseModelInDB(context: Context?, responseModel: JioadsTrackerModel)
    {
        // Any exception, including one from the !! checks on a missing id or URL list, stops the
        // rest of the loop and is reported rather than rethrown.
        try {
            databaseHelper = DatabaseHelper(context!!, null)
            // One TrackerModel is reused for every event, but every field below is assigned on
            // each pass, so no value from an earlier event carries into a later row.
            val trackerModel = TrackerModel()

            responseModel.scteEvent!!.forEach { scteModel ->
           trackerModel.scteId = scteModel.id!!
            // impressionUrl must be non-null. The other URL lists may be null, and each is then
            // stored as the text null.
            trackerModel.jioImp = convertListToString(scteModel.jioAdsVideoTrackerUrls!!.impressionUrl!!)!!
            trackerModel.jioStart = convertListToString(scteModel.jioAdsVideoTrackerUrls!!.videoStartUrl)!!
            trackerModel.jioFQ = convertListToString(scteModel.jioAdsVideoTrackerUrls!!.video1stQuartileUrl)!!
            trackerModel.jioMQ = convertListToString(scteModel.jioAdsVideoTrackerUrls!!.videoMidQuartileUrl)!!
            trackerModel.jioTQ = convertListToString(scteModel.jioAdsVideoTrackerUrls!!.video3rdQuartileUrl)!!
            // A missing adParameters, clickThrough or deep link is stored as an empty string
            // instead of null.
            if (TextUtils.isEmpty(scteModel.adParameters)) {
                trackerModel.adParameters = ""
            } else {
                trackerModel.adParameters = scteModel.adParameters!!
            }
            if (TextUtils.isEmpty(scteModel.jioAdsVideoTrackerUrls?.clickThrough)) {

                trackerModel.clickThrough = ""
            } else {
                trackerModel.clickThrough = scteModel.jioAdsVideoTrackerUrls?.clickThrough!!
            }
            // Click tracking is stored as JSON only when it has at least one entry, and as an
            // empty string otherwise.
            if (scteModel.jioAdsVideoTrackerUrls?.clickTracking != null
                && scteModel.jioAdsVideoTrackerUrls?.clickTracking?.size!! > 0) {
                convertListToString(scteModel.jioAdsVideoTrackerUrls?.clickTracking)?.let { it1 -> trackerModel.clickTracking = it1
                }
            } else {
                trackerModel.clickTracking = ""
            }
            if (TextUtils.isEmpty(scteModel.jioAdsVideoTrackerUrls?.deeplinkurl)) {
                trackerModel.setdeepLinkUrl("")
            } else {
                trackerModel.setdeepLinkUrl(scteModel.jioAdsVideoTrackerUrls?.deeplinkurl!!)
            }
            trackerModel.jioCV =
                convertListToString(scteModel.jioAdsVideoTrackerUrls!!.videoEndUrl)!!
            databaseHelper!!.insertTracker(trackerModel) }

            Log.e(com.galsavik.jioads.tracker.util.Constants.TAG, "processResponse: Response Received" )

        } catch (e: Exception) {
            // Reporting needs the context for its package name, so a null context, which fails at
            // the !! above, ends with nothing reported.
            if (context != null) {
                Utility.logError(
                    context, "",
                    CdnErrorRequest.Severity.HIGH,
                    JioAdError.JioAdErrorType.SPOT_AD.getErrorMessage(),
                    "Exception while Inserting data into Database",
                    com.galsavik.jioads.jioreel.ssai.SsaiAdManager.Companion.getInstance()?.getErrorFlags(),
                    "JioAdsTrackerUtil-storeResponseModelInDB",
                    JioAdView.getSdkInfo(), context.getPackageName(), JioAdError.JioAdErrorType.SPOT_AD.getErrorCode(), false
                )
            }

        }

    }


}
