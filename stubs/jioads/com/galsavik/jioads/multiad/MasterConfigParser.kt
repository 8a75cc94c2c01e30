// Stand-in for the ads SDK maker's MasterConfigParser (SDK core, not served): reads the master
// config JSON (see MasterConfig) and a spot's multi-ad response.
package com.galsavik.jioads.multiad

import com.galsavik.jioads.multiad.pojo.MasterConfig
import com.galsavik.jioads.multiad.pojo.MediationResponse
import org.json.JSONException
import org.json.JSONObject

class MasterConfigParser {
    /** The master config in response, or null when it is not JSON. */
    fun parse(response: String): MasterConfig? = try {
        MasterConfig(JSONObject(response))
    } catch (e: JSONException) {
        null
    }

    /** The slot of adspotId in a multi-ad response, or null when the response has none. */
    fun parse(response: String, adspotId: String?): MediationResponse? =
        adspotId?.let { parse(response)?.adspots?.get(it) }
}
