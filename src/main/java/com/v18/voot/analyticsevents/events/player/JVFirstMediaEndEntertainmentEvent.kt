/*
 * Builds the payload for the firstMediaEndEntertainment event. JVPlayerCommonEvent's shared player
 * fields go in first, followed by revenue, currency and watch time from this event's own
 * Properties.
 */
package com.v18.voot.analyticsevents.events.player

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVFirstMediaEndEntertainmentEvent(
    private val properties: Properties,
    private val commonProperties: JVPlayerCommonEvent.Properties
) : Event<JVFirstMediaEndEntertainmentEvent.Properties> {

    override val eventName: String = "firstMediaEndEntertainment"

    /**
     * The common map is copied in before the three event keys, so if a key appears in both, the
     * map keeps this event's value.
     */
    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> = HashMap<String, Any>().apply {
        putAll(JVPlayerCommonEvent.getAppsflyerCommonProperties(commonProperties))
        put("af_revenue", properties.afRevenue)
        put("af_currency", properties.afCurrency)
        put("watchTime", properties.watchTime)
    }
    data class Properties private constructor(
        val afRevenue: String,
        val afCurrency: String,
        val watchTime: Int
    ) {
        // Currency is always INR
        constructor(afRevenue: String, watchTime: Int) : this(afRevenue, "INR", watchTime)
    }

}
