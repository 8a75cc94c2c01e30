/*
 * Assembles the firstMediaEnd payload by merging JVPlayerCommonEvent's shared player fields with
 * this event's revenue, currency and watch time. All three event values are non-null, so they are
 * stored as given.
 */
package com.v18.voot.analyticsevents.events.player

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVFirstMediaEndEvent(
    private val properties: Properties,
    private val commonProperties: JVPlayerCommonEvent.Properties
) : Event<JVFirstMediaEndEvent.Properties> {

    override val eventName: String = "firstMediaEnd"

    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> = HashMap<String, Any>().apply {
        putAll(JVPlayerCommonEvent.getAppsflyerCommonProperties(commonProperties))
        put("af_revenue", properties.afRevenue)
        put("af_currency", properties.afCurrency)
        put("watchTime", properties.watchTime)
    }

    /**
     * The primary constructor is private, so callers can only use the two-argument form and cannot
     * set afCurrency.
     */
    data class Properties private constructor(
        val afRevenue: String,
        val afCurrency: String,
        val watchTime: Int
    ) {
        // Currency is always INR
        constructor(afRevenue: String, watchTime: Int) : this(afRevenue, "INR", watchTime)
    }
}
