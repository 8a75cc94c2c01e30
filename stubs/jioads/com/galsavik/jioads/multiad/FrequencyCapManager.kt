// Stand-in for the ads SDK maker's FrequencyCapManager (multi-ad part of the SDK core, not served):
// the frequency-cap header value kept per ad spot in the SDK's prefs.
package com.galsavik.jioads.multiad

import android.content.Context

class FrequencyCapManager(private val context: Context?) {
    fun getFrequencyCap(adspotId: String?): String {
        if (context == null || adspotId == null) return ""
        return context.getSharedPreferences("frequency_cap_pref", Context.MODE_PRIVATE).getString(adspotId, "") ?: ""
    }
}
