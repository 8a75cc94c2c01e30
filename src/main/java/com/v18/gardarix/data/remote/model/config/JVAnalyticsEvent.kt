/*
 * Pairs a list of event strings with an integer providerId.
 */
package com.v18.gardarix.data.remote.model.config

data class JVAnalyticsEvent(
    val events: List<String>,
    val providerId: Int
)
