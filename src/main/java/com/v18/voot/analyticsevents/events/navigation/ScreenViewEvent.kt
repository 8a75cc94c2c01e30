/*
 * Reports a screen view: the constructor packs the class, the name and optional extra arguments
 * into Properties, and getPropertiesMap flattens them into one map for the event.
 */
package com.v18.voot.analyticsevents.events.navigation

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class ScreenViewEvent(
    screenClass: String,
    screenName: String,
    arguments: Map<String, String>?
) : Event<ScreenViewEvent.Properties> {
    override val eventName = "screenView"

    data class Properties(
        val screenClass: String,
        val screenName: String,
        val arguments: Map<String, String>?
    )

    private val properties = Properties(screenClass, screenName, arguments)

    override fun getPropertiesMap(provider: JVProviders): Map<String, Any?> {
        val data = mapOf(
            "screenClass" to properties.screenClass,
            "screenName" to properties.screenName
        )

        /**
         * A null arguments map adds nothing; on a key clash the argument wins, so an argument
         * named "screenName" replaces the real screen name.
         */
        return data + (properties.arguments ?: emptyMap())
    }
}
