/*
 * Builds the analytics payload for a primary menu click: Properties holds the active menu and its
 * location, and getPropertiesMap turns them into a string-keyed map without reading the providers
 * argument.
 */
package com.v18.voot.analyticsevents.events.navigation

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event
import com.v18.voot.analyticsevents.events.JVCommonProperties

class JVPrimaryMenuClickEvent(
    private val properties: Properties
) : Event<JVPrimaryMenuClickEvent.Properties> {
    override val eventName: String = "primaryMenuClick"

    data class Properties(
        val activePrimaryMenu: String?,
        val primaryMenuLocation: String?
    )

    /**
     * A null field is sent as an empty string, so both keys are present in every map.
     */
    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> =
        HashMap<String, Any>().apply {
            put(JVCommonProperties.ACTIVE_MENU, properties.activePrimaryMenu.orEmpty())
            put(PRIMARY_MENU_LOCATION, properties.primaryMenuLocation.orEmpty())
        }

    companion object {
        private const val PRIMARY_MENU_LOCATION = "primaryMenuLocation"
    }
}
