/*
 * Groups several analytics event models. The list is null when absent.
 */
package com.v18.gardarix.data.model.analytics

data class JVAnalyticsEventsDomainModel(
    val events: List<JVAnalyticsEventDomainModel>? = null
)
