/*
 * Turns each kind of video ad lifecycle parameter into its matching analytics event object and
 * sends that event to the analytics provider. Callers pick an AdsEventParams subclass. run then
 * matches on it, builds the event from the ad-specific and common player properties, and passes
 * the event's name and its attribute map for the generic provider list to trackEvent. Only ad
 * errors are sent with the Live event type; every other branch uses trackEvent's default. A null
 * parameter sends nothing.
 */
package com.v18.voot.common.domain.analytics

import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.advertisement.JVVideoAdEndEvent
import com.v18.voot.analyticsevents.events.advertisement.JVVideoAdEngagedEvent
import com.v18.voot.analyticsevents.events.advertisement.JVVideoAdErrorEvent
import com.v18.voot.analyticsevents.events.advertisement.JVVideoAdImpressionEvent
import com.v18.voot.analyticsevents.events.advertisement.JVVideoAdLoadEvent
import com.v18.voot.analyticsevents.events.advertisement.JVVideoAdPodReachedEvent
import com.v18.voot.analyticsevents.events.advertisement.JVVideoAdSkipped
import com.v18.voot.analyticsevents.events.player.JVPlayerCommonEvent
import com.v18.voot.core.domain.JVNoResultUseCase

class JVAdsAnalyticsEventUseCase(private val analyticsProvider: AnalyticsProvider) : JVNoResultUseCase<JVAdsAnalyticsEventUseCase.AdsEventParams>() {

    /**
     * Each subclass pairs one ad event's own properties with the shared player properties. Because
     * the hierarchy is sealed, the when in run covers every kind without an else branch, and
     * adding a subclass forces a new branch there.
     */
    sealed class AdsEventParams {
        data class VideoAdLoadEvent(val properties: JVVideoAdLoadEvent.Properties, val commonProperties: JVPlayerCommonEvent.Properties) : AdsEventParams()
        data class VideoAdError(val properties: JVVideoAdErrorEvent.Properties, val commonProperties: JVPlayerCommonEvent.Properties) : AdsEventParams()
        data class VideoAdImpression(val properties: JVVideoAdImpressionEvent.Properties, val commonProperties: JVPlayerCommonEvent.Properties) : AdsEventParams()
        data class VideoAdEnd(val properties: JVVideoAdEndEvent.Properties, val commonProperties: JVPlayerCommonEvent.Properties) : AdsEventParams()
        data class VideoAdEngaged(val properties: JVVideoAdEngagedEvent.Properties, val commonProperties: JVPlayerCommonEvent.Properties) : AdsEventParams()
        data class VideoAdSkippedEvent(val properties: JVVideoAdSkipped.Properties, val commonProperties: JVPlayerCommonEvent.Properties) : AdsEventParams()
        data class VideoAdPodReachedEvent(val properties: JVVideoAdPodReachedEvent.Properties, val commonProperties: JVPlayerCommonEvent.Properties) : AdsEventParams()
    }

    override suspend fun run(params: AdsEventParams?) {

        // One generic provider list serves every branch when the attribute maps are built.
        val analyticsProviderList = JVProviders.Generic

        // A null params is ignored, so nothing is tracked.
        params?.let {
            when (it) {
                is AdsEventParams.VideoAdEnd -> {
                    // Both the event name and the attributes come from the constructed event
                    // object, not from the params directly.
                    val adEndEvent = JVVideoAdEndEvent(it.properties, it.commonProperties)
                    analyticsProvider.trackEvent(
                        eventName = adEndEvent.eventName,
                        attributes = adEndEvent.getPropertiesMap(analyticsProviderList)
                    )
                }
                is AdsEventParams.VideoAdEngaged -> {
                    val adEngagedEvent = JVVideoAdEngagedEvent(it.properties, it.commonProperties)
                    analyticsProvider.trackEvent(
                        eventName = adEngagedEvent.eventName,
                        attributes = adEngagedEvent.getPropertiesMap(analyticsProviderList)
                    )
                }
                is AdsEventParams.VideoAdError -> {
                    val adErrorEvent = JVVideoAdErrorEvent(it.properties, it.commonProperties)
                    // Ad errors are the only branch that passes EventType.Live.
                    analyticsProvider.trackEvent(
                        eventName = adErrorEvent.eventName,
                        attributes = adErrorEvent.getPropertiesMap(analyticsProviderList),
                        eventType = AnalyticsProvider.EventType.Live
                    )
                }
                is AdsEventParams.VideoAdImpression -> {
                    val adImpressionEvent =
                        JVVideoAdImpressionEvent(it.properties, it.commonProperties)
                    analyticsProvider.trackEvent(
                        eventName = adImpressionEvent.eventName,
                        attributes = adImpressionEvent.getPropertiesMap(analyticsProviderList),
                    )
                }
                is AdsEventParams.VideoAdLoadEvent -> {
                    // The load, skipped and pod-reached branches reuse the variable name
                    // adImpressionEvent, but each one holds its own event type.
                    val adImpressionEvent = JVVideoAdLoadEvent(it.properties, it.commonProperties)
                    analyticsProvider.trackEvent(
                        eventName = adImpressionEvent.eventName,
                        attributes = adImpressionEvent.getPropertiesMap(analyticsProviderList),
                    )
                }
                is AdsEventParams.VideoAdSkippedEvent -> {
                    val adImpressionEvent = JVVideoAdSkipped(it.properties, it.commonProperties)
                    analyticsProvider.trackEvent(
                        eventName = adImpressionEvent.eventName,
                        attributes = adImpressionEvent.getPropertiesMap(analyticsProviderList),
                    )
                }
                is AdsEventParams.VideoAdPodReachedEvent -> {
                    // This event is built with a no-argument constructor, and its fields are
                    // assigned afterwards. All three must be set before eventName and
                    // getPropertiesMap are read below.
                    val adImpressionEvent = JVVideoAdPodReachedEvent().apply {
                        // The event name is set here as a literal, so renaming this event happens
                        // on this line.
                        eventName = "videoAdPodReached"
                        properties = it.properties
                        commonProperties = it.commonProperties
                    }
                    // Reads back the name and properties assigned in the apply block above.
                    analyticsProvider.trackEvent(
                        eventName = adImpressionEvent.eventName,
                        attributes = adImpressionEvent.getPropertiesMap(analyticsProviderList),
                    )
                }
            }
        }
    }
}
