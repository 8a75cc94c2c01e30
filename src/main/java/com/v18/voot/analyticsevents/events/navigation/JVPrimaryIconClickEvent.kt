/*
 * Builds the property map for the event named primaryIconClick from the active icon and its
 * location.
 */
package com.v18.voot.analyticsevents.events.navigation

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVPrimaryIconClickEvent(
    val properties: Properties
) : Event<JVPrimaryIconClickEvent.Properties> {
    override var eventName = "primaryIconClick"

    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> {
        // Both keys are always written, with an empty string in place of a null value, so the map
        // always has exactly two entries.
        val map = HashMap<String, Any>()
        map.put("activePrimaryIcon", properties.activePrimaryIcon ?: "")
        map.put("primaryIconLocation", properties.primaryIconLocation ?: "")
        return map
    }

    companion object {

    }

    data class Properties(
        val activePrimaryIcon: String?,
        val primaryIconLocation: String?,
    )
}
