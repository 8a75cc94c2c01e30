// Stand-in for the ads SDK maker's multi-ad master config (SDK core, not served): the ad slots
// configured per ad spot, with their ad server domains, read from the stored master config JSON
// {"config": {"adspots": {"<spot>": {"domains": [{"name": "<host>", "method": <int>}]}}}}.
package com.galsavik.jioads.multiad.pojo

import org.json.JSONArray
import org.json.JSONObject

class MasterConfig(json: JSONObject) {
    val domainMap: Map<String, List<Pair<String?, Int?>>>

    /** The ad slot of each configured ad spot. */
    val adspots: Map<String, MediationResponse>?

    /** The app's own slot; none is configured in this form of the config. */
    val adSlot: MediationResponse? = null
    val sessionInfo: AdSessionInfo? = null
    val mediationMap: Map<String, MediationResponse>? = null
    val mediationArray: JSONArray? = null

    init {
        val map = HashMap<String, List<Pair<String?, Int?>>>()
        val slots = HashMap<String, MediationResponse>()
        val adspots = json.optJSONObject("config")?.optJSONObject("adspots")
        adspots?.keys()?.forEach { spot ->
            val domains = adspots.optJSONObject(spot)?.optJSONArray("domains")
            val list = ArrayList<Pair<String?, Int?>>()
            for (i in 0 until (domains?.length() ?: 0)) {
                val domain = domains!!.optJSONObject(i) ?: continue
                list.add(Pair(domain.optString("name", null), if (domain.has("method")) domain.optInt("method") else null))
            }
            map[spot] = list
            slots[spot] = MediationResponse().apply { setDomains(list.map { Pair(it.first, it.second) }) }
        }
        domainMap = map
        this.adspots = slots
    }
}
