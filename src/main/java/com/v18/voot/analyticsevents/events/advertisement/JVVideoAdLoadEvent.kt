/*
 * Builds the analytics payload for a video ad load, combining ad-specific Properties with shared
 * player Properties into one flat map. getPropertiesMap seeds the map from
 * JVPlayerCommonEvent.getAdsCommonProperties. It then passes every load field, with its key, to
 * JVAnalyticsHelper.checkNullEmptyAndAddToMap. The field set, keys and call order match the
 * impression event; only eventName differs.
 */
package com.v18.voot.analyticsevents.events.advertisement

import com.v18.voot.analyticsevents.JVAnalyticsHelper
import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event
import com.v18.voot.analyticsevents.events.player.JVPlayerCommonEvent

/**
 * Both property holders are read-only vals set at construction, so reading the map does not change
 * the event.
 */
class JVVideoAdLoadEvent(
    val properties: Properties,
    val commonProperties: JVPlayerCommonEvent.Properties
) : Event<JVVideoAdLoadEvent.Properties> {

    /**
     * Constant name read on every access; it is what separates this payload from the impression
     * event's otherwise identical one.
     */
    override val eventName: String
        get() = "videoAdLoad"

    /**
     * Each call allocates a new HashMap, so the returned map is independent of earlier results.
     * Its iteration order does not follow insertion order.
     */
    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> {
        val map = HashMap<String, Any>()
        // The common ad fields are added first, before any load-specific field is handled.
        map.putAll(JVPlayerCommonEvent.getAdsCommonProperties(commonProperties))
        // apply serves only to scope the helper's functions; its result is ignored and map is
        // returned.
        JVAnalyticsHelper.apply {

            // Every call receives the shared map, one value and a key spelled like the Properties
            // field. Renaming a field here without matching the impression event makes the two
            // payloads diverge.
            checkNullEmptyAndAddToMap(
                map,
                properties.adPodType,
                "adPodType"
            )
            checkNullEmptyAndAddToMap(
                map,
                properties.adPodCuePoint,
                "adPodCuePoint"
            )
            checkNullEmptyAndAddToMap(
                map,
                properties.adPositionWithinPod,
                "adPositionWithinPod"
            )
            checkNullEmptyAndAddToMap(
                map,
                properties.adPodCount,
                "adPodCount"
            )
            checkNullEmptyAndAddToMap(
                map,
                properties.adCampaignTitle,
                "adCampaignTitle"
            )
            checkNullEmptyAndAddToMap(
                map,
                properties.adLineItemID,
                "adLineItemID"
            )
            checkNullEmptyAndAddToMap(
                map,
                properties.adServerName,
                "adServerName"
            )
            checkNullEmptyAndAddToMap(
                map,
                properties.adSkipAvailable,
                "adSkipAvailable"
            )
            checkNullEmptyAndAddToMap(
                map,
                properties.adDuration,
                "adDuration"
            )
            checkNullEmptyAndAddToMap(
                map,
                properties.adUnitSize,
                "adUnitSize"
            )
            checkNullEmptyAndAddToMap(
                map,
                properties.adCreativeID,
                "adCreativeID"
            )
            checkNullEmptyAndAddToMap(
                map,
                properties.adServingType,
                "adServingType"
            )
            checkNullEmptyAndAddToMap(
                map,
                properties.adLocation,
                "adLocation"
            )
            checkNullEmptyAndAddToMap(map, properties.adInterest, "adInterest")
            checkNullEmptyAndAddToMap(
                map,
                properties.adDeviceType,
                "adDeviceType"
            )
            checkNullEmptyAndAddToMap(map, properties.adCohortC0, "adCohortC0")
            checkNullEmptyAndAddToMap(map, properties.adCohortC1, "adCohortC1")
            checkNullEmptyAndAddToMap(map, properties.adScreenName, "adScreenName")
        }
        return map
    }

    /**
     * Numeric fields default to 0 rather than null. For example, Properties(adCampaignTitle = "x")
     * passes adPodCount = 0 but adLineItemID = null to the helper.
     */
    data class Properties(
        val adPodType: String? = null,
        val adPodCuePoint: Int? = 0,
        val adPositionWithinPod: Int? = 0,
        val adPodCount: Int? = 0,
        val adCampaignTitle: String? = null,
        val adLineItemID: String? = null,
        val adServerName: String? = null,
        val adSkipAvailable: String? = null,
        val adDuration: Int? = 0,
        val adUnitSize: String? = null,
        val adCreativeID: String? = null,
        val adServingType: String? = null,
        val adLocation: String? = null,
        val adInterest: String? = null,
        val adDeviceType: String? = null,
        val adCohortC0: String? = null,
        val adCohortC1: String? = null,
        val adScreenName: String? = null,
    )
}
