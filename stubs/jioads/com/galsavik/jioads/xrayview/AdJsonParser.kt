// Stand-in for the ads SDK maker's AdJsonParser (SDK core, not served): reads one x-ray product ad
// from its JSON into an AdData, each field from the key of its name; absent texts stay null.
package com.galsavik.jioads.xrayview

import org.json.JSONObject

class AdJsonParser {
    fun parse(json: JSONObject): AdData {
        fun text(key: String): String? = json.optString(key).takeIf { json.has(key) && !json.isNull(key) }
        val adData = AdData()
        adData.setDisplayTitle(text("title"))
        adData.setPrice(json.optDouble("price", 0.0))
        adData.setOfferPrice(text("offerPrice") ?: "0")
        adData.setDiscount(json.optInt("discount"))
        adData.setIconimage(text("iconimage"))
        adData.setCtaText(text("ctaText"))
        adData.setDeeplink(text("deeplink"))
        adData.setClickThroughUrl(text("clickUrl"))
        adData.setClickAction(text("clickAction"))
        json.optJSONArray("clickTrackers")?.let { trackers ->
            adData.setClickUrls((0 until trackers.length()).map { trackers.optString(it) })
        }
        adData.setAdJson(json.optJSONObject("images")?.toString())
        return adData
    }
}
