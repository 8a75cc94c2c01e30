/*
 * Builds the payload sent after a login: Properties carries the phone, user id, entitlement and
 * sign-up data, and getPropertiesMap maps them to fixed keys, filling in nulls so each key is
 * present.
 */
package com.v18.voot.analyticsevents.events.onboarding

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event
import com.v18.voot.analyticsevents.events.JVCommonProperties

class JVLoggedInEvent(
    private val properties: Properties
) : Event<JVLoggedInEvent.Properties> {
    override val eventName = "loggedin"

    /**
     * When login and signUp are both omitted, both are true, since signUp defaults to the login
     * value; passing only login = false makes signUp false too.
     */
    data class Properties (
        val phoneNumber: String?,
        val uid: String?,
        val login: Boolean? = true,
        val userEntitlement: String?,
        val signUp: Boolean? = login,
        val signUpDate: String?,
    )

    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> =
        HashMap<String, Any>().apply {
            put(PHONE_NUMBER, properties.phoneNumber.orEmpty())
            put(USER_ID, properties.uid.orEmpty())
            put(JVCommonProperties.LOGIN, properties.login ?: true)
            put(JVCommonProperties.USER_ENTITLEMENT, properties.userEntitlement.orEmpty())
            /**
             * A null signUp becomes an empty string, while a null login above becomes true.
             */
            put(SIGNUP, properties.signUp ?: "")
            put(SIGNUP_DATE, properties.signUpDate.orEmpty())
        }

    companion object {
        /**
         * The backslash escapes Kotlin's template sign, so the key is the literal text "$phone".
         */
        private const val PHONE_NUMBER = "\$phone"
        private const val USER_ID = "uid"
        private const val SIGNUP = "signup"
        private const val SIGNUP_DATE = "signupDate"
    }
}
