/*
 * Builds the property map for the event named ctaButtonClick from the button label and page type
 * in Properties.
 */
package com.v18.voot.analyticsevents.events.navigation

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVCTAButtonClickEvent(
    val properties: Properties
) : Event<JVCTAButtonClickEvent.Properties> {
    override var eventName = "ctaButtonClick"

    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> {
        val map = HashMap<String, Any>()
        map.put("buttonCta", properties.buttonCta ?: "")
        map.put("buttonPageType", properties.buttonPageType ?: "")
        return map
    }

    companion object {

    }

    /**
     * Both fields default to null, so Properties() is valid; getPropertiesMap then writes both
     * keys as empty strings.
     */
    data class Properties(
        val buttonCta: String? = null,
        val buttonPageType: String? = null
    )
}
