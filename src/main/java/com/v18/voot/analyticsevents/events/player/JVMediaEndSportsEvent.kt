/*
 * Defines the mediaEndSports event and its nullable Properties type, which the mediaEnd,
 * mediaEndEntertainment and timed sports events also use. The payload merges JVPlayerCommonEvent's
 * shared fields with revenue, currency and watch time.
 */
package com.v18.voot.analyticsevents.events.player

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVMediaEndSportsEvent(
    private val properties: Properties,
    private val commonProperties: JVPlayerCommonEvent.Properties
) : Event<JVMediaEndSportsEvent.Properties> {

    override val eventName: String = "mediaEndSports"

    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> = HashMap<String, Any>().apply {
        putAll(JVPlayerCommonEvent.getAppsflyerCommonProperties(commonProperties))
        put("af_revenue", properties.afRevenue ?: "")
        put("af_currency", properties.afCurrency ?: "")
        // A null watch time is sent as 0, as in mediaEnd, whereas the entertainment and timed
        // sports events send an empty string.
        put("watchTime", properties.watchTime ?: 0)
    }

    data class Properties private constructor(
        val afRevenue: String?,
        val afCurrency: String?,
        val watchTime: Int?
    ) {
        // Currency is always INR
        constructor(afRevenue: String?, watchTime: Int?) : this(afRevenue, "INR", watchTime)
    }
}
