/*
 * Builds the property map for the event named pageControlsUsed from the four values in Properties.
 */
package com.v18.voot.analyticsevents.events.navigation

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVPageControlsUsedEvent(
    val properties: Properties
) : Event<JVPageControlsUsedEvent.Properties> {
    override var eventName = "pageControlsUsed"

    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> {
        // All four keys are always present; null strings become empty strings, and isLive is
        // stored as a Boolean or, when null, as an empty string.
        val map = HashMap<String, Any>()
        map.put("pageControlClicked", properties.pageControlClicked ?: "")
        map.put("mediaID", properties.mediaID ?: "")
        map.put("assetType", properties.assetType ?: "")
        map.put("isLive", properties.isLive ?: "")
        return map
    }

    companion object {

    }

    data class Properties(
        val pageControlClicked: String?,
        val mediaID: String?,
        val assetType: String?,
        val isLive: Boolean?,
    )
}
