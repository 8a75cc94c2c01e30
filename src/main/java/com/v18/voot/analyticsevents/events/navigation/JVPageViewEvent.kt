/*
 * Builds the property map for the event named pageView from the page details in Properties.
 */
package com.v18.voot.analyticsevents.events.navigation

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVPageViewEvent(
    val properties: Properties
) : Event<JVPageViewEvent.Properties> {
    override var eventName = "pageView"

    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> {
        val map = HashMap<String, Any>()
        map.put("pageSource", properties.pageSource ?: "")
        map.put("pageType", properties.pageType ?: "")
        map.put("pageURL", properties.pageURL ?: "")
        map.put("isLive", properties.isLive ?: "")
        return map
    }

    companion object {

    }

    /**
     * Every field defaults to null, so callers may pass only what they know, and the missing ones
     * become empty strings. Unlike the other events in this package, isLive is a String here.
     */
    data class Properties(
        val pageSource: String? = null,
        val pageType: String? = null,
        val pageURL: String? = null,
        val isLive: String? = null
    )
}
