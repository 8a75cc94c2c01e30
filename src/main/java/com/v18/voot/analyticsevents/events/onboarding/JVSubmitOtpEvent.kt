/*
 * Builds the analytics payload for a submitted OTP: getPropertiesMap returns a one-entry map
 * holding the submitted number, or "" when it is null.
 */
package com.v18.voot.analyticsevents.events.onboarding

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVSubmitOtpEvent(val properties: Properties) : Event<JVSubmitOtpEvent.Properties> {

    override var eventName: String ="submittedOTP"

    data class Properties(
        val numberSubmitted: String?
    )

    companion object {}

    override fun getPropertiesMap(provider: JVProviders): Map<String, Any> {
        val map = HashMap<String, Any>()
        // This key starts with a capital P, unlike the number key in JVSentOtpEvent.
        map["PhoneNumberSubmitted"] = properties.numberSubmitted ?: ""
        return map
    }
}
