/*
 * Builds the logout payload: Properties holds the optional phone number and user id, and
 * getPropertiesMap emits each of them, or an empty string when absent, alongside a login flag.
 */
package com.v18.voot.analyticsevents.events.onboarding

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event
import com.v18.voot.analyticsevents.events.JVCommonProperties

class JVLoggedOutEvent(
    private val properties: Properties
) : Event<JVLoggedOutEvent.Properties> {
    override val eventName = "logout"

    class Properties(
        val phoneNumber: String? = null,
        val uid: String? = null
    ) {
        /**
         * login is not a constructor parameter, so every logout reports it as false.
         */
        val login: Boolean? = false
    }

    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> =
        HashMap<String, Any>().apply {
            put(PHONE_NUMBER, properties.phoneNumber.orEmpty())
            put(USER_ID, properties.uid.orEmpty())
            put(JVCommonProperties.LOGIN, properties.login ?: false)
        }

    companion object {
        /**
         * The phone key here is "phoneNumber", unlike the "$phone" key that the login event uses.
         */
        private const val PHONE_NUMBER = "phoneNumber"
        private const val USER_ID = "uid"
    }
}
