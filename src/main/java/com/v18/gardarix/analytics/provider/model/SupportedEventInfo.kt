/*
 * Pairs a provider's id with the event names it accepts.
 */
package com.v18.gardarix.analytics.provider.model

data class SupportedEventInfo(val events: List<String>, val providerID: Int)
