/*
 * Builds the payload for the login page opening, with one property naming the source that led
 * there; a null source is sent as an empty string, so the key is always present.
 */
package com.v18.voot.analyticsevents.events.onboarding

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVLoginPageLoadEvent(
    private val properties: Properties
) : Event<JVLoginPageLoadEvent.Properties> {
    override val eventName: String = "loginPageLoad"

    data class Properties(
        val loginPageSource: String?
    )

    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> =
        HashMap<String, Any>().apply {
            put(LOGIN_PAGE_SOURCE, properties.loginPageSource.orEmpty())
        }

    companion object {
        private const val LOGIN_PAGE_SOURCE = "loginPageSource"
    }
}
