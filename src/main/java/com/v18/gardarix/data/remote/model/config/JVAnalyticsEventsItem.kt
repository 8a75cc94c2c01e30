/*
 * Wraps a nullable JVAnalyticsEvent list that defaults to null.
 */
package com.v18.gardarix.data.remote.model.config

data class JVAnalyticsEventsItem(
    val analyticsEvents: List<JVAnalyticsEvent>? = null
)
