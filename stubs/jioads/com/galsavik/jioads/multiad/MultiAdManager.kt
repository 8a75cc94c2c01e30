// Stand-in for the ads SDK maker's MultiAdManager (SDK core, not served): reads the stored master
// config of an app package (fetched from the master config server a setting names) and selects the
// ad server domain for an ad spot from it; keeps the queue of requests shared by one package's spots and the stored multi-ad responses. No ad is ever selected from a stored response: selections answer none.
package com.galsavik.jioads.multiad

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.ErrorFlags
import com.galsavik.jioads.multiad.pojo.MasterConfig
import com.galsavik.jioads.multiad.pojo.MediationResponse
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.util.CachePrefsProvider
import org.json.JSONException
import org.json.JSONObject
import java.net.URL

object MultiAdManager {
    private var masterConfig: MasterConfig? = null

    /** The master config stored for packageName, or null when none is stored or it is not JSON. */
    fun getMasterConfig(context: Context, packageName: String): MasterConfig? {
        val stored = CachePrefsProvider.getSharedPreferences(context, "master_config_pref")
            .getString("master_config_$packageName", null)
        masterConfig = try {
            if (stored.isNullOrEmpty()) null else MasterConfig(JSONObject(stored))
        } catch (e: JSONException) {
            null
        }
        return masterConfig
    }

    /** Domain and request method at position rank of the spot's domains in the last read config. */
    fun selectDomain(adspotId: String, payload: Any?, rank: Int): Pair<String?, Int?>? =
        masterConfig?.domainMap?.get(adspotId)?.getOrNull(rank)

    private const val MULTI_AD_PREFS = "multi_ad_pref"
    private val requestQueues = HashMap<String, MutableList<NetworkTaskListener>>()
    private val sessions = HashSet<String>()
    var currentAdspot: String? = null
    val instance: MultiAdManager get() = this

    /** Position of the spot in the last read config's spots, -1 when it has none. */
    fun getAdspotIndex(adspotId: String?): Int? =
        masterConfig?.adspots?.keys?.indexOf(adspotId) ?: -1

    /** The spot's throttle index: the stand-in never advances one, so it is always the first. */
    fun getCampaignIndex(adspotId: String): Int? = 0
    fun resetThrottleIndex(adspotId: String) {}

    fun setBlockValue(context: Context?, adspotId: String?, value: Int) {}

    /** The master config server: the setting "jioads.master.config.url" (the stand-in backend sets it), read once. */
    private val masterConfigServer: String? by lazy { System.getProperty("jioads.master.config.url") }

    /**
     * Answers from the stored master config of packageName; with none stored, fetches it from the
     * master config server, stores it and reads it as the current config. Answers on the main thread.
     */
    fun loadMasterConfig(listener: NetworkTaskListener, context: Context, packageName: String, isNested: Boolean) {
        sessions.add(packageName)
        val prefs = CachePrefsProvider.getSharedPreferences(context, "master_config_pref")
        val stored = prefs.getString("master_config_$packageName", null)
        if (!stored.isNullOrEmpty()) return listener.onSuccess(stored, HashMap())
        val server = masterConfigServer ?: return listener.onError(404, "no master config")
        val main = Handler(Looper.getMainLooper())
        Thread {
            val answer = runCatching { URL(server).readText() }
            main.post {
                answer.onSuccess {
                    prefs.edit().putString("master_config_$packageName", it).commit()
                    getMasterConfig(context, packageName)
                    listener.onSuccess(it, HashMap())
                }.onFailure { listener.onError(0, it.message) }
            }
        }.start()
    }

    fun getMasterConfigExpiry(context: Context, packageName: String): Long =
        CachePrefsProvider.getSharedPreferences(context, "master_config_pref")
            .getLong("master_config_expiry_$packageName", 0L)

    fun isAppSessionRunning(packageName: String?): Boolean = packageName != null && sessions.contains(packageName)
    fun isFiboTimerRunning(packageName: String): Boolean = false
    fun shouldQueueRequest(packageName: String): Boolean = requestQueues.keys.any { it.startsWith("$packageName/") }

    fun containsAdRequest(packageName: String, adspotId: String): Boolean =
        requestQueues["$packageName/$adspotId"]?.isNotEmpty() == true

    fun enqueueAdRequest(packageName: String, adspotId: String, listener: NetworkTaskListener) {
        requestQueues.getOrPut("$packageName/$adspotId") { ArrayList() }.add(listener)
    }

    /** The requests queued for the spot, taken off the queue. */
    fun dequeueAdRequests(packageName: String, adspotId: String): List<NetworkTaskListener> =
        requestQueues.remove("$packageName/$adspotId") ?: emptyList()

    /** A repeated request of the current spot waits for the answer to the one already sent. */
    fun resumePendingRequest(listener: NetworkTaskListener) {
        currentAdspot?.let { spot -> requestQueues.getOrPut("pending/$spot") { ArrayList() }.add(listener) }
    }

    fun saveMultiAdResponse(context: Context, key: String?, response: String) {
        CachePrefsProvider.getSharedPreferences(context, MULTI_AD_PREFS).edit().putString("response_$key", response).apply()
    }

    private fun storedResponse(context: Context, key: String?): String? =
        CachePrefsProvider.getSharedPreferences(context, MULTI_AD_PREFS).getString("response_$key", null)

    fun isAdPresent(adspotId: String?, key: String?): Boolean = false
    fun hasMultiAdResponse(context: Context, adspotId: String, key: String?): Boolean = storedResponse(context, key) != null
    fun getMultiAdResponse(context: Context, adspotId: String, key: String?): MediationResponse? =
        storedResponse(context, key)?.let { MasterConfigParser().parse(it, adspotId) }
    fun getExpiryInfo(context: Context, key: String?): String? =
        CachePrefsProvider.getSharedPreferences(context, MULTI_AD_PREFS).getString("expiry_$key", null)

    fun clearAdSpot(slotId: String, adspotId: String?) {}

    /** No campaign is ever selected for a slot. */
    fun getCampaignForSlot(context: Context, key: String?): String? = null
    fun requestCampaign(context: Context, key: String?, podIndex: Int, impressionCount: Int, adPosition: Int) {}
    fun applyCampaign(context: Context, key: String?, podIndex: Int, impressionCount: Int, adPosition: Int) {}

    fun updateSkippedAds(adspotId: String, skippedAds: List<String?>?, skippedCampaigns: List<String?>?) {}

    fun selectProductionAd(
        context: Context, slot: MediationResponse?, adType: JioAdView.AD_TYPE, adspotId: String?, ccb: String?,
        position: Long, params: HashMap<String, String>?, te: String?, isPlayerReady: Boolean,
        callback: MultiAdSelector.MultiAdCallback, packageName: String, podCount: Int,
        isSkipped: Boolean, adListener: Any?
    ) {
        callback.onAdSelected(null, slot?.adspotHeaders, null, null, null, null, null)
    }

    fun selectBackupAd(
        context: Context, slot: MediationResponse?, backupAd: Any?, adType: JioAdView.AD_TYPE, adspotId: String?,
        ccb: String?, position: Long, params: HashMap<String, String>?, te: String?, isPlayerReady: Boolean,
        callback: MultiAdSelector.MultiAdCallback, packageName: String, podCount: Int,
        isSkipped: Boolean, adListener: Any?
    ) {
        callback.onAdSelected(null, slot?.adspotHeaders, null, null, null, null, null)
    }

    /** The CDN error-log flags of the multi-ad config: the stand-in reads none. */
    fun getErrorFlags(): ErrorFlags? = null
}
