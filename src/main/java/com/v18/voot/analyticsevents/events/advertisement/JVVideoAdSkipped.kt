/*
 * Analytics event named videoAdSkipped whose property map is built only from the player's common
 * ad properties.
 */
package com.v18.voot.analyticsevents.events.advertisement

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event
import com.v18.voot.analyticsevents.events.player.JVPlayerCommonEvent

/**
 * Ad skipped event: carries the shared ad properties of the player; no caller sets skip-specific
 * fields.
 */
class JVVideoAdSkipped(val properties: Properties, val commonProperties: JVPlayerCommonEvent.Properties) :
    Event<JVVideoAdSkipped.Properties> {

    override val eventName: String = "videoAdSkipped"

    /**
     * destination is not used, so every provider gets the same map; the new HashMap lets a
     * receiver change it without touching the source.
     */
    override fun getPropertiesMap(destination: JVProviders): Map<String, Any?> =
        HashMap(JVPlayerCommonEvent.getAdsCommonProperties(commonProperties))

    class Properties
}
