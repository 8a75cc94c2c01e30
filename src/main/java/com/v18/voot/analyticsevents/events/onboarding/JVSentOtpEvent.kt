/*
 * Builds the analytics payload for an OTP request: getPropertiesMap copies the two nullable
 * Properties into a map under fixed keys, putting "" in place of any null.
 */
package com.v18.voot.analyticsevents.events.onboarding

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVSentOtpEvent(val properties: Properties) : Event<JVSentOtpEvent.Properties> {

    override var eventName: String ="sentOTPRequest"

    data class Properties(
        val numberSubmitted: String?,
        val otpRequestSentCount: Int?
    )

    companion object {}

    override fun getPropertiesMap(provider: JVProviders): Map<String, Any> {
        val map = HashMap<String, Any>()
        // A null count becomes "", so this entry holds either an Int or a String.
        map["otpRequestSentCount"] = properties.otpRequestSentCount ?: ""
        map["phoneNumberSubmitted"] = properties.numberSubmitted ?: ""
        return map
    }
}
