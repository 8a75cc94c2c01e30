/*
 * Builds the payload for a failed login: Properties holds the nullable error message and error
 * code, and getPropertiesMap sends each under its own key, using an empty string in place of null.
 */
package com.v18.voot.analyticsevents.events.onboarding

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVLoginErrorEvent(
    private val properties: Properties
) :Event<JVLoginErrorEvent.Properties>{
    override val eventName: String= "loginError"
    data class Properties(
        val loginError:String?,
        val loginErrorCode:String?
    )

    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> =
        HashMap<String, Any>().apply {
            put(LOGIN_ERROR, properties.loginError.orEmpty())
            put(LOGIN_ERROR_CODE, properties.loginErrorCode.orEmpty())
        }

    companion object {
        private const val LOGIN_ERROR = "loginError"
        private const val LOGIN_ERROR_CODE = "loginErrorCode"
    }
}
