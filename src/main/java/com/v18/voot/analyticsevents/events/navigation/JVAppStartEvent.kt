/*
 * Builds the property map reported under the event name appStart from the launch flags in
 * Properties.
 */
package com.v18.voot.analyticsevents.events.navigation

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVAppStartEvent(
    val properties: Properties
) : Event<JVAppStartEvent.Properties> {
    override var eventName = "appStart"

    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> {
        // Both keys are always written: each flag goes in as a Boolean when set, or as an empty
        // string when null, so consumers may see either type.
        val map = HashMap<String, Any>()
        map.put("launchedFromBackground", properties.launchedFromBackground ?: "")
        map.put("isFirstAppSession", properties.isFirstAppSession ?: "")
        return map
    }

    companion object {

    }

    data class Properties(
        val launchedFromBackground: Boolean?,
        val isFirstAppSession: Boolean?,
        val totalDeviceMemory: String,
        val advertisingID: String,
        val availableDeviceMemory: String
    )
}
