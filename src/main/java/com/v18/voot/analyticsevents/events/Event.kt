/*
 * Contract for an analytics event: a name plus a property map per provider.
 */
package com.v18.voot.analyticsevents.events

import com.v18.voot.analyticsevents.JVProviders

interface Event<T> {

    val eventName : String

    fun getPropertiesMap(destination: JVProviders = JVProviders.Generic) : Map<String, Any?>

}
