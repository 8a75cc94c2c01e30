// Stand-in for the ads SDK maker's NativeAdParser (SDK core, not served): reads a native ad's
// JSON ("title", "desc", "iconImage", "mainImage", "mediumImage", "clickUrl", "ctaUrl",
// "brandUrl", "vastContent", "customElements").
package com.galsavik.jioads.nativeads.parser

import com.galsavik.jioads.adinterfaces.JioAdView
import org.json.JSONObject

class NativeAdParser {
    var jsonObject: JSONObject? = null
        private set
    var customElements: HashMap<String, String>? = null
        private set
    private var adId: String? = null
    private val downloaded = HashMap<String, ByteArray>()

    fun parse(json: JSONObject?, adId: String?) {
        this.adId = adId
        jsonObject = json
        customElements = json?.optJSONObject("customElements")?.let { ce ->
            HashMap<String, String>().also { map -> ce.keys().forEach { map[it] = ce.optString(it) } }
        }
    }

    fun parseData(key: String?, data: ByteArray) {
        if (key != null) downloaded[key] = data
    }

    private fun text(name: String): String? = jsonObject?.optString(name)?.takeIf { it.isNotEmpty() }

    fun getAdId(): String? = adId
    fun getNativeJson(): JSONObject? = jsonObject
    fun getTitle(): String? = text("title")
    fun getDescription(): String? = text("desc")
    fun getIconUrl(): String? = text("iconImage")
    fun getMainImageUrl(): String? = text("mainImage")
    fun getMediumImageUrl(): String? = text("mediumImage")
    fun getClickUrl(): String? = text("clickUrl")
    fun getCtaUrl(): String? = text("ctaUrl")
    fun getBrandUrl(): String? = text("brandUrl")
    fun getVastContent(): String? = text("vastContent")

    fun isVideoAd(adType: JioAdView.AD_TYPE?): Boolean = getVastContent() != null
    fun isNativeVideoAvailable(adType: JioAdView.AD_TYPE?): Boolean = isVideoAd(adType)
    fun isAdTypeSupported(adType: JioAdView.AD_TYPE?): Boolean =
        adType == JioAdView.AD_TYPE.CUSTOM_NATIVE || adType == JioAdView.AD_TYPE.INFEED ||
            adType == JioAdView.AD_TYPE.CONTENT_STREAM || adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY ||
            adType == JioAdView.AD_TYPE.INTERSTITIAL
    fun supportsAdType(adType: JioAdView.AD_TYPE?): Boolean = isAdTypeSupported(adType) && isVideoAd(adType)
    fun shouldDisableCloseDelay(adType: JioAdView.AD_TYPE?): Boolean = false
}
