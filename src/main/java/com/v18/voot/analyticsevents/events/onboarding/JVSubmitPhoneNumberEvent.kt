/*
 * Builds the analytics payload for a submitted phone number: getPropertiesMap returns a one-entry
 * map holding the number, or "" when it is null.
 */
package com.v18.voot.analyticsevents.events.onboarding

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVSubmitPhoneNumberEvent(val properties: Properties) :
    Event<JVSubmitPhoneNumberEvent.Properties> {

    override var eventName: String ="submittedPhoneNumber"

    data class Properties(
        val numberSubmitted: String?
    )

    companion object {}

    override fun getPropertiesMap(provider: JVProviders): Map<String, Any> {
        val map = HashMap<String, Any>()
        // JVSubmitOtpEvent uses this same key, so both events report the number under one property
        // name.
        map["PhoneNumberSubmitted"] = properties.numberSubmitted ?: ""
        return map
    }
}
