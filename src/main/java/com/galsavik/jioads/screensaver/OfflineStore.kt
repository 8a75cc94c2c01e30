/*
 * Static helpers for offline video ads: firing tracker and impression URLs over the network,
 * reading the first ad of a JSON response, storing strings in the offline_video_cache_pref
 * preference file, and checking whether an ad's video is already on disk. Shared state is the
 * companion's ads list, which checkAlreadyDownloaded replaces from stored JSON before matching,
 * and the folder name used to build file paths. Each JSON helper expects an object with a
 * non-empty ads array and reads only its first element.
 */
package com.galsavik.jioads.screensaver

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.galsavik.jioads.network.AdRequestManager
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.screensaver.model.Ads
import com.galsavik.jioads.screensaver.model.TrackingEvents
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.CachePrefsProvider
import com.galsavik.jioads.util.Utility
import java.io.File

class OfflineStore {

    companion object {

        /**
         * Creates a new AdRequestManager for each URL and trims leading and trailing characters at
         * or below space; the outcome only reaches TrackerFireListener, so callers get no result.
         */
        private fun fireUrl(context : Context, url: String) {
            val adRequestManager = AdRequestManager(context)
            adRequestManager.sendRequest(
                0, url.trim { it <= ' ' },
                null, Utility.getUserAgentHeader(context), 0,
                TrackerFireListener(), false
            )
        }

        fun fireTrackers(context: Context, url : String) {
            Logger.error("Firing trackers")
            fireUrl(context, url)
        }

        /**
         * Logs success and ignores errors; neither the response body nor the headers are read.
         */
        class TrackerFireListener : NetworkTaskListener {

            override fun onSuccess(response: String?, headers: Map<String, String>?) {
                Logger.error("Firing Success")
            }

            override fun onError(responseCode: Int, error: Any?) {
            }
        }

        /**
         * Carries the generic ArrayList<AdMediaItem> type so Gson rebuilds the stored list with
         * AdMediaItem elements.
         */
        class TrackerListType : TypeToken<ArrayList<AdMediaItem>>()


        /**
         * A missing ads key or an empty array makes this throw; null is returned only when the
         * first ad has no trackingEvents.
         */
        fun parseTrackingEvents(data: String?): TrackingEvents? {
            var jsonObject = Gson().fromJson(data, JsonObject::class.java)
            val jsonAdsArray = jsonObject.getAsJsonArray("ads")
            val jsonAd = jsonAdsArray.get(0)
            val ad = Gson().fromJson(jsonAd, Ads::class.java)
            return ad.getTrackingEvents()
        }

        fun handleVideoClicks(context: Context?, data: String?) {
            var jsonObject = Gson().fromJson(data, JsonObject::class.java)
            val jsonAdsArray = jsonObject.getAsJsonArray("ads")
            val jsonAd = jsonAdsArray.get(0)
            val ad = Gson().fromJson(jsonAd, Ads::class.java)
            ad.getVideoClicks()

            // Always fails after reading the click data
            throw NullPointerException()
        }

        /**
         * Does nothing unless context and impressions are present and the network is available;
         * then every impression URL of the first ad is rewritten and fired.
         */
        fun fireImpressions(context: Context?, data: String?, aCCB: String?) {
            var jsonObject = Gson().fromJson(data, JsonObject::class.java)
            val jsonAdsArray = jsonObject.getAsJsonArray("ads")
            val jsonAd = jsonAdsArray.get(0)
            val ad = Gson().fromJson(jsonAd, Ads::class.java)
            val impressions = ad.getImpressions()

            if (context != null && impressions != null && Utility.isInternetAvailable(context)) {
                for (i in 0 until impressions.size) {

                    // Parse the URL
                    val uri = Uri.parse(impressions[i])

                    // Extract the query parameters
                    val query = uri.queryParameterNames

                    // Rebuild the URL with the 'ccb' parameter replaced by aCCB
                    val newUriBuilder = uri.buildUpon().clearQuery()
                    // Parameters are re-added in their original order and only ccb takes aCCB,
                    // e.g. ?a=1&ccb=x with aCCB 9 becomes ?a=1&ccb=9; a repeated name is written
                    // once with its first value, and a URL without ccb gets none added.
                    for (param in query) {
                        if (param != "ccb") {
                            newUriBuilder.appendQueryParameter(param, uri.getQueryParameter(param))
                        } else {
                            newUriBuilder.appendQueryParameter(param, aCCB)
                        }

                        Logger.error("Impression URL: " + impressions[i])

                    }

                    // Get the new URL
                    val newUrl = newUriBuilder.toString()

                    fireUrl(context, newUrl)
                }
            }


        }

        /**
         * Online and offline stats use separate keys in the same preference file, so saving one
         * leaves the other intact.
         */
        fun saveOnlineTrackerStats(mContext: Context, lTrackerStats: String) {
            CachePrefsProvider.putPreference(
                mContext, 0, "offline_video_cache_pref",
                "onlinetrackerStats", lTrackerStats
            )
        }

        fun saveTrackerStats(mContext: Context, lTrackerStats: Any) {
            CachePrefsProvider.putPreference(
                mContext, 0, "offline_video_cache_pref",
                "trackerStats", lTrackerStats
            )
        }

        /**
         * Reads with an empty default and casts to String, so a non-String value under the key
         * makes the cast throw.
         */
        fun readPref(context: Context, key: String): String {
            return CachePrefsProvider.getPreference(context, 0, "offline_video_cache_pref", key, "") as String
        }

        fun readPrefOther(context: Context, key: String): String {
            return CachePrefsProvider.getPreference(context, 0, "offline_video_cache_pref", key, "") as String
        }

        fun readPrefAlt(context: Context, key: String): String {
            return CachePrefsProvider.getPreference(context, 0, "offline_video_cache_pref", key, "") as String
        }

        /**
         * Parses the list stored under key, replaces the shared ads list with it, then finds the
         * first entry with adData's meta id marked downloaded; only for that match does
         * isMediaDownloaded decide the result. An empty stored value returns false and leaves ads
         * unchanged.
         */
        fun checkAlreadyDownloaded(context: Context, key: String, adData: AdMediaItem): Boolean {
            var dataAvailable: String
            val data: String = readPref(context, key)
            var done = false


            dataAvailable = if (data.isEmpty()) {
                ""
            } else {
                data
            }

            if (dataAvailable.isNotEmpty()) {
                val ads =
                    Gson().fromJson<ArrayList<AdMediaItem>>(dataAvailable, TrackerListType().type)
                setAds(ads)
                for (i in 0 until getAds().size) {
                    Log.e("TAG", "checkAlreadyDownloded: from stored " + getAds()[i].getMetaId())
                    if (getAds()[i].getMetaId() == adData.getMetaId() && getAds()[i].isDownloaded()) {
                        // The file check uses adData rather than the stored entry, so the path
                        // comes from adData's own video ad.
                        done = isMediaDownloaded(context, adData)
                        break
                    }
                }
                return done
            }

            return false
        }

        public fun isMediaDownloaded(mContext: Context, adData: AdMediaItem): Boolean {
            val videoAd = adData.getVideoAd()

            val mediaUrl = videoAd?.media?.mediaUrl
            if (mediaUrl == null) {
                return false
            }
            val uri = Uri.parse(mediaUrl)
            var path = uri.path
            if (!TextUtils.isEmpty(path)) {
                if (path!!.contains("/")) {
                    path = path?.replace("/", "_")?.removePrefix("_")
                }
            }

            val videoPath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .toString() + "/" + getFolderName() + "/" + path

            val isMediaAvailable = File(videoPath).exists()

            return isMediaAvailable
        }


        /**
         * Replaced as a whole by setAds, never merged.
         */
        private var ads: ArrayList<AdMediaItem> = ArrayList()

        fun getFolderName(): String {
            return folderName
        }

        fun setAds(adMediaItems: ArrayList<AdMediaItem>) {
            ads = adMediaItems
        }

        fun getAds(): ArrayList<AdMediaItem> {
            return ads
        }

        /**
         * Subfolder of the public Downloads directory where downloaded media is looked up.
         */
        private var folderName = "JVideos"

    }
}
