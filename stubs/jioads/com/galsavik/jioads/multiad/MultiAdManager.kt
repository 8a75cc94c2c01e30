// Stand-in for the ads SDK maker's MultiAdManager (SDK core, not served): reads the stored master
// config of an app package and selects the ad server domain for an ad spot from it.
package com.galsavik.jioads.multiad

import android.content.Context
import com.galsavik.jioads.multiad.pojo.MasterConfig
import com.galsavik.jioads.util.CachePrefsProvider
import org.json.JSONException
import org.json.JSONObject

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
}
