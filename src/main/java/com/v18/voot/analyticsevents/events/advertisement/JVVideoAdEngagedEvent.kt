/*
 * Builds the analytics payload for an ad engagement: getPropertiesMap starts from the shared ad
 * fields that JVPlayerCommonEvent derives from commonProperties, then passes each field of the
 * nested Properties to JVAnalyticsHelper.checkNullEmptyAndAddToMap under a key spelled like the
 * field, and finally drops the "downloadedPlay" entry. The two constructor values are the only
 * state and are read on each call, so reassigning either one changes the next map built.
 */
package com.v18.voot.analyticsevents.events.advertisement

import com.v18.voot.analyticsevents.JVAnalyticsHelper
import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event
import com.v18.voot.analyticsevents.events.player.JVPlayerCommonEvent

class JVVideoAdEngagedEvent(
    var properties: Properties,
    var commonProperties: JVPlayerCommonEvent.Properties
) : Event<JVVideoAdEngagedEvent.Properties> {

    /**
     * The name is a var and can be reassigned on an instance, but the map contents do not depend
     * on it.
     */
    override var eventName: String = "videoAdEngaged"

    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> {
        // A fresh map on every call, so repeated calls never share entries left from an earlier
        // one.
        val map = HashMap<String, Any>()
        // The common ad fields go in first, so the helper calls below and the removal at the end
        // all act on a map that already holds them.
        map.putAll(JVPlayerCommonEvent.getAdsCommonProperties(commonProperties))

        JVAnalyticsHelper.apply {
            checkNullEmptyAndAddToMap(map, properties.adEngagement, "adEngagement")
            checkNullEmptyAndAddToMap(map, properties.adPodType, "adPodType")
            checkNullEmptyAndAddToMap(map, properties.adPodCuePoint, "adPodCuePoint")
            checkNullEmptyAndAddToMap(
                map,
                properties.adPositionWithinPod,
                "adPositionWithinPod"
            )
            checkNullEmptyAndAddToMap(map, properties.adPodCount, "adPodCount")
            checkNullEmptyAndAddToMap(
                map,
                properties.adCampaignTitle,
                "adCampaignTitle"
            )
            checkNullEmptyAndAddToMap(map, properties.adLineItemID, "adLineItemID")
            checkNullEmptyAndAddToMap(map, properties.adServerName, "adServerName")
            checkNullEmptyAndAddToMap(
                map,
                properties.adSkipAvailable,
                "adSkipAvailable"
            )
            checkNullEmptyAndAddToMap(map, properties.adDuration, "adDuration")
            checkNullEmptyAndAddToMap(map, properties.adUnitSize, "adUnitSize")
            checkNullEmptyAndAddToMap(map, properties.adCreativeID, "adCreativeID")
            checkNullEmptyAndAddToMap(
                map,
                properties.adServingType,
                "adServingType"
            )
            checkNullEmptyAndAddToMap(map, properties.adLocation, "adLocation")
            checkNullEmptyAndAddToMap(map, properties.adInterest, "adInterest")
            checkNullEmptyAndAddToMap(
                map,
                properties.adDeviceType,
                "adDeviceType"
            )
            checkNullEmptyAndAddToMap(map, properties.adCohortC0, "adCohortC0")
            checkNullEmptyAndAddToMap(map, properties.adCohortC1, "adCohortC1")
            checkNullEmptyAndAddToMap(
                map,
                properties.adScreenName,
                "adScreenName"
            )
            // This runs after every add, so the key is gone whether the common set or any call
            // above put it there; if the key is absent the map is left unchanged.
            map.remove("downloadedPlay")
        }

        return map
    }

    /**
     * The Int fields default to 0 rather than null, so Properties() hands the helper 0 for
     * adPodCuePoint, adPositionWithinPod, adPodCount and adDuration but null for every String
     * field; only an explicit null gives those Int fields no value.
     */
    data class Properties(
        val adEngagement: String? = null,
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
        val adScreenName: String? = null
    )

    companion object
}
