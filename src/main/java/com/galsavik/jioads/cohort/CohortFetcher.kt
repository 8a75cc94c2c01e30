/*
 * Keeps a cohort group id in common_prefs in step with the ssai cohort version in the cached
 * master config. fetchCohort decides whether a fetch is needed. fetchCohortIdAsync then runs
 * requestCohortId on a background executor against the pacing URLs, one at a time. A response with
 * a gp_id stores both the id and the version. An empty, "defaultCGI" or failed response moves on
 * to the next pacing URL, and after the last one fireDefaultBeacons sends the ue URLs built by
 * buildCohortUrl. The ad id and uid come from preferences and are needed at every step.
 */
package com.galsavik.jioads.cohort

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.text.TextUtils
import com.galsavik.jioads.network.AdRequestManager
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.util.CachePrefsProvider
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.Executors

/**
 * fromInit only affects fireDefaultBeacons: when false, a missing default URL ends the beacon
 * loop. metaData is copied into the query of every default beacon URL built by buildCohortUrl.
 */
class CohortFetcher(
    private val context: Context,
    private val fromInit: Boolean,
    private val metaData: Map<String?, String?>?
) {


    /**
     * Runs on the caller's thread and only reads preferences; all network work starts in
     * fetchCohortIdAsync. A fetch starts at pacing index 0 when no cohort id is stored, or when
     * the config version is numerically higher than the stored one, e.g. vr "5" over cgi_ver "4".
     * An equal or lower version, or a stored id with no stored version, fetches nothing.
     */
    fun fetchCohort() {
        val masterConfigPref: SharedPreferences =
            CachePrefsProvider.getSharedPreferences(context, "master_config_pref")
        val pInfo: PackageInfo? = context.packageManager
            ?.getPackageInfo(context.packageName, 0)
        // The cached master config is keyed by the app's package name, and a missing or empty
        // entry ends the method.
        val masterConfig: String? = masterConfigPref.getString(
            "master_config_" + pInfo?.packageName, null
        )
        if (!masterConfig.isNullOrEmpty()) {
            // JSONObject and getJSONObject throw JSONException on malformed config, and nothing
            // here catches it.
            val json = JSONObject(masterConfig)
            if (json.has("config") && json.getJSONObject("config").has("ssai")) {
                val config = json.getJSONObject("config")
                val ssai = config.getJSONObject("ssai")
                val version = ssai.optString("vr")
                val storedCohortId = CachePrefsProvider.getPreference(
                    context, 0, "common_prefs",
                    "cgi_id", ""
                ) as String
                val storedCohortVersion = CachePrefsProvider.getPreference(
                    context, 0, "common_prefs", "cgi_ver", ""
                ) as String
                val pacingUrlsJsonArray =
                    ssai.optJSONObject("pacing")?.optJSONArray("urls")
                val ueUrlJsonArray = ssai.optJSONObject("ue")?.optJSONArray("urls")
                // Without pacing URLs there is nothing to query, so even the default beacons are
                // not sent.
                if (pacingUrlsJsonArray == null || pacingUrlsJsonArray.length() <= 0) return
                if (version.isNotEmpty()) {
                    val advIdFromPreferences = Utility.getAdvidFromPreferences(context)
                    val uidFromPreferences = Utility.getUidFromPreferences(context)
                    // Every request carries the ad id or the uid, so at least one must be stored
                    // before any fetch.
                    if (advIdFromPreferences.isNullOrEmpty() && uidFromPreferences.isNullOrEmpty()) return
                    // The ue URLs are required up front because they are the fallback when every
                    // pacing URL fails.
                    if (ueUrlJsonArray == null) {
                        Logger.logDebug("UE urls are empty")
                        return
                    }
                    if (storedCohortId.isEmpty()) {
                        if (TextUtils.isEmpty(advIdFromPreferences) && TextUtils.isEmpty(
                                uidFromPreferences
                            )
                        ) return
                        Logger.logDebug("cohort ID not available in storage")
                        fetchCohortIdAsync(
                            pacingUrlsJsonArray,
                            (0),
                            version,
                            advIdFromPreferences,
                            uidFromPreferences,
                            ueUrlJsonArray
                        )
                    } else if (storedCohortVersion.isNotEmpty()) {
                        // parseInt throws NumberFormatException for a non-numeric vr or cgi_ver,
                        // which is not caught here.
                        val newVersion = Integer.parseInt(version)
                        val oldVersion = Integer.parseInt(storedCohortVersion)
                        if (newVersion > oldVersion) {
                            if (TextUtils.isEmpty(advIdFromPreferences) && TextUtils.isEmpty(
                                    uidFromPreferences
                                )
                            ) return
                            Logger.logDebug("cohort version is greater than storage " + version + " > " + storedCohortVersion + " ")
                            fetchCohortIdAsync(
                                pacingUrlsJsonArray,
                                (0),
                                version,
                                advIdFromPreferences,
                                uidFromPreferences,
                                ueUrlJsonArray
                            )
                        }
                    }
                }
            }
        }
    }

    private fun buildCohortUrl(url: String): String? {
        val uid = Utility.getUidFromPreferences(context)
        var builtUrl: String = url
        val advId = Utility.getAdvidFromPreferences(context)
        if (uid.isNullOrEmpty() && advId.isNullOrEmpty()) return null
        // Works on a copy, so adding ct, st, ts and ccb never changes the caller's metaData map.
        val requestParams = if (metaData != null) HashMap(metaData) else hashMapOf()
        // ifa is only added while the URL has no query yet; a URL that already has one gets no
        // ifa.
        if (!TextUtils.isEmpty(advId) && !builtUrl.contains("?")) {
            builtUrl = "$builtUrl?ifa=$advId"
        }
        if (!TextUtils.isEmpty(uid)) {
            builtUrl = if (!builtUrl.contains("?")) {
                "$builtUrl?uid=$uid"
            } else {
                "$builtUrl&uid=$uid"
            }
        }
        val multiAdPrefs = CachePrefsProvider.getSharedPreferences(context, "multiad_pref")
        val loc = multiAdPrefs.getString("loc", null)
        // getString throws JSONException if the stored location lacks ct or st, so both keys must
        // be present even when empty.
        if (loc != null) {
            val jsonObject = JSONObject(loc)
            val ct: String = jsonObject.getString("ct")
            if (!ct.isNullOrEmpty()) {
                requestParams["ct"] = ct
            }
            val st: String = jsonObject.getString("st")
            if (!st.isNullOrEmpty()) {
                requestParams["st"] = st
            }

        }
        // Checked before ts and ccb are added, so a URL is only built when metaData or a location
        // supplied something.
        if (requestParams.isEmpty()) return null
        requestParams["ts"] = System.currentTimeMillis().toString()
        requestParams["ccb"] = Utility.getCcbValue(context, null)
        val queryString = Utility.encodeAdRequestParameters(
            requestParams, "UTF-8"
        )
        builtUrl = "$builtUrl&$queryString"
        return builtUrl
    }

    private fun buildBeaconUrl(url: String, advId: String?, uid: String?): String {
        var builtUrl: String = url
        if (!TextUtils.isEmpty(advId) && !builtUrl.contains("?")) {
            builtUrl = "$builtUrl?i=$advId"
        }
        if (!TextUtils.isEmpty(uid)) {
            builtUrl = if (!builtUrl.contains("?")) {
                "$builtUrl?b=$uid"
            } else {
                "$builtUrl&b=$uid"
            }
        }

        builtUrl = "$builtUrl&ccb=${Utility.getCcbValue(context, null)}"

        return builtUrl
    }

    /**
     * Sends every non-empty ue URL as a default-cohort beacon, each through its own
     * AdRequestManager, and stores nothing. The !! relies on fetchCohort having returned early
     * when the ue URLs were null.
     */
    private fun fireDefaultBeacons(ueUrlJsonArray: JSONArray?) {
        Logger.logDebug("firing beacon for default cohort group id")
        ueUrlJsonArray!!.let {
            for (i in 0 until ueUrlJsonArray.length()) {
                val url: String = ueUrlJsonArray.getString(i)
                if (url.isNotEmpty()) {
                    val urlWithParamsForDefaultId: String? = buildCohortUrl(url)
                    // With fromInit false, a URL that cannot be built ends the whole loop, so
                    // later ue entries are not sent either.
                    if ((urlWithParamsForDefaultId == null || urlWithParamsForDefaultId.isEmpty()) && !fromInit) {
                        return
                    }

                    Logger.logDebug("cohort default URL $urlWithParamsForDefaultId")

                    val requestManager = AdRequestManager(context)
                    requestManager.sendRequest(
                        0, (urlWithParamsForDefaultId), null, null, 20,
                        CohortListener(),
                        false
                    )
                }
            }
        }

    }

    /**
     * Default beacon callbacks only log; the beacon result does not change the stored cohort.
     */
    class CohortListener : NetworkTaskListener {
        override fun onSuccess(data: String?, headers: Map<String, String>?) {
            Logger.logDebug("Default CohortId onSuccess: $data")
        }

        override fun onError(errorCode: Int, error: Any?) {
            Logger.logDebug("Default CohortId onError: $error")
        }

    }

    /**
     * Each call, including every retry, submits one requestCohortId to a newly created
     * single-thread executor. The pacing URLs are therefore tried one after another, each started
     * from a callback of the previous request.
     */
    private fun fetchCohortIdAsync(
        pacingUrlsJsonArray: JSONArray,
        index: Int,
        cgiVersion: String,
        advId: String?,
        uid: String?,
        ueUrlJsonArray: JSONArray?
    ) {
        val executorService = Executors.newFixedThreadPool(1)
        executorService.submit(Runnable { requestCohortId(this, pacingUrlsJsonArray, index, advId, uid, cgiVersion, ueUrlJsonArray) })
    }

    companion object {
        /**
         * Queries the pacing URL at index and decides the next step from its response. Example
         * with three URLs: index 0 errors, index 1 answers "defaultCGI" and index 2 errors, so
         * fireDefaultBeacons runs. If index 1 had returned {"gp_id":"g7"} instead, g7 and
         * cgiVersion would be stored and index 2 never tried.
         */
        private fun requestCohortId(
            cohortFetcher: CohortFetcher,
            pacingUrls: JSONArray,
            index: Int,
            advId: String?,
            uid: String?,
            cgiVersion: String,
            ueUrls: JSONArray?
        ) {
            // getString throws JSONException if index is outside pacingUrls. Callers only pass 0
            // when the array is non-empty, or index+1 when it is below the length.
            val urlString: String = pacingUrls.getString(index)
            val url: String = cohortFetcher.buildBeaconUrl(urlString, advId, uid)
            Logger.logDebug("CohortId url request ${index + 1} $url")
            val requestManager = AdRequestManager(cohortFetcher.context)
            requestManager.sendRequest(0, url, null, null, 20, object : NetworkTaskListener {
                override fun onSuccess(data: String?, headers: Map<String, String>?) {
                    // An empty body or the literal defaultCGI counts as no cohort, the same as a
                    // network error.
                    if (data.isNullOrEmpty() || data == "defaultCGI") {
                        Logger.logError("Cohort response is either null or empty $data")
                        if ((index + 1) == pacingUrls.length()) {
                            cohortFetcher.fireDefaultBeacons(ueUrls)
                        } else {
                            if (TextUtils.isEmpty(advId) && TextUtils.isEmpty(uid)) return
                            cohortFetcher.fetchCohortIdAsync(
                                pacingUrls,
                                (index + 1),
                                cgiVersion,
                                advId,
                                uid,
                                ueUrls
                            )
                        }
                    } else {
                        Logger.logDebug("Received response from cohort URL $data")
                        // The body must be a JSON object with gp_id; otherwise JSONException is
                        // thrown from this callback and nothing is stored.
                        val jsonObject = JSONObject(data)
                        val gpId = jsonObject.getString("gp_id")
                        // The id and version are stored together, so the next fetchCohort sees
                        // this version as current and skips fetching until vr grows.
                        CachePrefsProvider.putPreference(
                            cohortFetcher.context,
                            (0),
                            "common_prefs",
                            "cgi_id", gpId
                        )
                        CachePrefsProvider.putPreference(
                            cohortFetcher.context,
                            (0),
                            "common_prefs", "cgi_ver", cgiVersion
                        )
                        Logger.logDebug("Storing cohort $gpId for version $cgiVersion")
                    }
                }

                // Errors advance to the next pacing URL exactly like an empty response, so one
                // failing server does not stop the chain.
                override fun onError(errorCode: Int, error: Any?) {
                    Logger.logError("Failed to get cohort ID for $error")
                    if ((index + 1) == pacingUrls.length()) {
                        cohortFetcher.fireDefaultBeacons(ueUrls)
                    } else {
                        if (TextUtils.isEmpty(advId) && TextUtils.isEmpty(uid)) return
                        cohortFetcher.fetchCohortIdAsync(
                            pacingUrls,
                            (index + 1),
                            cgiVersion,
                            advId,
                            uid,
                            ueUrls
                        )
                    }
                }
            }, false)
        }
    }

}
