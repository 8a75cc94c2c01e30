// Stand-in for the ads SDK maker's FrequencyCapManager (multi-ad part of the SDK core, not served):
// the frequency-cap header value kept per ad spot in the SDK's prefs.
package com.galsavik.jioads.multiad

import android.content.Context
import org.json.JSONObject

class FrequencyCapManager(private val context: Context?) {
    fun getFrequencyCap(adspotId: String?): String {
        if (context == null || adspotId == null) return ""
        return context.getSharedPreferences("frequency_cap_pref", Context.MODE_PRIVATE).getString(adspotId, "") ?: ""
    }

    /** Keeps a campaign's cap rule [fcr] for the spot and counts one more [key] event against it. */
    fun storeFcap(adspotId: String?, campaignId: String, fcr: String, key: String) {
        if (context == null || adspotId == null) return
        val prefs = context.getSharedPreferences("frequency_cap_pref", Context.MODE_PRIVATE)
        val spot = JSONObject(prefs.getString(adspotId, null).takeUnless { it.isNullOrEmpty() } ?: "{}")
        val campaign = spot.optJSONObject(campaignId) ?: JSONObject()
        campaign.put("fcr", fcr)
        campaign.put(key, campaign.optInt(key) + 1)
        spot.put(campaignId, campaign)
        prefs.edit().putString(adspotId, spot.toString()).apply()
    }
}
