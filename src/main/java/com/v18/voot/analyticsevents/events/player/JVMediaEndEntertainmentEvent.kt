/*
 * Sends the mediaEndEntertainment payload using JVMediaEndSportsEvent.Properties, whose fields are
 * nullable. Each missing value therefore needs a substitute before it goes into the non-null map.
 */
package com.v18.voot.analyticsevents.events.player

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVMediaEndEntertainmentEvent(
    private val properties: JVMediaEndSportsEvent.Properties,
    private val commonProperties: JVPlayerCommonEvent.Properties
) : Event<JVMediaEndSportsEvent.Properties> {

    override val eventName: String = "mediaEndEntertainment"

    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> = HashMap<String, Any>().apply {
        putAll(JVPlayerCommonEvent.getAppsflyerCommonProperties(commonProperties))
        put("af_revenue", properties.afRevenue ?: "")
        put("af_currency", properties.afCurrency ?: "")
        // A null watch time becomes an empty string here, not 0, so this value may be either a
        // String or an Int.
        put("watchTime", properties.watchTime ?: "")
    }
}
