/*
 * Builds the analytics payload for a video ad load, combining ad-specific Properties with shared
 * player Properties into one flat map. getPropertiesMap first copies the shared ad fields from
 * JVPlayerCommonEvent.getAdsCommonProperties. It then passes each ad field, with a key spelled
 * like the field, to JVAnalyticsHelper.checkNullEmptyAndAddToMap. The same field set and keys
 * appear in the load event, so only eventName tells the two payloads apart.
 */
package com.v18.voot.analyticsevents.events.advertisement

import com.v18.voot.analyticsevents.JVAnalyticsHelper
import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event
import com.v18.voot.analyticsevents.events.player.JVPlayerCommonEvent

/**
 * Both property holders are read-only vals fixed at construction; getPropertiesMap only reads
 * them.
 */
class JVVideoAdImpressionEvent(
    val properties: Properties,
    val commonProperties: JVPlayerCommonEvent.Properties
) : Event<JVVideoAdImpressionEvent.Properties> {

    /**
     * Returns the same constant on every read; it is the only value that differs from the load
     * event's payload definition.
     */
    override val eventName: String
        get() = "videoAdImpression"

    /**
     * Builds a new HashMap on each call, so callers can change the result without affecting later
     * calls. Its iteration order is not the order in which entries are added below.
     */
    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> {
        val map = HashMap<String, Any>()
        // Shared ad fields are copied in before any impression-specific field is passed to the
        // helper.
        map.putAll(JVPlayerCommonEvent.getAdsCommonProperties(commonProperties))
        // apply only brings the helper's functions into scope; its return value is discarded, and
        // map is what gets returned.
        JVAnalyticsHelper.apply {

            // Each call passes the shared map, one value and a key matching the field name. Keep
            // these keys in step with the load event, which sends the same set.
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
     * Int fields default to 0 while String fields default to null. For example,
     * Properties(adPodType = "mid") hands adDuration = 0, not null, to the helper.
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
