/*
 * Builds the property map for the video ad end event from ad-specific Properties and shared player
 * properties. getPropertiesMap starts from JVPlayerCommonEvent's shared ad properties. It then
 * passes each ad field and three shared fields through JVAnalyticsHelper, which keeps only
 * non-empty Strings and positive Ints. A later put with the same key replaces the earlier value.
 */
package com.v18.voot.analyticsevents.events.advertisement

import com.v18.voot.analyticsevents.JVAnalyticsHelper
import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event
import com.v18.voot.analyticsevents.events.player.JVPlayerCommonEvent
import java.util.HashMap

class JVVideoAdEndEvent(val properties: Properties, val commonProperties: JVPlayerCommonEvent.Properties) :
    Event<JVVideoAdEndEvent.Properties> {

    /**
     * The name is fixed at "videoAdEnd", and the private setter keeps outside code from changing
     * it.
     */
    override var eventName: String = "videoAdEnd"
        private set

    companion object {}

    override fun getPropertiesMap(provider: JVProviders): Map<String, Any> {

        // A new map is built on every call, so callers never share one between calls.
        val map = HashMap<String, Any>()
        // The shared entries go in first, so any per-event entry below with the same key
        // overwrites them.
        map.putAll(JVPlayerCommonEvent.getAdsCommonProperties(commonProperties))

        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adEndReason, "adEndReason")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adPodType, "adPodType")
        // Int fields are stored only when above zero. For example, a timeSinceAdImpression of 12
        // adds 12, while the default 0 leaves the key out.
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.timeSinceAdImpression, "timeSinceAdImpression")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adQuartileReached, "adQuartileReached")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adPodCuePoint, "adPodCuePoint")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adPositionWithinPod, "adPositionWithinPod")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adPodCount, "adPodCount")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adCampaignTitle, "adCampaignTitle")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adLineItemID, "adLineItemID")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adServerName, "adServerName")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adSkipAvailable, "adSkipAvailable")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adDuration, "adDuration")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adUnitSize, "adUnitSize")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adCreativeID, "adCreativeID")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adServingType, "adServingType")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adLocation, "adLocation")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adInterest, "adInterest")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adDeviceType, "adDeviceType")
        // devicePrice is a String, so "0" is kept, unlike an Int zero.
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.devicePrice, "devicePrice")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adCohortC0, "adCohortC0")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adCohortC1, "adCohortC1")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, properties.adScreenName, "adScreenName")


        // These three come from the shared properties rather than the ad fields. The same filter
        // applies, so only a non-empty String or a positive Int is stored.
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, commonProperties.continueWatchingPlayback, "continueWatchingPlayback")

        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, commonProperties.recommendedTray, "recommendedTray")
        JVAnalyticsHelper.checkNullEmptyAndAddToMap(map, commonProperties.previousScreen, "previousScreen")

        // A Properties left entirely at its defaults adds nothing here, and the map holds only the
        // shared ad entries.
        return map
    }

    /**
     * Every field is nullable with a default, so callers set only what they know. Strings default
     * to null and Ints to 0, and the helper skips both.
     */
    data class Properties constructor(
        val adEndReason: String? = null,
        val timeSinceAdImpression: Int? =0,
        val adQuartileReached: Int? =0,
        val adPodType: String? = null,
        val adPodCuePoint: Int? = 0,
        val adPositionWithinPod: Int?=0,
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
        val devicePrice: String? = null,
        val adCohortC0: String? = null,
        val adCohortC1: String? = null,
        val adScreenName: String? = null
    )
}
