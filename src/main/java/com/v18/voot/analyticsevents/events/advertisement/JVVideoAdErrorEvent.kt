/*
 * Builds the analytics payload for an ad error in the same way as the engaged event: shared ad
 * fields from JVPlayerCommonEvent go in first, then each error field is passed with its key to
 * JVAnalyticsHelper.checkNullEmptyAndAddToMap, and last the autoPlay value read straight from
 * commonProperties. Both constructor values are val references, so an instance keeps the objects
 * it was built with.
 */
package com.v18.voot.analyticsevents.events.advertisement

import com.v18.voot.analyticsevents.JVAnalyticsHelper
import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event
import com.v18.voot.analyticsevents.events.player.JVPlayerCommonEvent

class JVVideoAdErrorEvent(
    val properties: Properties,
    val commonProperties: JVPlayerCommonEvent.Properties
) : Event<JVVideoAdErrorEvent.Properties> {

    override var eventName: String = "videoAdError"

    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> {
        val map = HashMap<String, Any>()
        map.putAll(JVPlayerCommonEvent.getAdsCommonProperties(commonProperties))

        // No key is removed after these calls, so the result holds everything the common set and
        // the helper calls put into the map.
        JVAnalyticsHelper.apply {
            checkNullEmptyAndAddToMap(map, properties.adErrorCode, "adErrorCode")
            checkNullEmptyAndAddToMap(
                map,
                properties.adErrorUserMessage,
                "adErrorUserMessage"
            )
            checkNullEmptyAndAddToMap(
                map,
                properties.timeSinceThumbnailClick,
                "timeSinceThumbnailClick"
            )
            checkNullEmptyAndAddToMap(map, properties.adPodType, "adPodType")
            checkNullEmptyAndAddToMap(map, properties.adPodCuePoint, "adPodCuePoint")
            checkNullEmptyAndAddToMap(
                map,
                properties.adPositionWithinPod,
                "adPositionWithinPod"
            )
            checkNullEmptyAndAddToMap(
                map, properties.adPodCount, "adPodCount"
            )
            checkNullEmptyAndAddToMap(map, properties.adServerName, "adServerName")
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
            // autoPlay is read from commonProperties rather than from this event's Properties, and
            // it is handled after every error-specific field.
            checkNullEmptyAndAddToMap(
                map,
                commonProperties.autoPlay,
                "autoPlay"
            )
        }
        return map
    }

    /**
     * adErrorCode and timeSinceThumbnailClick default to 0, like the pod counters, so an error
     * built without a code still hands 0 to the helper under adErrorCode rather than null.
     */
    data class Properties(
        val adErrorCode: Int? = 0,
        val timeSinceThumbnailClick: Int? = 0,
        val adErrorUserMessage: String? = null,
        val adPodType: String? = null,
        val adPodCuePoint: Int? = 0,
        val adPositionWithinPod: Int? = 0,
        val adPodCount: Int? = 0,
        val adServerName: String? = null,
        val adServingType: String? = null,
        val adLocation: String? = null,
        val adInterest: String? = null,
        val adDeviceType: String? = null,
        val adCohortC0: String? = null,
        val adCohortC1: String? = null
    )

    companion object
}
