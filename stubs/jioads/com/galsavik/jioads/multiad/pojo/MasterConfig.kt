// Stand-in for the ads SDK maker's multi-ad master config (SDK core, not served): the ad server
// domains configured per ad spot, read from the stored master config JSON
// {"config": {"adspots": {"<spot>": {"domains": [{"name": "<host>", "method": <int>}]}}}}.
package com.galsavik.jioads.multiad.pojo

import org.json.JSONObject

class MasterConfig(json: JSONObject) {
    val domainMap: Map<String, List<Pair<String?, Int?>>>

    init {
        val map = HashMap<String, List<Pair<String?, Int?>>>()
        val adspots = json.optJSONObject("config")?.optJSONObject("adspots")
        adspots?.keys()?.forEach { spot ->
            val domains = adspots.optJSONObject(spot)?.optJSONArray("domains")
            val list = ArrayList<Pair<String?, Int?>>()
            for (i in 0 until (domains?.length() ?: 0)) {
                val domain = domains!!.optJSONObject(i) ?: continue
                list.add(Pair(domain.optString("name", null), if (domain.has("method")) domain.optInt("method") else null))
            }
            map[spot] = list
        }
        domainMap = map
    }
}
