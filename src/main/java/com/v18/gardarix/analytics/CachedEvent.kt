/*
 * Holds one event's name, properties, type, SDK flag and provider list; as a data class, instances
 * compare by these values.
 */
package com.v18.gardarix.analytics

import com.v18.gardarix.analytics.provider.AnalyticsProvider

internal data class CachedEvent(
    val eventName: String,
    val properties: Map<String, Any>,
    val eventType: AnalyticsProvider.EventType,
    val isSdkEvent: Boolean,
    val providerList: List<Int>
)
