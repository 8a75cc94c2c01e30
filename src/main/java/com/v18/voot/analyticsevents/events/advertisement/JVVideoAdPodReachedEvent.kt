/*
 * Builds the analytics property map for an ad pod being reached in the player. A caller sets
 * eventName, commonProperties and properties, then calls getPropertiesMap. That method starts from
 * the shared ad properties derived from commonProperties. It then passes each pod-specific value,
 * plus autoPlay from commonProperties, with its key through
 * JVAnalyticsHelper.checkNullEmptyAndAddToMap.
 */
package com.v18.voot.analyticsevents.events.advertisement

import com.v18.voot.analyticsevents.JVAnalyticsHelper
import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event
import com.v18.voot.analyticsevents.events.player.JVPlayerCommonEvent

class JVVideoAdPodReachedEvent : Event<JVVideoAdPodReachedEvent.Properties> {
    /**
     * Has no default, so the caller must assign it before the event name is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var eventName: String

    /**
     * Both must be assigned before getPropertiesMap runs; reading either while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commonProperties: JVPlayerCommonEvent.Properties
    lateinit var properties: Properties

    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> {
        return HashMap<String, Any>().apply {
            // The common ad properties go in first, so under HashMap semantics any later entry the
            // helper adds under the same key replaces the common value.
            putAll(JVPlayerCommonEvent.getAdsCommonProperties(commonProperties))
            JVAnalyticsHelper.checkNullEmptyAndAddToMap(
                this,
                properties.timeSinceThumbnailClick,
                "timeSinceThumbnailClick"
            )
            JVAnalyticsHelper.checkNullEmptyAndAddToMap(
                this,
                properties.adPodType,
                "adPodType"
            )
            JVAnalyticsHelper.checkNullEmptyAndAddToMap(
                this,
                properties.adPodCuePoint,
                "adPodCuePoint"
            )
            JVAnalyticsHelper.checkNullEmptyAndAddToMap(
                this,
                properties.adPositionWithinPod,
                "adPositionWithinPod"
            )
            JVAnalyticsHelper.checkNullEmptyAndAddToMap(
                this,
                properties.adPodCount,
                "adPodCount"
            )
            JVAnalyticsHelper.checkNullEmptyAndAddToMap(
                this,
                properties.adServerName,
                "adServerName"
            )
            JVAnalyticsHelper.checkNullEmptyAndAddToMap(
                this,
                properties.adServingType,
                "adServingType"
            )
            // autoPlay is read from the shared player properties rather than from the pod-specific
            // Properties.
            JVAnalyticsHelper.checkNullEmptyAndAddToMap(
                this,
                commonProperties.autoPlay,
                "autoPlay"
            )
            JVAnalyticsHelper.checkNullEmptyAndAddToMap(
                this,
                properties.adLocation,
                "adLocation"
            )
            JVAnalyticsHelper.checkNullEmptyAndAddToMap(
                this,
                properties.adInterest,
                "adInterest"
            )
            JVAnalyticsHelper.checkNullEmptyAndAddToMap(
                this,
                properties.adDeviceType,
                "adDeviceType"
            )
            JVAnalyticsHelper.checkNullEmptyAndAddToMap(
                this,
                properties.adCohortC0,
                "adCohortC0"
            )
            JVAnalyticsHelper.checkNullEmptyAndAddToMap(
                this,
                properties.adCohortC1,
                "adCohortC1"
            )
            JVAnalyticsHelper.checkNullEmptyAndAddToMap(
                this,
                properties.adScreenName,
                "adScreenName"
            )
        }
    }

    /**
     * Numeric fields default to 0 while text fields default to null, so Properties(adPodType =
     * "mid") still hands 0 for timeSinceThumbnailClick, adPodCuePoint, adPositionWithinPod and
     * adPodCount to the helper.
     */
    data class Properties(
        val timeSinceThumbnailClick: Int? = 0,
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
        val adCohortC1: String? = null,
        val adScreenName: String? = null
    )

    companion object
}
